package com.jallenia.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * One day's piece of a temperature line in a horizontal list of days: a dot at this day's value,
 * and half segments towards the midpoints with the previous and the next day's values, all scaled
 * between minValue and maxValue.
 */
public class LineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawLeftLine;
    private boolean drawRightLine;
    private int lastValue;
    private int nextValue;
    private int currentValue;
    private int maxValue = 1;
    private int minValue;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#FFB300"));
        linePaint.setStrokeWidth(2 * density);
        dotPaint.setColor(Color.parseColor("#FF8F00"));
    }

    public void setDrawLeftLine(boolean drawLeftLine) {
        this.drawLeftLine = drawLeftLine;
        invalidate();
    }

    public void setDrawRightLine(boolean drawRightLine) {
        this.drawRightLine = drawRightLine;
        invalidate();
    }

    public void setlastValue(int lastValue) {
        this.lastValue = lastValue;
        invalidate();
    }

    public int getNextValue() {
        return nextValue;
    }

    public void setNextValue(int nextValue) {
        this.nextValue = nextValue;
        invalidate();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    /** y of a value: maxValue at the top padding, minValue at the bottom padding */
    private float yOf(float value) {
        float pad = 6 * getResources().getDisplayMetrics().density;
        float range = maxValue == minValue ? 1 : maxValue - minValue;
        return pad + (getHeight() - 2 * pad) * (maxValue - value) / range;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = yOf(currentValue);
        if (drawLeftLine) {
            canvas.drawLine(0, yOf((lastValue + currentValue) / 2f), x, y, linePaint);
        }
        if (drawRightLine) {
            canvas.drawLine(x, y, getWidth(), yOf((nextValue + currentValue) / 2f), linePaint);
        }
        canvas.drawCircle(x, y, 3 * getResources().getDisplayMetrics().density, dotPaint);
    }
}
