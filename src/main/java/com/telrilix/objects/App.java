package com.telrilix.objects;

/** One of the maker's apps: its name, store link and icon address. */
public class App {

    private final String name;
    private final String appUrl;
    private final String icon;

    public App(String name, String appUrl, String icon) {
        this.name = name;
        this.appUrl = appUrl;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getIcon() {
        return icon;
    }
}
