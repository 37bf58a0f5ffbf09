/*
 * Supplies the About screen's donation text as HTML that embeds the app name from
 * AppUtils.getAppName(this, false); AboutBaseActivity builds the rest of the screen.
 */
package com.zenlelor.android.BibleES_rva;

import android.os.Bundle;

import com.zenlelor.android.BibleLib.AboutBaseActivity;
import com.zenlelor.android.BibleLib.util.AppUtils;

public class AboutActivity extends AboutBaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String getDonateText()
	{
		return "Si usted desea apoyar y acelerar el desarrollo del proyecto<br>\"<b>" + AppUtils.getAppName(this, false)  +
				"</b>\"<br>Usted puede hacer eso de <b>GRATIS</b>, con un número ilimitado de clics en el panel de la publicidad."  +
				"<br><br>Gracias por su confianza!";
	}
}
