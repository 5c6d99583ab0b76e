// Stand-in for the camera library's sound helper: plays a raw sound, loading it on first use.
package com.vison.baselibrary.utils;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundPoolUtil {
    private static SoundPool pool;
    private static final SparseIntArray LOADED = new SparseIntArray();

    public static void play(Context context, int rawId) {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(2).build();
            pool.setOnLoadCompleteListener((soundPool, soundId, status) -> {
                if (status == 0) {
                    soundPool.play(soundId, 1, 1, 1, 0, 1);
                }
            });
        }
        int soundId = LOADED.get(rawId);
        if (soundId != 0) {
            pool.play(soundId, 1, 1, 1, 0, 1);
        } else {
            LOADED.put(rawId, pool.load(context.getApplicationContext(), rawId, 1));
        }
    }
}
