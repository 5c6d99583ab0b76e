// Stand-in for RxPermissions: one answer for a set of runtime permissions.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Emits at once, false if any permission was missing; RxPermissions waits for the user's answer.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted; else asks the system for the missing ones and emits false. */
    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), 0);
        }
        return Observable.just(missing.isEmpty());
    }
}
