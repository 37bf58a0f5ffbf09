/*
 * Checks search as started from MainActivity's menu. openSearch replays the captured intent into a
 * built SearchActivity, search types a query and presses the button, and rows are read through
 * MainActivityTest.row. The asserts show four things: every word of the query must appear, the
 * matched word is coloured, an open book limits results to that book, and tapping a result starts
 * ChapterActivity with bookNo and chNo extras.
 */
package com.zenlelor.android.BibleES_rva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.ChapterActivity;
import com.zenlelor.android.BibleLib.SearchActivity;
import com.zenlelor.android.BibleLib.util.HighlightStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: search from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

  static SearchActivity openSearch(MainActivity main) {
    shadowOf(main).clickMenuItem(R.id.mnm_search);
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
  }

  /**
   * The list is read right after the click without idling the looper. The asserts therefore rely
   * on the click handler filling the adapter at once.
   */
  static ListView search(SearchActivity search, String query) {
    ((EditText) search.findViewById(R.id.query)).setText(query);
    search.findViewById(R.id.search).performClick();
    return search.findViewById(R.id.list);
  }

  static String title(ListView results, int position) {
    return ((TextView) MainActivityTest.row(results, position).findViewById(R.id.title)).getText().toString();
  }

  @Test
  public void searchFindsVersesWithEveryWordAndOpensTheirChapter() {
    SearchActivity search = openSearch(MainActivityTest.start());
    // The capitalised query matches the lower-case "principio" in the text, so the match ignores
    // case for this word.
    ListView results = search(search, "Principio");
    assertEquals(3, results.getAdapter().getCount());
    assertEquals("Génesis 1:1", title(results, 0));
    assertEquals("Juan 1:1", title(results, 1));
    assertEquals("Juan 1:2", title(results, 2));
    Spanned quote = (Spanned) ((TextView) MainActivityTest.row(results, 0).findViewById(R.id.text)).getText();
    // Exactly one span, in HighlightStore colour 1, covers only the matched word, not the whole
    // quote.
    ForegroundColorSpan[] spans = quote.getSpans(0, quote.length(), ForegroundColorSpan.class);
    assertEquals(1, spans.length);
    assertEquals(HighlightStore.getColor(1), spans[0].getForegroundColor());
    assertEquals("principio", quote.subSequence(quote.getSpanStart(spans[0]), quote.getSpanEnd(spans[0])).toString());

    // With two words, only verses holding both are kept: Génesis 1:1 and 1:2, but not the Juan
    // verses.
    results = search(search, "Dios tierra");
    assertEquals(2, results.getAdapter().getCount());
    assertEquals("Génesis 1:1", title(results, 0));
    assertEquals("Génesis 1:2", title(results, 1));

    // Row 1 is Génesis 1:2, which gives bookNo 1 and chNo 1. The 0 default makes a missing extra
    // fail.
    MainActivityTest.tap(results, 1);
    Intent intent = shadowOf(search).getNextStartedActivity();
    assertEquals(ChapterActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(1, intent.getIntExtra("bookNo", 0));
    assertEquals(1, intent.getIntExtra("chNo", 0));
  }

  @Test
  public void searchWithABookOpenStaysInThatBook() {
    MainActivity main = MainActivityTest.start();
    // Switches to the New Testament and opens book index 3, Juan. The same word then finds only
    // Juan's two verses and drops Génesis 1:1.
    shadowOf(main).clickMenuItem(R.id.mnm_ont);
    MainActivityTest.tap((ListView) main.findViewById(R.id.bookList), 3);
    ListView results = search(openSearch(main), "principio");
    assertEquals(2, results.getAdapter().getCount());
    assertTrue(title(results, 0).startsWith("Juan"));
    assertTrue(title(results, 1).startsWith("Juan"));
  }

  @Test
  public void anEmptyQueryFindsNothing() {
    // A query of only spaces gives an empty result list.
    assertEquals(0, search(openSearch(MainActivityTest.start()), "  ").getAdapter().getCount());
  }
}
