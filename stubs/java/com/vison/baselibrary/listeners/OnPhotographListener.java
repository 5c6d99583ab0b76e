// Stand-in for the camera library's OnPhotographListener, as its callers use it.
package com.vison.baselibrary.listeners;

public interface OnPhotographListener {
    void onSuccess();
}
