/*
 * Supplies UserMarkersBaseActivity with every stored bookmark, ordered by book, chapter and verse,
 * plus the marker row layout and the bookmark context menu.
 */
package com.zenlelor.android.BibleLib;

import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.util.HighlightStore;

import java.util.List;

/**
 * The bookmarks list; its context menu edits or deletes a bookmark.
 */
public class UserBookmarksActivityBase extends UserMarkersBaseActivity
{
	@Override
	protected List<Bookmark> loadItems()
	{
		return HighlightStore.getInstance().getBookmarks();
	}

	@Override
	protected int getItemLayout()
	{
		return R.layout.list_item_marker;
	}

	@Override
	protected int getContextMenuId()
	{
		return R.menu.menu_bookmark;
	}
}
