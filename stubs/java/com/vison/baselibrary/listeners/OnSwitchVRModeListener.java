// Stand-in for the camera library's OnSwitchVRModeListener, as its callers use it.
package com.vison.baselibrary.listeners;

public interface OnSwitchVRModeListener {
    void onOpen();
    void onClose();
}
