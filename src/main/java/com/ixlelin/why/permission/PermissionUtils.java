/*
 * Static helpers that check runtime permissions for an Activity, Context or support Fragment, and
 * find annotated handler methods by request code. Each permission check goes through
 * checkPermission2. checkPermission2 gets a Context from getContext and asks it about the current
 * process and user. A host of any other type raises IllegalArgumentException. getAnnotatedMethods
 * and matchesAnnotationValue work together to select PermissionYes or PermissionNo methods by
 * reflection.
 */
package com.ixlelin.why.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

class PermissionUtils {

    /**
     * Keeps only the permissions for which the Activity or support Fragment says a rationale
     * should be shown, in input order; for {A, B} where only B needs one, the result is {B}.
     * Activity.shouldShowRequestPermissionRationale exists from API 23, hence the target.
     */
    @TargetApi(23)
    static String[] filterRationalePermissions(Object object, String... permissions) {
        List<String> neededRequestPermissionList = new ArrayList<>(1);
        if (object instanceof Activity) {
            for (String permission : permissions) {
                if (((Activity) object).shouldShowRequestPermissionRationale(permission))
                    neededRequestPermissionList.add(permission);
            }
        } else if (object instanceof Fragment) {
            for (String permission : permissions) {
                if (((Fragment) object).shouldShowRequestPermissionRationale(permission))
                    neededRequestPermissionList.add(permission);
            }
        } else throw new IllegalArgumentException("The " + object.getClass().getName() + " is not support.");

        permissions = neededRequestPermissionList.toArray(new String[neededRequestPermissionList.size()]);
        return permissions;
    }

    /**
     * Returns one PackageManager result per permission, at the same index as its input; an empty
     * input gives an empty array.
     */
    static int[] checkPermissions(Object object, String... permissions) {
        int[] permissionResults = new int[permissions.length];
        for (int i = 0; i < permissionResults.length; i++) {
            permissionResults[i] = checkPermission2(object, permissions[i]);
        }

        return permissionResults;
    }

    /**
     * Returns the permissions whose check is anything other than PERMISSION_GRANTED, in input
     * order; when all are granted the result is an empty array, not null.
     */
    static String[] getDeniedPermissions(Object object, String... permissions) {
        List<String> deniedPermissionList = new ArrayList<>(1);

        int[] permissionResults = new int[permissions.length];
        for (int i = 0; i < permissionResults.length; i++) {
            permissionResults[i] = checkPermission2(object, permissions[i]);
            if (permissionResults[i] != PackageManager.PERMISSION_GRANTED)
                deniedPermissionList.add(permissions[i]);
        }

        permissions = deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
        return permissions;
    }

    /**
     * Checks against this app's own pid and uid, so the answer is about the calling process.
     */
    static int checkPermission2(Object object, String permission) {
        return getContext(object).checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * A support Fragment yields its host Activity, which is null while the fragment is not
     * attached, so a fragment must be attached before any check.
     */
    static Context getContext(Object object) {
        if (object instanceof Context) {
            return ((Context) object);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else
            throw new IllegalArgumentException("The " + object.getClass().getName() + " is not support to get the context.");
    }

    /**
     * Scans only methods declared on clazz itself, including private ones but not inherited ones,
     * because getDeclaredMethods is used. An annotation type other than PermissionYes or
     * PermissionNo matches nothing and gives an empty array.
     */
    static <T extends Annotation> Method[] getAnnotatedMethods(Class<?> clazz, Class<T> annotation, int requestCode) {
        List<Method> methodList = new ArrayList<>(1);

        Method[] declaredMethods = clazz.getDeclaredMethods();
        for (Method method : declaredMethods) {
            if (method.isAnnotationPresent(annotation)) {
                if (matchesAnnotationValue(method, annotation, requestCode))
                    methodList.add(method);
            }
        }
        return methodList.toArray(new Method[methodList.size()]);
    }

    /**
     * A method annotated without an explicit value matches request code 0, because both
     * annotations default to 0.
     */
    static <T extends Annotation> boolean matchesAnnotationValue(Method method, Class<T> annotation, int requestCode) {
        if (PermissionYes.class.equals(annotation)) {
            return method.getAnnotation(PermissionYes.class).value() == requestCode;
        } else if (PermissionNo.class.equals(annotation)) {
            return method.getAnnotation(PermissionNo.class).value() == requestCode;
        }
        return false;
    }
}
