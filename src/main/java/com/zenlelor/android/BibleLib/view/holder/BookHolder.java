/*
 * Row holder for a Book: it finds the title view in list_item_book, colours it with the theme's
 * text colour and, on bind, shows the book's name, not its NamedItem title.
 */
package com.zenlelor.android.BibleLib.view.holder;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.model.Book;

public class BookHolder extends BaseHolder<Book> {

  protected TextView titleView;

  public BookHolder(LayoutInflater inflater) {
    super(inflater);
    titleView = (TextView) rootView.findViewById(R.id.title);
    titleView.setTextColor(textColor);
  }

  @Override
  public void bind(Book object) {
    titleView.setText(object.getName());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.list_item_book;
  }
}
