/*
 * Shared constants: the ad SDK's app id and the policy page address, both read through static
 * fields.
 */
package com.fenlavan.videoplayerhd.movieplayer;

/**
 * Placeholders: the publisher's StartApp app id and the address of its policy page are not part
 * of this code; set the real ones here.
 */
public class AppConstants {

    public static final String saxyStartApp = "000000000";
    public static final String saxyPolicy = "https://example.com/privacy-policy";
}
