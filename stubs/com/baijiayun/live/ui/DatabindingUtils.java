// Stand-in for the live-class UI's DatabindingUtils (com.baijiayun.live.ui), which no registry
// serves: the binding adapter that loads an image address into an ImageView with Glide.
package com.baijiayun.live.ui;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class DatabindingUtils {
    public static void loadImg(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
