package common.core.base.base.listener;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the last slide; the slide needs nothing done at its end.
 */
public class TranslationEndListener extends AnimatorListenerAdapter {
}
