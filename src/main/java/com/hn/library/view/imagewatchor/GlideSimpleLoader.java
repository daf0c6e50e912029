package com.hn.library.view.imagewatchor;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the ImageWatcher's pictures with Glide.
 */
public class GlideSimpleLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, String uri, ImageView target, int errorRes) {
        RequestOptions options = errorRes != 0 ? RequestOptions.errorOf(errorRes) : new RequestOptions();
        Glide.with(context).load(uri).apply(options).into(target);
    }
}
