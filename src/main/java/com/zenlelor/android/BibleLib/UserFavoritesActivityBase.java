/*
 * Supplies UserMarkersBaseActivity with every stored favourite, ordered by book, chapter and
 * verse, each with colour 0 and no note, plus the favourite row layout and menu.
 */
package com.zenlelor.android.BibleLib;

import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.util.HighlightStore;

import java.util.List;

/**
 * The favourites list; its context menu removes a favourite.
 */
public class UserFavoritesActivityBase extends UserMarkersBaseActivity
{
	@Override
	protected List<Bookmark> loadItems()
	{
		return HighlightStore.getInstance().getFavorites();
	}

	@Override
	protected int getItemLayout()
	{
		return R.layout.list_item_fav;
	}

	@Override
	protected int getContextMenuId()
	{
		return R.menu.menu_favorite;
	}
}
