/*
 * Collects a recipient's name, phone, region and detailed address for one commodity, then submits
 * them as an order. The commodity id comes from the launch extras. Region parts come from the
 * region picker, which the address field opens; they arrive as EventBus RegionSelectEvents and are
 * held in the province, city and area fields. Submitting checks the four inputs in order and shows
 * a confirmation dialog. Only the dialog's confirm callback sends the order request, and a
 * successful order opens the exchange-success screen and closes this one.
 */
package com.torrofen.golf.view.shop;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.event.RegionSelectEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.ToolsUtils;
import com.torrofen.golf.view.coupon.CouponExchangeSuccessActivity;
import com.torrofen.golf.widget.EditInputView;
import com.torrofen.golf.widget.PersonInfoDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址页面
 */
public class ShippingAddressActivity extends BaseAppActivity {

    @BindView(R.id.eiv_input_name)
    EditInputView etName;
    @BindView(R.id.eiv_input_phone)
    EditInputView etPhone;
    @BindView(R.id.eiv_input_address)
    EditInputView etAddress;
    @BindView(R.id.eiv_input_detail_address)
    EditInputView etDetailAddress;
    @BindView(R.id.dialog_submit)
    SuperButton dialogSubmit;

    /**
     * These are set only by RegionSelect and read when the dialog confirms; they stay null until
     * the matching event arrives, and submission checks only the address text, not these fields.
     */
    private String commodityId, province, city, area;
    private EventBus eventBus;

    @Override
    protected void parseExtras(Bundle bundle) {
        // Bundle.getString returns null when the extra is absent, and that value is then sent as
        // commodityId.
        commodityId = bundle.getString("CommodityId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void initView() {
        topBar.setLeftImage(R.mipmap.img_back_left).setTitle("请填写收货信息").setLeftVisible(true);

    }

    @Override
    public boolean isRefreshEnabled() {

        return false;

    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus stored here is also the one handed to the region picker on tap, so registration
        // has already happened before any pick can post an event.
        eventBus = EventBus.getDefault();
        // The isRegistered check matters because onStart runs again each time the screen returns
        // to view, and EventBus throws if the same subscriber registers twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onInit(Context context) {
        // Caps the name at 11 characters and the detail address at 50; setFilters replaces any
        // filters already on those EditTexts.
        etName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etDetailAddress.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // The region field cannot take typed input; a tap hides the keyboard and opens the picker,
        // whose choices come back through RegionSelect.
        etAddress.setInputFocusable(false);
        etPhone.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        etAddress.setDropdownArrow(this);
        etAddress.setEditClickListener(new EditInputView.EditClickListener() {
            @Override
            public void onEditClick() {
                hideKeyboard(etAddress);
                ToolsUtils.showRegionPicker(ShippingAddressActivity.this, eventBus);
            }
        });
        loadRegionData();
    }

    @OnClick({R.id.dialog_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_submit:
                String name = etName.getEditString();
                final String phone = etPhone.getEditString();
                final String address = etAddress.getEditString();
                String detailAddress = etDetailAddress.getEditString();
                // The checks run in field order and stop at the first empty field, so each tap
                // shows one prompt; TextUtils.isEmpty treats null and "" alike, but
                // whitespace-only text passes.
                if (TextUtils.isEmpty(name)) {
                    showSuccessToast("请输入收件人姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    showSuccessToast("请输入您的电话号码");
                } else if (TextUtils.isEmpty(address)) {
                    showSuccessToast("请选择所在地区");
                } else if (TextUtils.isEmpty(detailAddress)) {
                    showSuccessToast("请填写详细地址");
                } else {
                    showPersonInfoDialog(name, phone, address, detailAddress);
                }
                break;
            default:
                break;
        }
    }


    /**
     * On confirm, the dialog's address argument is not used; the stored province, city and area
     * are sent instead, so the request carries the picker's parts rather than the combined text
     * shown.
     */
    private void showPersonInfoDialog(String name, String phone, String address, String detailAddress) {
        PersonInfoDialog dialog = new PersonInfoDialog(this);
        dialog.show();
        dialog.setInfo(name, phone, address, detailAddress);
        dialog.setPersonInfoListener(new PersonInfoDialog.PersonInfoListener() {
            @Override
            public void onConfirm(String name, String phoneNumber, String address, String detailAddress) {
                submitAddress(name, phoneNumber, province, city, area, detailAddress);
            }
        });
    }

    private void loadRegionData() {
        ToolsUtils.loadRegionData(this);
    }

    private void submitAddress(String name, String phone, String province, String city,
                               String area, String detailAddress) {
        // Keys are the request's field names; HashMap accepts null values, so a region part that
        // was never posted is sent as null.
        Map requestMap = new HashMap<>();
        requestMap.put("commodityId", commodityId);
        requestMap.put("consigneeName", name);
        requestMap.put("consigneeMobile", phone);
        requestMap.put("province", province);
        requestMap.put("city", city);
        requestMap.put("area", area);
        requestMap.put("address", detailAddress);

        // Nothing happens on failure, so the form stays open and can be submitted again; on
        // success the flow ends by opening the success screen and finishing this activity.
        ApiUtils.generateOrder(requestMap, new DataObserver<BaseDataBean>() {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(BaseDataBean response) {
                openActivity(CouponExchangeSuccessActivity.class);
                finish();
            }
        });
    }


    /**
     * Delivered on the main thread because it may write to a view. Each event carries one
     * key/value pair: "value" sets the address field's text, while "province", "city" and "area"
     * store parts for submission, and any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RegionSelect(RegionSelectEvent event) {
        String key = event.getKey();
        String value = event.getValue();
        if ("value".equals(key)) {
            etAddress.setText(value);
        } else if ("province".equals(key)) {
            province = value;

        } else if ("city".equals(key)) {
            city = value;

        } else if ("area".equals(key)) {
            area = value;

        }
    }
}
