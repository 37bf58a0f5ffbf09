/*
 * A TextView whose two-argument constructor lets layouts inflate it; it adds no behaviour.
 */
package com.zenlelor.android.BibleLib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The screen's title line; the activities set its text.
 */
public class Titlebar extends TextView
{
	public Titlebar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
