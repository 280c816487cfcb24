package com.drasato.hypnotizeapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A playlist's circle, which turns while its list plays.
 */
public class SimpleCircleRoundView extends CircleRoundView {

    /**
     * The two-argument constructor lets the view be inflated from layout XML.
     */
    public SimpleCircleRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
