/*
 * Shows one shop commodity: its name, a square picture banner, an HTML description and the first
 * prize group linked to it. From here the user can redeem the commodity or open that group's prize
 * page. The commodity arrives as a serializable CommodityBean.ListBean under the "ListBean" extra.
 * onInit shows its name at once, prepares the banner and calls loadDetail, which overwrites the
 * name, fills in the rest from the server and stores groupId for the prize-group click. Redeeming
 * asks the server whether the item can be exchanged, then shows a stock toast, opens the QR scan
 * dialog, or moves on to ShippingAddressActivity with the commodity id.
 */
package com.torrofen.golf.view.shop;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.AvailableBean;
import com.torrofen.golf.bean.CommodityBean;
import com.torrofen.golf.bean.ProductDetailBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.utils.WebViewUtils;
import com.torrofen.golf.view.common.ScanQrCodeActivity;
import com.torrofen.golf.widget.ScanForNoExchangeDialog;
import com.library.base.permission.BasePermissionActivity;
import com.library.base.permission.PermissionListener;

import java.util.List;

public class ProductDetailActivity extends BaseAppActivity {

    @BindView(R.id.bga_banner)
    BGABanner bgaBanner;
    @BindView(R.id.txt_message_introduce)
    TextView txtMessageIntroduce;
    @BindView(R.id.txt_send_out_goods)
    TextView txtSendOutGoods;
    @BindView(R.id.txt_quality_testing)
    TextView txtQualityTesting;
    @BindView(R.id.txt_quality_assurance)
    TextView txtQualityAssurance;
    @BindView(R.id.sub_redeem_now)
    SuperButton subRedeemNow;
    @BindView(R.id.gv_btn_bottom)
    CardView gvBtnBottom;
    @BindView(R.id.wvp_product_detail)
    WebView webProductDetail;
    @BindView(R.id.stv_prize_awarding)
    SuperTextView stvPrizeAwarding;


    /**
     * Must be in the extras before onInit runs, because onInit reads its name and id without a
     * null check.
     */
    private CommodityBean.ListBean listBean;
    /**
     * Id of the first group returned by loadDetail; it stays null until that request succeeds with
     * at least one group and is passed on when the prize row is clicked.
     */
    private String groupId;
    private boolean available;

    @Override
    protected void parseExtras(Bundle extras) {
        listBean = (CommodityBean.ListBean) extras.getSerializable("ListBean");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    public boolean shouldFitsSystemWindows() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initView() {
        hideTitleBar();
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
        txtMessageIntroduce.setText(listBean.getCommodityName());
        setupBanner();
        loadDetail(listBean.getCommodityId());
    }

    private void setupBanner() {

        int screenWidth = DisplayUtils.getScreenWidth();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgaBanner.getLayoutParams();
        // Height set equal to screen width makes the banner square.
        lp.height = screenWidth;
        bgaBanner.setLayoutParams(lp); //使设置好的布局参数应用到控件
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // FIT_XY stretches every picture to fill the square, ignoring its own aspect
                // ratio.
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtils.loadImage(ProductDetailActivity.this, model, itemView);
            }
        });
    }

    @OnClick({R.id.sub_redeem_now, R.id.img_left, R.id.stv_prize_awarding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.stv_prize_awarding:
                Bundle bundle = new Bundle();
                // PrizeAwardingActivity uses this id to preselect the matching tab. This screen
                // then finishes, so going back from there skips the detail page.
                bundle.putString("groupId", groupId);
                startActivityWithAnim(PrizeAwardingActivity.class, bundle);
                finish();
                break;
            case R.id.sub_redeem_now:
                // The id is captured by the callback below, so the shipping screen gets the same
                // id that was checked.
                String commodityId = listBean.getCommodityId();
                ApiUtils.getAvailableCoupons(commodityId, new DataObserver<AvailableBean>(loadingDialog) {
                    @Override
                    protected void onFailure(String msg) {

                    }

                    @Override
                    protected void onSuccess(AvailableBean availableBean) {
                        // Stock is checked before price, so an out-of-stock item shows the
                        // stock-shortage toast even when its price also fails. Only when both
                        // checks pass does shipping open.
                        if (!availableBean.isInventoryAvailable()) {
                            showSuccessToast("商品库存不足");
                        } else {
                            if (!availableBean.isPriceAvailable()) {
                                showNoExchangeDialog();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("CommodityId", commodityId);
                                startActivityWithAnim(ShippingAddressActivity.class, bundle);
                            }
                        }
                    }
                });
                break;
        }
    }

    private void showNoExchangeDialog() {
        // The listener is attached after show; that works because it only matters once the user
        // submits.
        ScanForNoExchangeDialog dialog = new ScanForNoExchangeDialog(this);
        dialog.show();
        dialog.setListener(new ScanForNoExchangeDialog.ScanForNoExchangeListener() {
            @Override
            public void onSubmit() {
                // Scanning needs the camera, so the permission request happens before
                // ScanQrCodeActivity opens. The dialog is dismissed only on grant; on denial it
                // stays open and each refused permission is reported.
                BasePermissionActivity.requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();
                        openActivity(ScanQrCodeActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        for (String permission : deniedPermission) {
                            showPermissionDenied(permission);
                        }
                    }
                });
            }
        });
    }

    private void loadDetail(String commodityId) {
        ApiUtils.getProductDetail(commodityId, new DataObserver<ProductDetailBean>() {
            @Override
            protected void onFailure(String msg) {
            }

            @Override
            protected void onSuccess(ProductDetailBean productDetailBean) {
                // The server's name replaces the one taken from the extras in onInit.
                txtMessageIntroduce.setText(productDetailBean.getCommodityName());
                String detail = productDetailBean.getDetail();
                // An empty or null detail leaves the web view as it was.
                if (!TextUtils.isEmpty(detail)) {
                    WebViewUtils.loadHtml(detail, webProductDetail);
                }

                available = productDetailBean.isAvailable();
                List<String> pics = productDetailBean.getPics();
                bgaBanner.setData(productDetailBean.getPics(), null);
                // Auto-play only runs with more than one picture; with exactly one, the banner
                // stays still.
                if (pics.size() > 1)
                    bgaBanner.setAutoPlayAble(true);
                else
                    bgaBanner.setAutoPlayAble(false);

                bgaBanner.setData(productDetailBean.getPics(), null);

                // Only the first group is used. With a null or empty list, groupId and the prize
                // row keep their earlier values.
                if (productDetailBean.getGroups() != null && productDetailBean.getGroups().size() > 0) {
                    groupId = productDetailBean.getGroups().get(0).getGroupId();
                    stvPrizeAwarding.setLeftString(productDetailBean.getGroups().get(0).getGroupName());
                    String groupPicUrl = productDetailBean.getGroups().get(0).getGroupPicUrl();
                    // Without a group picture URL the row keeps its current left icon.
                    if (!TextUtils.isEmpty(groupPicUrl))
                        GlideUtils.loadImage(ProductDetailActivity.this, groupPicUrl, stvPrizeAwarding.getLeftIconIV());
                }

            }
        });
    }
}
