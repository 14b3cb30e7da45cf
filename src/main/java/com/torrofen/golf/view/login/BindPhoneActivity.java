/*
 * Phone-number sign-in screen. The user enters an 11-character number, requests a captcha, and
 * submits both to the login endpoint. A successful captcha request starts a 60-second countdown on
 * the request button. On login success the number becomes the JPush alias. Then either the user
 * option lists are fetched and the identity screen opens with mobile, captcha and mode
 * "bindPhone", or the login flag is stored and the main screen opens. The "sign" extra only
 * changes labels.
 */
package com.torrofen.golf.view.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.LoginSuccessBean;
import com.torrofen.golf.bean.UserOptionBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.main.MainActivity;
import com.library.http.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseAppActivity {
    /**
     * Read from extras and only compared with "1" in onInit.
     */
    private String sign;
    /**
     * Kept as a field so onDestroy can cancel it; it stays null until a captcha request succeeds.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.item_txt_phone)
    TextView itemTxtPhone;
    @BindView(R.id.item_txt_hint)
    TextView itemTxtHint;
    @BindView(R.id.item_txt_phone_title)
    TextView itemTxtPhoneTitle;
    @BindView(R.id.item_et_phone_title)
    EditText itemEtPhoneTitle;
    @BindView(R.id.layout_verification)
    RelativeLayout layoutVerification;
    @BindView(R.id.item_txt_verification_code_title)
    TextView itemTxtVerificationCodeTitle;
    @BindView(R.id.item_txt_verification_code)
    EditText itemTxtVerificationCode;
    @BindView(R.id.iv_code_delete)
    ImageView ivCodeDelete;
    @BindView(R.id.phone_btn_gain)
    TextView phoneBtnGain;
    @BindView(R.id.superbutton_btn_next)
    SuperButton superbuttonBtnNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void parseExtras(Bundle extras) {
        this.sign = extras.getString("sign");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        hideTitleBar();
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        // The constant is on the left, so a null sign keeps the default labels. "1" changes the
        // title and button text and hides the hint.
        if ("1".equals(this.sign)){
            itemTxtPhone.setText("手机号码登录");
            itemTxtHint.setVisibility(View.GONE);
            superbuttonBtnNext.setText("登录");
        }

        // Each input gets its own clear icon, wired the same way as on the identity screen.
        bindClearButton(itemEtPhoneTitle, ivDelete);
        bindClearButton(itemTxtVerificationCode, ivCodeDelete);
    }

    private void bindClearButton(final EditText etContent, final ImageView ivClear) {
        // 增加删除图标
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.login_back, R.id.iv_delete, R.id.iv_code_delete, R.id.phone_btn_gain, R.id.superbutton_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.iv_delete:
                itemEtPhoneTitle.setText("");
                break;
            case R.id.iv_code_delete:
                itemTxtVerificationCode.setText("");
                break;
            case R.id.phone_btn_gain:
                requestCaptcha();
                break;
            case R.id.superbutton_btn_next:
                submitPhoneLogin();
                break;
        }
    }

    /**
     * Checks run in order: empty number, then length, then empty code. The first failure shows a
     * toast and returns before any request.
     */
    private void submitPhoneLogin() {
        final String phone = this.itemEtPhoneTitle.getText().toString().trim();
        final String code = this.itemTxtVerificationCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码！");
            return;
        }
        // Only the character count is checked. For example, "12345abcde6" has 11 characters and
        // passes.
        if (phone.length() != 11) {
            showToast("手机号码格式不对");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码！");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", code);

        ApiUtils.login(map, new DataObserver<LoginSuccessBean>(loadingDialog){
            @Override
            protected void onFailure(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            protected void onSuccess(LoginSuccessBean bean) {

                // The alias is set before the branch, so both the registration and the
                // direct-login paths register it.
                setJPushAlias(phone);

                // When the server asks for registration, the phone and code are carried forward;
                // the identity screen later sends them with the registration request.
                if  (bean.isShouldRegister()){
                    gotoAuthentication(phone, code);
                }else {
                    SPUtils.putBoolean("is_login", true);

                    openActivity(MainActivity.class);
                    showSuccessToast("登录成功");
                    finish();
                }
            }
        });
    }

    public void setJPushAlias(String alias) {
        // The sequence number is fixed at 1 for every call.
        JPushInterface.setAlias(this, 1, alias);
    }


    /**
     * The option lists are fetched first. The identity screen opens only when a non-null result
     * arrives. On failure the message shows and the user stays on this screen.
     */
    private void gotoAuthentication(final String mobile, final String captcha) {

        // Unlike the other requests, this observer is given no loading dialog.
        ApiUtils.getUserOptions(new DataObserver<UserOptionBean>() {
            @Override
            protected void onFailure(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            protected void onSuccess(UserOptionBean bean) {

                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", mobile);
                    bundle.putString("captcha", captcha);
                    // Any mode other than "member" makes the identity screen take its registration
                    // path.
                    bundle.putString("authentication", "bindPhone");

                    if (bean != null) {
                        bundle.putSerializable("user_Option", bean);
                    }

                    startActivityWithAnim(AuthenticationIdentityActivity.class, bundle);
                }

            }
        });
    }

    /**
     * Uses the same number checks as login. Only success starts the countdown; after a failure the
     * button stays usable.
     */
    private void requestCaptcha() {

        final String phone = this.itemEtPhoneTitle.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码！");
            return;
        }
        if (phone.length() != 11) {
            showToast("手机号码格式不对");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        ApiUtils.registerWithCaptcha(map, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            protected void onSuccess(BaseDataBean bean) {
                startCountDown();
            }
        });
    }

    // 启动倒计时
    private void startCountDown() {

        // Runs 60000 ms with a tick every 1000 ms. Integer division truncates; for example, 59400
        // ms remaining shows "59s".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled on every tick and re-enabled only in onFinish, so no second request can
                // be sent mid-countdown.
                phoneBtnGain.setClickable(false);
                phoneBtnGain.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                phoneBtnGain.setClickable(true);
                // Restores clicking and switches the label to the resend text.
                phoneBtnGain.setText("重发");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so no further ticks touch this screen's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
