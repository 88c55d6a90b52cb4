/*
 * Binds MainTabBar's five tab items. Each item is looked up by id, cast to TabBarItem and stored
 * in the matching field. Each also gets a click listener that forwards to MainTabBar.OnClick. The
 * views are kept in this class's own fields as well, so unbind can detach those listeners after
 * clearing the target's references.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class MainTabBar_ViewBinding implements Unbinder {
  public MainTabBar target;

  /**
   * These view fields are kept only so unbind can remove the click listener set on each view.
   */
  public View indexItemView;

  public View categoryItemView;

  public View topicItemView;

  public View rankItemView;

  public View myItemView;

  @UiThread
  public MainTabBar_ViewBinding(MainTabBar target) {
    this(target, target);
  }

  @UiThread
  public MainTabBar_ViewBinding(final MainTabBar target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. It throws if the id is missing, and
    // castView throws if the view is not a TabBarItem.
    view = Utils.findRequiredView(source, R.id.item_index, "field 'selectedItem' and method 'OnClick'");
    target.selectedItem = Utils.castView(view, R.id.item_index, "field 'selectedItem'", TabBarItem.class);
    indexItemView = view;
    // DebouncingOnClickListener is the library's click wrapper; it drops rapid repeated clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TabBarItem to match OnClick's parameter. All five items go
        // to the same method, which tells them apart by their tags.
        target.OnClick(Utils.castParam(p0, "doClick", 0, "OnClick", 0, TabBarItem.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.item_category, "field 'findGameItem' and method 'OnClick'");
    target.findGameItem = Utils.castView(view, R.id.item_category, "field 'findGameItem'", TabBarItem.class);
    categoryItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(Utils.castParam(p0, "doClick", 0, "OnClick", 0, TabBarItem.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.item_topic, "field 'topicItem' and method 'OnClick'");
    target.topicItem = Utils.castView(view, R.id.item_topic, "field 'topicItem'", TabBarItem.class);
    topicItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(Utils.castParam(p0, "doClick", 0, "OnClick", 0, TabBarItem.class));
      }
    });
    // item_rank is bound to earnMoneyItem even though the id and field names differ. MainTabBar
    // gives this field index 2.
    view = Utils.findRequiredView(source, R.id.item_rank, "field 'earnMoneyItem' and method 'OnClick'");
    target.earnMoneyItem = Utils.castView(view, R.id.item_rank, "field 'earnMoneyItem'", TabBarItem.class);
    rankItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(Utils.castParam(p0, "doClick", 0, "OnClick", 0, TabBarItem.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my, "field 'myItem' and method 'OnClick'");
    target.myItem = Utils.castView(view, R.id.item_my, "field 'myItem'", TabBarItem.class);
    myItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(Utils.castParam(p0, "doClick", 0, "OnClick", 0, TabBarItem.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabBar target = this.target;
    // A second call throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedItem = null;
    target.findGameItem = null;
    target.topicItem = null;
    target.earnMoneyItem = null;
    target.myItem = null;

    // Listeners are removed after the target's fields are nulled. This order works because this
    // class's own view fields still hold the views.
    indexItemView.setOnClickListener(null);
    indexItemView = null;
    categoryItemView.setOnClickListener(null);
    categoryItemView = null;
    topicItemView.setOnClickListener(null);
    topicItemView = null;
    rankItemView.setOnClickListener(null);
    rankItemView = null;
    myItemView.setOnClickListener(null);
    myItemView = null;
  }
}
