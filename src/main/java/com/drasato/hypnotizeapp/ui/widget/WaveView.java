/*
 * Each onDraw builds a closed path from the bottom-left corner along a sine curve and back down
 * the right edge, fills it, and then strokes a border inset by half its width. The shift ratio,
 * moved by WaveHelper, slides the curve by that fraction of the view's width.
 */
package com.drasato.hypnotizeapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a sine wave filling the lower part of its square; WaveHelper moves it by its shift ratio.
 */
public class WaveView extends View {

    public enum ShapeType {
        SQUARE
    }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShapeType shapeType = ShapeType.SQUARE;
    private float waveShiftRatio;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#283593"));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Mean level at 70% of the height with an amplitude of 3%: for a height of 200 the curve
        // stays between 134 and 146.
        float level = height * 0.7f;
        float amplitude = height * 0.03f;
        path.reset();
        path.moveTo(0, height);
        // Points every 8 px; the closing lineTo to the right edge covers a width that is not a
        // multiple of 8.
        for (int x = 0; x <= width; x += 8) {
            // One full sine period spans the width; a ratio of 0.25 shifts it by a quarter, and
            // Math.max avoids dividing by zero at width 0.
            double angle = 2 * Math.PI * ((double) x / Math.max(width, 1) + waveShiftRatio);
            path.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, wavePaint);
        if (shapeType == ShapeType.SQUARE) {
            // Half the stroke width keeps the whole border inside the view.
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, width - inset, height - inset, borderPaint);
        }
    }
}
