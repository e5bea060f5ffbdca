package com.lanmeto.libs.networklibs.core.model;

import java.util.List;

/**
 * A more-apps list with the app info sent along with it.
 */
public class ListMoreApp {
    private List<MoreApp> listMoreApp;
    private AppInfo appInfo;

    public List<MoreApp> getListMoreApp() {
        return listMoreApp;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
