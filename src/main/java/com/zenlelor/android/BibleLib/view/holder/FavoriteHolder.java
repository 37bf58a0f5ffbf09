/*
 * Shows a bookmark's book name and chapter-verse as one title line. The constructor sizes and
 * styles the title once from HighlightStore settings, and bind only replaces the text. With a
 * Unicode font, the title passes through Verse.toSpannable first.
 */
package com.zenlelor.android.BibleLib.view.holder;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.util.AppUtils;
import com.zenlelor.android.BibleLib.util.HighlightStore;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.Verse;

/**
 * Holder pattern view method.
 */
public class FavoriteHolder extends BaseHolder<Bookmark> {

  protected TextView titleView = null;

  public FavoriteHolder(LayoutInflater inflater) {
    super(inflater);
    getTitleView().setTextColor(textColor);
    // Size grows by 2 per font level before AppUtils.toPixels converts it, so level 2 gives 20 and
    // level -1 gives 14.
    getTitleView().setTextSize(AppUtils.toPixels(getRootView().getContext(), 16
        + (HighlightStore.getFontLevel() * 2)));
    if (HighlightStore.customTypeface != null) {
      getTitleView().setTypeface(HighlightStore.customTypeface);
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void bind(Bookmark object) {
    String text = object.getBookName() + " " + object.getChapterVerse();
    if (Bible.getInstance().isUnicodeFont()) {
      getTitleView().setText(Verse.toSpannable(text), TextView.BufferType.SPANNABLE);
    } else {
      getTitleView().setText(text);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.list_item_fav;
  }

  public TextView getTitleView() {
    // Looked up once from the inflated layout and cached for later calls.
    if (titleView == null) {
      titleView = (TextView) rootView.findViewById(R.id.title);
    }
    return titleView;
  }
}
