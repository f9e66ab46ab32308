/*
 * Lets the user pick a gender of 男, 女 or 保密 and sends it to the server as a profile update.
 * onCreate binds the views, registers with EventBus and loads the stored User before loadIntent
 * marks the current choice, so mUser is set before any tap can reach confirmSave. The reply is
 * handled in getResult under tag 222. On success it shows a dialog with the event name
 * EVENT_MODIFY_USER_INFO. An EventBean with that action, received in onEventMainThread, ends the
 * screen with RESULT_OK.
 */
package com.jalvevex.impress.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class ChangeSexActivity extends BaseActivity {
    /**
     * The logged-in user, read from shared preferences in initView. Its id and token go with the
     * update request.
     */
    private User mUser;
    @InjectView(R.id.sex_man_iv)
    ImageView sex_man_iv;
    @InjectView(R.id.sex_woman_iv)
    ImageView sex_woman_iv;
    @InjectView(R.id.sex_secret_iv)
    ImageView sex_secret_iv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sex);
        // inject must follow setContentView so the annotated fields can be found. The register
        // call pairs with unregister in onDestroy.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_change_sex), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initBackButton(R.id.top_back_iv);
        // Runs last because it changes the injected image views.
        loadIntent();
    }

    private void loadIntent() {
        // Any value other than 男 or 女 shows the 保密 mark, including a missing extra, which reads as
        // null.
        String genderInfo = getIntent().getStringExtra(Constant.CONFIG_INTENT_GENDER);
        if ("男".equals(genderInfo)) {
            sex_man_iv.setVisibility(View.VISIBLE);
            sex_woman_iv.setVisibility(View.INVISIBLE);
            sex_secret_iv.setVisibility(View.INVISIBLE);
        } else if ("女".equals(genderInfo)) {
            sex_man_iv.setVisibility(View.INVISIBLE);
            sex_woman_iv.setVisibility(View.VISIBLE);
            sex_secret_iv.setVisibility(View.INVISIBLE);
        } else {
            sex_man_iv.setVisibility(View.INVISIBLE);
            sex_woman_iv.setVisibility(View.INVISIBLE);
            sex_secret_iv.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    @OnClick({R.id.rl_sex_man, R.id.rl_sex_woman, R.id.rl_sex_secret})
    public void confirmSave(View v) {
        String gender;
        // The final else covers rl_sex_secret. The trailing "gender" argument names the profile
        // field being changed.
        if (v.getId() == R.id.rl_sex_man) {
            gender = "男";
        } else if (v.getId() == R.id.rl_sex_woman) {
            gender = "女";
        } else {
            gender = "保密";
        }
        postModifyUserBaseInfoApi(mUser.getmId(), mUser.getmToken(), gender, "gender");
    }

    public void onEventMainThread(EventBean event) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + event.getAction());
        // Other actions are ignored here.
        if (event.getAction().equals("EVENT_MODIFY_USER_INFO")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getResult(String result, int what) {
        super.getResult(result, what);
        // Responses tagged 222 are handled here; BaseActivity shows refusals (405).
        if (what == 222) {
            try {

                Gson gson = new Gson();

                ReasultBean data = gson.fromJson(result,
                        ReasultBean.class);


                // Code "000" marks success. Otherwise the data field holds the message shown in
                // the toast.
                if (data != null && data.getCode().equals("000")) {
                    DialogUtil.showSuccessDialog(this, data.getData(), "EVENT_MODIFY_USER_INFO");
                } else {
                    ToastUtil.DisplayToast(this, "" + data.getData());

                }


            } catch (Exception e) {
                // Malformed JSON or a reply of an unexpected shape ends here with a generic error
                // toast.
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding or calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
