/*
 * Robolectric tests of ChapterActivity as reached from the main screen, plus one direct check of
 * Verse.toSpannable. The helpers tap a book and a chapter on a started MainActivity, capture the
 * intent it fires and build the chapter screen from it, and verse reads a row's title text. The
 * tests check the title line, verse text and numbering, a chapter with a single verse, and
 * switching testament through the menu. They also check that bracketed supplied words lose their
 * brackets and turn italic.
 */
package com.zenlelor.android.BibleES_rva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.ChapterActivity;
import com.zenlelor.android.BibleLib.model.Verse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: reading a chapter opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ChapterActivityTest {

  /** Opens book (0-based row of the current testament) and chapter as a user taps them. */
  static ChapterActivity open(MainActivity main, int bookRow, int chapter) {
    MainActivityTest.tap((ListView) main.findViewById(R.id.bookList), bookRow);
    // Chapters are 1-based while grid cells are 0-based, so chapter 23 is cell 22.
    MainActivityTest.tap((GridView) main.findViewById(R.id.chList), chapter - 1);
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(ChapterActivity.class.getName(), intent.getComponent().getClassName());
    // main is backed up once after each capture, and the later open calls on the same main begin
    // again by tapping a book row.
    main.onBackPressed();
    return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
  }

  static CharSequence verse(Activity chapter, int number) {
    ListView list = chapter.findViewById(R.id.list);
    // Verse number n sits in row n - 1.
    return ((TextView) MainActivityTest.row(list, number - 1).findViewById(R.id.title)).getText();
  }

  @Test
  public void tappingAChapterShowsItsNumberedVerses() {
    MainActivity main = MainActivityTest.start();
    ChapterActivity genesis = open(main, 0, 1);
    assertEquals("Génesis 1", MainActivityTest.title(genesis));
    assertEquals("En el principio crió Dios los cielos y la tierra.", verse(genesis, 1).toString());
    ListView list = genesis.findViewById(R.id.list);
    assertTrue(list.getAdapter().getCount() > 5);
    assertEquals("3", ((TextView) MainActivityTest.row(list, 2).findViewById(R.id.no)).getText().toString());
    assertEquals("Y dijo Dios: Sea la luz: y fué la luz.", verse(genesis, 3).toString());

    ChapterActivity sixth = open(main, 0, 6);
    assertEquals("Génesis 6", MainActivityTest.title(sixth));
    assertEquals(1, ((ListView) sixth.findViewById(R.id.list)).getAdapter().getCount());

    shadowOf(main).clickMenuItem(R.id.mnm_ont);
    ChapterActivity john = open(main, 3, 1);
    assertEquals("Juan 1", MainActivityTest.title(john));
    assertTrue(verse(john, 1).toString().startsWith("En el principio era el Verbo"));
  }

  @Test
  public void suppliedWordsShowWithoutBracketsInItalic() {
    ChapterActivity psalm = open(MainActivityTest.start(), 18, 23);
    Spanned text = (Spanned) verse(psalm, 1);
    assertEquals("Salmo de David. JEHOVA es mi pastor; nada me faltará.", text.toString());
    StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
    assertEquals(1, spans.length);
    assertEquals(Typeface.ITALIC, spans[0].getStyle());
    assertEquals("es", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
  }

  @Test
  public void eachSuppliedMarkIsOneRangeAndAnUnclosedOneRunsToTheEnd() {
    MainActivityTest.start();
    // The italic ranges must match those HighlightParser finds for this input: 2 to 3 for "b", and
    // 6 to 9 for "d e", the second closed at the end of the text.
    Spanned text = Verse.toSpannable("a [b] c [d e");
    assertEquals("a b c d e", text.toString());
    StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
    assertEquals(2, spans.length);
    assertEquals("b", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    assertEquals("d e", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
  }
}
