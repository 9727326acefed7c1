/*
 * Captures the title once in the constructor, so each setSize replaces the size instead of
 * appending to it; for example, title Junk and 2.0KB give "Junk  2.0KB".
 */
package app.clean.core.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A recommend category: its name from the layout, then its size. A tap toggles its selection
 * before the click listener runs.
 */
public class RecommendItem extends TextView {
    private final CharSequence title;

    public RecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = getText();
    }

    public void setSize(String size) {
        setText(title + "  " + size);
    }

    @Override
    public boolean performClick() {
        setSelected(!isSelected());
        return super.performClick();
    }
}
