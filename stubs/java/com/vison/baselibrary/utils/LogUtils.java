// Stand-in for the camera library's log: logs each line and keeps the latest for LogListActivity.
package com.vison.baselibrary.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LogUtils {
    private static final int KEPT = 500;
    private static final LinkedList<String> LINES = new LinkedList<>();

    public static void d(String tag, Object... msg) {
        StringBuilder line = new StringBuilder();
        for (Object part : msg) {
            line.append(part).append(' ');
        }
        Log.d(tag, line.toString());
        synchronized (LINES) {
            LINES.add(tag + ": " + line);
            if (LINES.size() > KEPT) {
                LINES.removeFirst();
            }
        }
    }

    public static List<String> lines() {
        synchronized (LINES) {
            return new ArrayList<>(LINES);
        }
    }
}
