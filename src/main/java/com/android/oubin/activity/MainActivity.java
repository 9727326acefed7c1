/*
 * Adds HostFragment to the content area only on a fresh start. After recreation the fragment
 * manager restores the existing fragment, so adding it again would stack two.
 */
package com.android.oubin.activity;

import android.os.Bundle;

import app.tools.shortcut.HostFragment;
import base.ui.app.BaseActivity;

/**
 * The launcher: shows the home shortcuts.
 */
public class MainActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HostFragment()).commit();
        }
    }
}
