// Stand-in for the StartApp SDK (not served here): an ad, as its listeners name it.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
