/*
 * Fills each card from a HomeGameBean: the title, a price label, the location and start time in a
 * SuperTextView, a banner image, and a corner badge picked from the adapter's type and the game's
 * status.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

/**
 * Event cards for the event list, in the home list's card layout. type 1 lists forthcoming events
 * and badges those open for sign-up; type 0 lists past events and badges them finished.
 */
public class ForthcomingOpeningAdapter extends BaseQuickAdapter<HomeGameBean, BaseViewHolder> {

    private Context context;
    private int type;

    public ForthcomingOpeningAdapter(@Nullable List<HomeGameBean> data, Context context, int type) {
        super(R.layout.adapter_item_home_layout, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGameBean item) {
        helper.setText(R.id.item_game_title, item.getName());
        // Zero shows 免费 and negative shows 待定, as on the home cards.
        if (item.getPrice() == 0) {
            helper.setText(R.id.item_per_capita, "免费");
        } else if (item.getPrice() < 0) {
            helper.setText(R.id.item_per_capita, "待定");
        } else {
            // A positive price shows the number followed directly by the unit, with no space
            // between them.
            helper.setText(R.id.item_per_capita, "" + item.getPrice() + item.getPriceUnit());
        }
        SuperTextView locationView = helper.getView(R.id.adapter_supertextview_location);
        locationView.setLeftTopString(item.getLocation()).setLeftString(item.getBeginTime());
        GlideUtils.loadImage(context, item.getBannerUrl(), (ImageView) helper.getView(R.id.item_img_golf));

        // type 0 always shows the finished badge, whatever the status.
        if (type == 0) {
            helper.setVisible(R.id.item_img_coming_game, true);
            helper.setBackgroundRes(R.id.item_img_coming_game, R.mipmap.icon_game_finished);
        } else if (item.getStatus() == 0) {
            helper.setVisible(R.id.item_img_coming_game, true);
            helper.setBackgroundRes(R.id.item_img_coming_game, R.mipmap.icon_coming_game);
        } else if (item.getStatus() == 1) {
            helper.setVisible(R.id.item_img_coming_game, true);
            helper.setBackgroundRes(R.id.item_img_coming_game, R.mipmap.icon_enroll);
        } else {
            helper.setVisible(R.id.item_img_coming_game, false);
        }
    }
}
