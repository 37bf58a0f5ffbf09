/*
 * Renders a bookmark row with three parts: a title of book name and chapter-verse, the user's
 * comment (or a placeholder), and a colour swatch from the bookmark's colour index. The
 * constructor applies colours, sizes and typeface once. bind fills the text and swatch, and the
 * lazy getters find each view once in the inflated layout.
 */
package com.zenlelor.android.BibleLib.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.util.AppUtils;
import com.zenlelor.android.BibleLib.util.HighlightStore;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.Verse;

public class MarkerHolder extends BaseHolder<Bookmark> {

  protected View markView = null;
  protected TextView textView = null;
  protected TextView titleView = null;

  public MarkerHolder(LayoutInflater inflater) {
    super(inflater);
    int base = textColor;
    getTitleView().setTextColor(base);
    // Keeps the RGB of the title colour but sets alpha to 0xaa, so 0xff333333 becomes 0xaa333333
    // and the comment looks dimmer than the title.
    base = 0xaa000000 | (base & 0x00ffffff);
    getTextView().setTextColor(base);
    // 16 plus 2 per font level, shared by both text views; level 1 gives 18 before conversion.
    int textSize = AppUtils.toPixels(getRootView().getContext(), 16 + (HighlightStore.getFontLevel() * 2));
    getTitleView().setTextSize(textSize);
    getTextView().setTextSize(textSize);
    if (HighlightStore.customTypeface != null) {
      // Only the title takes the custom typeface; the comment keeps the default.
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
    text = object.getComment();
    // A missing comment is treated like an empty one, so both show the no-comment string.
    if (text == null) {
      text = "";
    }
    if (text.length() == 0) {
      getTextView().setText(getContext().getText(R.string.str_no_comment));
    } else {
      getTextView().setText(text);
    }
    // The bookmark's stored colour index is mapped through HighlightStore to the swatch colour.
    getMarkView().setBackgroundColor(HighlightStore.getColor(object.getColor()));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.list_item_marker;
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

  public View getMarkView() {
    if (markView == null) {
      markView = rootView.findViewById(R.id.mark_color1);
    }
    return markView;
  }

}
