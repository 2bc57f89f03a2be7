/*
 * Shows loaded AdMob native ads in the shared row layout: the ad's headline is the title and its
 * body text is the subtitle. A null body hides the subtitle line, as the base adapter does for any
 * null subtitle.
 */
package com.telrilix.adapters;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

/** AdMob native ads as free apps: headline and body. */
public class AdmobNativeAdsAdapter extends RowAdapter<UnifiedNativeAd> {

    public AdmobNativeAdsAdapter(Context context, List<UnifiedNativeAd> nativeAds) {
        super(context, nativeAds);
    }

    @Override
    String getTitle(UnifiedNativeAd ad) {
        return ad.getHeadline();
    }

    @Override
    String getSubtitle(UnifiedNativeAd ad) {
        return ad.getBody();
    }
}
