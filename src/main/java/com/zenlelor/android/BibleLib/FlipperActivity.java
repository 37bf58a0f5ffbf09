/*
 * Base for screens kept as ViewFlipper pages, where currentPage must equal the index of the
 * displayed child. Subclasses set flipper, call prepareForwardFlip before moving forward and raise
 * currentPage themselves; flipBack lowers it, shows that child and calls onPageChanged.
 */
package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.widget.ViewFlipper;

/**
 * Activity whose pages stand in a ViewFlipper. Back on a page above the first flips back one page.
 */
public abstract class FlipperActivity extends Activity
{
	protected ViewFlipper flipper;
	protected int currentPage = 0;

	protected void prepareForwardFlip()
	{
		flipper.setInAnimation(this, android.R.anim.fade_in);
		flipper.setOutAnimation(this, android.R.anim.fade_out);
	}

	protected void flipBack(boolean animated)
	{
		if (animated)
		{
			flipper.setInAnimation(this, android.R.anim.slide_in_left);
			flipper.setOutAnimation(this, android.R.anim.slide_out_right);
		}
		else
		{
			// Null animations make the flip instant.
			flipper.setInAnimation(null);
			flipper.setOutAnimation(null);
		}
		currentPage--;
		flipper.setDisplayedChild(currentPage);
		onPageChanged();
	}

	protected void onPageChanged()
	{
	}

	@Override
	public void onBackPressed()
	{
		if (currentPage > 0)
		{
			flipBack(true);
		}
		else
		{
			super.onBackPressed();
		}
	}
}
