/*
 * Provides a pager tab title for the MagicIndicator navigator: a title text plus a small count
 * badge, inflated from one layout. Selection changes only the title colour, using the normal and
 * selected colours set beforehand. The content bounds report the title text's measured width,
 * centred on this view, so the navigator can position its indicator under the text. The two
 * setters keep the visible badge and its invisible twin holding the same text.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yc.gamebox.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class CornerMarkPagerTitleView extends ConstraintLayout implements IMeasurablePagerTitleView {
    public TextView titleText;
    public TextView subText;
    /**
     * Always receives the same text as subText in both setters below.
     */
    public TextView subTextInvisible;
    public int normalColor;
    public int selectedColor;
    public int subNormalColor;

    public CornerMarkPagerTitleView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is attached to this view, and inflate returns this view, so the lookups
        // search its children.
        View inflate = ViewGroup.inflate(context, R.layout.view_corner_mark_pager, this);
        titleText = inflate.findViewById(R.id.tv_mark_title);
        subText = inflate.findViewById(R.id.tv_mark_sub);
        subTextInvisible = inflate.findViewById(R.id.tv_mark_sub_invisible);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Both colours default to 0, which is transparent, until setSelectedColor and
        // setNormalColor are called.
        titleText.setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleText.setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public int getContentLeft() {
        // Measures the title's glyph bounds and centres that width on this view's middle, in
        // parent coordinates. With left 100, width 80 and a text width of 40, it returns 120 here
        // and 160 from getContentRight. Odd widths lose a pixel to integer division.
        Rect bound = new Rect();
        TextPaint paint = titleText.getPaint();
        paint.getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bound);
        int width = bound.width();
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentTop() {
        return 1;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        TextPaint paint = titleText.getPaint();
        paint.getTextBounds(titleText.getText().toString(), 0, titleText.getText().length(), bound);
        int width = bound.width();
        return getLeft() + getWidth() / 2 + width / 2;
    }

    @Override
    public int getContentBottom() {
        return 1;
    }

    public void setSubText(Integer integer) {
        // Positive counts show the number, while zero or negative counts show empty text.
        // Visibility is left as it is. A null Integer fails on unboxing.
        if (integer > 0) {
            subText.setText(integer.toString());
            subTextInvisible.setText(integer.toString());
        } else {
            subText.setText("");
            subTextInvisible.setText("");
        }
    }

    public void setText(String title, Integer msgCount) {
        titleText.setText(title);
        // Unlike setSubText, a non-positive count writes "0" and makes the badge INVISIBLE.
        // INVISIBLE keeps the badge's layout space, so the title does not shift. The visibility is
        // changed only when it differs.
        if (msgCount > 0) {
            subText.setText(msgCount.toString());
            subTextInvisible.setText(msgCount.toString());
            if (subText.getVisibility() != VISIBLE) {
                subText.setVisibility(VISIBLE);
            }
        } else {
            subText.setText("0");
            subTextInvisible.setText("0");
            if (subText.getVisibility() != INVISIBLE) {
                subText.setVisibility(INVISIBLE);
            }
        }
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSubNormalColor(int subNormalColor) {
        this.subNormalColor = subNormalColor;
    }
}
