/*
 * An ImageView that spins round its own centre without end when asked and stops when cancelled.
 */
package com.drasato.hypnotizeapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * An image that turns round its centre, endlessly, while the timer it stands for runs.
 */
public class CircleRoundView extends ImageView {

    public CircleRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRotateAnimation() {
        // The two relative 0.5 pivots put the axis at the view's centre.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 10000 ms.
        rotate.setDuration(10000);
        rotate.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed even, so the repeats join without a pause.
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void cancelRotateAnimation() {
        clearAnimation();
    }
}
