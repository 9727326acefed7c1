/*
 * Shows a three-step power-saving animation and then a completion message. onCreate labels list
 * rows 0 to 2, registers the activity as the animation callback and starts the animation.
 * onFinished sets the state text.
 */
package com.github.melvono.build;

import android.os.Bundle;
import android.widget.TextView;

import com.curt.gtscoloss.R;
import com.github.melvono.build.view.ListAnimationView;

import base.ui.app.BaseActivity;

public class PowerSavingActivity extends BaseActivity implements ListAnimationView.AnimationCallback {
    public ListAnimationView animationView;
    public TextView stateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_saving);
        stateView = findViewById(R.id.tv_power_state);
        animationView = findViewById(R.id.list_animation_view);
        animationView.setItemText(0, "屏幕亮度");
        animationView.setItemText(1, "锁屏时间");
        animationView.setItemText(2, "关联应用");
        animationView.setAnimationCallBack(this);
        ListAnimationView.startRotation3(animationView);
    }

    @Override
    public void onFinished() {
        stateView.setText("省电完成");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the view's animations once the screen is destroyed.
        animationView.cancelAllAnimations();
    }
}
