/*
 * Builds the drawer's list in code and reports each tap to the host activity, which must implement
 * NavigationDrawerCallbacks. setup must run after the host's layout exists and before closeDrawer
 * or isDrawerOpen are called, because both use the drawer fields that setup fills in.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The home screen's drawer: the pages, a tapped one handed to the activity. */
public class SaxyFragNavDrwrMainC extends Fragment implements AdapterView.OnItemClickListener {

    private DrawerLayout drawerLayout;
    private View drawerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                new String[]{"All Video", "Folder", "Last Watched", "Favorite", "Search", "Settings"}));
        listView.setOnItemClickListener(this);
        return listView;
    }

    /**
     * Finds the drawer view through the fragment's id in the host layout and ties a toggle to the
     * toolbar. syncState makes the toolbar icon match the drawer's current open or closed state.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        drawerView = getActivity().findViewById(fragmentId);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerView);
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * Row positions follow the array order: 0 is All Video and 5 is Settings. The host acts on the
     * position first, and then the drawer closes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((NavigationDrawerCallbacks) getActivity()).onNavigationDrawerItemSelected(position);
        closeDrawer();
    }
}
