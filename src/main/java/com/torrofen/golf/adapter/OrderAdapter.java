/*
 * Binds each order entry into a row with the commodity name and picture, the consignee's name,
 * phone and address, a delivery section and a status label. Status code 100 turns the delivery
 * section into a submitted notice with a larger font and its own header image, while every other
 * code shows the carrier and the waybill number. A switch then maps the same status code to the
 * label text.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.OrderListBean;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

//我的订单适配器
public class OrderAdapter extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {
    /**
     * Passed to GlideUtils when the commodity picture is loaded.
     */
    private Context context;

    public OrderAdapter(Context context, @Nullable List<OrderListBean.ListBean> data) {
        super(R.layout.adapter_item_order_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {
        helper.setText(R.id.commodity_name_tv, item.getCommodityName());
        // With an empty or null URL no image call is made, so the view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(item.getCommodityPicUrl())) {
            GlideUtils.loadImage(context, item.getCommodityPicUrl(), (ImageView) helper.getView(R.id.commodity_img_iv));
        }
        helper.setText(R.id.txt_name, "收货人：" + item.getConsigneeName() + "");
        helper.setText(R.id.txt_phone, item.getConsigneeMobile());
        helper.setText(R.id.txt_address, item.getFullAddress());
        TextView txt_waybill_number = helper.getView(R.id.txt_waybill_number);
        TextView txt_express = helper.getView(R.id.txt_express);
        if (item.getEnumOrderStatus() == 100) {
            txt_waybill_number.setVisibility(View.GONE);
            txt_express.setText("订单已提交");
            // setTextSize with one argument uses scaled pixels: 16sp for the submitted notice and
            // 14sp in the other branch.
            txt_express.setTextSize(16);
            helper.setBackgroundRes(R.id.iv_rank_header, R.mipmap.img_order_yet_submit);
        } else {
            txt_express.setText("配送商：" + item.getExpressOrg() + "");
            txt_waybill_number.setText("运单号：" + item.getExpressNo());
            txt_waybill_number.setVisibility(View.VISIBLE);
            txt_express.setTextSize(14);
            helper.setBackgroundRes(R.id.iv_rank_header, R.mipmap.img_express);
        }
        helper.setText(R.id.commodity_group_name_tv, item.getCommodityGroupName());
        // Hidden for every order, whatever its status.
        helper.setVisible(R.id.commodity_group_name_available_tv, false);

        // Known codes: 0 awaiting payment, 100 awaiting shipment, 200 shipped, 300 completed, -100
        // return in progress, -200 returned. Any other code sets no text, so the label keeps its
        // previous content.
        switch (item.getEnumOrderStatus()) {
            case 0:
                helper.setText(R.id.txt_status, "待付款");
                break;
            case 100:
                helper.setText(R.id.txt_status, "待发货");
                break;
            case 200:
                helper.setText(R.id.txt_status, "已发货");
                break;
            case 300:
                helper.setText(R.id.txt_status, "已完成");
                break;
            case -100:
                helper.setText(R.id.txt_status, "退货中");
                break;
            case -200:
                helper.setText(R.id.txt_status, "已退货");
                break;
            default:
                break;
        }
    }
}
