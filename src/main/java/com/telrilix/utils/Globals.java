package com.telrilix.utils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import java.util.ArrayList;

/** Native ads, kept once loaded so that later visits to the Free Apps tab show them again. */
public class Globals {

    public static ArrayList<UnifiedNativeAd> admobNativeAdsList;
    public static ArrayList<NativeAdDetails> nativeAdsList;

    public static void init() {
        admobNativeAdsList = new ArrayList<>();
        nativeAdsList = new ArrayList<>();
    }
}
