/*
 * BannerView calls this when a page is tapped, passing the page's view and its data index.
 */
package com.torrofen.golf.widget.banner.listener;

import android.view.View;

public interface OnPageClickListener {

    void onPageClick(View view, int position);
}
