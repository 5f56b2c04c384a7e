package com.ixlelin.why.net;

/**
 * 描述:    网络常量. Every address comes from one setting, the system property why.server
 * (default http://localhost:8089/).
 */
public class NetConst {
    /**
     * Read once when the class loads; setting the property later changes nothing. It must end with
     * "/", because the paths below are joined straight on.
     */
    private static final String server = System.getProperty("why.server", "http://localhost:8089/");

    public static final String base_url = server;
    public static final String uoload_img = server;
    public static final String https_url = server;
    public static final String HTTP_HEAD = server;
    /**
     * For example, the default server gives the same address with img/ appended.
     */
    public static final String img_url = server + "img/";
    public static final String http_html = server + "html/";
    /**
     * The caller appends the red envelope's id.
     */
    public static final String RED_SHARE = server + "html/red_share.html?redId=";
    /** Appended to head image addresses. */
    public static final String HEAD_FIT = "";

    /** Attribute keys of a red envelope message (the chat rows read the envelope's JSON by these names). */
    public static final String RED_KEY = "redPacket";
    public static final String RED_ID = "red_id";
    public static final String RED_HEAD = "red_head";
    public static final String RED_NOTE = "red_note";

    /** Set when a red envelope has been sent and the chat has to show it. */
    public static boolean RED_STATE = false;
}
