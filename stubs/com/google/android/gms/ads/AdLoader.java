/*
 * Stand-in for Google Mobile Ads (not served here). It fetches nothing: a load hands on the ads a
 * test put in queuedAds, one callback each on the main thread, or else fails with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {

    public static final List<UnifiedNativeAd> queuedAds = new ArrayList<>();

    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
    private AdListener adListener = new AdListener() {
    };
    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void loadAds(AdRequest request, final int maxAds) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int count = Math.min(maxAds, queuedAds.size());
                for (int i = 0; i < count; i++) {
                    loading = i < count - 1;
                    adLoadedListener.onUnifiedNativeAdLoaded(queuedAds.remove(0));
                }
                if (count == 0) {
                    loading = false;
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {

        private final AdLoader loader = new AdLoader();

        /**
         * The context and ad unit id are ignored here, while the real builder uses the unit id to
         * choose what it requests.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.adLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        /**
         * Options are dropped in this stub, unlike the real builder, which applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
