/*
 * Shows one switch as the whole screen; it is set from, and writes back to, a static field of the
 * home screen.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

/** Settings: sleep mode, which keeps the screen on in the home screen created next. */
public class SaxySettingMainC extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch sleepSwitch = new Switch(this);
        sleepSwitch.setText("Sleep mode (keep the screen on)");
        sleepSwitch.setChecked(SaxyHomeMain.saxyisSleepMode);
        sleepSwitch.setOnCheckedChangeListener(this);
        setContentView(sleepSwitch);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the static field changes and nothing is written to preferences, so the choice lasts
        // while the process lives and takes effect in a home screen only when one is next created.
        SaxyHomeMain.saxyisSleepMode = isChecked;
    }
}
