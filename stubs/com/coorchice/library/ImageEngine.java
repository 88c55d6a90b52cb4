/* Stand-in for SuperTextView (com.coorchice.library), not served here: holds the installed Engine (Glide when none is installed). */
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.coorchice.library.image_engine.Engine;

public class ImageEngine {
    private static Engine sEngine;

    public interface Callback {
        void onCompleted(Drawable drawable);
    }

    public static synchronized void install(Engine engine) {
        sEngine = engine;
    }

    static void load(Context context, String url, Callback callback) {
        Engine engine;
        synchronized (ImageEngine.class) {
            engine = sEngine;
        }
        if (engine != null) {
            engine.load(url, callback);
            return;
        }
        Glide.with(context.getApplicationContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                callback.onCompleted(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
