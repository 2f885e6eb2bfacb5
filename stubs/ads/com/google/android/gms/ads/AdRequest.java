// Stand-in for Google Mobile Ads (not served here): a banner's request.
package com.google.android.gms.ads;

/**
 * Built directly here; the SDK builds requests with AdRequest.Builder.
 */
public class AdRequest {
}
