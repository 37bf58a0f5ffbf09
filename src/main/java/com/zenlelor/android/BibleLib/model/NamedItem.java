/*
 * A number with a title, which getText also returns; HighlightStore.getNotes reuses it to carry a
 * bookmark's colour and note.
 */
package com.zenlelor.android.BibleLib.model;

public class NamedItem
{
	protected int number;
	protected String title;

	public NamedItem(int number, String title)
	{
		this.number = number;
		this.title = title;
	}

	public int getNumber()
	{
		return number;
	}

	public String getTitle()
	{
		return title;
	}

	public String getText()
	{
		return title;
	}
}
