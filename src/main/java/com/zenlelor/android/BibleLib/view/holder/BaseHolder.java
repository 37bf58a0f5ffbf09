/*
 * Base row holder: it inflates its layout and fixes two text colours from the theme when
 * constructed.
 */
package com.zenlelor.android.BibleLib.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.BibleLib.util.HighlightStore;

/**
 * Holder pattern base: inflates the row and picks text colours readable on the theme's
 * background.
 */
public abstract class BaseHolder<T> {

  protected View rootView;
  protected int textColor;
  protected int titleColor;

  public BaseHolder(LayoutInflater inflater) {
    // getLayoutId is called from this constructor before subclass fields are set, so overrides
    // must return a constant.
    rootView = inflater.inflate(getLayoutId(), null, false);
    // The colours are read once here, so holders built before a theme change keep the old colours.
    boolean white = HighlightStore.getTheme() == 0;
    textColor = white ? 0xFF212121 : 0xFFEEEEEE;
    titleColor = white ? 0xFF1565C0 : 0xFF90CAF9;
  }

  protected abstract int getLayoutId();

  public abstract void bind(T object);

  public View getRootView() {
    return rootView;
  }

  public Context getContext() {
    return rootView.getContext();
  }
}
