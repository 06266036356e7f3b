/*
 * Checks the player's life cycle inside the service, and that the main menu's quit button and back
 * key both ask that service to stop. The track must be registered with Robolectric's player before
 * the service is built, because MediaPlayer.create in onCreate prepares it straight away.
 */
package com.valnetro.pintap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

//the music and what stops it
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

	@Test
	public void playsTheTrackOnALoopUntilDestroyed() {
		//the host's part: Robolectric's player is told of the track and its length
		DataSource track = DataSource.toDataSource("android.resource://com.valnetro.pintap/" + R.raw.track96st);
		// The track is 2000 ms long with a preparation delay of 0, so create returns a prepared
		// player at once.
		ShadowMediaPlayer.addMediaInfo(track, new MediaInfo(2000, 0));
		ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create().startCommand(0, 1);
		ShadowMediaPlayer player = shadowOf(controller.get().player);
		// The player's data source must equal the registered resource source, which shows that
		// track96st was the file loaded.
		assertEquals(track, player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertTrue(controller.get().player.isLooping());
		controller.destroy();
		// END shows that release ran after stop in onDestroy.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void quitStopsTheMusicAndClosesTheMenu() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.butQuit).performClick();
		assertEquals(MusicService.class.getName(), shadowOf(menu).getNextStoppedService().getComponent().getClassName());
		// Quit also finishes the menu, on top of stopping the music.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backOnTheMenuStopsTheMusic() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MusicService.class.getName(), shadowOf(menu).getNextStoppedService().getComponent().getClassName());
	}
}
