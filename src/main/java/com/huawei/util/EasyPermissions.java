/*
 * Wraps Android runtime permission requests for an Activity or support Fragment host.
 * requestPermissions either reports success at once, asks the system directly, or first shows a
 * rationale dialog; executeRequest records each requested permission in private SharedPreferences
 * before the system request. The host must pass the system result to onRequestPermissionsResult,
 * which splits it into granted and denied lists, calls PermissionCallback receivers and, when
 * everything was granted, runs the receiver's annotated methods for that request code. The
 * recorded flags let somePermissionPermanentlyDenied detect "never ask again", after which
 * showSettingsPermissionsDialog sends the user to settings.
 */
package com.huawei.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.icbc.esx.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：检查、说明后申请、结果分发（含@AfterPermissionGranted方法），以及被永久拒绝时引导到系统设置
 */
public final class EasyPermissions {

    /**
     * 记录申请过的权限，用于区分"从未申请"与"拒绝且不再提醒"
     */
    private static final String PREF_NAME = "easy_permissions";

    /**
     * 权限申请结果的接收者
     */
    public interface PermissionCallback {
        /**
         * Receives only the granted subset, and is not called when nothing was granted.
         */
        void onPermissionsGranted(int requestCode, List<String> perms);

        /**
         * Receives the denied subset, or every requested permission when the rationale dialog's
         * negative button is pressed.
         */
        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the input order and any duplicates.
     */
    public static List<String> getDeniedPermissions(Context context, String... perms) {
        List<String> denied = new ArrayList<String>();
        for (String perm : perms) {
            if (!hasPermissions(context, perm)) {
                denied.add(perm);
            }
        }
        return denied;
    }

    /**
     * 悬浮窗权限
     */
    public static boolean checkFloatWindowPermission(Context context) {
        // Below API 23 overlay permission is granted at install time, so it counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean somePermissionPermanentlyDenied(Object host, String... perms) {
        return somePermissionPermanentlyDenied(host, Arrays.asList(perms));
    }

    /**
     * 是否有权限已申请过、被拒绝且系统不再弹出申请框
     */
    public static boolean somePermissionPermanentlyDenied(Object host, List<String> perms) {
        // Hosts that are neither an Activity nor a support Fragment, and fragments with no
        // activity, give false.
        Activity activity = getActivity(host);
        if (null == activity) {
            return false;
        }
        SharedPreferences asked = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        for (String perm : perms) {
            // All three conditions must hold: not granted, requested before through
            // executeRequest, and no rationale wanted any more; the stored flag rules out the very
            // first request, when shouldShowRequestPermissionRationale is also false.
            if (!hasPermissions(activity, perm) && asked.getBoolean(perm, false)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        // Uses the default button texts and no negative listener.
        requestPermissions(host, rationale, null, null, null, requestCode, perms);
    }

    /**
     * 已全部授权时直接回调；需要说明时先弹出说明框，确认后再申请
     */
    public static void requestPermissions(final Object host, String rationale, String positiveText,
            String negativeText, final DialogInterface.OnClickListener negativeListener, final int requestCode,
            final String... perms) {
        final Activity activity = getActivity(host);
        if (null == activity) {
            return;
        }
        // When everything is already granted, a made-up all-granted result is sent to the host
        // itself, so its callbacks and annotated methods run just as they would after a real
        // grant.
        if (hasPermissions(activity, perms)) {
            int[] results = new int[perms.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, results, host);
            return;
        }
        boolean showRationale = false;
        // One permission that needs a rationale is enough to show the dialog for the whole set.
        for (String perm : perms) {
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            // No rationale means either a first request or "never ask again"; in both cases the
            // system request is made directly.
            executeRequest(host, activity, requestCode, perms);
            return;
        }
        // Not cancelable, so the user must pick a button; only the positive button leads to the
        // system request.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(null == positiveText ? activity.getString(R.string.ok) : positiveText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executeRequest(host, activity, requestCode, perms);
                            }
                        })
                .setNegativeButton(null == negativeText ? activity.getString(R.string.cancel) : negativeText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The negative button reports every requested permission as denied
                                // without asking the system and without marking them as requested.
                                if (host instanceof PermissionCallback) {
                                    ((PermissionCallback) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                                }
                                if (null != negativeListener) {
                                    negativeListener.onClick(dialog, which);
                                }
                            }
                        })
                .show();
    }

    /**
     * 分发申请结果：回调授权与拒绝的权限，全部授权时执行注解了该请求码的方法
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            Object... receivers) {
        // grantResults must be at least as long as permissions, since entries are matched by
        // index; empty arrays give no callbacks and run no annotated methods.
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Every receiver gets the same lists; a receiver that is not a PermissionCallback can
        // still have its annotated methods run.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                if (!granted.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // Annotated methods run only when every permission was granted, so a partial grant
            // runs none.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * 权限被永久拒绝时，说明原因并引导到应用的系统设置页
     */
    public static void showSettingsPermissionsDialog(Object host, String rationale,
            final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnCancelListener cancelListener, final int requestCode) {
        final Activity activity = getActivity(host);
        if (null == activity) {
            return;
        }
        // A support Fragment host starts the settings screen itself, so that requestCode comes
        // back to that fragment's own result callback.
        final Fragment fragment = host instanceof Fragment ? (Fragment) host : null;
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setOnCancelListener(cancelListener)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the user can
                        // grant permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        if (null != fragment) {
                            fragment.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                        // positiveListener runs after the settings screen has been started.
                        if (null != positiveListener) {
                            positiveListener.onClick(dialog, which);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, negativeListener)
                .show();
    }

    /**
     * Marks each permission as requested before the system is asked;
     * somePermissionPermanentlyDenied needs this flag to tell a first request from "never ask
     * again". apply writes asynchronously.
     */
    private static void executeRequest(Object host, Activity activity, int requestCode, String... perms) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        for (String perm : perms) {
            editor.putBoolean(perm, true);
        }
        editor.apply();
        // A Fragment host makes the request through the fragment, so that the result is delivered
        // to the fragment.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * Only an Activity or a support Fragment is recognised; anything else returns null, and the
     * public methods then return early.
     */
    private static Activity getActivity(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        return null;
    }

    /**
     * getDeclaredMethods covers only the receiver's own class, not its superclasses; private
     * methods are included and made accessible.
     */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
            // A method with parameters is skipped even when its annotation has the matching code.
            if (null == annotation || annotation.value() != requestCode || method.getParameterTypes().length != 0) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(receiver);
            } catch (IllegalAccessException e) {
                // Failures are rethrown unchecked, so an exception inside an annotated method
                // reaches whoever called onRequestPermissionsResult, and any remaining methods do
                // not run.
                throw new IllegalStateException("cannot run " + method.getName(), e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("cannot run " + method.getName(), e);
            }
        }
    }
}
