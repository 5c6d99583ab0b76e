// Stand-in for the camera library's view helper.
package com.vison.baselibrary.utils;

import android.view.View;

public class ViewUtils {
    /** Enables the view, or disables and dims it. */
    public static void setEnabledByAlpha(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.4f);
    }
}
