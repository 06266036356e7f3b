/*
 * Opens help through the main menu's help button and compares both text views with the help and
 * about strings, so a wrong button target or a wrong layout fails the test.
 */
package com.valnetro.pintap;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//the help screen
@RunWith(RobolectricTestRunner.class)
public class HelpListTest {

	@Test
	public void helpOnTheMenuShowsTheHelpAndAboutText() {
		HelpList help = MainMenuTest.openFromTheMenu(R.id.butHelp, HelpList.class);
		assertEquals(help.getString(R.string.help_text), ((TextView) help.findViewById(R.id.textView1)).getText().toString());
		assertEquals(help.getString(R.string.about_text), ((TextView) help.findViewById(R.id.textView2)).getText().toString());
	}
}
