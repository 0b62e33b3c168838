/*
 * Keeps the settings in static fields, so one set of values is shared by every caller in the
 * process and each setter overwrites it for all readers at once. Before the setters run, the ints
 * read 0 and the strings null, so any earlier read sees those defaults. The fields have no
 * synchronization or volatile marker, so a write made on one thread is not guaranteed visible on
 * another without outside ordering.
 */
package com.norvalia.BeansLib;

/**
 * The app's settings, set once by the launcher (LoginActivity) and read by the library: database,
 * app name and icon, service URL (ends with "/") and version. All static.
 */
public class CommonSettingGeSe {

    /**
     * databaseVersion and appIcon are ints, so an unconfigured read returns 0 rather than failing.
     */
    private static int databaseVersion;
    private static String databaseName;
    private static String databasePath;
    private static String appName;
    private static String url;
    private static int appIcon;
    private static String version;
    private static String applicationID;

    public static int getDatabaseVersion() {
        return databaseVersion;
    }

    public static void setDatabaseVersion(int databaseVersion) {
        CommonSettingGeSe.databaseVersion = databaseVersion;
    }

    public static String getDatabaseName() {
        return databaseName;
    }

    public static void setDatabaseName(String databaseName) {
        CommonSettingGeSe.databaseName = databaseName;
    }

    public static void setDatabasePath(String databasePath) {
        CommonSettingGeSe.databasePath = databasePath;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        CommonSettingGeSe.appName = appName;
    }

    public static String getURL() {
        return url;
    }

    /**
     * The value is stored as given and no trailing slash is added or checked here, so the caller
     * must pass it already in the required form.
     */
    public static void setURL(String url) {
        CommonSettingGeSe.url = url;
    }

    public static int getAppIcon() {
        return appIcon;
    }

    public static void setAppIcon(int appIcon) {
        CommonSettingGeSe.appIcon = appIcon;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String version) {
        CommonSettingGeSe.version = version;
    }

    public static void setApplicationID(String applicationID) {
        CommonSettingGeSe.applicationID = applicationID;
    }
}
