/*
 * Displays one verse row: its number, its text and a favourite icon. The text is coloured by the
 * verse's bookmark range when it has one. The constructor fixes sizes from the font level. bind
 * sets per-verse content and resets the colour each time, because a holder can be bound again to a
 * different verse. The getIndent spacing and the icon both depend on the verse being highlighted.
 */
package com.zenlelor.android.BibleLib.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
public class VerseHolder extends BaseHolder<Verse> {

  protected ImageView favIcon = null;
  protected TextView noView = null;
  protected TextView titleView = null;


  public VerseHolder(LayoutInflater inflater) {
    super(inflater);
    getNoView().setTextColor(titleColor);
    getTitleView().setTextColor(textColor);
    // The number grows by 1 per font level and the text by 2, so level -2 gives 12 and 12, and
    // level 4 gives 18 and 24.
    getNoView().setTextSize(AppUtils.toPixels(getRootView().getContext(), 14 + HighlightStore.getFontLevel()));
    getTitleView().setTextSize(AppUtils.toPixels(getRootView().getContext(), 16 + (HighlightStore.getFontLevel() * 2)));
    if (HighlightStore.customTypeface != null) {
      getTitleView().setTypeface(HighlightStore.customTypeface);
    }
  }

  /**
   * Indent placed before a highlighted verse, with fewer spaces at larger font levels.
   * Levels outside -2..4 fall back to two spaces.
   */
  protected static String getIndent() {
    String indent = "  ";
    switch (HighlightStore.getFontLevel()) {
      case -2:
        indent = "      ";
        break;
      case -1:
        indent = "    ";
        break;
      case 0:
        indent = "    ";
        break;
      case 1:
        indent = "   ";
        break;
      case 2:
        indent = "   ";
        break;
      case 3:
        indent = "   ";
        break;
      case 4:
        indent = "   ";
        break;
    }
    return indent;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void bind(Verse verse) {
    // A highlighted (favourite) verse gets both the indent and the icon.
    boolean highlighted = verse.isHighlighted();
    getNoView().setText("" + verse.getNumber());
    // The indent is prepended before Unicode conversion, so Verse.toSpannable receives the
    // indented text.
    String text = (highlighted ? getIndent() : "") + verse.getText();
    if (Bible.getInstance().isUnicodeFont()) {
      getTitleView().setText(Verse.toSpannable(text), TextView.BufferType.SPANNABLE);
    } else {
      getTitleView().setText(text);
    }
    // INVISIBLE rather than GONE keeps the icon's space in the layout, so unhighlighted rows keep
    // the same layout as highlighted ones.
    getFavIcon().setVisibility(highlighted ? View.VISIBLE : View.INVISIBLE);
    Bookmark range = verse.getRange();
    // Without a range the default text colour is restored, which removes any range colour left
    // from an earlier bind.
    if (range == null) {
      getTitleView().setTextColor(textColor);
    } else {
      getTitleView().setTextColor(HighlightStore.getColor(range.getColor()));
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.list_item_verse;
  }

  public TextView getNoView() {
    if (noView == null) {
      noView = (TextView) rootView.findViewById(R.id.no);
    }
    return noView;
  }

  public TextView getTitleView() {
    if (titleView == null) {
      titleView = (TextView) rootView.findViewById(R.id.title);
    }
    return titleView;
  }

  public ImageView getFavIcon() {
    if (favIcon == null) {
      favIcon = (ImageView) rootView.findViewById(R.id.fav);
    }
    return favIcon;
  }

}
