/*
 * Watches state changes, recomputes whether the wrapped drawable's animator has reached its end,
 * and stores that flag on the drawable.
 */
package app.animation.view.model.impl;

import app.animation.view.state.app.view.StateListener;

public class StateObserver implements StateListener {

    public final AnimatedDrawable drawable;

    public StateObserver(AnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    // Redraws the target only when the "animation finished" state flips.
    @Override
    public void onStateChanged() {
        // An exact float comparison: a fraction of 0.999 still counts as unfinished, and only 1.0
        // sets finished.
        boolean finished = drawable.animator.getFraction() == 1.0F;
        if (finished != drawable.finished) {
            drawable.finished = finished;
            drawable.target.invalidateSelf();
        }
    }
}
