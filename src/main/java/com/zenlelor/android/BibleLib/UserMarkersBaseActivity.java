/*
 * Base list screen for saved verse markers. Subclasses supply the items through loadItems, along
 * with the row layout and the context menu resource, and refreshList binds them through a
 * BookmarkAdapter. The context menu stores the pressed row's info in menuInfo, and showNoteDialog,
 * updateBookmark and removeFavorite use its position to index the bookmarks list. Each edit is
 * written to the HighlightStore database first. The in-memory list and the cached Verse change,
 * and the adapter is notified, only when the database reports affected rows.
 */
package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlelor.android.BibleLib.dialog.BookmarkEditDialog;
import com.zenlelor.android.BibleLib.util.AppUtils;
import com.zenlelor.android.BibleLib.util.HighlightStore;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.view.adapter.BookmarkAdapter;

import java.util.List;

public abstract class UserMarkersBaseActivity extends Activity
{
	protected ListView listView;
	/**
	 * Indexed by the context-menu position; each removal here is followed by notifyListChanged.
	 */
	private List<Bookmark> bookmarks;
	/**
	 * Holds the last context menu info so that the edit dialog's save callback, which runs later,
	 * still knows which row it edits.
	 */
	private AdapterView.AdapterContextMenuInfo menuInfo = null;

	protected abstract List<Bookmark> loadItems();
	protected abstract int getItemLayout();
	protected abstract int getContextMenuId();
	
	private void removeFavorite()
	{
		Bookmark bookmark = bookmarks.get(menuInfo.position);

		// The list entry and the verse highlight change only if the delete removed at least one
		// row.
		if (HighlightStore.getDatabase().deleteFavorite(bookmark.getBookNo(), bookmark.getChapterNo(), bookmark.getVerseNo()) > 0)
		{
			bookmarks.remove(menuInfo.position);
			
			Verse verse = Bible.getInstance().getVerse(bookmark.getBookNo(), bookmark.getChapterNo(), bookmark.getVerseNo());
			if (verse != null)
			{
				verse.setHighlighted(false);
			}
			notifyListChanged();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Only non-null info replaces the stored value; otherwise the earlier position is kept.
		if (info != null)
		{
			menuInfo = info;
		}

		if (item.getItemId() == R.id.mnm_bookmark)
		{
			showNoteDialog();
		}
		else if (item.getItemId() == R.id.mnm_favorite)
		{
			removeFavorite();
		}
		return super.onOptionsItemSelected(item);
	}

	protected void refreshList()
	{
		bookmarks = loadItems();

		BookmarkAdapter adapter = new BookmarkAdapter(this, bookmarks, getItemLayout());
		listView.setAdapter(adapter);
	}

	// A color of -1 removes the bookmark; any other value updates its color and note
	protected void updateBookmark(Bookmark bookmark, int color, String note)
	{
		// Example: choosing -1 deletes the database row, drops the list entry at the stored
		// position and clears the verse's range.
		if (color == -1)
		{
			if(HighlightStore.getDatabase().deleteBookmark(bookmark.getBookNo(), bookmark.getChapterNo(), bookmark.getVerseNo()) > 0)
			{
				bookmarks.remove(menuInfo.position);
				Verse verse = Bible.getInstance().getVerse(bookmark.getBookNo(), bookmark.getChapterNo(), bookmark.getVerseNo());
				if (verse != null)
				{
					verse.setRange(null);
				}
				notifyListChanged();
			}
		}
		else
		{
			boolean updated = HighlightStore.getDatabase().updateBookmark(bookmark.getBookNo(), bookmark.getChapterNo(), bookmark.getVerseNo(), note, color) > 0;

			if(updated)
			{
				bookmark.update(color, note);

				Verse verse = Bible.getInstance().getVerse(bookmark.getBookNo(), bookmark.getChapterNo(), bookmark.getVerseNo());
				if (verse != null)
				{
					Bookmark range = verse.getRange();
					// Only a verse that already shows a range receives the new color and note.
					if (range != null)
					{
						range.update(color, note);
						verse.setRange(bookmark);
					}
				}

				notifyListChanged();
			}
		}
	}

	protected void notifyListChanged()
	{
		((BookmarkAdapter)listView.getAdapter()).notifyDataSetChanged();
	}

	protected void showNoteDialog()
	{
		final Bookmark bookmark = bookmarks.get(menuInfo.position);
		// The dialog title is the verse reference, and the save callback captures this bookmark
		// object.
		String name = AppUtils.getVerseReference(bookmark.getBook(), bookmark.getChapterNo(), bookmark.getVerseNo());
		
		BookmarkEditDialog dlg = new BookmarkEditDialog(this, name, bookmark.getColor(), bookmark.getNote());
		dlg.setOnSaveListener(new BookmarkEditDialog.OnSaveListener()
		{
			@Override
			public void onSave(int color ,String note)
			{
				updateBookmark(bookmark, color, note);
			}
		});
		
		dlg.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_markers_base);

		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		// As on the main screen, theme 0 gives a white background and any other value black.
		root.setBackgroundColor(getResources().getColor(HighlightStore.getTheme() == 0 ? R.color.white : R.color.black));

		listView = (ListView)findViewById(R.id.list);
		listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener()
		{
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
			{
				getMenuInflater().inflate(getContextMenuId(), menu);
			}
		});

		// refreshList needs listView to be assigned, so it runs last.
		refreshList();
	}
}
