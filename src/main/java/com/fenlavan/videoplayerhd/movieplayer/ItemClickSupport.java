/*
 * addTo registers the helper for the RecyclerView's child attach events, and every child that
 * attaches gets this helper as its click listener. A click is then turned into the child's adapter
 * position and passed on, together with the view, to the listener.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Tells a listener which item of a RecyclerView was tapped. */
public class ItemClickSupport implements View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Listening for attachment covers rows that are created or recycled later, not only the
        // rows present now.
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Clicks made before a listener is set are dropped; a row that is being removed
            // reports NO_POSITION.
            listener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
