/*
 * Shows a bitmap and fades the view in from transparent to opaque over duration milliseconds.
 * BitmapLoader calls it on the main thread.
 */
package app.imageloader.lib.core.display;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class FadeInDisplayer {
    public final int duration;

    public FadeInDisplayer(int duration) {
        this.duration = duration;
    }

    public void display(Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(duration);
        view.startAnimation(fade);
    }
}
