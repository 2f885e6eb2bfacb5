// Stand-in for the Facebook Audience Network SDK: banner sizes, under the names that the app calls.
package com.facebook.ads;

public class AdSize {
    public static final AdSize c = new AdSize();
}
