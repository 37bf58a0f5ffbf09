/*
 * Supplies VerseHolder views for a list of Verse items, building each holder from the inflater
 * held by the base adapter.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;

import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.view.holder.BaseHolder;
import com.zenlelor.android.BibleLib.view.holder.VerseHolder;

import java.util.List;

/**
 * View adapter for ListViews.
 */
public class VerseAdapter extends BaseItemAdapter<Verse> {

  public VerseAdapter(Context context, List<Verse> data) {
    super(context, data);
  }

  @Override
  public BaseHolder<Verse> createHolder() {
    return new VerseHolder(inflater);
  }
}
