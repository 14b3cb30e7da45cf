/*
 * Binds each home-screen game into one list row: the title, a price label, location and start
 * time, a banner image sized to a fixed aspect ratio, and a status badge. The list it renders is
 * owned by HomeFragment, which clears and refills the same instance and then notifies the adapter,
 * so this class only reads each bean in convert.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.HomeGameBean;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeGameBean, BaseViewHolder> {

    private Context mContext;

    public HomeAdapter(Context context, @Nullable List<HomeGameBean> data) {
        super(R.layout.adapter_item_home_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeGameBean home) {

        holder.setText(R.id.item_game_title, home.getName());
        // A zero price shows a fixed free label and a negative price a pending label; any positive
        // price is concatenated with its unit, so price 200 with unit U renders as "200U".
        if (home.getPrice() == 0) {
            holder.setText(R.id.item_per_capita, "免费");
        } else if (home.getPrice() < 0) {
            holder.setText(R.id.item_per_capita, "待定");
        } else {
            holder.setText(R.id.item_per_capita, "" + home.getPrice() + home.getPriceUnit());
        }
        SuperTextView superTextView = holder.getView(R.id.adapter_supertextview_location);
        superTextView.setLeftTopString(home.getLocation()).setLeftString(home.getBeginTime());

        ImageView imageView = holder.getView(R.id.item_img_golf);
        // Width minus 40dp, scaled by 140/335, multiplied before dividing to keep integer
        // precision. For example, 1080px wide at density 3 gives (1080-120)*140/335 = 401px.
        // HomeFragment's banner header uses the same formula.
        int height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40)) * 140 / 335;
        // The cast requires the ImageView's parent in the row layout to be a RelativeLayout; any
        // other parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.height = height;
        imageView.setLayoutParams(params);

        GlideUtils.loadImage(mContext, home.getBannerUrl(), imageView);
        // Only statuses 0 and 1 show the badge, each with its own image. Every other value hides
        // it explicitly, because recycled holders would otherwise keep a badge from an earlier
        // row.
        switch (home.getStatus()) {
            case 0:
                holder.setVisible(R.id.item_img_coming_game, true);
                holder.setBackgroundRes(R.id.item_img_coming_game, R.mipmap.icon_coming_game);
                break;
            case 1:
                holder.setVisible(R.id.item_img_coming_game, true);
                holder.setBackgroundRes(R.id.item_img_coming_game, R.mipmap.icon_enroll);
                break;
            case 2:
                holder.setVisible(R.id.item_img_coming_game, false);
                break;
            case 3:
                holder.setVisible(R.id.item_img_coming_game, false);
                break;
            case 4:
                holder.setVisible(R.id.item_img_coming_game, false);
                break;
            case 5:
                holder.setVisible(R.id.item_img_coming_game, false);
                break;
            default:
                holder.setVisible(R.id.item_img_coming_game, false);
                break;
        }

    }
}
