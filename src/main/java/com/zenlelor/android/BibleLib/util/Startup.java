/*
 * Initialises the Mobile Ads SDK with the given context and does nothing else.
 */
package com.zenlelor.android.BibleLib.util;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class Startup
{
	public static void init(Context context)
	{
		MobileAds.initialize(context);
	}
}
