/*
 * Invalidates the given WechatCleaningView on every animator update, so the view redraws once per
 * frame.
 */
package app.clean.core.main.view;

import android.animation.ValueAnimator;

import com.github.melvono.build.view.WechatCleaningView;

public class CleaningUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WechatCleaningView view;

    public CleaningUpdateListener(WechatCleaningView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
