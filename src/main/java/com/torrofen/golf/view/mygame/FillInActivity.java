/*
 * Collects a contact's name, sex and phone number and submits it. onInit adds focus listeners to
 * the name and phone fields and builds the sex picker. The sex field has no focus listener; a
 * click on it goes through onViewClicked, which opens that picker, and the picker writes the
 * chosen code into sex. Submit reads that code with the trimmed text fields, builds a
 * ContactsUserBean, hands it to DataServer, posts DataServer's contact list on EventBus and closes
 * the screen.
 */
package com.torrofen.golf.view.mygame;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.DataServer;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.ContactsUserBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FillInActivity extends BaseAppActivity {
    @BindView(R.id.txt_name_title)
    TextView txtNameTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.txt_sex_title)
    TextView txtSexTitle;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.txt_phone_title)
    TextView txtPhoneTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.dialog_submit)
    SuperButton dialogSubmit;

    private OptionsPickerView pickerView;
    /**
     * sex holds the code sent with the contact: "0" until the picker is used, then "1" or "2".
     */
    private String name, phone, sex="0";

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_in;
    }

    @Override
    public void initView() {
        topBar.setTitle("填写信息").setLeftImage(R.mipmap.img_back_left)
                .setLeftVisible(true);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        // Only gaining focus matters here; losing focus leaves the colours alone, because the next
        // field to be focused or clicked repaints all three underlines.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    highlightLine(1);
                }
            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    highlightLine(3);
                }
            }
        });

        setupSexPicker();
    }



    /**
     * Paints the chosen underline in the primary colour and the other two grey, so exactly one
     * looks active; 1 is used for the name field, 2 for the sex field and 3 for the phone field,
     * and any other value changes nothing.
     */
    private void highlightLine(int which){
        switch (which) {
            case 1:
                line.setBackgroundResource(R.color.colorPrimary);
                line2.setBackgroundResource(R.color.color_CED3D6);
                line3.setBackgroundResource(R.color.color_CED3D6);
                break;
            case 2:
                line.setBackgroundResource(R.color.color_CED3D6);
                line2.setBackgroundResource(R.color.colorPrimary);
                line3.setBackgroundResource(R.color.color_CED3D6);
                break;
            case 3:
                line.setBackgroundResource(R.color.color_CED3D6);
                line2.setBackgroundResource(R.color.color_CED3D6);
                line3.setBackgroundResource(R.color.colorPrimary);
                break;
        }
    }
    @OnClick({R.id.dialog_submit, R.id.et_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_sex:
                highlightLine(2);
                // The keyboard is hidden first so it does not cover the picker; pickerView must
                // already have been built by setupSexPicker in onInit.
                hideKeyboard(view);
                pickerView.show();
                break;
            case R.id.dialog_submit:
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                name = etName.getText().toString().trim();
                phone = etPhone.getText().toString().trim();

                // Name is checked before phone, so with both empty only the name prompt shows;
                // nothing is saved and the screen stays open. Sex is not checked and may still be
                // "0".
                if(TextUtils.isEmpty(name)){
                    showSuccessToast("请输入姓名");
                }else if(TextUtils.isEmpty(phone)){
                    showSuccessToast("请输入手机号");
                }else{
                    ContactsUserBean userBean= new ContactsUserBean();
                    userBean.setName(name);
                    userBean.setMobile(phone);
                    userBean.setSex(sex);
                    DataServer.addContact(userBean);
                    // The event carries whatever DataServer.getContacts returns, read after the
                    // add.
                    EventBus.getDefault().post(DataServer.getContacts());
                    finish();
                }
                break;
        }
    }


    /**
     * The list is final so the selection callback can read the chosen label from it.
     */
    private void setupSexPicker(){
        final List<String> sexOptions = new ArrayList<>();
        sexOptions.clear();
        sexOptions.add("男");
        sexOptions.add("女");

        // The picker preselects the first option and cannot be dismissed by tapping outside, so
        // the user must confirm or cancel.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                etSex.setText(sexOptions.get(options1));
                // The first option maps to "1" and any other to "2"; the field shows the label
                // while sex keeps the code.
                if("男".equals(sexOptions.get(options1))){
                    sex = "1";
                }else{
                    sex = "2";
                }
            }
        }).setSubmitText("确定").setCancelText("取消")
                .setSubCalSize(18).setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorTabSelected))
                .setCancelColor(getResources().getColor(R.color.colorTabSelected))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .build();
        // A single list gives a one-column picker, so only options1 in the callback carries a
        // selection.
        pickerView.setPicker(sexOptions);
    }
}
