/*
 * Compares the resource configuration's locale language with "zh", ignoring the region, so zh-TW
 * counts too.
 */
package melratro.vison.com.gps.utils;

import android.content.Context;

public class AppUtils {
    /** True when the app's language is Chinese. */
    public static boolean isZh(Context context) {
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }
}
