package com.cyvidor.xycledtip;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cyvidor.xycledtip.Fragment.Fragment_LED;

/**
 * The start: shows the LED editor tab.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation the system restores the tab itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Fragment_LED(this)).commit();
        }
    }
}
