/* Stand-in for Umeng share (com.umeng.socialize.media), not served here: an image to share. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private String mUrl;
    private Bitmap mBitmap;
    private UMImage mThumb;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
