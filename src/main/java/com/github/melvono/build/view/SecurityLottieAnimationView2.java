/*
 * A LottieAnimationView with only the XML inflation constructor and no added behaviour.
 */
package com.github.melvono.build.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class SecurityLottieAnimationView2 extends LottieAnimationView {
    public SecurityLottieAnimationView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
