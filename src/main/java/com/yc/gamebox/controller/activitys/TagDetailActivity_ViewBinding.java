/*
 * Finds the three views TagDetailActivity needs by id under a root view, after the parent binding
 * has bound its own, and nulls them again in unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

public class TagDetailActivity_ViewBinding extends SearchNavBackActivity_ViewBinding
{
	public TagDetailActivity target;

	/**
	 * Uses the activity window's decor view as the root to search.
	 */
	@UiThread
	public TagDetailActivity_ViewBinding(TagDetailActivity target)
	{
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread
	public TagDetailActivity_ViewBinding(TagDetailActivity target, View source)
	{
		super(target, source);

		this.target = target;

		// ButterKnife throws if the id is missing or the view is not of the given type; the quoted
		// field name appears in that error.
		target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshSrl'",
				SwipeRefreshLayout.class);
		target.mTagDetailRv = Utils.findRequiredViewAsType(source, R.id.rv_tag_detail, "field 'mTagDetailRv'",
				RecyclerView.class);
		target.loadingView = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'loadingView'",
				DefaultLoadingView.class);
	}

	@Override
	public void unbind()
	{
		TagDetailActivity target = this.target;
		// A second unbind throws, because target is cleared just below.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefreshSrl = null;
		target.mTagDetailRv = null;
		target.loadingView = null;

		// The parent's views are released only after this class's own fields.
		super.unbind();
	}
}
