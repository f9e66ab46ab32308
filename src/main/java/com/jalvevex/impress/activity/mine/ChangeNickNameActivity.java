/*
 * Lets the user change their nickname. The stored user's id and token and the typed text go to
 * postModifyNickApi when save is pressed. The reply comes back to getResult under request code
 * 222: code "000" shows a fixed success toast and closes the screen. Any other code shows the
 * server's message and keeps it open. Clear empties the input.
 */
package com.jalvevex.impress.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

/**
 * 修改昵称
 */
public class ChangeNickNameActivity extends BaseActivity {

    @InjectView(R.id.change_nick_et)
    EditText change_nick_et;
    /**
     * Loaded from SharePreferenceUtils in initView; it holds the id and token sent with the change
     * request.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick);
        initBaseView();
        ButterKnife.inject(this);
        setBaseTitle(getResources().getString(R.string.mine_change_nick), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initBackButton(R.id.top_back_iv);
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    @OnClick(R.id.delete_nick_iv)
    public void confirmDelete() {
        change_nick_et.setText("");
    }

    @OnClick(R.id.save_btn)
    public void confirmSave() {
        // Not trimmed, so a nickname made only of spaces passes the empty check.
        String nick = change_nick_et.getEditableText().toString();
        if (TextUtils.isEmpty(nick)) {
            ToastUtil.DisplayToast(this, "填写信息不能为空!");
        } else {
            postModifyNickApi(mUser.getmId(), mUser.getmToken(), nick);
        }
    }

    @Override
    public void getResult(String result, int requestcode) {
        super.getResult(result, requestcode);
        // Uses the same request code as ChangeLocalActivity; each screen handles only the replies
        // that reach it.
        if (requestcode == 222) {
            try {
                Gson gson = new Gson();
                ReasultBean data = gson.fromJson(result, ReasultBean.class);
                if (data != null && data.getCode().equals("000")) {
                        // Shows a fixed message here, not the server's data text.
                        ToastUtil.DisplayToast(this,"修改昵称成功!");
                        ChangeNickNameActivity.this.finish();
                } else {
                    // If Gson returned null, data.getData() throws and the catch shows the generic
                    // content-error toast.
                    ToastUtil.DisplayToast(this,""+ data.getData());
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
