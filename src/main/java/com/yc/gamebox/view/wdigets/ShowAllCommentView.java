/*
 * Row that shows the total number of comments and reports taps on it to an optional listener.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;

import java.util.concurrent.TimeUnit;

public class ShowAllCommentView extends ConstraintLayout {

    @BindView(R.id.tv_comment_all_number)
    TextView tvCommentAllNumber;

    private OnClickListenrt clickListener;

    public ShowAllCommentView(Context context, int i) {
        super(context);
        // Inflation must come before ButterKnife.bind, which looks up tvCommentAllNumber among the
        // inflated children.
        inflate(context, R.layout.view_show_all_comment, this);
        ButterKnife.bind(this);
        // The count is placed inside the label, so for i = 25 it reads "查看全部25条评论".
        tvCommentAllNumber.setText("查看全部" + i + "条评论");
        // Taps within 200 ms of the first one are dropped. The listener is read at tap time, so
        // setting it after construction works.
        RxView.clicks(tvCommentAllNumber)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (clickListener != null) {
                        clickListener.onClickToAll();
                    }
                });

    }

    public interface OnClickListenrt {
        void onClickToAll();
    }

    public void setOnClickListenrt(OnClickListenrt listenrt) {
        clickListener = listenrt;
    }
}
