package com.torrofen.golf.api;

import com.library.http.utils.SPUtils;
import com.torrofen.golf.constant.SPKeys;

public class ChangeServerUtils {

    private static final String primaryServerUrl = "https://golf.example/api/";
    private static final String releaseServerUrl = "https://golf-release.example/api/";

    // the stored "server_type" flag selects the primary server, otherwise the release server is used
    public static String getServerUrl() {
        // A missing key reads as false, so the release server is the default.
        boolean serverType = SPUtils.getBoolean(SPKeys.SERVER_TYPE, false);
        // The JVM system property "golf.server", when set, replaces both built-in URLs.
        return System.getProperty("golf.server", serverType?primaryServerUrl:releaseServerUrl);
    }
}
