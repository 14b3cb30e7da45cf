/*
 * BannerView calls this after updating its dots, with the index of the newly selected page.
 */
package com.torrofen.golf.widget.banner.listener;

public interface OnPageChangeListener {

    void onPageSelected(int position);
}
