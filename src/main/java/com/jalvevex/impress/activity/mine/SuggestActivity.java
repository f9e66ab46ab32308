/*
 * Screen that collects two text entries and submits them with the stored user's id and token.
 * onCreate binds the views, registers with EventBus, sets up the title and back button, then loads
 * the user. A commit click validates both entries and sends the request. Its answer comes back
 * through getResult as type 201, where a "000" code opens a success dialog tagged with the same
 * action string that onEventMainThread finishes the screen on. EventBus registration in onCreate
 * is paired with unregistration in onDestroy.
 */
package com.jalvevex.impress.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.BaseActivity;
import com.jalvevex.impress.bean.EventBean;
import com.jalvevex.impress.bean.ReasultBean;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.DialogUtil;
import com.jalvevex.impress.util.PermissionUtils;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SuggestActivity extends BaseActivity {

    @InjectView(R.id.certification_name_et)
    EditText certification_name_et;
    @InjectView(R.id.certification_company_et)
    EditText certification_company_et;


    private ArrayList<String> curPhoto = null;
    /**
     * Read from shared preferences in initView, and read again for its id and token on every
     * submit.
     */
    private User mUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Must run before anything reads the two EditText fields, which stay null until then.
        ButterKnife.inject(this);
        // onEventMainThread only receives posted events between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_suggest), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
    }


    private void initView() {
        mUser = SharePreferenceUtils.getInstance(SuggestActivity.this).getUser();


    }


    /**
     * Trims both entries, then checks the name before the second field, so only the first empty
     * one is reported. For example, a name made only of spaces trims to empty and shows the name
     * toast without checking the other field. The request is sent only when both are non-empty.
     */
    @OnClick(R.id.commit_Btn)
    public void jumpToNext() {
        String name = certification_name_et.getText().toString().trim();
        String shopTel = certification_company_et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.DisplayToast(SuggestActivity.this, "请输入您的姓名!");
        } else if (TextUtils.isEmpty(shopTel)) {
            ToastUtil.DisplayToast(SuggestActivity.this, "请填写正确的手机号!");
        } else {
            postSuggestInfoAPI(mUser.getmId(), mUser.getmToken(), name, shopTel);
        }

    }

    @OnClick(R.id.top_right_tv)
    public void jumpToCertificationRules() {
        Intent intent = new Intent(SuggestActivity.this, CertificationRulesActivity.class);
        startActivity(intent);
    }


    /**
     * Closes the progress dialog for every response type but parses only type 201. A code other
     * than "000", or any parse exception, leaves the screen unchanged apart from the logged stack
     * trace.
     */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();

        if (type == 201) {
            try {
                Gson gson = new Gson();
                ReasultBean data = gson.fromJson(result, ReasultBean.class);
                if (data != null && data.getCode().equals("000")) {
                    DialogUtil.showSuccessDialog(this, data.getData(), "EVENT_UPLOAD_CERTIFICATION_SUCCESS");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Actions are compared with equals on getAction(), so each posted EventBean needs a non-null
     * action. The success action finishes the screen, and the settings action hands off to
     * PermissionUtils.
     */
    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_UPLOAD_CERTIFICATION_SUCCESS")) {
            finish();
        }
        if (eventBean.getAction().equals("EVENT_CONFIRM_GO_SET_PERMISSION")) {
            PermissionUtils.getAppDetailSettingIntent(SuggestActivity.this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
