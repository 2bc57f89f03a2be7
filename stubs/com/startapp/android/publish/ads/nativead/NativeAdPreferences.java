/* Stand-in for the StartApp ad SDK (not served here): of the preferences, only the count is used. */
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    int adsNumber = 1;

    public void setKeywords(String keywords) {
    }

    public void setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
    }

    public void setAutoBitmapDownload(boolean autoBitmapDownload) {
    }

    public void setImageSize(NativeAdBitmapSize size) {
    }

    public enum NativeAdBitmapSize {
        SIZE150X150
    }
}
