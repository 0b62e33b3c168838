/*
 * Has three loadImage overloads: by URL, by resource id, and by URL with placeholder and error
 * images. ImageSlideViewHolder uses the last.
 */
package com.norvalia.bannerslider;

import android.widget.ImageView;

// Loads the slide images; the app passes its own (Picasso) implementation to Slider.init.
public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorImage, ImageView imageView);
}
