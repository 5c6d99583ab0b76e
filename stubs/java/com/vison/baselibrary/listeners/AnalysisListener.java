// Stand-in for the camera library's AnalysisListener, as its callers use it.
package com.vison.baselibrary.listeners;

public interface AnalysisListener {
    void data(int type, byte[] data);
}
