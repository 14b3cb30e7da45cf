/*
 * Thin wrappers over Glide.with(context).load(...).into(...) that differ only in the transform
 * applied: none, a circle crop with the default header picture shown while loading and on failure,
 * a circle crop of a drawable, or rounded corners. Glide ties each request to the given context's
 * lifecycle.
 */
package com.torrofen.golf.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrofen.golf.R;

/**
 * Image loading through Glide. Avatars are cropped to a circle and fall back to the default
 * header picture.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.icon_default_header)
                        .error(R.mipmap.icon_default_header))
                .into(imageView);
    }

    public static void loadCircleDrawable(Context context, Drawable drawable, ImageView imageView) {
        // Sets no placeholder or error picture, unlike loadCircleImage.
        Glide.with(context).load(drawable).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * radius is in pixels.
     */
    public static void loadRoundedImage(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    public static void loadImageIntoTarget(Context context, String url, SimpleTarget<Drawable> target) {
        // Delivers the loaded drawable to target instead of to a view, and the caller decides what
        // to do with it.
        Glide.with(context).load(url).into(target);
    }
}
