package com.lanmeto.libs.networklibs.core.model;

/**
 * The app info a more-apps list carries; nothing reads any of its values.
 */
public class AppInfo {
}
