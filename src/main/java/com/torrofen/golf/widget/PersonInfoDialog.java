/*
 * A dialog showing a person's name, phone, address and address detail, with a close icon and a
 * confirm button. onCreate inflates the layout and wires both clicks. setInfo fills the fields,
 * and confirm reads them back and hands them to the listener.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.torrofen.golf.R;

/**
 * 个人信息对话框
 */
public class PersonInfoDialog extends Dialog {
    private SuperTextView nameView;
    private SuperTextView phoneView;
    private SuperTextView addressView;
    private TextView addressContentView;
    private PersonInfoListener listener;

    public void setPersonInfoListener(PersonInfoListener personInfoListener) {
        this.listener = personInfoListener;
    }

    public interface PersonInfoListener {
        // 点击确定
        void onConfirm(String name,String phone,String address,String addressContent);
    }

    public PersonInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 设置对话框显示内容为自定义View
        setContentView(R.layout.dialog_person_info);
        // The views are found only here, and Dialog runs onCreate on its first show(), so setInfo
        // works only after the dialog has been shown.
        nameView = (SuperTextView)findViewById(R.id.stv_name);
        phoneView = (SuperTextView)findViewById(R.id.stv_phone);
        addressView = (SuperTextView)findViewById(R.id.stv_address);
        addressContentView = (TextView)findViewById(R.id.txt_address_content);
        ((ImageView)findViewById(R.id.close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener.
                dismiss();
            }
        });
        ((SuperButton)findViewById(R.id.confirm_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing. Even with one, this handler does not
                // dismiss the dialog.
                if (listener != null){
                    String name = nameView.getCenterString();
                    String phone = phoneView.getCenterString();
                    String address = addressView.getCenterString();
                    // Only the detail text is trimmed; the three SuperTextView values are passed
                    // on as they are.
                    String addressContent = addressContentView.getText().toString().trim();
                    listener.onConfirm(name,phone,address,addressContent);
                }
            }
        });
    }

    /**
     * 设置信息
     * @param name 名字
     * @param phone 电话
     * @param address 地址
     * @param addressContent 地址内容
     * @return
     */
    public PersonInfoDialog setInfo(String name,String phone,String address,String addressContent){
        // Writes into the views found in onCreate and returns this for chaining.
        nameView.setCenterString(name);
        phoneView.setCenterString(phone);
        addressView.setCenterString(address);
        addressContentView.setText(addressContent);
        return this;
    }
}
