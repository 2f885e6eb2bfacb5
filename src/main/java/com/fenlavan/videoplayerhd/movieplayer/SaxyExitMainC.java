/*
 * Shows no layout of its own, only a dialog built in onCreate. Both buttons finish the activity,
 * and Yes first broadcasts the close action so that the splash screen can finish too.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** Asks whether to leave: yes closes the splash (ACTION_CLOSE) and this screen, no only this screen. */
public class SaxyExitMainC extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Do you want to exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sendBroadcast(new Intent(SaxySplashMainC.ACTION_CLOSE));
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Back and taps outside cannot dismiss the dialog, so this empty activity cannot be left
        // open without an answer.
        builder.setCancelable(false);
        builder.show();
    }
}
