/*
 * Holds one banner page whose root view is itself the ImageView, cast once in the constructor; a
 * root of any other type throws ClassCastException.
 */
package com.yc.gamebox.view.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FindImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public FindImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
