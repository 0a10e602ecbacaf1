package app.core.util;

import com.android.czedu.R;
import com.bumptech.glide.request.RequestOptions;

public class ImageOptions {

    /**
     * The launcher icon shows while an image loads and when loading fails.
     */
    public static RequestOptions getOptions() {
        return new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
    }
}
