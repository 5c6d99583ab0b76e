// Stand-in for the camera library's stream state: the values the app reads and sets.
package com.fh.lib;

public class PlayInfo {
    public static int decodeType;
    public static String firmwareVer;
    public static boolean mirror;
}
