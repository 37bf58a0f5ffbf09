/*
 * Process-wide singleton holding the user's settings and verse marks. init must run before any
 * other static member, since they all read instance. It closes any previous helper and keeps the
 * application context, so the store outlives any activity. Display settings come from the
 * "settings" preferences file. Favourites and bookmarks live in two SQLite tables keyed by book,
 * chapter and verse, and the read methods return them either per chapter for the reader or in
 * full, sorted, for the lists.
 */
package com.zenlelor.android.BibleLib.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;

import com.zenlelor.android.BibleLib.model.Bookmark;
import com.zenlelor.android.BibleLib.model.NamedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's store: display settings in SharedPreferences, favourites and bookmarks in SQLite.
 */
public class HighlightStore extends SQLiteOpenHelper
{
	/**
	 * The palette that BookmarkEditDialog offers; bookmarks store an index into it as their
	 * colour, and valid indices run from 0 to getColorCount() - 1.
	 */
	private static final int[] COLORS =
	{ 0xFFD32F2F, 0xFFEF6C00, 0xFF2E7D32, 0xFF1E88E5, 0xFF8E24AA };
	private static final String VERSE_WHERE = "book = ? AND chapter = ? AND verse = ?";

	private static HighlightStore instance = null;

	/**
	 * Null until useCustomFont or useCustomInfoFont runs.
	 */
	public static Typeface customTypeface = null;
	public static Typeface infoTypeface = null;

	private final Context context;
	private final SharedPreferences preferences;

	private HighlightStore(Context context)
	{
		// Database file at version 1; SQLiteOpenHelper calls onCreate the first time the file is
		// created.
		super(context, "highlights.db", null, 1);
		this.context = context;
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static void init(Context context)
	{
		if (instance != null)
		{
			instance.close();
		}
		instance = new HighlightStore(context.getApplicationContext());
	}

	public static HighlightStore getInstance()
	{
		return instance;
	}

	public static HighlightStore getDatabase()
	{
		return instance;
	}

	// 0 is the white theme, 1 the black one
	public static int getTheme()
	{
		return instance.preferences.getInt("theme", 0);
	}

	public static void toggleTheme()
	{
		// Theme 0 becomes 1 and any other stored value becomes 0; commit writes before returning,
		// so the next getTheme sees the change.
		instance.preferences.edit().putInt("theme", getTheme() == 0 ? 1 : 0).commit();
	}

	public static int getFontLevel()
	{
		return instance.preferences.getInt("fontLevel", 0);
	}

	public static int getColor(int index)
	{
		return COLORS[index];
	}

	public static int getColorCount()
	{
		return COLORS.length;
	}

	public static void useCustomFont()
	{
		customTypeface = Typeface.createFromAsset(instance.context.getAssets(), "fonts/custom.ttf");
	}

	public static void useCustomInfoFont()
	{
		infoTypeface = Typeface.createFromAsset(instance.context.getAssets(), "fonts/info.ttf");
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The composite primary keys allow one favourite row and one bookmark row per verse, and
		// the insert methods rely on this for their conflict handling.
		db.execSQL("CREATE TABLE favorites (book INTEGER, chapter INTEGER, verse INTEGER, PRIMARY KEY (book, chapter, verse))");
		db.execSQL("CREATE TABLE bookmarks (book INTEGER, chapter INTEGER, verse INTEGER, color INTEGER, note TEXT, PRIMARY KEY (book, chapter, verse))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/**
	 * Turns int arguments into the strings that SQLite selection arguments take: (1, 3, 16)
	 * becomes "1", "3", "16".
	 */
	private static String[] args(int... values)
	{
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++)
		{
			result[i] = String.valueOf(values[i]);
		}
		return result;
	}

	private static ContentValues verseValues(int book, int chapter, int verse)
	{
		ContentValues values = new ContentValues();
		values.put("book", book);
		values.put("chapter", chapter);
		values.put("verse", verse);
		return values;
	}

	public List<Integer> getHighlightedVerses(int book, int chapter)
	{
		List<Integer> verses = new ArrayList<Integer>();
		Cursor c = getReadableDatabase().query("favorites", new String[] { "verse" }, "book = ? AND chapter = ?", args(book, chapter), null, null, null);
		while (c.moveToNext())
		{
			verses.add(c.getInt(0));
		}
		c.close();
		return verses;
	}

	// Verse number to NamedItem(color, note)
	public HashMap<Integer, NamedItem> getNotes(int book, int chapter)
	{
		HashMap<Integer, NamedItem> notes = new HashMap<Integer, NamedItem>();
		Cursor c = getReadableDatabase().query("bookmarks", new String[] { "verse", "color", "note" }, "book = ? AND chapter = ?", args(book, chapter), null, null, null);
		while (c.moveToNext())
		{
			// The NamedItem carries the colour as its number and the note as its title.
			notes.put(c.getInt(0), new NamedItem(c.getInt(1), c.getString(2)));
		}
		c.close();
		return notes;
	}

	public void addFavorite(int book, int chapter, int verse)
	{
		// CONFLICT_IGNORE makes a second add of the same verse do nothing, leaving one row.
		getWritableDatabase().insertWithOnConflict("favorites", null, verseValues(book, chapter, verse), SQLiteDatabase.CONFLICT_IGNORE);
	}

	public int deleteFavorite(int book, int chapter, int verse)
	{
		// Returns the number of rows removed: 0 when the verse was not a favourite and at most 1
		// given the primary key.
		return getWritableDatabase().delete("favorites", VERSE_WHERE, args(book, chapter, verse));
	}

	public void saveBookmark(int book, int chapter, int verse, String note, int color)
	{
		ContentValues values = verseValues(book, chapter, verse);
		values.put("color", color);
		values.put("note", note);
		// CONFLICT_REPLACE makes this an upsert: an existing bookmark on the verse is replaced by
		// the new colour and note.
		getWritableDatabase().insertWithOnConflict("bookmarks", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public int updateBookmark(int book, int chapter, int verse, String note, int color)
	{
		ContentValues values = new ContentValues();
		values.put("color", color);
		values.put("note", note);
		// Unlike saveBookmark, this changes only an existing row and returns 0 when the verse has
		// none.
		return getWritableDatabase().update("bookmarks", values, VERSE_WHERE, args(book, chapter, verse));
	}

	public int deleteBookmark(int book, int chapter, int verse)
	{
		return getWritableDatabase().delete("bookmarks", VERSE_WHERE, args(book, chapter, verse));
	}

	public List<Bookmark> getFavorites()
	{
		List<Bookmark> favorites = new ArrayList<Bookmark>();
		Cursor c = getReadableDatabase().query("favorites", new String[] { "book", "chapter", "verse" }, null, null, null, null, "book, chapter, verse");
		while (c.moveToNext())
		{
			// Favourites have no colour or note, so they come back as Bookmarks with colour 0 and
			// a null note.
			favorites.add(new Bookmark(c.getInt(0), c.getInt(1), c.getInt(2), 0, null));
		}
		c.close();
		return favorites;
	}

	public List<Bookmark> getBookmarks()
	{
		List<Bookmark> bookmarks = new ArrayList<Bookmark>();
		Cursor c = getReadableDatabase().query("bookmarks", new String[] { "book", "chapter", "verse", "color", "note" }, null, null, null, null, "book, chapter, verse");
		while (c.moveToNext())
		{
			bookmarks.add(new Bookmark(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getString(4)));
		}
		c.close();
		return bookmarks;
	}
}
