/* Stand-in for the StartApp ad SDK (not served here): one native ad's title and description. */
package com.startapp.android.publish.ads.nativead;

public class NativeAdDetails {

    private final String title;
    private final String description;

    public NativeAdDetails(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
