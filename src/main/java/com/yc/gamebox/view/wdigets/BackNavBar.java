/*
 * Navigation bar with a back icon. BaseView inflates navbar_back and binds the fields before this
 * constructor body runs. The body then reads the tab_item styled attributes by numeric index to
 * set the titles, colours, back icon, divider and sub-text button. Taps on the title or the back
 * icon go to BackListener, and taps on the sub-text go to OnClickSubTextListener, each throttled
 * by Config.CLICK_LIMIT ms. setBlackStyle and setWhiteStyle switch the icon, title colour and both
 * backgrounds together.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;

import java.util.concurrent.TimeUnit;

/**
 * 带返回键的导航栏
 **/
public class BackNavBar extends BaseView {
    @BindView(R.id.cl_back) public ConstraintLayout mBackCL;
    @BindView(R.id.tv_title) public TextView mTitleTV;
    @BindView(R.id.view_line) public View mLineView;
    @BindView(R.id.tb_sub) public TextButton mTbSub;
    @BindView(R.id.cl_back_root) public ConstraintLayout mBackRootCl;
    @BindView(R.id.iv_back) public ImageView mBackIv;
    @BindView(R.id.tv_title2) public TextView mTvTitle2;

    // 获取自定属性
    public BackNavBar(Context context, AttributeSet attrs) {
        // Inflation and binding happen inside this call, so the bound fields are set before any
        // attribute is read below.
        super(context, attrs);

        // Every later index must match that attribute's position in the tab_item styleable. The
        // array is recycled only after the last read.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.tab_item);

        // 设置标题
        CharSequence text_title = tArray.getText(18);
        if (text_title != null && mTitleTV!=null) {
            mTitleTV.setText(text_title);
        }

        // 设置第二标题
        CharSequence text_title2 = tArray.getText(1);
        if (text_title2 != null && mTvTitle2 != null) {
            mTvTitle2.setText(text_title2);
        }

        // 标题字体颜色
        int color = tArray.getColor(19, Color.BLACK);
        mTitleTV.setTextColor(color);

        // 返回图标颜色
        int backbordercolor = tArray.getColor(4, Color.BLACK);
        // Only an exact white picks the white icon. For example, 0xFFFFFFFF gives white, while
        // 0xFFFEFEFE or the black default gives black.
        if(backbordercolor==Color.WHITE){
            mBackIv.setImageResource(R.mipmap.icon_nav_back_white);
        }else{
            mBackIv.setImageResource(R.mipmap.icon_nav_back_black);
        }

        int cl_back_root_background = tArray.getColor(0, Color.WHITE);
        mBackRootCl.setBackground(new ColorDrawable(cl_back_root_background));

        // 是否需要底部横线
        boolean need_line = tArray.getBoolean(8, true);
        mLineView.setVisibility(need_line?View.VISIBLE:View.GONE);

        boolean need_subtext = tArray.getBoolean(9, false);
        // This only ever shows the button. When the flag is false, its visibility stays as the
        // layout defines it.
        if(mTbSub!=null && need_subtext){
            mTbSub.setVisibility(View.VISIBLE);
        }

        String subInfo = tArray.getString(15);
        if(mTbSub!=null && !TextUtils.isEmpty(subInfo)){
            mTbSub.setText(subInfo);
        }

        int subTextSize = tArray.getInteger(17,15);
        if(mTbSub!=null){
            mTbSub.setTextSize(subTextSize);
        }

        int subTextColor = tArray.getColor(16,Color.BLACK);
        // The colour is applied only when sub text was given, so the colour attribute alone has no
        // effect.
        if(mTbSub!=null && !TextUtils.isEmpty(subInfo)){
            mTbSub.setTextColor(subTextColor);
        }

        // This is read before recycle. setWhiteStyle runs after the settings above and overrides
        // them, so a red title colour with the white style ends up white.
        boolean need_white_style = tArray.getBoolean(20, false);
        tArray.recycle();
        if(need_white_style){
            setWhiteStyle();
        }

        // A title tap also counts as a back press, but it reports mBackCL as the clicked view.
        RxView.clicks(mTitleTV)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (mBackListener != null) {
                        mBackListener.onBack(mBackCL);
                    }
                });

        RxView.clicks(mBackIv)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (mBackListener != null) {
                        mBackListener.onBack(mBackIv);
                    }
                });

        RxView.clicks(mTbSub)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (mSubTextListener != null) {
                        // The listener receives the button's inner TextView, not the button
                        // itself.
                        mSubTextListener.onClickSubText(mTbSub.getTextView());
                    }
                });

    }

    /**
     * 返回Sub文本
     * @return 文本
     */
    public String getSubTitle(){
        // Leading and trailing spaces are removed, so "  Save " returns "Save".
        return mTbSub.getText().toString().trim();
    }

    public void setSubTitle(String subTitle){
        mTbSub.setText(subTitle);
    }

    /**
     * 替换sub文字的颜色
     * @param color 颜色
     */
    public void setSubTitleColor(int color){
        mTbSub.setTextColor(color);
    }

    public void setTitle(String title){
        mTitleTV.setText(title);
    }

    public void setTitleCenter(String titleCenter){
        mTvTitle2.setText(titleCenter);
    }

    public void setTitleTVVisibility(int visibilty){
        mTitleTV.setVisibility(visibilty);
    }

    public void hindSubTitle(){
        mTbSub.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navbar_back;
    }


    public BackListener mBackListener;

    /**
     * @param mBackListener 设置返回键点击的事件
     */
    public void setBackListener(BackListener mBackListener) {
        this.mBackListener = mBackListener;
    }

    public BackListener getBackListener() { return mBackListener; }

    /**
     * 返回监听接口
     */
    public interface BackListener {
        /**
         * 对点击事件的监听
         * @param view 被点击的view
         */
        void onBack(View view);
    }

    /**
     * 设置显示分割线
     * @param bool true:显示;false不显示。
     */
    public void setLineView(boolean bool){
        mLineView.setVisibility(bool?View.VISIBLE:View.GONE);
    }

    /**
     * 设置黑色样式
     */
    public void setBlackStyle(){
        // The inner root and the bar itself are both set to white, so no transparent layer is
        // left.
        mBackIv.setImageResource(R.mipmap.icon_nav_back_black);
        mBackRootCl.setBackgroundColor(Color.WHITE);
        mTitleTV.setTextColor(Color.BLACK);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置白色样式
     */
    public void setWhiteStyle(){
        mBackIv.setImageResource(R.mipmap.icon_nav_back_white);
        // Both layers become transparent, so whatever lies behind the bar shows through.
        mBackRootCl.setBackgroundColor(Color.TRANSPARENT);
        mTitleTV.setTextColor(Color.WHITE);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public OnClickSubTextListener mSubTextListener;

    /**
     * 设置sub文字点击操作监听
     * @param listener 监听
     */
    public void setOnClickSubTextListener(OnClickSubTextListener listener){
        mSubTextListener = listener;
    }

    public interface OnClickSubTextListener{
        void onClickSubText(TextView textView);
    }
}
