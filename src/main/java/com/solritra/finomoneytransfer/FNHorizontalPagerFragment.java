/*
 * Fragment whose layout holds a horizontal infinite-cycle pager. Once the view exists, it attaches
 * a HorizontalPagerAdapter built from the fragment's context and sets the pager's scroll duration,
 * overshoot interpolator and page scale values. A page transform listener is registered, but its
 * callbacks are empty.
 */
package com.solritra.finomoneytransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.norvalia.infinityScrollView.HorizontalInfiniteCycleViewPager;
import com.norvalia.infinityScrollView.OnInfiniteCyclePageTransformListener;
import com.solritra.finomoneytransfer.adapter.HorizontalPagerAdapter;

public class FNHorizontalPagerFragment extends Fragment {



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_horizontal, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Setup happens here because the inflated view now exists. Each call below looks up the
		// same pager again by R.id.hicvp, so changing that id means changing every one of those
		// lines.
		super.onViewCreated(view, savedInstanceState);
		((HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp)).setAdapter(new HorizontalPagerAdapter(getContext()));
		((HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp)).setScrollDuration(300);
		((HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp)).setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.overshoot_interpolator));
		((HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp)).setMediumScaled(false);
		((HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp)).setMaxPageScale(0.8F);
		((HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp)).setMinPageScale(0.5F);
		((HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp)).setCenterPageScaleOffset(30.0F);
		((HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp)).setMinPageScaleOffset(5.0F);
		((HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp)).setOnInfiniteCyclePageTransformListener(new OnInfiniteCyclePageTransformListener() {
			// Both transform callbacks are empty, so the listener adds no per-page behavior.
			@Override
			public void onPreTransform(View page, float position) {

			}

			@Override
			public void onPostTransform(View page, float position) {

			}
		});
	}
}
