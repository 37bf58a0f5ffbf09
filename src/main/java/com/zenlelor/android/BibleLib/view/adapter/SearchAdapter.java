/*
 * Builds the search-result list, colouring every case-insensitive match of each search term in a
 * citation's quote. When a Unicode font is in use, it also italicizes the ranges that
 * HighlightParser reports. getView computes the styled text once and stores it in the citation's
 * spannable field before the base adapter's getView runs, and SearchHolder shows that stored text.
 * Citations already styled are not restyled if the terms change.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import com.zenlelor.android.BibleLib.util.HighlightStore;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Citation;
import com.zenlelor.android.BibleLib.view.holder.BaseHolder;
import com.zenlelor.android.BibleLib.view.holder.SearchHolder;
import com.zenlelor.android.BibleLib.view.text.HighlightParser;

import java.util.ArrayList;
import java.util.List;

/**
 * View adapter for ListViews.
 */
public class SearchAdapter extends BaseItemAdapter<Citation> {

  /**
   * Search terms to mark. The constructor replaces this list with the caller's list reference.
   */
  private List<String> highlights = new ArrayList<String>();

  public SearchAdapter(Context context, List<Citation> data, List<String> highlights) {
    super(context, data);
    this.highlights = highlights;
  }

  private Spannable highlightMatches(String text) {
    HighlightParser highlightParser = null;
    if (Bible.getInstance().isUnicodeFont()) {
      highlightParser = new HighlightParser();
      highlightParser.parse(text);
      // From here on the parser's output is both the searched text and the span target, so match
      // offsets and italic offsets share one coordinate space.
      text = highlightParser.text;
    }
    List<Integer> starts = new ArrayList<Integer>();
    List<Integer> ends = new ArrayList<Integer>();
    for (String highlight : highlights) {
      int start = text.toLowerCase().indexOf(highlight.toLowerCase());
      while (start > -1) {
        starts.add(start);
        ends.add(start + highlight.length());
        // Advancing by one instead of by the term length also finds overlapping matches: "aa" in
        // "aaa" yields spans 0-2 and 1-3. Reaching the text's end stops the scan.
        start++;
        if (start == text.length()) {
          break;
        }
        start = text.toLowerCase().indexOf(highlight.toLowerCase(), start);
      }
    }
    Spannable spannable = new SpannableString(text);
    for (int i = 0; i < starts.size(); i++) {
      int start = starts.get(i);
      int end = ends.get(i);
      // Every match gets the same colour, HighlightStore colour index 1.
      spannable.setSpan(new ForegroundColorSpan(HighlightStore.getColor(1)), start, end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (Bible.getInstance().isUnicodeFont()) {
      for (int i = 0; i < highlightParser.starts.size(); i++) {
        int start = highlightParser.starts.get(i);
        int end = highlightParser.ends.get(i);
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return spannable;
  }

  @Override
  public BaseHolder<Citation> createHolder() {
    return new SearchHolder(inflater);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Citation citation = items.get(position);
    // A null spannable means this citation has not been styled yet, so styling happens lazily and
    // only once per citation.
    if (citation.spannable == null) {
      citation.spannable = highlightMatches(citation.getQuote());
    }
    return super.getView(position, convertView, parent);
  }
}
