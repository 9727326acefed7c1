/*
 * One link in ListAnimationView's chain. When the animator it listens to ends, it starts rotation
 * 2, shows the lock-screen row and swaps the rotation-3 icon for the finished drawable, all within
 * that end callback.
 */
package common.core.base.base.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.curt.gtscoloss.R;
import com.github.melvono.build.view.ListAnimationView;

/**
 * Chain step: rotation 3 ending starts rotation 2 and reveals the lock-screen row.
 */
public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final ListAnimationView view;

    public AnimatorEndListener(ListAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.startRotation2();
        view.<LinearLayout>findCachedView(R.id.ll_lock_screen_timeout).setVisibility(View.VISIBLE);
        view.<ImageView>findCachedView(R.id.iv_power_rotation3).setImageResource(R.drawable.iv_power_rotation_finish);
    }
}
