/*
 * Builds the app's AlertDialogs and ProgressDialogs from static methods. Message dialogs go
 * through showMessageDialog and confirm dialogs through postOnClick, and both turn a confirmation
 * into an EventBean on the default EventBus, so whichever screen listens for that action does the
 * follow-up work. Dialogs that open another screen go through the private startActivity, which
 * adds a new-task flag for a non-Activity context.
 */
package com.jalvevex.impress.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalvevex.impress.activity.user.LoginByPwdActivity;
import com.jalvevex.impress.bean.EventBean;

import de.greenrobot.event.EventBus;

/**
 * The app's dialogs. The two progress dialogs are only created; every other method shows its
 * dialog. A dialog given an event action posts that EventBean when the user confirms it.
 */
public class DialogUtil {

    /**
     * Request code of the login screen opened from the login prompt; it answers 136 on success.
     */
    private static final int REQUEST_LOGIN = 133;

    /**
     * A null action means the dialog has no follow-up, so nothing is posted.
     */
    private static void postEvent(String action) {
        if (action != null) {
            EventBus.getDefault().post(new EventBean(action));
        }
    }

    /**
     * Returns a listener that closes the dialog and posts the event built by the caller; the same
     * EventBean instance is posted on each confirm.
     */
    private static DialogInterface.OnClickListener postOnClick(final EventBean event) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBus.getDefault().post(event);
            }
        };
    }

    /**
     * A message dialog with one button; confirming posts action when it is not null. With an
     * action the dialog cannot be cancelled, so the event always follows.
     */
    private static void showMessageDialog(Context context, String title, String msg, final String action) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(action == null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        postEvent(action);
                    }
                })
                .show();
    }

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
     * Android throws.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //加载中
    public static Dialog loadingDialog(Context context) {
        // Returned without being shown; only touching outside is blocked, so the back key can
        // still cancel it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中,请稍后...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    //提交中
    public static Dialog showUploadDialog(Context context, String msg) {
        // Returned without being shown and cancellable by neither back nor outside touch, so the
        // caller must dismiss it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Offers the login screen. From an activity it is started for a result (request 133).
     */
    public static void showLoginDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有登录,请先登录!")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, LoginByPwdActivity.class);
                        // An Activity gets the login result in its own onActivityResult; any other
                        // context can only start the screen without a result.
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(intent, REQUEST_LOGIN);
                        } else {
                            startActivity(context, intent);
                        }
                    }
                })
                .show();
    }

    public static void showNetWorkDialog(Context context) {
        showMessageDialog(context, "提示", "当前网络不可用,请检查网络设置!", null);
    }

    /**
     * Behaves the same as showFailureDialog(context, msg): a plain cancellable prompt that posts
     * no event.
     */
    public static void showSuccessDialog(Context context, String msg) {
        showMessageDialog(context, "提示", msg, null);
    }

    public static void showSuccessDialog(Context context, String msg, String action) {
        showMessageDialog(context, "提示", msg, action);
    }

    /**
     * Behaves the same as the three-argument showSuccessDialog.
     */
    public static void showRechargeSuccessDialog(Context context, String msg, String action) {
        showMessageDialog(context, "提示", msg, action);
    }

    public static void showFailureDialog(Context context, String msg) {
        showMessageDialog(context, "提示", msg, null);
    }

    public static void showFailureDialog(Context context, String msg, String action) {
        showMessageDialog(context, "提示", msg, action);
    }

    //选择为空时的提示
    public static void showTipDialog(Context context) {
        showMessageDialog(context, "提示", "请先选择要删除的商品!", null);
    }

    //认证未通过
    public static void showCertificationDialog(Context context, String reason) {
        showMessageDialog(context, "实名认证", reason, null);
    }

    //认证中或认证已通过
    public static void showCertificationSuccessDialog(Context context, String reason) {
        showMessageDialog(context, "实名认证", reason, null);
    }

    //提现前认证未通过
    public static void showWithdrawDialog(Context context, String reason) {
        showMessageDialog(context, "提示", reason, null);
    }

    /**
     * Confirming posts new EventBean(action).
     */
    public static void showDeleteDialog(Context context, String title, String msg, String action) {
        showDeleteDialog(context, title, msg, new EventBean(action));
    }

    /**
     * Confirming posts new EventBean(action, id); the receiver reads the id with getMsg().
     */
    public static void showDeleteDialog(Context context, String title, String msg, String action, String id) {
        showDeleteDialog(context, title, msg, new EventBean(action, id));
    }

    /**
     * Cancel has a null listener and only closes the dialog; confirm closes it and posts event.
     */
    private static void showDeleteDialog(Context context, String title, String msg, EventBean event) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", postOnClick(event))
                .show();
    }

    //退出登录
    public static void exitAccountDialog(Context context) {
        // Confirming posts EVENT_EXIT_ACCOUNT for the screen that listens for it.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定退出当前账号吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", postOnClick(new EventBean("EVENT_EXIT_ACCOUNT")))
                .show();
    }

    //拨打电话
    public static void showDialDialog(final Context context, final String phone) {
        new AlertDialog.Builder(context)
                .setTitle("联系客服")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }

    /**
     * Choosing walk, bike or drive posts the matching EVENT_SELECT_BAIDU_* event.
     */
    public static void showGuideDialog(Context context) {
        // Order matches the item labels, so which (0 walk, 1 bike, 2 drive) indexes straight into
        // this array.
        final String[] actions = {EventBean.EVENT_SELECT_BAIDU_WALK, EventBean.EVENT_SELECT_BAIDU_BIKE,
                EventBean.EVENT_SELECT_BAIDU_DRIVE};
        new AlertDialog.Builder(context)
                .setTitle("选择导航方式")
                .setItems(new String[]{"步行导航", "骑行导航", "驾车导航"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        postEvent(actions[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
