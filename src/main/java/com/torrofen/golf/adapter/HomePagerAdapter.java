/*
 * Shows banner images in a pager, one page per BannerBean. The constructor inflates every page
 * view up front and caches it in allViews. instantiateItem attaches the cached view, sizes its
 * image and loads the picture, and destroyItem detaches the same view again. Taps are reported by
 * banner index through HomeViewPagerListener.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrofen.golf.R;
import com.torrofen.golf.bean.BannerBean;
import com.torrofen.golf.utils.DisplayUtils;
import com.torrofen.golf.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<BannerBean> bannerList;
    private List<View> allViews;
    private HomeViewPagerListener homeViewPagerListener;

    /**
     * The page count is fixed here, because allViews is built only in the constructor and getCount
     * reads its size.
     */
    public HomePagerAdapter(Context context, List<BannerBean> bannerList) {
        mContext = context;
        this.bannerList = bannerList;
        allViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < bannerList.size(); i++) {
            View v = inflater.inflate(R.layout.adapter_top_viewpager_layout, null);
            allViews.add(v);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(allViews.get(position));
        View view = allViews.get(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.viewpager_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The width is the screen width minus 40dp, and the height keeps a 335:140 ratio with
        // integer division. For example, a 1080 px screen at density 3 gives 1080 − 120 = 960 wide
        // and 960*140/335 = 401 px high.
        int imageWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40.0f);
        int imageHeight = imageWidth * 140 / 335;
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        imgLayoutParams.height = imageHeight;
        imageView.setLayoutParams(imgLayoutParams);
        // The local background shows until Glide replaces it with the remote picture rounded at
        // radius 10.
        imageView.setImageResource(R.mipmap.home_background);
        GlideUtils.loadRoundedImage(mContext, bannerList.get(position).getPicSrc(), 10, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != homeViewPagerListener) {
                    // position is captured when the page is instantiated, so the callback reports
                    // that banner's index.
                    homeViewPagerListener.pictureListener(position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(allViews.get(position));
    }

    @Override
    public int getCount() {
        return allViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so an identity comparison is enough to
        // match it.
        return view == o;
    }

    public void setHomeViewPagerListener(HomeViewPagerListener homeViewPagerListener) {
        this.homeViewPagerListener = homeViewPagerListener;
    }

    public interface HomeViewPagerListener {
        void pictureListener(int index);
    }
}
