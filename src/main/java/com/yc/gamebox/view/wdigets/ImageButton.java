/*
 * A BaseView that inflates button_image and shows one icon. The icon comes from an XML attribute,
 * from a drawable passed in, or from an avatar URL loaded as a circle.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.yc.gamebox.R;

public class ImageButton extends BaseView {

    @BindView(R.id.iv_icon)
    public ImageView mIconIV;

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mIconIV is used right after super returns, so the base constructor must already have
        // inflated and bound it. Index 13 of tab_item is read as a drawable; if it is missing, the
        // layout's default icon stays.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        Drawable iconDrawable = typedArray.getDrawable(13);
        if (iconDrawable != null) {
            mIconIV.setImageDrawable(iconDrawable);
        }
        typedArray.recycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.button_image;
    }

    /**
     * Glide shows avatar_default while loading and on failure, then crops the result to a circle.
     */
    public void setAvatar(String avatarUrl) {
        Glide.with(getContext())
                .load(avatarUrl)
                .error(R.mipmap.avatar_default)
                .placeholder(R.mipmap.avatar_default)
                .circleCrop()
                .into(mIconIV);
    }

    public void setIcon(Drawable drawable) {
        mIconIV.setImageDrawable(drawable);
    }


}
