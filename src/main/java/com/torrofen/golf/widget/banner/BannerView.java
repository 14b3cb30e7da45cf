/*
 * Stacks a ViewPager over an indicator row inside a vertical LinearLayout. setPagerOptions must be
 * called before setPages and before any page change, because setPages, the click handlers, the
 * page listener and selectIndicator all read pagerOptions. setPages installs an adapter over the
 * given list, builds one dot per item and marks dot 0. Page changes then move the highlighted dot
 * before calling the outside listener.
 */
package com.torrofen.golf.widget.banner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrofen.golf.widget.banner.holder.BannerViewHolder;
import com.torrofen.golf.widget.banner.holder.BannerViewHolderCreator;

import java.util.List;

/**
 * A page strip: a ViewPager whose pages are made by holders, with a row of indicator dots under it
 * when the options name dot images. A pager whose height is not fixed takes the height of its
 * tallest page.
 */
public class BannerView extends LinearLayout {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Holds the object the builder returned, not a copy, so it is read live by every handler.
     */
    private PagerOptions pagerOptions;

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The first pass also creates the pages.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // When the height is not fixed, every attached page is measured at the inner width
                // with unlimited height, and the tallest one sets the pager's exact height. For
                // pages 120px and 180px tall, the pager becomes 180px. Only the pages ViewPager
                // currently holds as children are counted.
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    int height = 0;
                    int childWidthSpec = MeasureSpec.makeMeasureSpec(
                            getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        height = Math.max(height, child.getMeasuredHeight());
                    }
                    // The second pass fixes the height so that the pages are laid out at the
                    // tallest page's height.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }
        };
        // Without this, the parts of neighbouring pages that lie in the side padding would be
        // clipped away.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots are updated before the outside listener runs, so the listener sees the
                // new dot state.
                selectIndicator(position);
                if (pagerOptions.onPageChangeListener != null) {
                    pagerOptions.onPageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public BannerView setPagerOptions(PagerOptions pagerOptions) {
        this.pagerOptions = pagerOptions;
        viewPager.setPageMargin(pagerOptions.pageMargin);
        // A page is the pager width minus twice the padding. For example, 1080 - 2 × 60 gives
        // 960px.
        viewPager.setPadding(pagerOptions.pagePadding, 0, pagerOptions.pagePadding, 0);
        return this;
    }

    /**
     * Replaces all pages with one page per item, starting at the first; each page gets a new
     * holder from the creator.
     */
    public <T> BannerView setPages(final List<T> data, final BannerViewHolderCreator creator) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The list is read live, and the adapter is never notified, so changing the list
                // after setPages is not handled.
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its view, so removal in destroyItem casts it back.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A fresh holder is created each time ViewPager instantiates a page, including
                // when it rebuilds a page it destroyed earlier.
                BannerViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(getContext());
                holder.onBind(getContext(), position, data.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pagerOptions.onPageClickListener != null) {
                            // The reported position is the index in data, captured when the page
                            // was built.
                            pagerOptions.onPageClickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorLayout.removeAllViews();
        // When the normal image is 0, no dots are added, and selectIndicator then loops over no
        // children.
        if (pagerOptions.indicatorNormalRes != 0) {
            int margin = (int) (3 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < data.size(); i++) {
                ImageView dotImage = new ImageView(getContext());
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Dots get 3dp side margins, so neighbouring dots are 6dp apart, and they sit 6dp
                // below the pager.
                params.setMargins(margin, margin * 2, margin, 0);
                indicatorLayout.addView(dotImage, params);
            }
        }
        // The new adapter starts on page 0, so dot 0 is marked here.
        selectIndicator(0);
        return this;
    }

    private void selectIndicator(int position) {
        // Only the dot matching the position gets the selected image. A position out of range
        // leaves every dot normal.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                    i == position ? pagerOptions.indicatorSelectedRes : pagerOptions.indicatorNormalRes);
        }
    }
}
