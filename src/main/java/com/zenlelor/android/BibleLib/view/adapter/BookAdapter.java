/*
 * Lists Book objects in BookHolder rows, each showing the book's name rather than its title, in
 * the theme's text colour.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;

import com.zenlelor.android.BibleLib.model.Book;
import com.zenlelor.android.BibleLib.view.holder.BaseHolder;
import com.zenlelor.android.BibleLib.view.holder.BookHolder;

import java.util.List;

public class BookAdapter extends BaseItemAdapter<Book> {

  public BookAdapter(Context context, List<Book> data) {
    super(context, data);
  }

  @Override
  public BaseHolder<Book> createHolder() {
    return new BookHolder(inflater);
  }
}
