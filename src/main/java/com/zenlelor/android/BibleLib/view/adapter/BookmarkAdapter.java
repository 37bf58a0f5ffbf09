/*
 * Lists Bookmark objects and lets the layout id the caller passes choose the holder.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.view.holder.BaseHolder;
import com.zenlelor.android.BibleLib.view.holder.FavoriteHolder;
import com.zenlelor.android.BibleLib.view.holder.MarkerHolder;

import java.util.List;

/**
 * Rows of favourites or bookmarks; the layout id given picks the holder.
 */
public class BookmarkAdapter extends BaseItemAdapter<Bookmark> {

  private final int layoutId;

  public BookmarkAdapter(Context context, List<Bookmark> data, int layoutId) {
    super(context, data);
    this.layoutId = layoutId;
  }

  @Override
  public BaseHolder<Bookmark> createHolder() {
    // Only list_item_fav gives FavoriteHolder; every other id, list_item_marker included, gives
    // MarkerHolder, so the id passed is the only switch between the two kinds of row.
    if (layoutId == R.layout.list_item_fav) {
      return new FavoriteHolder(inflater);
    }
    return new MarkerHolder(inflater);
  }
}
