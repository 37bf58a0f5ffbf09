/*
 * Opens AboutActivity when the about menu item is chosen and passes every other options item to
 * MainBaseActivity.
 */
package com.zenlelor.android.BibleES_rva;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenlelor.android.BibleLib.MainBaseActivity;

public class MainActivity extends MainBaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// result stays true for the about item, marking that selection as handled; other items
		// return whatever the superclass decides.
		boolean result = true;
		if (item.getItemId() == R.id.mnm_about)
		{
			startActivity(new Intent(this, AboutActivity.class));
		}
		else
		{
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
