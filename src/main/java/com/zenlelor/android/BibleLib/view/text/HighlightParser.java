/*
 * parse fills text and the parallel starts and ends lists; each pair is a half-open range in text.
 */
package com.zenlelor.android.BibleLib.view.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Strips the brackets around the words a translation supplies ("[like this]") and keeps each
 * word's range in the stripped text.
 */
public class HighlightParser
{
	public String text;
	public List<Integer> starts = new ArrayList<Integer>();
	public List<Integer> ends = new ArrayList<Integer>();

	public void parse(String source)
	{
		StringBuilder sb = new StringBuilder();
		starts.clear();
		ends.clear();
		for (int i = 0; i < source.length(); i++)
		{
			char c = source.charAt(i);
			// A '[' inside an open mark and a ']' with no mark open are kept as ordinary
			// characters. For "a [b] c [d e", text becomes "a b c d e", with starts 2 and 6 and
			// ends 3 and 9.
			if (c == '[' && starts.size() == ends.size())
			{
				starts.add(sb.length());
			}
			else if (c == ']' && starts.size() > ends.size())
			{
				ends.add(sb.length());
			}
			else
			{
				sb.append(c);
			}
		}
		text = sb.toString();
		// An unclosed mark runs to the end of the text
		if (starts.size() > ends.size())
		{
			ends.add(text.length());
		}
	}
}
