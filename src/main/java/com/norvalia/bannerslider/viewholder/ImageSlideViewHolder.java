/*
 * The holder keeps the ImageView it was built with. bindImageSlide sends the URL, placeholder and
 * error resources to the shared loader.
 */
package com.norvalia.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.bannerslider.Slider;

// One slide: a full-size ImageView filled through the ImageLoadingService given to Slider.init.
public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public void bindImageSlide(String url, int placeHolder, int errorImage) {
        // Throws IllegalStateException when Slider.init has not been called yet.
        Slider.getImageLoadingService().loadImage(url, placeHolder, errorImage, imageView);
    }
}
