/*
 * Drives the settings screen reached from the main menu. Each button's picture reflects the saved
 * GameConf value, and a tap moves that value on, saves it at once and swaps the picture. A new
 * screen then reads the saved values back. Music taps also start or stop the music service.
 */
package com.valnetro.pintap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//the settings screen: music, sound and flip speed
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

	static SettingsMenu openFromTheMenu() {
		return MainMenuTest.openFromTheMenu(R.id.butSettings, SettingsMenu.class);
	}

	static void assertShows(int drawable, SettingsMenu settings, int button) {
		assertEquals(drawable, MainMenuTest.imageOf(settings, button));
	}

	@Test
	public void eachSwitchIsShownSavedAndReadBack() {
		SharedPreferences conf = MainMenuTest.conf();
		// The starting values are music off, sound on and twist 1000, which shows as the normal
		// speed.
		conf.edit().putString("music", "0").putString("sound", "1").putString("twist", "1000").commit();
		SettingsMenu settings = openFromTheMenu();
		assertShows(R.drawable.musicoff, settings, R.id.btnMusic);
		assertShows(R.drawable.soundon, settings, R.id.btnSound);
		assertShows(R.drawable.twistnorm, settings, R.id.btnTwist);

		// Twist cycles from 1000 (normal) to 2000 (fast) to 500 (low); this test walks the first
		// two steps.
		settings.findViewById(R.id.btnTwist).performClick();
		assertShows(R.drawable.twistfast, settings, R.id.btnTwist);
		assertEquals("2000", conf.getString("twist", null));
		settings.findViewById(R.id.btnTwist).performClick();
		assertShows(R.drawable.twistlow, settings, R.id.btnTwist);
		assertEquals("500", conf.getString("twist", null));

		settings.findViewById(R.id.btnSound).performClick();
		assertShows(R.drawable.soundoff, settings, R.id.btnSound);
		assertEquals("0", conf.getString("sound", null));

		settings.findViewById(R.id.btnMusic).performClick();
		assertShows(R.drawable.musicon, settings, R.id.btnMusic);
		assertEquals("1", conf.getString("music", null));
		// Turning music on starts the service from this screen, and turning it off stops it.
		assertEquals(MusicService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
		settings.findViewById(R.id.btnMusic).performClick();
		assertShows(R.drawable.musicoff, settings, R.id.btnMusic);
		assertEquals(MusicService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());

		// A new screen reads all three saved values, which shows that each tap was committed to
		// the store and not only to the button.
		SettingsMenu reopened = openFromTheMenu();
		assertShows(R.drawable.musicoff, reopened, R.id.btnMusic);
		assertShows(R.drawable.soundoff, reopened, R.id.btnSound);
		assertShows(R.drawable.twistlow, reopened, R.id.btnTwist);
	}

	@Test
	public void backReturnsToTheMainMenu() {
		SettingsMenu settings = openFromTheMenu();
		// Back starts the main menu rather than only finishing this screen.
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void leavingTheAppStopsTheMusicUntilItComesBack() {
		MainMenuTest.assertLeavingStopsTheMusicAndComingBackStartsIt(Robolectric.buildActivity(SettingsMenu.class).setup());
	}
}
