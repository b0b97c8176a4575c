/*
 * Loads a URL or file path into an ImageView with Glide, taking the request's lifecycle from the
 * view's context; the methods differ in the transform they apply: none, circle crop, or
 * center-inside.
 */
package com.dorromex.fangchan.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a URL or a local file path into an image view with Glide.
 */
public class XImage {

    public static void loadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    public static void loadCircleHeadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Same as loadCircleHeadImage, so both names give a circle-cropped image.
     */
    public static void headImage(ImageView imageView, String path) {
        loadCircleHeadImage(imageView, path);
    }

    public static void loadImageWithCenterInside(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).apply(RequestOptions.centerInsideTransform()).into(imageView);
    }
}
