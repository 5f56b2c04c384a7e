package com.ixlelin.why.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import java.lang.reflect.Method;

/**
 * Entry to the permission package. A request is built with with(host) and sent; the host (an
 * Activity or a support Fragment) forwards its onRequestPermissionsResult here, and the outcome
 * goes to the PermissionListener, or, when none is given, to the host's methods annotated
 * PermissionYes / PermissionNo with the request code. Before API 23 permissions are granted at
 * install, so a request answers at once.
 */
public class AndPermission {

    /**
     * Only static entry points; no instances.
     */
    private AndPermission() {
    }

    public static Permission with(Activity activity) {
        return new Request(activity);
    }

    public static Permission with(Fragment fragment) {
        return new Request(fragment);
    }

    /**
     * True when any of the permissions was denied before without "don't ask again", i.e. the
     * system would still show its request; false before API 23.
     */
    public static boolean getShouldShowRationalePermissions(Object object, String... permissions) {
        // Before API 23 no permission can be denied at runtime, so there is never a rationale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return PermissionUtils.filterRationalePermissions(object, permissions).length > 0;
    }

    /**
     * Succeeds only when every requested permission was granted.
     */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionListener listener) {
        // An empty result, as when the system dialog was interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (listener != null) {
            if (granted) {
                listener.onSucceed(requestCode);
            } else {
                listener.onFailed(requestCode);
            }
        } else {
            // With a listener given, the annotated methods are not called.
            callAnnotatedMethods(object, granted ? PermissionYes.class : PermissionNo.class, requestCode);
        }
    }

    private static void callAnnotatedMethods(Object object, Class<? extends java.lang.annotation.Annotation> annotation,
                                             int requestCode) {
        // Each method PermissionUtils picks for this annotation and request code is called.
        for (Method method : PermissionUtils.getAnnotatedMethods(object.getClass(), annotation, requestCode)) {
            try {
                // Lets private annotated methods be called too.
                method.setAccessible(true);
                // Called with no arguments, so an annotated method must take none.
                method.invoke(object);
            } catch (Exception e) {
                // A failing method is only logged, and the remaining ones still run.
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivers a result to the host as the system would, through its onRequestPermissionsResult.
     */
    private static void deliverResult(Object object, int requestCode, String[] permissions) {
        // The results are the permissions' current state, read without asking the user.
        int[] results = PermissionUtils.checkPermissions(object, permissions);
        if (object instanceof Activity) {
            ((Activity) object).onRequestPermissionsResult(requestCode, permissions, results);
        } else if (object instanceof Fragment) {
            ((Fragment) object).onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    /**
     * One request: the permissions added so far, its code and its rationale listener.
     */
    private static class Request implements Permission {
        private final Object object;
        private int requestCode;
        /**
         * Starts empty so that permission() can append to it.
         */
        private String[] permissions = new String[0];
        private RationaleListener rationaleListener;

        Request(Object object) {
            this.object = object;
        }

        @Override
        public Permission requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        @Override
        public Permission permission(String... permission) {
            // Each call appends its permissions; duplicates are kept.
            String[] all = new String[permissions.length + permission.length];
            System.arraycopy(permissions, 0, all, 0, permissions.length);
            System.arraycopy(permission, 0, all, permissions.length, permission.length);
            permissions = all;
            return this;
        }

        @Override
        public Permission rationale(RationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        /**
         * Asks the system only for the permissions not yet granted; with none missing, or before
         * API 23, the result is delivered at once.
         */
        @Override
        public void send() {
            // Only these are asked from the system. Already granted ones are not asked again.
            final String[] denied = PermissionUtils.getDeniedPermissions(object, permissions);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || denied.length == 0) {
                // The full list goes back, so the host sees every permission it asked for, granted
                // or not.
                deliverResult(object, requestCode, permissions);
                return;
            }
            // The rationale is shown only with a listener, and only when a missing permission was
            // denied before without "don't ask again".
            if (rationaleListener != null && PermissionUtils.filterRationalePermissions(object, denied).length > 0) {
                rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                    @Override
                    public void resume() {
                        // The user agreed, so the system is now asked for the missing permissions.
                        requestPermissions(denied);
                    }

                    @Override
                    public void cancel() {
                        // Cancelling delivers the current state, which still lacks a permission,
                        // so the outcome is failure.
                        deliverResult(object, requestCode, permissions);
                    }
                });
            } else {
                requestPermissions(denied);
            }
        }

        /**
         * Only reached on API 23 or later, where these requestPermissions methods exist. Hosts
         * that are neither an Activity nor a support Fragment are not asked.
         */
        private void requestPermissions(String[] denied) {
            if (object instanceof Activity) {
                ((Activity) object).requestPermissions(denied, requestCode);
            } else if (object instanceof Fragment) {
                ((Fragment) object).requestPermissions(denied, requestCode);
            }
        }
    }
}
