/*
 * Builds one endless, linear animator of a WaveView's shift ratio from 0 to 1; start sets it
 * running.
 */
package com.drasato.hypnotizeapp.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Moves a WaveView's wave sideways, endlessly.
 */
public class WaveHelper {

    private final ObjectAnimator shiftAnimator;

    public WaveHelper(WaveView waveView) {
        // The property name resolves to WaveView.setWaveShiftRatio, which redraws on each frame.
        shiftAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The wave slides one full width every two seconds.
        shiftAnimator.setDuration(2000);
        shiftAnimator.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        shiftAnimator.start();
    }
}
