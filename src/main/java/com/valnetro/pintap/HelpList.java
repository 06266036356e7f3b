/*
 * Inflates the help layout and nothing more; the screen keeps no state and handles no input of its
 * own.
 */
package com.valnetro.pintap;

import android.app.Activity;
import android.os.Bundle;

//shows the help text and the about text
public class HelpList extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
