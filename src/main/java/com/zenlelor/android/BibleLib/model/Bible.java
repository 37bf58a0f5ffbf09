package com.zenlelor.android.BibleLib.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Bible
{
	/**
	 * Shared singleton set by init; the no-argument getInstance returns null until init or
	 * getInstance(Context) has run.
	 */
	private static Bible instance = null;

	// Placeholder key bytes
	private static final byte[] primaryKey = new byte[]
	{ 0, 0, 0, 0, 0, 0, 0, 0 };
	// Placeholder key bytes
	private static final byte[] secondaryKey = new byte[]
	{ 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Chosen by selectKey from the asset id and read by decrypt, so the constructor must call
	 * selectKey before any decrypt; a later construction replaces it for all callers.
	 */
	private static byte[] key;
	private static int keyLength;

	private final Context context;

	/**
	 * First line of the "bible" asset; it drives the key, charset, hex decoding and
	 * fixAbbreviations.
	 */
	private final int bibleId;
	private final BibleType type;
	
	private String copyrightText;
	private String creditText;
	private boolean customFont;
	private boolean customInfoFont;
	private boolean unicodeFont;

	private final String charsetName;
	private final boolean isHexEncoded;
	/**
	 * Which list getCurrentBooks returns; set only to OT or NT, never OTNT.
	 */
	protected BibleType currentType;
	protected List<Book> oldTestamentBooks;
	protected List<Book> newTestamentBooks;

	public Bible(Context context)
	{
		copyrightText = null;
		creditText = null;
		customFont = false;
		customInfoFont = false;
		unicodeFont = false;
		oldTestamentBooks = new ArrayList<Book>(39);
		newTestamentBooks = new ArrayList<Book>(27);

		// Indexed by book number minus one, so a books line numbered n uses entry n-1; a number
		// outside 1..66 throws.
		final int[] numberOfChapters =
		{ 50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8, 66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4,
				4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22 };
		try
		{
			this.context = context;
			final InputStream is = this.context.getAssets().open("bible");
			final InputStreamReader ris = new InputStreamReader(is, "UTF-8");
         final BufferedReader reader = new BufferedReader(ris);
         // The id must be read first because the key, hex flag and charset all depend on it.
         bibleId = Integer.parseInt(reader.readLine());
         selectKey(bibleId);
         isHexEncoded = isHexEncoded(bibleId);
         String line;
         // Remaining lines are flags; unrecognised lines are skipped and a repeated prefix keeps
         // its last value.
         while((line = reader.readLine()) != null) {
        	 if(line.startsWith("cri=")) {
        		 copyrightText = line.substring(4);
        	 } else if(line.startsWith("crt=")) {
        		 creditText = line.substring(4);
        	 } else if(line.equals("cfont=1")) {
        		 customFont = true;
        	 } else if(line.equals("cifont=1")) {
        		 customInfoFont = true;
        	 } else if(line.equals("uft=1")) {
        		 unicodeFont = true;
        	 }
         }
			charsetName = charsetFor(bibleId);

         reader.close();
			ris.close();
			is.close();

			final InputStream bis = this.context.getAssets().open("books");
			// Read in the id's charset so that decrypt's encode-XOR-decode round trip uses the
			// same encoding.
			final InputStreamReader bris = new InputStreamReader(bis, charsetName);
			final BufferedReader breader = new BufferedReader(bris);
			while ((line = breader.readLine()) != null)
			{
				final String dec = decrypt(line, charsetName);
				// For hex-encoded ids the decrypted text is parsed as one hex number whose bytes
				// are read as UTF-8.
				final String bookline = isHexEncoded ? new String(new BigInteger(dec, 16).toByteArray(), "UTF-8") : dec;

				// Expected form number|field|field; fewer than three pieces throws and aborts
				// construction.
				String[] pieces = bookline.split("\\|");

				int n = Integer.parseInt(pieces[0]);
				Book b = new Book(n, pieces[1], pieces[2], numberOfChapters[n - 1]);
				// Books 1 to 39 go to the old list and 40 and above to the new one; getBook relies
				// on this split and on the asset listing books in order.
				if (n < 40)
				{
					oldTestamentBooks.add(b);					
				}
				else
				{
					newTestamentBooks.add(b);
				}
			}

         breader.close();
			bris.close();
			bis.close();

	      if (oldTestamentBooks.size() == 0 && newTestamentBooks.size() == 0) {
	    	  throw new RuntimeException("-!-");
	      }

			if (oldTestamentBooks.size() > 0 && newTestamentBooks.size() > 0) {
				type = BibleType.OTNT;
			} else if (oldTestamentBooks.size() == 0) {
				type = BibleType.NT;
			} else {
				type = BibleType.OT;
			}

			// A Bible holding both testaments starts on the OT side.
			currentType = type == BibleType.NT ? BibleType.NT : BibleType.OT;
		}
		catch (Exception e)
		{
			// Any parse or I/O failure is rethrown unchecked, so no instance is produced.
			throw new RuntimeException(e);
		}
	}

	public String getCopyrightText() {
   	return copyrightText;
   }

	public boolean isCustomFont() {
   	return customFont;
   }

	public boolean isCustomInfoFont() {
   	return customInfoFont;
   }

	public boolean isUnicodeFont() {
   	return unicodeFont;
   }

	/**
	 * Encodes the line in the given charset, XORs each byte, and decodes with the same charset; a
	 * resulting byte of 10 (line feed) aborts with a RuntimeException instead of returning text.
	 */
	protected static String decrypt(String text, String charsetName) throws UnsupportedEncodingException
	{
		final byte[] bb = text.getBytes(charsetName);
		for (int i = 0; i < bb.length; i++)
		{
			// Every byte is XORed with the first key byte only
			final byte x = (byte) (bb[i] ^ key[(0 % keyLength)]);
			if (x == 10)
			{
				throw new RuntimeException("-Init Error-");
			}
			bb[i] = x;
		}
		return new String(bb, charsetName);
	}

	// Each zip entry holds a group of five chapters
	private String chapterFileName(int absBookNo, int chapterNo)
	{
		// The group index is chapterNo divided by five, rounded up: chapter 7 of book 3 gives 1
		// plus 1 for remainder 2, so "b0302", and chapter 5 gives "b0301".
		return String.format("b%02d%02d", absBookNo, ((chapterNo / 5) + (chapterNo % 5 == 0 ? 0 : 1)));
	}

	public static Bible getInstance()
	{
		return instance;
	}

	public static void init(Context context)
	{
		instance = new Bible(context);
	}

	public static Bible getInstance(Context context)
	{
		// Builds the singleton only on the first call; later calls ignore the context argument.
		if (instance == null)
		{
			init(context);
		}
		return getInstance();
	}

	private static String charsetFor(int bibleId)
	{
		final String charsetName;
		// Worked cases: id 27 gives ISO-8859-1 from this first branch, id 5 gives cp1251, id 9
		// gives ISO-8859-2, id 126 gives ISO-8859-7, id 325 gives cp1251, and any unlisted id
		// gives cp1250.
		if (bibleId <= 7 || bibleId == 27 || bibleId == 132 || bibleId == 146 || bibleId == 2085)
		{
			charsetName = (bibleId == 27 || bibleId == 132) ? "ISO-8859-1" : "cp1251";
		}
		else
		{
			if (bibleId == 8 || bibleId == 9)
			{
				charsetName = "ISO-8859-2";
			}
			else  if (bibleId >= 10 && bibleId <= 23 || bibleId == 110 || bibleId == 28 || bibleId == 29 || bibleId == 33 || bibleId == 34 || bibleId == 1311)
			{
				charsetName = "ISO-8859-1";
			}
			else
			{
				if (bibleId == 126)
				{
					charsetName = "ISO-8859-7";
				}
				else
				{
					charsetName = bibleId == 325 ? "cp1251" : "cp1250";
				}
			}
		}
		return charsetName;
	}

	private static boolean isHexEncoded(int bibleId)
	{
		return bibleId == 325 || bibleId == 2085;
	}

	private static void selectKey(int bibleId)
	{
		final byte[] key;
		// Ids 8 and 9 use the secondary key; every other id uses the primary key.
		if (bibleId == 8 || bibleId == 9)
		{
			key = secondaryKey;
		}
		else
		{
			key = primaryKey;
		}
		Bible.key = key;
		Bible.keyLength = key.length;
	}

	private String createTempFile() throws IOException
	{
		// The name is fixed, so each call returns the same scratch file in the app's private "tmp"
		// directory.
		final String tempDir = context.getDir("tmp", Context.MODE_PRIVATE).getAbsolutePath();
		final String tempFile = tempDir + File.separator + "b_tmp";
		(new File(tempFile)).createNewFile();
		return tempFile;
	}

	public Book getBook(int absBookNo)
	{
		if (absBookNo <= 0)
			return null;
		// Book 39 maps to old index 38 and book 40 to new index 0; an NT-only Bible still numbers
		// its books from 40.
		return absBookNo < 40 ? oldTestamentBooks.get(absBookNo - 1) : newTestamentBooks.get(absBookNo - 40);
	}

	public Verse getVerse(int absBookNo, int chapterNo, int verseNo)
	{
		final Book book = getBook(absBookNo);
		if (book.hasChapter(chapterNo))
		{
			final Chapter chapter = book.getChapter(chapterNo);
			// verseNo is 1-based, so verse 1 is list index 0.
			return chapter.getVerses().get(verseNo - 1);
		}
		return null;
	}

	public String fixAbbreviations(String text)
	{
		// Only ids 1 to 7 get substitutions; replaceAll treats each first argument as a regex and
		// swaps those fixed strings for shorter forms. Any other id returns the text unchanged.
		switch (bibleId)
		{
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 2:
			text = text
					.replaceAll("\u0430\u043f\u043e\u0441\u0442\u043e\u043b\u0430", "\u0430\u043f.")
					.replaceAll("\u041f\u043e\u0441\u043b\u0430\u043d\u0438\u0446\u0430", "\u041f\u043e\u0441\u043b.")
					.replaceAll("\u043f\u043e\u0441\u043b\u0430\u043d\u0438\u0446\u0430", "\u043f\u043e\u0441\u043b.");
			break;
		case 7:
			text = text.replaceAll("\u0421\u0432\u044f\u0442\u043e\u0433\u043e", "\u0421\u0432.")
					.replaceAll("\u0410\u043f\u043e\u0441\u0442\u043e\u043b\u0430", "\u0410\u043f.");
			break;
		}
		return text;
	}

	public List<Chapter> getChapters(int absBookNo, int chapterNo)
	{
		final List<Chapter> chapters = new ArrayList<Chapter>();
		try
		{
			// createTempFile returns the same path on both calls, so the reader opens the entry
			// just extracted; if no entry matches, the truncated file gives an empty list.
			extractChapter(absBookNo, chapterNo, createTempFile());
			final InputStream is = new FileInputStream(createTempFile());
			final InputStreamReader ris = new InputStreamReader(is, charsetName);
			final BufferedReader reader = new BufferedReader(ris);
			String line;
			int prev_ch_no = 0, ch_no, ver_no;
			Chapter ch = null;
			while ((line = reader.readLine()) != null)
			{
				final String dec = decrypt(line, charsetName);
				final String chapterline = isHexEncoded ? new String(new BigInteger(dec, 16).toByteArray(), "UTF-8") : dec;
				
				String[] pieces = chapterline.split("\\|");
				ch_no = Integer.parseInt(pieces[0]);
				ver_no = Integer.parseInt(pieces[1]);
				if (prev_ch_no != ch_no)
				{
					ch = new Chapter(ch_no, "");
					chapters.add(ch);
				}
				ch.addVerse(new Verse(ver_no, pieces[2]));
				prev_ch_no = ch_no;
			}
			reader.close();
			is.close();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		return chapters;
	}

	protected void extractChapter(int absBookNo, int chapterNo, String outFile) throws IOException
	{
		final String chapterName = chapterFileName(absBookNo, chapterNo);
		// Each book is a zip asset named b plus its two-digit number, for example b03.
		final InputStream bookStream = context.getAssets().open(String.format("b%02d", absBookNo));
		ZipInputStream zis = new ZipInputStream(bookStream);
      ZipEntry ze = null;
		FileOutputStream fos = new FileOutputStream(outFile);

		try
		{
			while ((ze = zis.getNextEntry()) != null)
			{
				// The scan stops at the first entry whose name equals the group name; the finally
				// block closes all three streams on every path.
				if (ze.getName().compareTo(chapterName) == 0)
				{
					byte[] buf = new byte[1024];
					int length;
					while ((length = zis.read(buf)) > 0)
					{
						fos.write(buf, 0, length);
					}
					fos.flush();
					fos.close();
					zis.close();
					break;
				}
			}
		}
		finally
		{
			fos.close();
			zis.close();
			bookStream.close();
		}
	}

	public BibleType getBookType(int absBookNo)
	{
		if (absBookNo <= 0)
			return null;
		return absBookNo < 40 ? BibleType.OT : BibleType.NT;
	}

	public BibleType getCurrentType()
	{
		return currentType;
	}

	/**
	 * Flips between OT and NT without consulting getType.
	 */
	public BibleType toggleType()
	{
		if (currentType == BibleType.OT)
		{
			currentType = BibleType.NT;
		}
		else
		{
			currentType = BibleType.OT;
		}
		return currentType;
	}

	public List<Book> getOldTestamentBooks()
	{
		return oldTestamentBooks;
	}

	public List<Book> getNewTestamentBooks()
	{
		return newTestamentBooks;
	}

	public BibleType getType()
	{
		return type;
	}

	public List<Book> getCurrentBooks()
	{
		// Any value other than OT selects the new testament list.
		return currentType == BibleType.OT ? oldTestamentBooks : newTestamentBooks;
	}
}
