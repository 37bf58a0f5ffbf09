/*
 * A book: its number and title from NamedItem, a separate name, its chapter count, and a cache of
 * Chapter objects filled through getChapter.
 */
package com.zenlelor.android.BibleLib.model;

import java.util.HashMap;

public class Book extends NamedItem
{
	private final String name;
	private final int chapterCount;
	/**
	 * Keyed by chapter number, it holds only chapters already fetched, so hasChapter reports what
	 * is cached, not what exists.
	 */
	private final HashMap<Integer, Chapter> chapters = new HashMap<Integer, Chapter>();

	public Book(int number, String name, String title, int chapterCount)
	{
		super(number, title);
		this.name = name;
		this.chapterCount = chapterCount;
	}

	public String getName()
	{
		return name;
	}

	public int getChapterCount()
	{
		return chapterCount;
	}

	public boolean hasChapter(int chapterNo)
	{
		return chapters.containsKey(chapterNo);
	}

	/**
	 * Loads the chapter's whole five-chapter group on first use and keeps every chapter of it,
	 * with the user's favourites and bookmarks attached.
	 */
	public Chapter getChapter(int chapterNo)
	{
		if (!hasChapter(chapterNo))
		{
			for (Chapter chapter : Bible.getInstance().getChapters(number, chapterNo))
			{
				chapter.loadAnnotations(number);
				chapters.put(chapter.getNumber(), chapter);
			}
		}
		return chapters.get(chapterNo);
	}
}
