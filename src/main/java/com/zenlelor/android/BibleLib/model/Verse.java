/*
 * A numbered verse text with a highlight flag and an optional Bookmark range set from Chapter's
 * annotations. toSpannable turns marked-up verse text into styled text.
 */
package com.zenlelor.android.BibleLib.model;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.zenlelor.android.BibleLib.util.HighlightStore;
import com.zenlelor.android.BibleLib.view.text.HighlightParser;

public class Verse extends NamedItem
{
	protected boolean highlighted = false;
	protected Bookmark range = null;

	public Verse(int no, String text)
	{
		super(no, text);
	}

	/**
	 * HighlightParser strips the markup into p.text and records paired start and end offsets; each
	 * pair gets its own StyleSpan over the plain text.
	 */
	public static Spannable toSpannable(String verseText)
	{
		final HighlightParser p = new HighlightParser();
		p.parse(verseText);
		Spannable spannable = new SpannableString(p.text);
		for (int i = 0, j = p.starts.size(); i < j; i++)
		{
			final int from = p.starts.get(i);
			final int to = p.ends.get(i);
			// Uses the style of HighlightStore.infoTypeface when the Bible has a custom info font,
			// otherwise italic; exclusive-exclusive spans do not grow when text is inserted at
			// their edges.
			spannable.setSpan(new StyleSpan(Bible.getInstance().isCustomInfoFont() ?
					HighlightStore.infoTypeface.getStyle() : Typeface.ITALIC), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	public void setRange(Bookmark range)
	{
		this.range = range;
	}

	public void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	public boolean isHighlighted()
	{
		return highlighted;
	}

	public Bookmark getRange()
	{
		return range;
	}
}
