/* Stand-in for the StartApp ad SDK (not served here): what a listener is told about. */
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
