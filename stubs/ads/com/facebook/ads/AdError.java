// Stand-in for the Facebook Audience Network SDK: the error that a load reports. These stand-ins never have an ad.
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries an error code and message.
 */
public class AdError {
}
