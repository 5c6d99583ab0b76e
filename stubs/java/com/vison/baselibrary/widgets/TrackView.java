// Stand-in for the camera library's track widget: a finger draws a path; after release the view
// walks the path at a steady pace, getXV()/getYV() giving the direction of travel as stick values
// (as HeliwayRockerView's), centred at rest.
package com.vison.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TrackView extends View {
    private static final float STEP = 6f;
    private static final long TICK_MS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<PointF> points = new ArrayList<>();
    private int maxX = 255;
    private int maxY = 255;
    private volatile int xv = maxX / 2;
    private volatile int yv = maxY / 2;
    private final PointF walker = new PointF();
    private int next;

    private final Runnable walk = new Runnable() {
        @Override
        public void run() {
            float left = STEP;
            float ux = 0;
            float uy = 0;
            while (left > 0 && next < points.size()) {
                PointF target = points.get(next);
                float dx = target.x - walker.x;
                float dy = target.y - walker.y;
                float distance = (float) Math.hypot(dx, dy);
                if (distance > 0) {
                    ux = dx / distance;
                    uy = dy / distance;
                }
                if (distance <= left) {
                    walker.set(target);
                    left -= distance;
                    next++;
                } else {
                    walker.offset(ux * left, uy * left);
                    left = 0;
                }
            }
            if (next < points.size()) {
                setDirection(ux, uy);
                postDelayed(this, TICK_MS);
            } else {
                setDirection(0, 0);
            }
            invalidate();
        }
    };

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(255, 193, 7));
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

    private void setDirection(float ux, float uy) {
        xv = Math.round(maxX / 2 + ux * maxX / 2f);
        yv = Math.round(maxY / 2 + uy * maxY / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(walk);
                setDirection(0, 0);
                points.clear();
                path.reset();
                path.moveTo(x, y);
                points.add(new PointF(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                points.add(new PointF(x, y));
                break;
            case MotionEvent.ACTION_UP:
                walker.set(points.get(0));
                next = 1;
                post(walk);
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
        canvas.drawCircle(walker.x, walker.y, 10, paint);
    }
}
