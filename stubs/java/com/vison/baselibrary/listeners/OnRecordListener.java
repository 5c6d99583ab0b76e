// Stand-in for the camera library's OnRecordListener, as its callers use it.
package com.vison.baselibrary.listeners;

public interface OnRecordListener {
    void onStart();
    void onStop();
}
