/*
 * Checks and requests Android runtime permissions through one Activity kept in a static field that
 * the constructor sets, so an instance must be created before the static helpers that read that
 * field are called. needPermission runs the fixed three-permission array through lacksPermissions
 * and hasPermission and, if any is missing, asks for the whole array at once. The
 * single-permission helpers return true when already granted; otherwise they start a request and
 * return false, and the user's answer reaches the Activity's onRequestPermissionsResult later
 * under the request code passed in. A separate helper opens the app's system settings page.
 */
package com.jalvevex.impress.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * android 6.0权限管理
 */
public class PermissionUtils{

    /**
     * Shared by every instance and every static method that reads it; each new instance overwrites
     * it, so the last Activity constructed is the one that receives requests and results.
     */
    static Activity context;
    /**
     * The set checked and requested together by needPermission; adding an entry here makes it part
     * of that combined request.
     */
    private static String[] permissionArray = new String[] { Manifest.permission.CALL_PHONE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION};

    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 200;

    public PermissionUtils(Activity context) {
        // Writes the static field through an instance, which sets the Activity for all static
        // helpers that use it.
        this.context = context;
    }

    /**
     * android版本判断，并检测申请权限
     * @param requestCode
     */
    public static void needPermission(int requestCode){

        // Below API 23 permissions are granted at install time, so nothing is checked or requested
        // there.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//如果大于或等于android 6.0则检测所有权限
            if (lacksPermissions(permissionArray)) {
                // Requests the whole array, including entries already granted, rather than only
                // the missing ones.
                requestAllPermissions(requestCode);
            }
        }
    }
    /**
     * 申请所有需要的权限
     * @param requestCode 请求码
     */
    private static void requestAllPermissions(int requestCode) {

        // Returns at once; the dialog is shown asynchronously and the answer comes back to the
        // Activity under requestCode.
        ActivityCompat.requestPermissions(context, permissionArray, requestCode);
    }

    //将所有的权限都打印
    public static void checkPermission(String[] permissionArray){
        // The logged index is the position in the passed array, e.g.
        // "0,android.permission.CALL_PHONE" followed by the granted or not-granted text.
        for (int i = 0; i <permissionArray.length ; i++) {
            if(hasPermission(permissionArray[i])) {
                LogsUtil.normal(i + "," + permissionArray[i] + "有权限");
            }
            else {
                LogsUtil.normal(i + "," + permissionArray[i] + "无权限");
            }
        }

    }
    /**
     * 检测是否有尚未获得的权限
     * @param permiss
     */
    public static boolean lacksPermissions(String[] permiss) {
        // Stops at the first permission not granted; an empty array returns false, so
        // needPermission would request nothing.
        boolean is=false;
        for (String permission : permiss) {
            if(!hasPermission(permission)){
                is=true;
                break;
            }
        }

        return is;
    }
    /**
     * 判断是否申请指定权限
     */
    public static boolean hasPermission(String permission) {
        // Relies on the static context; only PERMISSION_GRANTED counts, and every other status
        // reads as missing.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请打电话权限.
     */
    private static boolean requesCallPhonePermissions(int requestCode) {
        boolean flag;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // false means the request has only been started, not refused; the caller must wait for
            // the result callback before using the phone permission.
            flag=false;
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    requestCode);
//					requestCode是int值（自己指定的）
        } else {
            flag=true;
        }
        return flag;
    }

    /**
     * 申请读外存权限.
     */
    public static boolean requestReadSDCardPermissions(int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
        boolean flag;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            flag=false;
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
//					MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE是int值（自己指定的）
        } else {
            flag=true;
        }
        return flag;
    }
    /**
     * 申请相机权限
     */
    public boolean requestCamerPermissions(int MY_PERMISSIONS_REQUEST_CAMER) {
        // Unlike the other request helpers this is an instance method, though it still reads the
        // static context.
        boolean flag;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            flag=false;
            // When a rationale should be shown, a toast appears before the request. The
            // "没有拍照权限" toast follows in both cases.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                //权限申请
                ToastUtil.DisplayToast(context, "申请权限");
            }
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMER);
            ToastUtil.DisplayToast(context, "没有拍照权限");
        } else {
            ToastUtil.DisplayToast(context, "具有拍照权限");
            // Only this branch returns true; a call that starts a request returns false before the
            // user has answered, even if the user then grants it.
            flag=true;
        }
        return flag;
    }
    /**
     * 申请读取联系人权限
     */
    public static boolean requestReadContactsPermissions(int MY_PERMISSIONS_REQUEST_READ_CONTACTS){
        boolean flag;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            flag=false;
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    MY_PERMISSIONS_REQUEST_READ_CONTACTS);
//					MY_PERMISSIONS_REQUEST_READ_CONTACTS是int值（自己指定的）
        } else {
            flag=true;
        }
        return flag;
    }
    /**
     * 申请GET_ACCOUNTS权限
     */
    private static boolean requestGET_ACCOUNTSPermissions(int requestCode) {
        boolean flag;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            flag=false;
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.GET_ACCOUNTS},
                    requestCode);
        } else {
            flag=true;
        }
        return flag;
    }

    /**
     * 申请定位权限
     */
    private static boolean requestLocationPermissions(int requestCode){
        boolean flag;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // ACCESS_FINE_LOCATION is also in permissionArray, so needPermission covers it as part
            // of the combined request.
            flag=false;
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    requestCode);
            //requestCode是int值（自己指定的）
        } else {
            flag=true;
        }
        return flag;
    }

    /**
     * 打开app详情设置界面
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // Needed when the given Context is not an Activity, since starting an activity from such a
        // context requires a new task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // GINGERBREAD directly follows FROYO, so every version takes one of the two branches: API
        // 9 and later open the details page for this package's URI, older ones launch the settings
        // component by class name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    /**
     * 写sd卡的权限
     * @param MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
     * @param context
     */
    public static boolean isHaveWriteSDCardPermission(int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE,Activity context) {
        boolean flag;
        // Uses the Activity passed in, not the static field, so this works without an instance
        // having been created.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            flag=false;
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
        else{
            flag=true;
        }
        return flag;
    }

}
