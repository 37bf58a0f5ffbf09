/*
 * Row holder for a chapter number: it finds the title view in list_item_chapter, colours it with
 * the theme's title colour and shows the number as text, so 23 shows as "23".
 */
package com.zenlelor.android.BibleLib.view.holder;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;

public class ChapterHolder extends BaseHolder<Integer> {

  protected TextView titleView;

  public ChapterHolder(LayoutInflater inflater) {
    super(inflater);
    titleView = (TextView) rootView.findViewById(R.id.title);
    titleView.setTextColor(titleColor);
  }

  @Override
  public void bind(Integer object) {
    titleView.setText(String.valueOf(object));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.list_item_chapter;
  }
}
