/*
 * Shows the member's invite code, taken from the intent extra when present; otherwise a
 * placeholder is shown and, if a user is stored, a profile request is sent. The placeholder is
 * replaced only when the type-224 reply carries a non-empty inviter code.
 */
package com.jalvevex.impress.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserInfo;
import com.jalvevex.impress.util.SharePreferenceUtils;

/**
 * 推荐分享: shows the member's invite code. MineFragment passes it as CONFIG_INTENT_INVITE_CODE
 * when it has it; otherwise it is read from user/personInfo (type 224) for a logged-in member.
 */
public class RecommendSharedActivity extends BaseActivity {
    private TextView recommend_code_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_shared);
        initBaseView();
        setBaseTitle("推荐分享", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        recommend_code_tv = (TextView) findViewById(R.id.recommend_code_tv);
        loadIntent();
    }

    private void loadIntent() {
        String inviteCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_INVITE_CODE);
        if (!TextUtils.isEmpty(inviteCode)) {
            recommend_code_tv.setText(inviteCode);
            return;
        }
        // The placeholder is set before the request so that something shows while waiting. It
        // stays if no user is stored, if parsing fails, or if the reply's code is empty.
        recommend_code_tv.setText("暂无邀请码");
        User user = SharePreferenceUtils.getInstance(this).getUser();
        if (user != null) {
            getUserBaseInfoApi(user.getmId(), user.getmToken());
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        if (type == 224) {
            try {
                Gson gson = new Gson();
                // Every "{}" in the reply becomes "\"\"" before parsing. A field sent as an empty
                // object, e.g. {"inviter_code":{}}, then parses as an empty string instead of
                // making Gson throw, and the empty code leaves the placeholder.
                UserInfo userInfo = gson.fromJson(result.replace("{}", "\"\""), UserInfo.class);
                if (userInfo != null && userInfo.getData() != null
                        && !TextUtils.isEmpty(userInfo.getData().getInviter_code())) {
                    recommend_code_tv.setText(userInfo.getData().getInviter_code());
                }
            } catch (Exception e) {
                // A malformed reply is only logged, so the text keeps whatever it already showed.
                e.printStackTrace();
            }
        }
    }
}
