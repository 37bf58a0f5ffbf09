/*
 * Generic list adapter over a list the caller owns, where subclasses only supply a holder through
 * createHolder. The list is kept by reference, so a caller that changes it must call
 * notifyDataSetChanged; item ids are plain positions.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlelor.android.BibleLib.view.holder.BaseHolder;

import java.util.List;

/**
 * Adapter over a list of items, each row drawn by a holder kept in the row's tag.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {

  protected List<T> items;
  protected LayoutInflater inflater;

  public BaseItemAdapter(Context context, List<T> items) {
    this.items = items;
    this.inflater = LayoutInflater.from(context);
  }

  public abstract BaseHolder<T> createHolder();

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @SuppressWarnings("unchecked")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row keeps its holder in the tag, so only new rows inflate a layout; the cast
    // assumes every convert view came from this adapter's createHolder. Each call rebinds, because
    // a reused row still shows its previous item.
    BaseHolder<T> holder;
    if (convertView == null) {
      holder = createHolder();
      convertView = holder.getRootView();
      convertView.setTag(holder);
    } else {
      holder = (BaseHolder<T>) convertView.getTag();
    }
    holder.bind(items.get(position));
    return convertView;
  }
}
