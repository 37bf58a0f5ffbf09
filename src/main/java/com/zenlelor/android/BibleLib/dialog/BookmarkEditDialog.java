/*
 * Builds an AlertDialog whose body holds one radio button per palette colour and a note field,
 * then reports the user's choice through OnSaveListener. Save passes the position of the checked
 * button, which is the palette index because the loop adds the buttons in palette order. Delete
 * passes -1, and Cancel calls nothing. The listener must be set before a button is pressed,
 * because save drops the result when none is set.
 */
package com.zenlelor.android.BibleLib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.util.HighlightStore;

/**
 * Edits a bookmark's colour, chosen from the palette, and its note. Delete saves colour -1.
 */
public class BookmarkEditDialog
{
	public interface OnSaveListener
	{
		void onSave(int color, String note);
	}

	private final AlertDialog.Builder builder;
	private final RadioGroup colorGroup;
	private final EditText noteView;
	private OnSaveListener onSaveListener = null;

	public BookmarkEditDialog(Context context, String name, int color, String note)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.dlg_bookmark, null);
		colorGroup = (RadioGroup)view.findViewById(R.id.colors);
		for (int i = 0; i < HighlightStore.getColorCount(); i++)
		{
			RadioButton button = new RadioButton(context);
			button.setText("\u25A0");
			button.setTextSize(28);
			button.setTextColor(HighlightStore.getColor(i));
			colorGroup.addView(button);
			// Exactly one button starts checked: the given index, or index 0 when the colour is
			// outside the palette. With five colours, both -1 and 7 check the first.
			button.setChecked(i == color || (i == 0 && (color < 0 || color >= HighlightStore.getColorCount())));
		}
		noteView = (EditText)view.findViewById(R.id.note);
		noteView.setText(note);

		builder = new AlertDialog.Builder(context).setTitle(name).setView(view)
				.setPositiveButton(R.string.str_save, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The buttons get no explicit id; RadioGroup assigns one to each child
						// added, and getCheckedRadioButtonId and findViewById rely on it.
						save(colorGroup.indexOfChild(colorGroup.findViewById(colorGroup.getCheckedRadioButtonId())));
					}
				})
				.setNeutralButton(R.string.str_delete, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						save(-1);
					}
				})
				.setNegativeButton(R.string.str_cancel, null);
	}

	private void save(int color)
	{
		if (onSaveListener != null)
		{
			onSaveListener.onSave(color, noteView.getText().toString());
		}
	}

	public void setOnSaveListener(OnSaveListener listener)
	{
		onSaveListener = listener;
	}

	public void show()
	{
		builder.show();
	}
}
