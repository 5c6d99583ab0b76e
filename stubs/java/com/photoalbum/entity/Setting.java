// Stand-in for the photo album's settings: the locale and the video players the album uses.
package com.photoalbum.entity;

import java.util.Locale;

public class Setting {
    public static Locale locale;
    private static Class<?> filterPlayer;
    private static Class<?> h264Player;
    private static boolean useFilterPlayer;

    public static void init(Locale locale, Class<?> filterPlayer, Class<?> h264Player,
                            boolean useFilterPlayer, boolean showVideos) {
        Setting.locale = locale;
        Setting.filterPlayer = filterPlayer;
        Setting.h264Player = h264Player;
        Setting.useFilterPlayer = useFilterPlayer;
    }

    /** The player that opens a recording. */
    public static Class<?> player() {
        return useFilterPlayer ? filterPlayer : h264Player;
    }
}
