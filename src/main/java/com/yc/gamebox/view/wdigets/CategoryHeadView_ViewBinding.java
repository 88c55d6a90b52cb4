/*
 * Binds the eight fields of a CategoryHeadView, four section headers and their four lists, by id
 * from source. Each view must exist with the declared type. No click listeners are attached, so
 * unbind only clears the fields and the target, and it throws if called a second time.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class CategoryHeadView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it to mark the binding as cleared.
   */
  public CategoryHeadView target;

  @UiThread
  public CategoryHeadView_ViewBinding(CategoryHeadView target) {
    // Searches the target's own hierarchy, where the CategoryHeadView constructor inflated the
    // layout.
    this(target, target);
  }

  @UiThread
  public CategoryHeadView_ViewBinding(CategoryHeadView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails here rather than on first use.
    target.ihSubjectHead = Utils.findRequiredViewAsType(source, R.id.ih_subject_head, "field 'ihSubjectHead'", IndexHeadView.class);
    target.rvCategorySubject = Utils.findRequiredViewAsType(source, R.id.rv_category_subject, "field 'rvCategorySubject'", RecyclerView.class);
    target.ihFindGame = Utils.findRequiredViewAsType(source, R.id.ih_find_game, "field 'ihFindGame'", IndexHeadView.class);
    target.rvCategoryFindGame = Utils.findRequiredViewAsType(source, R.id.rv_category_find_game, "field 'rvCategoryFindGame'", RecyclerView.class);
    target.ihDayFind = Utils.findRequiredViewAsType(source, R.id.ih_day_find, "field 'ihDayFind'", IndexHeadView.class);
    target.rvCategoryDayFind = Utils.findRequiredViewAsType(source, R.id.rv_category_day_find, "field 'rvCategoryDayFind'", RecyclerView.class);
    target.ihDownHot = Utils.findRequiredViewAsType(source, R.id.ih_down_hot, "field 'ihDownHot'", IndexHeadView.class);
    target.rvCategoryDownHot = Utils.findRequiredViewAsType(source, R.id.rv_category_down_hot, "field 'rvCategoryDownHot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryHeadView target = this.target;
    // Guards against a second unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the child views be released even if the view object outlives this
    // binding.
    target.ihSubjectHead = null;
    target.rvCategorySubject = null;
    target.ihFindGame = null;
    target.rvCategoryFindGame = null;
    target.ihDayFind = null;
    target.rvCategoryDayFind = null;
    target.ihDownHot = null;
    target.rvCategoryDownHot = null;
  }
}
