/*
 * Shows the member's profile: the cached nickname and phone appear at once, then each onResume
 * requests the full profile and a type 224 reply fills all five views. Each row opens its editor.
 * The gender row passes the gender from the last reply, and the region and password rows pass a
 * title. The editors are started without expecting a result, so the next onResume fetch is what
 * picks up their changes.
 */
package com.jalvevex.impress.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.user.ChangePhoneByOldOneActivity;
import com.jalvevex.impress.activity.user.ModifyLoginPwdActivity;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.bean.UserInfo;
import com.jalvevex.impress.util.ImageLoaderUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人资料: shows the member's profile (user/personInfo, type 224) and opens the editors for
 * nickname, gender, region, phone and login password. The profile is fetched again whenever the
 * screen comes back, so a change made in an editor shows on return.
 */
public class PersonDataActivity extends BaseActivity implements View.OnClickListener {
    private ImageView person_avatar_iv;
    private TextView person_nick_tv;
    private TextView person_sex_tv;
    private TextView person_local_tv;
    private TextView person_phone_tv;

    /**
     * Cached member; when it is null, no profile request is sent and the views keep their layout
     * text.
     */
    private User mUser;
    /**
     * Gender from the latest profile reply; it is null before the first reply and is then sent as
     * a null extra.
     */
    private String mGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);
        initBaseView();
        setBaseTitle("个人资料", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        person_avatar_iv = (ImageView) findViewById(R.id.person_avatar_iv);
        person_nick_tv = (TextView) findViewById(R.id.person_nick_tv);
        person_sex_tv = (TextView) findViewById(R.id.person_sex_tv);
        person_local_tv = (TextView) findViewById(R.id.person_local_tv);
        person_phone_tv = (TextView) findViewById(R.id.person_phone_tv);
        findViewById(R.id.person_nick_rl).setOnClickListener(this);
        findViewById(R.id.person_sex_rl).setOnClickListener(this);
        findViewById(R.id.person_local_rl).setOnClickListener(this);
        findViewById(R.id.person_phone_rl).setOnClickListener(this);
        findViewById(R.id.person_pwd_rl).setOnClickListener(this);
        if (mUser != null) {
            person_nick_tv.setText(mUser.getmNick());
            person_phone_tv.setText(mUser.getmPhone());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this covers the first load as well as
        // returns from the editors.
        if (mUser != null) {
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.person_nick_rl:
                intent = new Intent(this, ChangeNickNameActivity.class);
                break;
            case R.id.person_sex_rl:
                intent = new Intent(this, ChangeSexActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GENDER, mGender);
                break;
            case R.id.person_local_rl:
                intent = new Intent(this, ChangeLocalActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_TYPE, "修改所在地区");
                break;
            case R.id.person_phone_rl:
                intent = new Intent(this, ChangePhoneByOldOneActivity.class);
                break;
            case R.id.person_pwd_rl:
                intent = new Intent(this, ModifyLoginPwdActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME, "修改登录密码");
                break;
            // A click on any other view starts nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        if (type == 224) {
            try {
                Gson gson = new Gson();
                // Every "{}" in the raw text becomes "" before parsing, so an empty object where a
                // String is expected still parses; for example, "avatar":{} becomes "avatar":"".
                // The replacement also applies to "{}" inside string values.
                UserInfo userInfo = gson.fromJson(result.replace("{}", "\"\""), UserInfo.class);
                if (userInfo != null && userInfo.getData() != null) {
                    updateView(userInfo.getData());
                }
            } catch (Exception e) {
                // Any parse error leaves the views as they were, with no message to the user.
                e.printStackTrace();
            }
        }
    }

    private void updateView(UserInfo.DataEntity dataEntity) {
        person_nick_tv.setText(showText(dataEntity.getNickname()));
        mGender = dataEntity.getSex();
        // An empty or missing gender shows 保密 rather than 未设置.
        person_sex_tv.setText(TextUtils.isEmpty(mGender) ? "保密" : mGender);
        person_local_tv.setText(showText(dataEntity.getAddress()));
        person_phone_tv.setText(showText(dataEntity.getMobile()));
        String img = dataEntity.getAvatar();
        // A null avatar becomes "", so displayImage always receives a String; the avatar options
        // decide what an empty URI shows.
        if (TextUtils.isEmpty(img)) {
            img = "";
        }
        ImageLoader.getInstance().displayImage(img, person_avatar_iv, ImageLoaderUtil.mAvatorIconLoaderOptions);
    }

    /**
     * A missing value shows as "未设置".
     */
    private String showText(Object value) {
        // Uses toString, so a non-String value shows as its text; for example, a number 0 shows
        // "0", not 未设置.
        return value == null || TextUtils.isEmpty(value.toString()) ? "未设置" : value.toString();
    }
}
