package com.telrilix.utils;

public class Constants {

    public static final boolean HIDE_BANNER_AD = false;
    public static final boolean PREFER_APPBRAIN_BANNER_AD = true;

    /** The preference a remove-ads purchase stores. No purchase flow exists in this code. */
    public static final String REMOVE_ADS_PURCHASED = "remove_ads_purchased";
}
