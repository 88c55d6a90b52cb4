/*
 * Connects AboutActivity to its layout. Each bound field is looked up by id in the source view and
 * assigned to the activity, and seven views route their clicks to onViewClicked. Every click view
 * is also kept in a field of this class, so unbind can detach its listener and drop the reference
 * before the base binding clears its own part.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class AboutActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    public AboutActivity target;

    public View checkClickView;
    public View versionClickView;
    public View webClickView;
    public View qqGroupClickView;
    public View emailClickView;
    public View agreementClickView;
    public View policyClickView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the root to search, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        // Base bindings are made first, before this class's fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // names the field in the message.
        target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.bn_back, "field 'mBackNavBar'", BackNavBar.class);
        target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mGameNameTv'", TextView.class);
        target.mWebTv = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'mWebTv'", TextView.class);
        target.mQqGroupTv = Utils.findRequiredViewAsType(source, R.id.tv_qq_group, "field 'mQqGroupTv'", TextView.class);
        target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailTv'", TextView.class);
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
        // tv_check is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and kept for unbind.
        View check = Utils.findRequiredView(source, R.id.tv_check, "field 'mCheckTv' and method 'onViewClicked'");
        target.mCheckTv = Utils.castView(check, R.id.tv_check, "field 'mCheckTv'", TextView.class);
        checkClickView = check;
        // DebouncingOnClickListener drops a repeated tap that arrives before the earlier one is
        // handled, so one tap runs onViewClicked once.
        check.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View version = Utils.findRequiredView(source, R.id.cl_version, "field 'mVersionCl' and method 'onViewClicked'");
        target.mVersionCl = Utils.castView(version, R.id.cl_version, "field 'mVersionCl'", ConstraintLayout.class);
        versionClickView = version;
        version.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Views used only for clicks are stored here, not on the activity.
        webClickView = Utils.findRequiredView(source, R.id.cl_web, "method 'onViewClicked'");
        webClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        qqGroupClickView = Utils.findRequiredView(source, R.id.cl_qq_group, "method 'onViewClicked'");
        qqGroupClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        emailClickView = Utils.findRequiredView(source, R.id.cl_email, "method 'onViewClicked'");
        emailClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        agreementClickView = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
        agreementClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        policyClickView = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
        policyClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Stops a second call once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackNavBar = null;
        target.mGameNameTv = null;
        target.mWebTv = null;
        target.mQqGroupTv = null;
        target.mEmailTv = null;
        target.mVersionTv = null;
        target.mCheckTv = null;
        target.mVersionCl = null;

        // Detaching the listeners releases their hold on the activity. AboutActivity may have
        // replaced the listeners on tv_check and cl_version; those are cleared here as well.
        checkClickView.setOnClickListener(null);
        checkClickView = null;
        versionClickView.setOnClickListener(null);
        versionClickView = null;
        webClickView.setOnClickListener(null);
        webClickView = null;
        qqGroupClickView.setOnClickListener(null);
        qqGroupClickView = null;
        emailClickView.setOnClickListener(null);
        emailClickView = null;

        agreementClickView.setOnClickListener(null);
        agreementClickView = null;
        policyClickView.setOnClickListener(null);
        policyClickView = null;

        // The base binding unbinds last, after this class's views are released.
        super.unbind();
    }
}
