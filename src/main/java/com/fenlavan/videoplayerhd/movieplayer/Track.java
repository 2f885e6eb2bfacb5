/*
 * Holds an id and a display name and is Parcelable, so a tapped folder can travel in an Intent
 * extra; toString gives the name that an ArrayAdapter row shows.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.os.Parcel;
import android.os.Parcelable;

/** One list entry: a video (media id, title) or a folder (bucket id, folder name). */
public class Track implements Parcelable {

    private final long id;
    private final String name;

    public Track(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // What a list row shows.
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields are written as a long and then a string, and createFromParcel reads them back in
     * that same order; changing one side without the other corrupts both values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in.readLong(), in.readString());
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
