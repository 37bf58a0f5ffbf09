/*
 * Static helpers: the app label, optionally with its version name, a verse reference string, and
 * dp-to-pixel conversion.
 */
package com.zenlelor.android.BibleLib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenlelor.android.BibleLib.model.Book;

public class AppUtils
{
	public static String getAppName(Context context, boolean withVersion)
	{
		String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		if (withVersion)
		{
			try
			{
				// If the package lookup fails, the label is returned without a version.
				name += " " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			}
			catch (PackageManager.NameNotFoundException e)
			{
			}
		}
		return name;
	}

	// "Title chapter:verse", as the lists show it
	public static String getVerseReference(Book book, int chapterNo, int verseNo)
	{
		return book.getTitle() + " " + chapterNo + ":" + verseNo;
	}

	public static int toPixels(Context context, float dp)
	{
		// Adding 0.5 before the cast rounds positive values: 3 dp at density 1.5 is 4.5, which
		// gives 5 pixels.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
