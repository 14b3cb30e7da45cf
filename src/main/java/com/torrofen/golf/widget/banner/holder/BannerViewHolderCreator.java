/*
 * BannerView calls this for every page it instantiates and uses the holder as its item type.
 */
package com.torrofen.golf.widget.banner.holder;

/**
 * Gives BannerView a new holder for each page it builds.
 */
public interface BannerViewHolderCreator {

    BannerViewHolder createViewHolder();
}
