/*
 * Search input bar made of an edit field, a clear button, a back button and a next action, all
 * reporting to one OnBarClickListent. Each text change toggles the clear button and forwards the
 * trimmed text. Enter and the throttled next button both go through submitSearch. Clicks on the
 * field, the clear button and the back button reach onViewClicked through the binding class. The
 * text, key and next paths check the listener for null, so it can be set after construction.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;

import java.util.concurrent.TimeUnit;

public class SearchBar extends BaseView {

    @BindView(R.id.ib_search_close_edit)
    ImageView mCloseEditIb;
    @BindView(R.id.et_search_import)
    TryEditView mImportEt;
    @BindView(R.id.tv_search_next)
    TextView mNextTv;

    private OnBarClickListent barClickListener;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only index 3 of the tab_item styleable is read, and it becomes the field hint; the hint
        // is skipped when the attribute is absent or the edit view is not bound yet.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tab_item);
        CharSequence hint = a.getText(3);
        if (hint != null && mImportEt != null) {
            mImportEt.setHint(hint);
        }
        // Recycled once the single read is done; the TypedArray must not be read after this.
        a.recycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bar_search;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        mImportEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the clear button's layout space while it is
                // hidden.
                if (editable.length() == 0) {
                    mCloseEditIb.setVisibility(INVISIBLE);
                } else {
                    mCloseEditIb.setVisibility(VISIBLE);
                }
                if (barClickListener != null) {
                    // Reports the trimmed text on every change, so typing "  abc " yields "abc"
                    // and an emptied field yields an empty string.
                    barClickListener.onEditChanged(editable.toString().trim());
                }
            }
        });
        // Returning false leaves the key to the edit text's own handling.
        mImportEt.setOnKeyListener((v, keyCode, event) -> {
            // Checking only ACTION_DOWN makes one Enter press submit once, not again on key-up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                submitSearch();
            }
            return false;
        });

        // throttleFirst passes the first click and drops further ones within Config.CLICK_LIMIT
        // milliseconds, so rapid taps submit once.
        RxView.clicks(mNextTv)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(view -> submitSearch());
    }

    /**
     * Shared by Enter and the next button: it sends the trimmed field text, which may be empty, to
     * onNextClick, and does nothing when no listener is set.
     */
    private void submitSearch() {
        String key = mImportEt.getText().toString().trim();
        if (barClickListener != null)
            barClickListener.onNextClick(key);
    }

    @OnClick({R.id.et_search_import, R.id.ib_search_close_edit, R.id.ib_search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_search_back:
                barClickListener.onBackClick();
                break;
            case R.id.ib_search_close_edit:
                // Clearing first fires afterTextChanged, which hides this button and sends an
                // empty string to onEditChanged; onCloseEditClick runs after that.
                mImportEt.setText("");
                barClickListener.onCloseEditClick();
                break;
            case R.id.et_search_import:
                showInput();
                break;
            default:
                break;
        }
    }

    public void setOnBarClickListent(OnBarClickListent barClickListent) {
        this.barClickListener = barClickListent;
    }


    public interface OnBarClickListent {
        void onBackClick();

        void onEditChanged(String templet);

        void onCloseEditClick();

        void onNextClick(String templet);
    }

    /**
     * Moves the cursor to the end of the new text; this is skipped for null or empty text, which
     * has no length to use.
     */
    public void setEditTextText(String text) {
        mImportEt.setText(text);
        if (!TextUtils.isEmpty(text)) {
            mImportEt.setSelection(text.length());
        }
    }

    public void showInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mImportEt, 0);
    }

    public void hideInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mImportEt.getWindowToken(), 0);
        mImportEt.requestFocus();
    }

    public static OnBarClickListent getBarClickListener(SearchBar searchBar) {
        return searchBar.barClickListener;
    }
}
