// Stand-in for the Google Mobile Ads banner, which is not served here: a plain view that shows a
// placeholder banner once an ad is asked for. It fetches and shows no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * The real AdView needs an ad size and ad unit id before loadAd or it throws; this stub checks
	 * nothing and ignores the request.
	 */
	public void loadAd(AdRequest request)
	{
		setText("Publicidad");
	}

	public void destroy()
	{
		setText("");
	}
}
