/*
 * Holds a verse position with a colour and a note. Favourites use colour 0 and a null note, and
 * the two-argument form leaves the position at zero for a bookmark attached to a Verse.
 */
package com.zenlelor.android.BibleLib.model;

public class Bookmark
{
	private int bookNo;
	private int chapterNo;
	private int verseNo;
	private int color;
	private String note;

	public Bookmark(int color, String note)
	{
		this(0, 0, 0, color, note);
	}

	public Bookmark(int bookNo, int chapterNo, int verseNo, int color, String note)
	{
		this.bookNo = bookNo;
		this.chapterNo = chapterNo;
		this.verseNo = verseNo;
		this.color = color;
		this.note = note;
	}

	public void update(int color, String note)
	{
		this.color = color;
		this.note = note;
	}

	public int getBookNo()
	{
		return bookNo;
	}

	public int getChapterNo()
	{
		return chapterNo;
	}

	public int getVerseNo()
	{
		return verseNo;
	}

	public Book getBook()
	{
		return Bible.getInstance().getBook(bookNo);
	}

	public int getColor()
	{
		return color;
	}

	public String getNote()
	{
		return note;
	}

	public String getComment()
	{
		return note;
	}

	public String getBookName()
	{
		return getBook().getTitle();
	}

	/**
	 * Chapter 3 and verse 16 give "3:16".
	 */
	public String getChapterVerse()
	{
		return chapterNo + ":" + verseNo;
	}
}
