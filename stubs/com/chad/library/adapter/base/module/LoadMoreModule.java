/* Stand-in for BaseRecyclerViewAdapterHelper 3 (com.chad.library), not served here: own code written from the app's calls. */
package com.chad.library.adapter.base.module;

/** Marker: an adapter that implements it gets a {@link BaseLoadMoreModule}. */
public interface LoadMoreModule {
}
