package com.sy7977.sdk.config;

import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;

/**
 * SDK-wide settings and state.
 */
public class SDKConstants {

    /** The platform API's base URL, which every request URL starts with (system property sdk.api.url). */
    public static String API_URL = System.getProperty("sdk.api.url", "https://api.example/");

    /** Set by the game: with the channel online no local sign-in runs; otherwise a saved user signs in by name. */
    public static boolean CLOSELOGIN;

    /** Set by the game: the login overlay is removed when a local sign-in starts. */
    public static boolean CLOSELOGINButton;

    /** A platform login that has not been handed to a login callback yet. */
    public static OtherPlatformLoginResponseData OTHERPLATFORMLOGINRESPONSEDATA;

    /** The saved sdk_token of the account that signs in locally. */
    public static String SDK_TOKEN;

    /** The wToken header of every request. */
    public static String WToken = "";

    /**
     * AppTestBase passes null here on each start, so a login left pending by a previous start is
     * not handed on to the next one.
     */
    public static void setOtherPlatformLoginResponseData(OtherPlatformLoginResponseData data) {
        OTHERPLATFORMLOGINRESPONSEDATA = data;
    }
}
