/*
 * Holds the icon and name views of one grid cell, looked up once in the constructor so that
 * binding code can set them without calling findViewById again.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** One promoted app in the splash's grid. */
public class AppViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconImage;
    public TextView nameText;

    public AppViewHolder(View itemView) {
        super(itemView);
        iconImage = itemView.findViewById(R.id.appIcon);
        nameText = itemView.findViewById(R.id.appName);
    }
}
