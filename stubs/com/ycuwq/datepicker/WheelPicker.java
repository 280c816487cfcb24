/*
 * Stand-in for the date-picker library's wheel, which no registry serves: only the members this
 * app calls. It draws the selected item between its neighbours; a vertical drag, or a
 * setCurrentPosition that changes the position, selects another item and tells the listener.
 */
package com.ycuwq.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private List<?> dataList = new ArrayList<>();
    private int currentPosition;
    private OnWheelChangeListener onWheelChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private float downY;
    private int downPosition;

    /**
     * Reads none of attrs: text is fixed at 24 sp, white when selected and grey otherwise, with
     * one item drawn each side, whereas the library's wheel takes text size, colours and visible
     * item count from XML attributes.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
        itemHeight = paint.getTextSize() * 2;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
        currentPosition = 0;
        invalidate();
    }

    /**
     * Jumps to the position; smooth scrolling is not drawn here.
     */
    public void setCurrentPosition(int position, boolean smooth) {
        position = Math.max(0, Math.min(position, dataList.size() - 1));
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        invalidate();
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(dataList.get(position), position);
        }
    }

    public void setOnWheelChangeListener(OnWheelChangeListener onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * 3), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downPosition = currentPosition;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setCurrentPosition(downPosition + (int) ((downY - event.getY()) / itemHeight), true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        for (int i = -1; i <= 1; i++) {
            int position = currentPosition + i;
            if (position >= 0 && position < dataList.size()) {
                paint.setColor(i == 0 ? Color.WHITE : Color.GRAY);
                canvas.drawText(String.valueOf(dataList.get(position)), x, y + i * itemHeight, paint);
            }
        }
    }

    public interface OnWheelChangeListener {
        void onWheelSelected(Object item, int position);
    }
}
