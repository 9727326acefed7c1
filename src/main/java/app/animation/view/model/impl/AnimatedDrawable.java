/*
 * Holds three public mutable fields that callers fill in: a drawable, a Progress source that
 * reports a fraction through getFraction, and a completion flag.
 */
package app.animation.view.model.impl;

import android.graphics.drawable.Drawable;

/**
 * A drawable driven by an animation: finished is true once the animation has finished.
 */
public class AnimatedDrawable {
    public interface Progress {
        float getFraction();
    }

    public Progress animator;
    public boolean finished;
    public Drawable target;
}
