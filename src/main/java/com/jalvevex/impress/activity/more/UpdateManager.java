package com.jalvevex.impress.activity.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvevex.impress.util.ToastUtil;

/**
 * Compares the version offered by system/upgrade with the installed one. A newer version with a
 * download address opens a dialog with its description; "立即更新" hands the APK address to the
 * browser. Otherwise only SettingActivity, where the user asked, is told that nothing is newer.
 */
public class UpdateManager {
    private Context mContext;
    private String mVersionCode;
    private String mApkUrl;
    private String mComment;

    /**
     * @param versionCode the offered versionCode as a decimal string
     * @param apkUrl      download address of the APK; empty when the server has nothing newer
     * @param comment     what the new version brings
     */
    public UpdateManager(Context context, String versionCode, String apkUrl, String comment) {
        this.mContext = context;
        this.mVersionCode = versionCode;
        this.mApkUrl = apkUrl;
        this.mComment = comment;
    }

    public void checkUpdate() {
        if (isUpdate()) {
            showNoticeDialog();
        } else if (mContext instanceof SettingActivity) {
            ToastUtil.DisplayToast(mContext, "当前已是最新版本");
        }
    }

    private boolean isUpdate() {
        if (TextUtils.isEmpty(mApkUrl)) {
            return false;
        }
        int serverCode;
        try {
            serverCode = Integer.parseInt(mVersionCode.trim());
        } catch (Exception e) {
            return false;
        }
        return serverCode > getVersionCode();
    }

    private int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void showNoticeDialog() {
        String message = TextUtils.isEmpty(mComment) || "null".equals(mComment) ? "发现新版本,是否更新?" : mComment;
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mApkUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
