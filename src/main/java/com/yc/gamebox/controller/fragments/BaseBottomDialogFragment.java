/*
 * Base for bottom sheet dialogs; subclasses supply only the layout and view setup, and bus
 * registration spans onCreateView to onDestroy.
 */
package com.yc.gamebox.controller.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.yc.gamebox.R;
import com.yc.gamebox.model.bean.EventStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet fragment: inflates getLayoutId(), binds it, calls initViews() and registers on
 * EventBus until onDestroy, as BaseFragment does.
 */
public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, so it goes in onCreate; calling it later
        // would not theme the sheet.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initViews so the bound fields are set when subclasses use them.
        ButterKnife.bind(this, view);
        initViews();
        // onCreateView can run again while still registered, and registering twice makes EventBus
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStub(EventStub event) {
    }
}
