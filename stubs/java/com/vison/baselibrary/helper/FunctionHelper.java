// Stand-in for the camera library's functions: photos are screenshots saved as JPEG, recordings are
// files with no encoded video (no renderer or camera feed here); VR opens the stand-in VR view.
package com.vison.baselibrary.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.vison.baselibrary.base.BaseFilterActivity;
import com.vison.baselibrary.listeners.OnPhotographListener;
import com.vison.baselibrary.listeners.OnRecordListener;
import com.vison.baselibrary.listeners.OnSwitchVRModeListener;
import com.vison.baselibrary.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FunctionHelper {
    private static String savePath;
    private static File recording;

    /** The folder that photos and recordings go to. */
    public static void setSavePath(String path) {
        savePath = path;
    }

    private static File newFile(String suffix) {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(savePath, name + suffix);
    }

    public static void photograph(Activity activity, OnPhotographListener listener) {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()),
                Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(newFile(".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.d("FunctionHelper", "photo failed", e);
            return;
        }
        listener.onSuccess();
    }

    /** Starts (record true) or stops a recording; asked for the state it is in, it does nothing. */
    public static void recordByGL(Activity activity, boolean record, boolean withAudio,
                                  OnRecordListener listener) {
        if (record == (recording != null)) {
            return;
        }
        if (record) {
            File file = newFile(".mp4");
            try {
                file.createNewFile();
            } catch (IOException e) {
                LogUtils.d("FunctionHelper", "record failed", e);
                return;
            }
            recording = file;
            listener.onStart();
        } else {
            recording = null;
            listener.onStop();
        }
    }

    public static void switchVRMode(BaseFilterActivity activity, OnSwitchVRModeListener listener) {
        if (activity.toggleVRView()) {
            listener.onOpen();
        } else {
            listener.onClose();
        }
    }
}
