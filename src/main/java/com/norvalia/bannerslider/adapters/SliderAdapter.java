/*
 * Each slide view is created in code as an ImageView that fills the slider and is cropped to its
 * centre. Binding is passed on to onBindImageSlide, and subclasses must still supply getItemCount.
 */
package com.norvalia.bannerslider.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.bannerslider.viewholder.ImageSlideViewHolder;

// Base of a Slider's adapter: subclasses give the slide count and bind each slide's image.
public abstract class SliderAdapter extends RecyclerView.Adapter<ImageSlideViewHolder> {

    /**
     * Called on every bind, including for recycled holders, so it must set the image each time.
     */
    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);

    @NonNull
    @Override
    public ImageSlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageSlideViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageSlideViewHolder holder, int position) {
        onBindImageSlide(position, holder);
    }
}
