/*
 * Holds a reference to one verse and its quote; the book name is looked up lazily from the Bible
 * singleton and cached.
 */
package com.zenlelor.android.BibleLib.model;

import android.text.Spannable;

public class Citation
{
	private int bookNumber;
	private int chapter;
	private int verse;
	private String quote;
	private String bookName = null;
	/**
	 * Public and null until assigned outside this class.
	 */
	public Spannable spannable = null;

	public Citation(int bookNumber, int chapter, int verse, String quote)
	{
		this.bookNumber = bookNumber;
		this.chapter = chapter;
		this.verse = verse;
		this.quote = quote;
	}

	public int getBookNumber()
	{
		return bookNumber;
	}

	public String getBookName()
	{
		// Requires the Bible singleton to exist; the title is cached, so later calls skip the
		// lookup.
		if (bookName == null)
			bookName = Bible.getInstance().getBook(bookNumber).getTitle();
		return bookName;
	}

	public int getChapter()
	{
		return chapter;
	}

	public int getVerse()
	{
		return verse;
	}

	public String getQuote()
	{
		return quote;
	}
}
