package com.karan.churi.PermissionManager;

import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Stand-in for com.github.karanchuri:PermissionManager: sorts the platform's answer to a
 * permission request into the granted and the denied permissions.
 */
public class PermissionManager {

    public static class StatusArray {
        public final ArrayList<String> granted = new ArrayList<>();
        public final ArrayList<String> denied = new ArrayList<>();
    }

    private final ArrayList<StatusArray> status = new ArrayList<>();

    /** Call from onRequestPermissionsResult; getStatus().get(0) then holds the answer. */
    public void checkResult(int requestCode, String[] permissions, int[] grantResults) {
        StatusArray answer = new StatusArray();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                answer.granted.add(permissions[i]);
            } else {
                answer.denied.add(permissions[i]);
            }
        }
        status.clear();
        status.add(answer);
    }

    public ArrayList<StatusArray> getStatus() {
        return status;
    }
}
