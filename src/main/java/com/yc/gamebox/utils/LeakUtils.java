package com.yc.gamebox.utils;

import java.lang.reflect.Field;

public class LeakUtils {

    /**
     * android.text.TextLine keeps a few recycled instances in its static sCached array, and they
     * can hold the text (and so the views' context) of a destroyed page. This empties that cache.
     * Where the field is missing or reflection is refused, nothing is done.
     */
    public static void clearTextLineCache() {
        try {
            Field field = Class.forName("android.text.TextLine").getDeclaredField("sCached");
            field.setAccessible(true);
            Object[] cached = (Object[]) field.get(null);
            if (cached == null) {
                return;
            }
            synchronized (cached) {
                for (int i = 0; i < cached.length; i++) {
                    cached[i] = null;
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
