package com.valnetro.pintap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//the help screen
@RunWith(RobolectricTestRunner.class)
public class HelpListTest {

	@Test
	public void helpOnTheMenuShowsTheHelpAndAboutText() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.butHelp).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(HelpList.class.getName(), started.getComponent().getClassName());
		HelpList help = Robolectric.buildActivity(HelpList.class, started).setup().get();
		assertEquals(help.getString(R.string.help_text), ((TextView) help.findViewById(R.id.textView1)).getText().toString());
		assertEquals(help.getString(R.string.about_text), ((TextView) help.findViewById(R.id.textView2)).getText().toString());
	}
}
