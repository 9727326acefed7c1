package com.android.oubin.activity;

import base.ui.app.BaseActivity;

/**
 * Its feature is not in this code: the screen opens and shows its title.
 */
public class MeActivity extends BaseActivity {
}
