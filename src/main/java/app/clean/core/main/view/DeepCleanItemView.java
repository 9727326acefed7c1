/*
 * Builds a vertical item in code: a label TextView, then a horizontal row whose PreviewTask fills
 * it with thumbnails.
 */
package app.clean.core.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clean.core.main.ui.clean.PreviewTask;

/**
 * A chat category: its name (the layout's contentDescription) and size, above a row of previews.
 */
public class DeepCleanItemView extends LinearLayout {
    public final TextView sizeView;
    public final PreviewTask task;

    public DeepCleanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        sizeView = new TextView(context);
        // The contentDescription comes from the layout attributes that the super constructor has
        // already read, so it is available at this point.
        sizeView.setText(getContentDescription());
        addView(sizeView);
        LinearLayout previews = new LinearLayout(context);
        addView(previews);
        task = new PreviewTask(previews);
    }

    public void setSize(String size) {
        // Rebuilds the label from the description each time; for example, description Photos and
        // size 1.5KB give "Photos  1.5KB".
        sizeView.setText(getContentDescription() + "  " + size);
    }
}
