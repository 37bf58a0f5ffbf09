/*
 * Base About screen. onCreate sets the layout from getLayoutId and reads the fallback link, then
 * bindViews and setupAuthor wire up the views. One shared click listener sends the two social
 * images to their string-resource URLs and the email image to a send chooser. Any other clicked
 * view, such as the author text, opens the stored link. Subclasses supply the donation HTML
 * through getDonateText.
 */
package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zenlelor.android.BibleLib.util.AppUtils;
import com.zenlelor.android.BibleLib.model.Bible;

public abstract class AboutBaseActivity extends Activity
{
	/**
	 * Fallback URL for views that have no case of their own; onCreate assigns it before bindViews
	 * attaches the listener.
	 */
	private String link;
	
	protected abstract String getDonateText();
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			String url = link;
			
			if (v.getId() == R.id.img_facebook)
			{
				url = getResources().getString(R.string.facebook_link);
			}
			else if (v.getId() == R.id.img_twetter)
			{
				url = getResources().getString(R.string.tweeter_link);
			}
			else if (v.getId() == R.id.img_email)
			{
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_EMAIL, new String[]{ getResources().getString(R.string.zenlelor_email) });
				i.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(AboutBaseActivity.this, true));
				i.putExtra(Intent.EXTRA_TEXT   , "");
				try
				{
					startActivity(Intent.createChooser(i, "E-Mail..."));
				}
				catch (android.content.ActivityNotFoundException ex)
				{
				}
				
				// Returning here keeps the email case from falling through to the browser intent
				// below.
				return;
			}
			 Intent browserIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
			 startActivity(browserIntent);
		}
	};
	
	protected void bindViews()
	{
		findViewById(R.id.img_facebook).setOnClickListener(clickListener);
		findViewById(R.id.img_twetter).setOnClickListener(clickListener);
		findViewById(R.id.img_email).setOnClickListener(clickListener);
		
		if (Bible.getInstance().getCopyrightText() != null)
		{
			((TextView)findViewById(R.id.app_name)).setText(getText(R.string.app_name_cr));
		}
		((TextView)findViewById(R.id.app_donate)).setText(Html.fromHtml(getDonateText()), TextView.BufferType.SPANNABLE);
	}
	
	protected void setupAuthor()
	{
		TextView tv = (TextView)findViewById(R.id.app_author);
		tv.setText(Html.fromHtml(getAuthorText()), TextView.BufferType.SPANNABLE);
		tv.setOnClickListener(clickListener);
		// LinkMovementMethod makes the links inside the author HTML clickable.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	protected String getAuthorText()
	{
		return "Copyright &copy; <b>Example Studio</b>";
	}
	
	protected int getLayoutId()
	{
		return R.layout.act_about;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		link = getResources().getString(R.string.zenlelor_link);
		bindViews();
		setupAuthor();
	}
}
