/*
 * Shows one search hit as a title of book name, chapter and verse (for example "Book 3:16") above
 * the quote. The quote is the spannable that SearchAdapter stored on the citation. The constructor
 * sets colours, sizes and typeface once, and the getters find and cache each view.
 */
package com.zenlelor.android.BibleLib.view.holder;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.util.AppUtils;
import com.zenlelor.android.BibleLib.util.HighlightStore;
import com.zenlelor.android.BibleLib.model.Citation;

public class SearchHolder extends BaseHolder<Citation> {

  protected TextView textView = null;
  protected TextView titleView = null;

  public SearchHolder(LayoutInflater inflater) {
    super(inflater);
    getTitleView().setTextColor(titleColor);
    getTextView().setTextColor(textColor);
    // Both views use 16 plus 2 per font level, so level 3 gives 22 before AppUtils.toPixels.
    int textSize = AppUtils.toPixels(getRootView().getContext(), 16 + HighlightStore.getFontLevel() * 2);
    getTitleView().setTextSize(textSize);
    getTextView().setTextSize(textSize);
    // Unlike the other holders, this one applies the custom typeface to the body text too.
    if (HighlightStore.customTypeface != null) {
      getTitleView().setTypeface(HighlightStore.customTypeface);
      getTextView().setTypeface(HighlightStore.customTypeface);
    }
  }

  @Override
  public void bind(Citation object) {
    getTitleView().setText(
        object.getBookName() + " " + object.getChapter() + ":" + object.getVerse());
    // When the citation has no spannable, the text view is left unchanged and keeps whatever it
    // showed before.
    if (object.spannable != null) {
      getTextView().setText(object.spannable);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.list_item_search;
  }

  public TextView getTitleView() {
    if (titleView == null) {
      titleView = (TextView) rootView.findViewById(R.id.title);
    }
    return titleView;
  }

  public TextView getTextView() {
    if (textView == null) {
      textView = (TextView) rootView.findViewById(R.id.text);
    }
    return textView;
  }
}
