// Stand-in for the camera library's on-screen stick: a finger moves the knob within its base;
// getXV()/getYV() run from 0 to getMaxX()/getMaxY() with the centre at half (y grows downwards).
package com.vison.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HeliwayRockerView extends RockerGroupView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxX = 255;
    private int maxY = 255;
    private volatile int xv = maxX / 2;
    private volatile int yv = maxY / 2;
    private boolean centre = true;
    private boolean manual = true;
    private boolean touch = true;

    public HeliwayRockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
        xv = maxX / 2;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
        yv = maxY / 2;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMaxY() {
        return maxY;
    }

    public int getXV() {
        return xv;
    }

    public int getYV() {
        return yv;
    }

    /** With true the knob springs back to the centre on release. */
    public void setCentre(boolean centre) {
        this.centre = centre;
    }

    /** With false a finger no longer moves the knob; another part of the app moves it. */
    public void setManual(boolean manual) {
        this.manual = manual;
    }

    /** With false the stick takes no touches. */
    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void showRocker(boolean show) {
        setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /** Moves the knob to these stick values. */
    public void setValue(int x, int y) {
        xv = Math.max(0, Math.min(maxX, x));
        yv = Math.max(0, Math.min(maxY, y));
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.35f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touch) {
            return false;
        }
        int action = event.getActionMasked();
        if (!manual) {
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (centre) {
                setValue(maxX / 2, maxY / 2);
            }
            return true;
        }
        float r = radius();
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        if (distance > r) {
            dx = dx * r / distance;
            dy = dy * r / distance;
        }
        setValue(Math.round(maxX * (dx / r + 1) / 2), Math.round(maxY * (dy / r + 1) / 2));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        paint.setColor(Color.argb(90, 255, 255, 255));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.rgb(255, 193, 7));
        canvas.drawCircle(cx + r * (2f * xv / maxX - 1), cy + r * (2f * yv / maxY - 1), r * 0.4f, paint);
    }
}
