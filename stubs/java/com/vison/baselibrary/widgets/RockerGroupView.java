// Stand-in for the camera library's stick base: a view that tells its listener of every touch.
package com.vison.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RockerGroupView extends View {
    public interface OnRockerGroupTouchListener {
        void onTouch(View view, MotionEvent event);
    }

    private OnRockerGroupTouchListener touchListener;

    public RockerGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRockerGroupTouchListener(OnRockerGroupTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }
}
