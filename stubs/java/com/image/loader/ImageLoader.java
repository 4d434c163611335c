// Stand-in for com.image.loader.ImageLoader (unknown artifact): loads an image URL into a view through Glide.
package com.image.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    private final Activity activity;
    private String url;

    private ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        Glide.with(activity).load(url).into(view);
    }
}
