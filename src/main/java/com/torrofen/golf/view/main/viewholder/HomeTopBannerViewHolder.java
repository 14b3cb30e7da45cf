/*
 * Builds one slide of the home page's top banner. createView inflates the slide and fixes the
 * image height once, and onBind only loads the BannerBean's picture with the rounding argument 10
 * into that image.
 */
package com.torrofen.golf.view.main.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrofen.golf.R;
import com.torrofen.golf.bean.BannerBean;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.widget.banner.holder.BannerViewHolder;

public class HomeTopBannerViewHolder implements BannerViewHolder<BannerBean> {

    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_top_banner_item_layout, null);
        bannerImage = view.findViewById(R.id.banner_iv);

        // Same 335:140 ratio as the lower game cards, taken from screen width less 40dp; the cast
        // needs a LinearLayout parent.
        int height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40.0F)) * 140 / 335;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        layoutParams.height = height;
        bannerImage.setLayoutParams(layoutParams);

        return view;
    }

    @Override
    public void onBind(Context context, int position, final BannerBean data) {
        // 数据绑定
        GlideUtils.loadRoundedImage(context, data.getPicSrc(), 10, bannerImage);
    }

}
