/*
 * Shows one chapter's verses in a list and lets the user mark them from a context menu. onCreate
 * reads the book and chapter from the intent extras, each defaulting to 1, and hands that
 * chapter's verse list to a VerseAdapter. onContextItemSelected maps the pressed row back to that
 * same list. Then toggleFavorite or showBookmarkDialog writes the change through HighlightStore,
 * updates the Verse object and calls notifyDataSetChanged so the row redraws. HighlightStore must
 * be initialised first, since every path, the background colour included, reads its static
 * instance.
 */
package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlelor.android.BibleLib.dialog.BookmarkEditDialog;
import com.zenlelor.android.BibleLib.util.AppUtils;
import com.zenlelor.android.BibleLib.util.HighlightStore;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Book;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.view.Titlebar;
import com.zenlelor.android.BibleLib.view.adapter.VerseAdapter;

import java.util.List;

/**
 * Shows the verses of the chapter given by the extras "bookNo" and "chNo". A verse's context menu
 * toggles it as a favourite or edits its bookmark.
 */
public class ChapterActivity extends Activity
{
	private Book book;
	private int chapterNo;
	private List<Verse> verses;
	private VerseAdapter adapter;

	/**
	 * The database row is written before the flag flips, so the isHighlighted test reads the old
	 * state: an unmarked verse is inserted and a marked one deleted.
	 */
	private void toggleFavorite(Verse verse)
	{
		if (verse.isHighlighted())
		{
			HighlightStore.getDatabase().deleteFavorite(book.getNumber(), chapterNo, verse.getNumber());
		}
		else
		{
			HighlightStore.getDatabase().addFavorite(book.getNumber(), chapterNo, verse.getNumber());
		}
		verse.setHighlighted(!verse.isHighlighted());
		adapter.notifyDataSetChanged();
	}

	private void showBookmarkDialog(final Verse verse)
	{
		Bookmark range = verse.getRange();
		String name = AppUtils.getVerseReference(book, chapterNo, verse.getNumber());
		// A verse without a bookmark opens the dialog with palette index 0 and an empty note.
		BookmarkEditDialog dlg = new BookmarkEditDialog(this, name, range == null ? 0 : range.getColor(), range == null ? "" : range.getNote());
		dlg.setOnSaveListener(new BookmarkEditDialog.OnSaveListener()
		{
			@Override
			public void onSave(int color, String note)
			{
				// The dialog reports -1 for its delete button; any other value is a palette index.
				// saveBookmark replaces an existing row, so saving twice leaves one bookmark.
				if (color == -1)
				{
					HighlightStore.getDatabase().deleteBookmark(book.getNumber(), chapterNo, verse.getNumber());
					verse.setRange(null);
				}
				else
				{
					HighlightStore.getDatabase().saveBookmark(book.getNumber(), chapterNo, verse.getNumber(), note, color);
					verse.setRange(new Bookmark(color, note));
				}
				adapter.notifyDataSetChanged();
			}
		});
		dlg.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_chapter);
		// Theme 0 gives a white background, any other value black.
		findViewById(R.id.root).setBackgroundColor(getResources().getColor(HighlightStore.getTheme() == 0 ? R.color.white : R.color.black));

		book = Bible.getInstance().getBook(getIntent().getIntExtra("bookNo", 1));
		chapterNo = getIntent().getIntExtra("chNo", 1);
		((Titlebar)findViewById(R.id.titlebar)).setText(book.getName() + " " + chapterNo);

		verses = book.getChapter(chapterNo).getVerses();
		adapter = new VerseAdapter(this, verses);
		ListView listView = (ListView)findViewById(R.id.list);
		listView.setAdapter(adapter);
		registerForContextMenu(listView);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// Both menus are inflated into one context menu, so every verse row offers both items.
		getMenuInflater().inflate(R.menu.menu_favorite, menu);
		getMenuInflater().inflate(R.menu.menu_bookmark, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The position indexes verses, the list the adapter was built on, so the pressed row and
		// the verse always agree.
		Verse verse = verses.get(((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position);
		if (item.getItemId() == R.id.mnm_favorite)
		{
			toggleFavorite(verse);
		}
		else if (item.getItemId() == R.id.mnm_bookmark)
		{
			showBookmarkDialog(verse);
		}
		return true;
	}
}
