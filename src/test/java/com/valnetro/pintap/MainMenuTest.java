/*
 * Holds helpers that the other test classes share, plus the main menu's own tests. The helpers
 * launch the app as the launcher would, reach the GameConf store the screens save to, and open a
 * screen by tapping a menu button. They also read which drawable an image view was made from, and
 * check that leaving the app stops the music and returning starts it. Changing a helper's contract
 * affects every test class that calls it.
 */
package com.valnetro.pintap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

//the host starts the manifest's launcher, MainMenu
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launch intent, so the first test also checks that
		// MainMenu really is the launcher rather than assuming it.
		Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, launcher).setup().get();
	}

	//the game's settings and progress, as the app saves them
	static SharedPreferences conf() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GameConf", Context.MODE_PRIVATE);
	}

	//taps a button on a new main menu and opens the screen that it starts, which must be the given one
	static <T extends Activity> T openFromTheMenu(int button, Class<T> screen) {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(button).performClick();
		// This consumes the recorded intent; if the tap started nothing it is null, and the next
		// line fails with a NullPointerException.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The new screen is built from the captured intent, so any extras the button added reach
		// it as they would in the app.
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	static int imageOf(Activity activity, int id) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, which lets tests
		// compare it with R.drawable constants.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	//the user leaves the app with the home key while the music is on, then comes back to the screen
	static void assertLeavingStopsTheMusicAndComingBackStartsIt(ActivityController<? extends Activity> screen) {
		ShadowActivity shadow = shadowOf(screen.get());
		// Draining the queue first keeps an earlier start from being mistaken for the restart
		// checked below.
		shadow.getNextStartedService(); //the start by the main menu's onCreate, if any
		// userLeaving, pause and stop follow the order Android uses when the home key is pressed.
		screen.userLeaving().pause().stop();
		assertEquals(MusicService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
		// No start may be queued between leaving and coming back.
		assertNull(shadow.getNextStartedService());
		screen.restart();
		assertEquals(MusicService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void opensWithItsFourButtonsAndStartsTheMusic() throws Exception {
		Activity menu = launch();
		assertEquals(MainMenu.class, menu.getClass());
		assertEquals(R.drawable.play, imageOf(menu, R.id.butPlay));
		assertEquals(R.drawable.settings, imageOf(menu, R.id.butSettings));
		assertEquals(R.drawable.help, imageOf(menu, R.id.butHelp));
		assertEquals(R.drawable.quit, imageOf(menu, R.id.butQuit));
		assertEquals(MusicService.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void startsNoMusicWhenItIsOff() throws Exception {
		// With music saved as "0" before launch, the menu starts no service at all.
		conf().edit().putString("music", "0").commit();
		assertNull(shadowOf(launch()).getNextStartedService());
	}

	@Test
	public void leavingTheAppStopsTheMusicUntilItComesBack() {
		assertLeavingStopsTheMusicAndComingBackStartsIt(Robolectric.buildActivity(MainMenu.class).setup());
	}
}
