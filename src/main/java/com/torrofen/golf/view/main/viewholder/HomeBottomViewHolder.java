/*
 * Builds one card of the home page's lower banner from a HomeGameBean. createView inflates the
 * card and keeps its child views in fields, and onBind writes the game's name, price, place, start
 * time, cover and status badge into them, so createView must run first.
 */
package com.torrofen.golf.view.main.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.widget.banner.holder.BannerViewHolder;

public class HomeBottomViewHolder implements BannerViewHolder<HomeGameBean> {

    private TextView titleView; // 标题栏
    private TextView priceView; // 价格
    private SuperTextView locationView; // 地点
    private ImageView coverView; // 介绍图
    private ImageView statusView; // 比赛状态
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_bottom_item_layout, null);
        titleView = view.findViewById(R.id.item_game_title);
        priceView = view.findViewById(R.id.item_price);
        locationView = view.findViewById(R.id.item_location_stv);
        coverView = view.findViewById(R.id.item_iv);
        statusView = view.findViewById(R.id.item_status_iv);
        return view;
    }

    /**
     * Every branch below sets its view outright, so nothing from an earlier bind of this holder is
     * left over. Price 0 shows 免费, a negative price shows 待定, and a positive price is shown with
     * its unit after it.
     */
    @Override
    public void onBind(Context context, int position, final HomeGameBean data) {
        titleView.setText(data.getName());

        if (data.getPrice() == 0) {
            priceView.setText("免费");
        } else if (data.getPrice() < 0) {
            priceView.setText("待定");
        } else {
            priceView.setText(data.getPrice() + data.getPriceUnit());
        }

        locationView.setLeftString(data.getLocation())
                .setRightString(data.getBeginTime());

        // 设置高度
        int height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40.0F)) * 140 / 335;
        // The cover keeps a 335:140 shape across the screen width less 40dp: with a 1080px screen
        // and 40dp at 120px, (1080 - 120) * 140 / 335 gives 401px after integer division. The cast
        // needs the cover's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        layoutParams.height = height;
        coverView.setLayoutParams(layoutParams);
        GlideUtils.loadImage(context, data.getBannerUrl(), coverView);

        // Only status 1 and 5 show a badge, each with its own icon; any other value hides it with
        // GONE.
        switch (data.getStatus()) {
            case 1:
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.mipmap.icon_game_enrolling);
                break;
            case 5:
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.mipmap.icon_game_finished);
                break;
            default:
                statusView.setVisibility(View.GONE);
                break;
        }
    }

}
