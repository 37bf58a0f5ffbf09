/*
 * Lists chapter numbers as Integers, each drawn by ChapterHolder as decimal text in the theme's
 * title colour.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;

import com.zenlelor.android.BibleLib.view.holder.BaseHolder;
import com.zenlelor.android.BibleLib.view.holder.ChapterHolder;

import java.util.List;

public class ChapterAdapter extends BaseItemAdapter<Integer> {

  public ChapterAdapter(Context context, List<Integer> data) {
    super(context, data);
  }

  @Override
  public BaseHolder<Integer> createHolder() {
    return new ChapterHolder(inflater);
  }
}
