/*
 * Adapts Glide as the image loader behind the coorchice ImageEngine: load fetches the URL into a
 * Drawable and hands it to the supplied callback. Every request is bound to the context given to
 * the constructor.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.coorchice.library.ImageEngine;
import com.coorchice.library.image_engine.Engine;

public class GlideEngine implements Engine {
    /**
     * Public and mutable; load reads it on each call, so changing it changes the context used by
     * later loads.
     */
    public Context context;

    public GlideEngine(Context context) {
        this.context = context;
    }

    @Override
    public void load(String url, ImageEngine.Callback callback) {
        Glide.with(context)
                .load(url).
                into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        callback.onCompleted(resource);
                    }

                    // This target keeps no reference to the drawable, so clearing needs no cleanup
                    // here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });


    }
}
