package com.yc.gamebox.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the must-have permissions (storage unless setMustPermissions says otherwise), asks for
 * the missing ones, and reports to the callback once the result comes back through
 * onRequestPermissionsResult.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 0x1001;

    /**
     * The helper waiting for a result. Results reach whichever helper the activity or fragment
     * forwards them to, so the pending one is kept here.
     */
    private static PermissionHelper sPending;

    private String[] mMustPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private OnRequestPermissionsCallback mCallback;

    public void setMustPermissions(String[] permissions) {
        mMustPermissions = permissions;
    }

    public boolean checkMustPermissions(Activity activity) {
        return getMissingPermissions(activity).isEmpty();
    }

    public void checkAndRequestPermission(Activity activity, OnRequestPermissionsCallback callback) {
        List<String> missing = getMissingPermissions(activity);
        if (missing.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        mCallback = callback;
        sPending = this;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode) {
        PermissionHelper pending = sPending;
        if (requestCode != REQUEST_CODE || pending == null || pending.mCallback == null) {
            return;
        }
        sPending = null;
        OnRequestPermissionsCallback callback = pending.mCallback;
        pending.mCallback = null;
        if (pending.checkMustPermissions(activity)) {
            callback.onRequestPermissionSuccess();
        } else {
            callback.onRequestPermissionError();
        }
    }

    /**
     * Below Android 6 everything is granted at install. From Android 13 the storage permissions
     * are no longer granted to anyone, and the app's own folders need none, so they are skipped.
     */
    private List<String> getMissingPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mMustPermissions == null) {
            return missing;
        }
        for (String permission : mMustPermissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public interface OnRequestPermissionsCallback {
        void onRequestPermissionSuccess();

        void onRequestPermissionError();
    }
}
