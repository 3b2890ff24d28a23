/*
 * Carousel built on ViewFlipper. setImageResources replaces all pages with one ImageView per item,
 * lets the listener load each picture and report taps with the item and its index, and flips on
 * its own only when there are two or more pages.
 */
package com.hn.dinggou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.koudai.model.ImageItemBean;

import java.util.List;

/**
 * 轮播图：每张图由 listener 显示，多于一张时轮播
 */
public class ImageCycleView extends ViewFlipper {

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResources(List<ImageItemBean> list, final ImageCycleViewListener listener) {
        // Stopped and cleared first, so a new list replaces the old pages instead of adding to
        // them.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Captured per page, so each tap reports its own item and index.
            final int position = i;
            final ImageItemBean info = list.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(info, position, v);
                }
            });
            addView(imageView);
            listener.displayImage(info.getImg(), imageView);
        }
        // A single image stays still; an empty list leaves no page at all.
        if (list.size() > 1) {
            startFlipping();
        }
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageUrl, ImageView imageView);

        void onImageClick(ImageItemBean info, int position, View imageView);
    }
}
