/*
 * Names the preference keys shared by the home screen and the content pages; changing a value
 * leaves data already stored under the old key unread.
 */
package com.fenlavan.videoplayerhd.movieplayer;

public class PrefKeys {

    public static final String PREF_LAST_OPENED_PAGE = "PREF_LAST_OPSEN_PAGE";
    // Video ids, comma separated: the last watched latest first, the favourites as added.
    public static final String PREF_LAST_WATCHED = "PREF_LAST_WATCHED";
    public static final String PREF_FAVORITES = "PREF_FAVORITES";
}
