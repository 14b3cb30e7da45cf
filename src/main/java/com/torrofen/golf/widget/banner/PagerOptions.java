/*
 * A builder fills one PagerOptions, and BannerView reads its package-private fields directly. Any
 * field that is never set stays at 0 or null.
 */
package com.torrofen.golf.widget.banner;

import android.content.Context;

import com.torrofen.golf.widget.banner.listener.OnPageChangeListener;
import com.torrofen.golf.widget.banner.listener.OnPageClickListener;

/**
 * Settings of a BannerView: the gap between pages, the side padding that lets the neighbouring
 * pages show, the indicator dot images (none when 0) and the page listeners.
 */
public class PagerOptions {

    int pageMargin;
    int pagePadding;
    int indicatorNormalRes;
    int indicatorSelectedRes;
    OnPageClickListener onPageClickListener;
    OnPageChangeListener onPageChangeListener;

    public static class Builder {
        /**
         * build returns this same object, so setters called on the builder after build still
         * change the options already handed out.
         */
        private PagerOptions options = new PagerOptions();

        public Builder(Context context) {
        }

        /**
         * In pixels.
         */
        public Builder setPageMargin(int pageMargin) {
            options.pageMargin = pageMargin;
            return this;
        }

        /**
         * In pixels, on the left and on the right.
         */
        public Builder setPagePadding(int pagePadding) {
            options.pagePadding = pagePadding;
            return this;
        }

        /**
         * Passing 0 as normalRes means BannerView builds no dots at all.
         */
        public Builder setIndicatorImages(int normalRes, int selectedRes) {
            options.indicatorNormalRes = normalRes;
            options.indicatorSelectedRes = selectedRes;
            return this;
        }

        public Builder setOnPageClickListener(OnPageClickListener listener) {
            options.onPageClickListener = listener;
            return this;
        }

        public Builder setOnPageChangeListener(OnPageChangeListener listener) {
            options.onPageChangeListener = listener;
            return this;
        }

        public PagerOptions build() {
            return options;
        }
    }
}
