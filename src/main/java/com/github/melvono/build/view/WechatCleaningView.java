/*
 * Draws a green 270-degree arc whose start angle follows a running animator's value. With no
 * animator, or one that is stopped, the arc starts at 0 degrees.
 */
package com.github.melvono.build.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc, turned by the animator's value while it runs.
 */
public class WechatCleaningView extends View {
    public ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WechatCleaningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(0xFF1AAD19);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The animated value must be an Integer, as from ValueAnimator.ofInt; a float animator
        // would fail this cast.
        int angle = animator != null && animator.isRunning() ? (Integer) animator.getAnimatedValue() : 0;
        // Inset by 8 px, the stroke width, so the stroke stays inside the view's bounds.
        canvas.drawArc(8f, 8f, getWidth() - 8f, getHeight() - 8f, angle, 270f, false, paint);
    }
}
