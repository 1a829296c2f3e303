/*
 * Supplies ViewPager pages that are plain ImageViews. Each one is created when the pager asks for
 * a position and removed when the pager discards it. The page view itself serves as the key object
 * that isViewFromObject compares.
 */
package io.dcloud.youxue.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * One page per image for the photo viewer. type 1 means the strings are image URLs (questions,
 * feedback); any other type reads them as local file paths.
 */
public class MyShowImageAdapter extends PagerAdapter {

    private final List<String> urls;
    private final Activity activity;
    private final int type;

    public MyShowImageAdapter(List<String> urls, Activity activity, int type) {
        this.urls = urls;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = urls.get(position);
        // A File model makes Glide read from disk, so a path such as "/sdcard/a.jpg" with type 2
        // loads that local file.
        Object model = type == 1 ? url : new File(url);
        Glide.with(activity).load(model).into(imageView);
        // Match-parent layout params make each page fill the pager.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the ImageView that instantiateItem added, so removing it undoes
        // exactly that page.
        container.removeView((View) object);
    }
}
