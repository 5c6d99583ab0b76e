// Stand-in for the camera library's video screen. A plain surface stands where the renderer draws
// the camera feed (no video is drawn); the screen's own layout lies over it as contentView, and a
// plain VR view between them shows while VR mode is open.
package com.vison.baselibrary.base;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class BaseFilterActivity extends BaseActivity {
    protected View contentView;
    private View vrView;

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout root = new FrameLayout(this);
        View surface = new View(this);
        surface.setBackgroundColor(Color.BLACK);
        root.addView(surface);
        vrView = new View(this);
        vrView.setBackgroundColor(Color.DKGRAY);
        vrView.setVisibility(View.GONE);
        root.addView(vrView);
        contentView = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(contentView);
        super.setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stand-in stream is ready as soon as the screen shows: it reports callback 0x05 then.
        contentView.post(() -> onCbData(0x05, new byte[0], 0));
    }

    /** Called with each callback of the stream; the stand-in stream sends only 0x05. */
    public void onCbData(int dataType, byte[] data, int length) {
    }

    /** Names the views that cover the video until a stream draws; the stand-in stream draws none, so they stay. */
    public void setMJHideView(View... views) {
    }

    /** Opens the VR view when it is closed and closes it when it is open; true when now open. */
    public boolean toggleVRView() {
        boolean open = vrView.getVisibility() != View.VISIBLE;
        vrView.setVisibility(open ? View.VISIBLE : View.GONE);
        return open;
    }
}
