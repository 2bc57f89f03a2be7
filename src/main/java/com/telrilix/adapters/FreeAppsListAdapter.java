/*
 * Shows StartApp native ads in the shared row layout, with the ad's title as the row title and its
 * description as the subtitle. A null description hides the subtitle line.
 */
package com.telrilix.adapters;

import android.content.Context;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import java.util.ArrayList;

/** StartApp native ads as free apps: title and description. */
public class FreeAppsListAdapter extends RowAdapter<NativeAdDetails> {

    public FreeAppsListAdapter(Context context, ArrayList<NativeAdDetails> nativeAds) {
        super(context, nativeAds);
    }

    @Override
    String getTitle(NativeAdDetails ad) {
        return ad.getTitle();
    }

    @Override
    String getSubtitle(NativeAdDetails ad) {
        return ad.getDescription();
    }
}
