/*
 * Holds one chapter's verses in order. Bible.getChapters fills it through addVerse, and
 * loadAnnotations then applies HighlightStore data: highlight flags first, then notes as
 * Bookmarks.
 */
package com.zenlelor.android.BibleLib.model;

import com.zenlelor.android.BibleLib.util.HighlightStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Chapter extends NamedItem
{
	protected List<Verse> verses = null;

	public Chapter(int no, String title)
	{
		super(no, title);
	}

	/**
	 * Store verse numbers are 1-based indexes into verses, so verses must already be loaded; this
	 * only sets flags true and never clears them.
	 */
	private void markVerses(int bookNo)
	{
		for (Integer verseNo : HighlightStore.getInstance().getHighlightedVerses(bookNo, number))
		{
			verses.get(verseNo - 1).setHighlighted(true);
		}
	}

	/**
	 * Copies each note's number and title into a new Bookmark and stores it as that verse's range.
	 */
	private void attachNotes(int bookNo)
	{
		HashMap<Integer, NamedItem> notes = HighlightStore.getInstance().getNotes(bookNo, number);
		for (Integer verse_number : notes.keySet())
		{
			Verse verse = verses.get(verse_number.intValue() - 1);
			NamedItem note = notes.get(verse_number);
			verse.setRange(new Bookmark(note.getNumber(), note.getTitle()));
		}
	}
	
	public void loadAnnotations(int bookNo) {
		markVerses(bookNo);
		attachNotes(bookNo);
	}

	public void addVerse(Verse verse)
	{
		if (verses == null)
		{
			verses = new ArrayList<Verse>();
		}
		verses.add(verse);
	}

	public List<Verse> getVerses()
	{
		return verses;
	}
}
