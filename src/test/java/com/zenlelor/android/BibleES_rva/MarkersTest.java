/*
 * Covers favourites and bookmarks end to end, using ChapterActivity (opened through
 * ChapterActivityTest.open), the two list activities and fresh MainActivity starts. contextMenu
 * stands in for a long press plus a menu choice, and bookmarkDialog fills and closes the bookmark
 * dialog it opens. openList clicks a navigation view and builds the activity that the click asked
 * for. Each change made in one screen is then checked in the others, including screens started
 * afresh. This shows the markers are stored beyond the activity that made them.
 */
package com.zenlelor.android.BibleES_rva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.ChapterActivity;
import com.zenlelor.android.BibleLib.UserBookmarksActivityBase;
import com.zenlelor.android.BibleLib.UserFavoritesActivityBase;
import com.zenlelor.android.BibleLib.util.HighlightStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 6 and 7: favourites and bookmarks, added from a chapter and kept in their lists. */
@RunWith(RobolectricTestRunner.class)
public class MarkersTest {

  /** Long-presses a row and picks a context menu item, as a user does. */
  static void contextMenu(Activity activity, int position, int itemId) {
    // The list is laid out 4000 px tall so the rows to be pressed exist as children. getChildAt
    // only returns laid-out rows, so position must fall among them.
    ListView list = activity.findViewById(R.id.list);
    list.layout(0, 0, 480, 4000);
    ShadowLooper.idleMainLooper();
    // showContextMenuForChild returns true only if a menu was built. The cast that follows assumes
    // the menu is the latest AlertDialog and that its list items are MenuItems.
    assertTrue(list.showContextMenuForChild(list.getChildAt(position)));
    AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
    // Clicks every entry whose id matches. If none matches, nothing is clicked and the failure
    // only shows at the caller's later asserts.
    for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
      if (((MenuItem) menu.getListView().getAdapter().getItem(i)).getItemId() == itemId) {
        shadowOf(menu).clickOnItem(i);
      }
    }
    ShadowLooper.idleMainLooper();
  }

  /** Fills the open bookmark dialog and presses one of its buttons. */
  static void bookmarkDialog(int color, String note, int button) {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // A negative colour keeps the dialog's preselected colour, and a null note leaves the field as
    // it is. (-1, null) saves with defaults, which in the bookmark test means colour 0 and no
    // note.
    if (color >= 0) {
      ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.colors)).getChildAt(color)).performClick();
    }
    if (note != null) {
      ((EditText) dialog.findViewById(R.id.note)).setText(note);
    }
    // button is one of the AlertDialog.BUTTON_* constants. In the bookmark test POSITIVE saves and
    // NEUTRAL deletes.
    dialog.getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  static <T extends Activity> T openList(MainActivity main, int navId, Class<T> type) {
    // Robolectric records started activities without launching them. The intent is therefore
    // popped here and replayed into a built activity of the expected class. If nothing was
    // started, getComponent fails on a null intent.
    main.findViewById(navId).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static View row(Activity activity, int position) {
    return MainActivityTest.row((ListView) activity.findViewById(R.id.list), position);
  }

  static String text(Activity activity, int position, int viewId) {
    return ((TextView) row(activity, position).findViewById(viewId)).getText().toString();
  }

  static int count(Activity activity) {
    return ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount();
  }

  /**
   * Verses are 1-based and rows 0-based, so verse 2 reads row 1.
   */
  static int favIcon(Activity chapter, int verse) {
    return row(chapter, verse - 1).findViewById(R.id.fav).getVisibility();
  }

  @Test
  public void favouritesAreAddedListedAndRemoved() {
    MainActivity main = MainActivityTest.start();
    ChapterActivity genesis = ChapterActivityTest.open(main, 0, 1);
    // Rows 1 and 2 are verses 2 and 3. That is why verse 2 shows the icon and verse 1 does not.
    contextMenu(genesis, 1, R.id.mnm_favorite);
    contextMenu(genesis, 2, R.id.mnm_favorite);
    assertEquals(View.VISIBLE, favIcon(genesis, 2));
    assertEquals(View.INVISIBLE, favIcon(genesis, 1));

    // The list is ordered by verse, so 1:2 comes before 1:3.
    UserFavoritesActivityBase favourites = openList(main, R.id.nav_favorite_list, UserFavoritesActivityBase.class);
    assertEquals(2, count(favourites));
    assertEquals("Génesis 1:2", text(favourites, 0, R.id.title));
    // The same menu item removes the entry from the list, leaving 1:3 at the top.
    contextMenu(favourites, 0, R.id.mnm_favorite);
    assertEquals(1, count(favourites));
    assertEquals("Génesis 1:3", text(favourites, 0, R.id.title));

    genesis = ChapterActivityTest.open(main, 0, 1);
    assertEquals(View.INVISIBLE, favIcon(genesis, 2));
    assertEquals(View.VISIBLE, favIcon(genesis, 3));

    // A brand new MainActivity still lists one favourite, so favourites are kept after the
    // activities that made them.
    main = MainActivityTest.start();
    assertEquals(1, count(openList(main, R.id.nav_favorite_list, UserFavoritesActivityBase.class)));
    genesis = ChapterActivityTest.open(main, 0, 1);
    // Row 2 (verse 3) is already a favourite, so the item toggles it off and the list becomes
    // empty.
    contextMenu(genesis, 2, R.id.mnm_favorite);
    assertEquals(View.INVISIBLE, favIcon(genesis, 3));
    assertEquals(0, count(openList(main, R.id.nav_favorite_list, UserFavoritesActivityBase.class)));
  }

  @Test
  public void bookmarksAreSavedListedEditedAndDeleted() {
    MainActivity main = MainActivityTest.start();
    ChapterActivity genesis = ChapterActivityTest.open(main, 0, 1);
    contextMenu(genesis, 0, R.id.mnm_bookmark);
    assertEquals("Génesis 1:1", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    // Colour index 2 with a note. The second bookmark, on row 3, uses the defaults, which the
    // assert on row 3 shows to be colour 0.
    bookmarkDialog(2, "Creación", AlertDialog.BUTTON_POSITIVE);
    contextMenu(genesis, 3, R.id.mnm_bookmark);
    bookmarkDialog(-1, null, AlertDialog.BUTTON_POSITIVE);
    // A bookmarked verse's title takes HighlightStore.getColor of the bookmark's colour index.
    assertEquals(HighlightStore.getColor(2), ((TextView) row(genesis, 0).findViewById(R.id.title)).getCurrentTextColor());
    assertEquals(HighlightStore.getColor(0), ((TextView) row(genesis, 3).findViewById(R.id.title)).getCurrentTextColor());

    UserBookmarksActivityBase bookmarks = openList(main, R.id.nav_bookmark_list, UserBookmarksActivityBase.class);
    assertEquals(2, count(bookmarks));
    assertEquals("Génesis 1:1", text(bookmarks, 0, R.id.title));
    assertEquals("Creación", text(bookmarks, 0, R.id.text));
    // A bookmark without a note shows the str_no_comment text in its place.
    assertEquals(bookmarks.getString(R.string.str_no_comment), text(bookmarks, 1, R.id.text));

    // Editing from the list reopens the same dialog. Saving updates both the note and the row's
    // mark_color1 swatch.
    contextMenu(bookmarks, 0, R.id.mnm_bookmark);
    bookmarkDialog(3, "La luz", AlertDialog.BUTTON_POSITIVE);
    assertEquals("La luz", text(bookmarks, 0, R.id.text));
    assertEquals(HighlightStore.getColor(3), ((ColorDrawable) row(bookmarks, 0).findViewById(R.id.mark_color1).getBackground()).getColor());
    contextMenu(bookmarks, 1, R.id.mnm_bookmark);
    // NEUTRAL deletes the second bookmark (verse 4), so one is left.
    bookmarkDialog(-1, null, AlertDialog.BUTTON_NEUTRAL);
    assertEquals(1, count(bookmarks));

    genesis = ChapterActivityTest.open(MainActivityTest.start(), 0, 1);
    assertEquals(HighlightStore.getColor(3), ((TextView) row(genesis, 0).findViewById(R.id.title)).getCurrentTextColor());
    // Verse 1 keeps the edited colour 3. Verse 4, no longer bookmarked, goes back to the plain
    // 0xFF212121 text colour of the white theme.
    assertEquals(0xFF212121, ((TextView) row(genesis, 3).findViewById(R.id.title)).getCurrentTextColor());
  }
}
