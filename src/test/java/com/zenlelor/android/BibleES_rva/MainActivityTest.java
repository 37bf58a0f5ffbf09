/*
 * Drives MainActivity under Robolectric to check the book list, the chapter grid, the testament
 * toggle and the colour theme. The static helpers start, tap, row and background are also called
 * by MarkersTest and SearchActivityTest. tap idles the main looper, so anything a click posts has
 * run before the asserts. row builds a fresh row from the adapter instead of reading laid-out
 * children. Each test starts its own activity. The theme test also checks that the choice is still
 * there after the first activity is destroyed and a second one starts.
 */
package com.zenlelor.android.BibleES_rva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 1-4: start, browse, testament and theme, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * setup() takes the activity through create, start and resume, so its views and adapters are
   * filled when this returns.
   */
  static MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Passes a null view and uses the position as the id. Idling the main looper runs whatever the
   * click posted, such as the flip to the chapter grid, before the caller asserts.
   */
  static void tap(AbsListView list, int position) {
    list.performItemClick(null, position, position);
    ShadowLooper.idleMainLooper();
  }

  static String title(Activity activity) {
    return ((TextView) activity.findViewById(R.id.titlebar)).getText().toString();
  }

  /**
   * Passing no recycled view makes the adapter build a new row from its current data and theme, so
   * this works even though the list is never laid out in these tests.
   */
  static View row(AbsListView list, int position) {
    return list.getAdapter().getView(position, null, list);
  }

  /**
   * Assumes the root's background is a ColorDrawable; any other drawable makes the cast throw.
   */
  static int background(Activity activity) {
    return ((ColorDrawable) activity.findViewById(R.id.root).getBackground()).getColor();
  }

  @Test
  public void startShowsTheOldTestamentOnAWhiteBackground() {
    MainActivity activity = start();
    ListView books = activity.findViewById(R.id.bookList);
    assertEquals(activity.getString(R.string.str_ot), title(activity));
    assertEquals(39, books.getAdapter().getCount());
    assertEquals("Génesis", ((TextView) row(books, 0).findViewById(R.id.title)).getText().toString());
    // Colours are ARGB, so 0xFFFFFFFF is opaque white.
    assertEquals(0xFFFFFFFF, background(activity));
  }

  @Test
  public void tappingABookShowsItsChaptersAndBackReturns() {
    MainActivity activity = start();
    ListView books = activity.findViewById(R.id.bookList);
    GridView chapters = activity.findViewById(R.id.chList);
    ViewFlipper flipper = activity.findViewById(R.id.flipper);

    // Position 18 is the 19th Old Testament book, Salmos, with 150 chapters. Grid index 149 is the
    // last cell, labelled "150".
    tap(books, 18);
    assertEquals("Salmos", title(activity));
    assertEquals(1, flipper.getDisplayedChild());
    assertEquals(150, chapters.getAdapter().getCount());
    assertEquals("150", ((TextView) row(chapters, 149).findViewById(R.id.title)).getText().toString());

    // Back on the chapter grid flips to the book list and restores the testament title instead of
    // finishing the activity.
    activity.onBackPressed();
    assertEquals(0, flipper.getDisplayedChild());
    assertEquals(activity.getString(R.string.str_ot), title(activity));
    assertEquals(false, activity.isFinishing());
    // Genesis then shows 50 chapters, so the grid's data is replaced on each tap rather than kept
    // from Salmos.
    tap(books, 0);
    assertEquals(50, chapters.getAdapter().getCount());
  }

  @Test
  public void testamentItemSwitchesToTheNewTestamentAndBack() {
    MainActivity activity = start();
    ListView books = activity.findViewById(R.id.bookList);
    // A RoboMenu is built and prepared by hand so the item's title can be read. While the Old
    // Testament shows, the item offers the New Testament.
    RoboMenu menu = new RoboMenu(activity);
    activity.onCreateOptionsMenu(menu);
    activity.onPrepareOptionsMenu(menu);
    assertEquals(activity.getString(R.string.str_nt), menu.findItem(R.id.mnm_ont).getTitle());

    // A book is opened first, so the next assert also checks that switching testament returns the
    // flipper to the book list (child 0).
    tap(books, 0);
    shadowOf(activity).clickMenuItem(R.id.mnm_ont);
    assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.flipper)).getDisplayedChild());
    assertEquals(activity.getString(R.string.str_nt), title(activity));
    assertEquals(27, books.getAdapter().getCount());
    assertEquals("Mateo", ((TextView) row(books, 0).findViewById(R.id.title)).getText().toString());
    // Preparing the menu again refreshes the title, which now offers the Old Testament.
    activity.onPrepareOptionsMenu(menu);
    assertEquals(activity.getString(R.string.str_ot), menu.findItem(R.id.mnm_ont).getTitle());

    // A second click toggles back to the 39 Old Testament books.
    shadowOf(activity).clickMenuItem(R.id.mnm_ont);
    assertEquals(39, books.getAdapter().getCount());
  }

  @Test
  public void themeItemSwitchesColoursAndIsKept() {
    // The controller is kept so this activity can be destroyed before the second one starts.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    ListView books = activity.findViewById(R.id.bookList);
    // The text colour under the default theme is recorded, to be compared after the switch.
    int whiteText = ((TextView) row(books, 0).findViewById(R.id.title)).getCurrentTextColor();

    // The mnm_light item toggles: the first click gives a black background, and the click at the
    // end restores white.
    shadowOf(activity).clickMenuItem(R.id.mnm_light);
    assertEquals(0xFF000000, background(activity));
    int blackText = ((TextView) row(books, 0).findViewById(R.id.title)).getCurrentTextColor();
    assertNotEquals(whiteText, blackText);
    controller.pause().stop().destroy();

    // The new activity still shows black, so the theme outlives the destroyed activity.
    MainActivity again = start();
    assertEquals(0xFF000000, background(again));
    assertEquals(blackText, ((TextView) row((ListView) again.findViewById(R.id.bookList), 0).findViewById(R.id.title)).getCurrentTextColor());
    shadowOf(again).clickMenuItem(R.id.mnm_light);
    assertEquals(0xFFFFFFFF, background(again));
  }
}
