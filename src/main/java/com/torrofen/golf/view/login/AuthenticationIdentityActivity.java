/*
 * Collects a user's name plus one graduation and one degree choice, then sends them either as a
 * registration or as a profile update. parseExtras supplies the mobile, captcha, mode and option
 * lists. onInit then preselects the first entry of each list, fills the two name lists and builds
 * a two-column picker whose confirmation writes back into graduationId and degreeId. The complete
 * button reads those ids and the trimmed name, and the "authentication" extra picks the path.
 * "member" updates the profile, posts an IdentityEvent and closes; any other value registers, sets
 * the login flag and opens the main screen.
 */
package com.torrofen.golf.view.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.UserOptionBean;
import com.torrofen.golf.event.IdentityEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.main.MainActivity;
import com.library.http.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationIdentityActivity extends BaseAppActivity {


    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.item_txt_auth_identity)
    TextView itemTxtAuthIdentity;
    @BindView(R.id.item_txt_hint)
    TextView itemTxtHint;
    @BindView(R.id.item_txt_phone_title)
    TextView itemTxtPhoneTitle;
    @BindView(R.id.supertextview_select_rank)
    SuperTextView supertextviewSelectRank;
    @BindView(R.id.supertextview_select_name)
    SuperTextView supertextviewSelectName;
    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;
    @BindView(R.id.item_txt_verification_code_title)
    TextView itemTxtVerificationCodeTitle;
    @BindView(R.id.item_txt_name)
    EditText itemTxtName;
    @BindView(R.id.superbutton_btn_complete)
    SuperButton superbuttonBtnComplete;
    /**
     * Both come only from extras and are sent only on the registration path; the profile update
     * ignores them.
     */
    private String mobile;
    private String captcha;

    /**
     * Built only when option data arrived. Both select rows open this same picker, which shows
     * graduations and degrees side by side.
     */
    private OptionsPickerView optionsPicker;
    private List<UserOptionBean.GraduationsBean> graduations;
    private List<UserOptionBean.DegreesBean> degrees;

    /**
     * Ids sent with either request. They start at the first list entry in onInit and change only
     * when the picker is confirmed; a missing or empty list leaves its id null.
     */
    private String graduationId;
    private String degreeId;
    private UserOptionBean userOption;
    /**
     * Mode switch read from extras. Only the exact string "member" selects the profile update;
     * every other value, null included, selects registration. BindPhoneActivity passes
     * "bindPhone".
     */
    private String authentication;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // Bundle.getString gives null for a missing key, so any of these can be null.
        this.mobile = extras.getString("mobile");
        this.captcha = extras.getString("captcha");
        this.authentication = extras.getString("authentication");
        // The cast requires the extra to be a UserOptionBean or absent; when absent, onInit skips
        // all picker setup.
        this.userOption = (UserOptionBean) extras.getSerializable("user_Option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_identity;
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


    // 选择器第一列的选项
    private ArrayList<String> graduationNames = new ArrayList<String>();
    // 选择器第二列的选项
    private ArrayList<String> degreeNames = new ArrayList<String>();



    @Override
    public void onInit(Context context) {
        // Without option data neither the defaults nor the picker are set up; only the clear
        // button below is still bound.
        if (userOption != null) {
            graduations = userOption.getGraduations();
            degrees = userOption.getDegrees();

            // Defaulting to index 0 keeps the shown text and the id in step with the picker, which
            // also opens at positions 0,0 through setSelectOptions.
            if (graduations != null && graduations.size() > 0) {
                graduationId = graduations.get(0).getUserGraduationId();
                supertextviewSelectRank.setLeftString(graduations.get(0).getDisplayName());
            }

            if (degrees != null && degrees.size() > 0) {
                degreeId = degrees.get(0).getUserDegreeId();
                supertextviewSelectName.setLeftString(degrees.get(0).getDisplayName());
            }

            // The null check sits in the loop condition, so a missing list adds nothing. Names are
            // appended in list order, so wheel position i maps back to list index i in the select
            // listener.
            for (int i = 0; graduations != null && i < graduations.size(); i++) {
                graduationNames.add(graduations.get(i).getDisplayName());
            }
            for (int i = 0; degrees != null && i < degrees.size(); i++) {
                degreeNames.add(degrees.get(i).getDisplayName());
            }

            initOptionsPicker();
        }

        // Bound whether or not option data exists, so the name field's clear icon always works.
        bindClearButton(itemTxtName, ivDelete);
    }

    /**
     * The clear icon is visible only while the field has text. The first check trims whitespace,
     * but the watcher tests the raw length. For example, a field holding only spaces starts with
     * the icon hidden but shows it after the next edit.
     */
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
                // Runs after every edit, including the setText("") from the clear icon, which
                // hides the icon again.
                if (editable.length() == 0) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void initOptionsPicker() {
        // On confirm, options1 indexes graduations and option2 indexes degrees. Both are applied
        // together, so one confirmation updates both rows and both ids even if the user opened the
        // picker from just one row.
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // A list the server left out (or empty) shows an empty wheel, whose choice changes
                // nothing.
                if (graduations != null && graduations.size() > 0) {
                    supertextviewSelectRank.setLeftString(graduations.get(options1).getDisplayName());
                    graduationId = graduations.get(options1).getUserGraduationId();
                }
                if (degrees != null && degrees.size() > 0) {
                    supertextviewSelectName.setLeftString(degrees.get(option2).getDisplayName());
                    degreeId = degrees.get(option2).getUserDegreeId();
                }

            }
        }).setSubmitText("确定") //设置确定按钮文字
                .setCancelText("取消")//设置取消按钮文字
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorTabSelected))
                .setCancelColor(getResources().getColor(R.color.colorTabSelected))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setCyclic(false,false,false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .build();



        // Passing null as the third column leaves a two-column picker. The name lists must already
        // be filled here, or the wheels would show no entries.
        optionsPicker.setNPicker(graduationNames,degreeNames, null);

    }

    @OnClick({R.id.login_back, R.id.iv_delete, R.id.supertextview_select_rank, R.id.supertextview_select_name, R.id.superbutton_btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.iv_delete:
                itemTxtName.setText("");
                break;
            // Both rows open the same picker. Hiding the keyboard first keeps it from covering the
            // wheels.
            case R.id.supertextview_select_rank:
                hideKeyboard(view);
                optionsPicker.show();
                break;
            case R.id.supertextview_select_name:
                hideKeyboard(view);
                optionsPicker.show();
                break;
            case R.id.superbutton_btn_complete:
                // The constant is on the left, so a null mode falls through to registration
                // instead of throwing.
                if ("member".equals(authentication)){
                    submitMemberIdentity();
                }else {
                    submitAuthentication();

                }
                break;
        }
    }

    /**
     * Registration path. A trimmed, non-empty name is required; then mobile, captcha, both ids and
     * the name are sent. Success stores is_login as true and opens the main screen without
     * finishing this one. Failure shows the server message and keeps the form.
     */
    private void submitAuthentication() {
        final String nickName = this.itemTxtName.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入您的姓名！");
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put("mobile", mobile);
        map.put("captcha", captcha);
        map.put("graduationId", graduationId);
        map.put("degreeId", degreeId);
        map.put("name", nickName);

        ApiUtils.register(map, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            protected void onSuccess(BaseDataBean bean) {
                SPUtils.putBoolean("is_login", true);

                openActivity(MainActivity.class);
            }
        });
    }

    /**
     * Profile update path. It runs the same name check but sends only the name and the two ids,
     * with no mobile or captcha.
     */
    private void submitMemberIdentity() {

        final String nickName = this.itemTxtName.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入您的姓名！");
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put("name", nickName);
        map.put("graduationId", graduationId);
        map.put("degreeId", degreeId);

        ApiUtils.updateUserInfo(map, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            protected void onSuccess(BaseDataBean bean) {

                // Posted on the default bus before closing, so screens registered there can
                // refresh. This screen does not receive it, since isRegisterEventBus returns
                // false.
                EventBus.getDefault().post(new IdentityEvent());

                finish();
            }
        });

    }
}
