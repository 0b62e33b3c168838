/*
 * Connects the banner slider's ImageLoadingService to Picasso, loading images by URL or resource
 * id through the shared Picasso.get() instance.
 */
package com.pelrovia;

import android.content.Context;
import android.widget.ImageView;

import com.norvalia.bannerslider.ImageLoadingService;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class PicassoImageLoadingService implements ImageLoadingService {

    public Context context;

    public PicassoImageLoadingService(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        Picasso.get().load(resource).into(imageView);
    }

    /**
     * Unlike the two-argument loads, this one skips cache lookup with NO_CACHE. It shows
     * placeHolder while loading and errorImage on failure, and fit() scales the image to the
     * view's bounds.
     */
    @Override
    public void loadImage(String url, int placeHolder, int errorImage, ImageView imageView) {
        Picasso.get()
                .load(url)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(placeHolder)
                .error(errorImage)
                .fit()
                .into(imageView);
    }
}
