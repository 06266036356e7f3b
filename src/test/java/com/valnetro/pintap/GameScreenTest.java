/*
 * Drives GameScreen through a level under Robolectric. Each test builds the screen with a
 * selectcard extra and settles the main looper. It then taps cards, presses back or opens the win
 * dialog, and checks the board, the saved progress, the started screens and the music service. The
 * helpers read card images and reset the board to a chosen layout before a tap. Board slots run
 * from 1 to 16 in game.cards, while view ids count from imageView1 and piece names from card3_0.
 */
package com.valnetro.pintap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

//a level played, won and left, and its win picture
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * These are the slots flipped by tapping slot 6 on a 4x4 board numbered row by row: its row is
	 * 5 to 8 and its column is 2, 6, 10 and 14, with 6 counted once. The list is kept sorted
	 * because Arrays.binarySearch needs sorted input.
	 */
	static final int[] ROW_AND_COLUMN_OF_6 = {2, 5, 6, 7, 8, 10, 14};

	static GameScreen play(String level) {
		GameScreen game = Robolectric.buildActivity(GameScreen.class, new Intent().putExtra("selectcard", level)).setup().get();
		// Idling runs the tasks that setup posted to the main looper, so the board is settled
		// before a test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	static int card(GameScreen game, int slot) {
		// Slot 1 maps to imageView1 and slot 16 to imageView1 + 15, which relies on those sixteen
		// ids being consecutive in R.
		return MainMenuTest.imageOf(game, R.id.imageView1 + slot - 1);
	}

	//every face-up card shows its piece of the level's picture, every other card the back
	static void assertBoardShown(GameScreen game) {
		for (int slot = 1; slot <= 16; slot++) {
			// Slot 1 should show card3_0 and slot 16 card3_15; the names are fixed to level 3, so
			// this helper fits only games started with play("3").
			int piece = game.getResources().getIdentifier("card3_" + (slot - 1), "drawable", game.getPackageName());
			assertEquals("card " + slot, game.cards[slot] == 1 ? piece : R.drawable.cardback150x200, card(game, slot));
		}
	}

	//taps card 6 once the board is set, and lets the flip run
	static void tapSix(GameScreen game, int... faceUp) {
		// Clearing the whole array first makes the face-up cards exactly the listed slots,
		// whatever the level dealt.
		Arrays.fill(game.cards, 0);
		for (int slot : faceUp)
			game.cards[slot] = 1;
		game.findViewById(R.id.imageView6).performClick();
		// Lets the work queued by the click run before the caller asserts on the board.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aLevelStopsTheMusicAndDealsItsPieces() {
		GameScreen game = play("3");
		// Setting up a level asks the music service to stop.
		assertEquals(MusicService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());
		assertBoardShown(game);
	}

	@Test
	public void aTapFlipsItsRowAndColumnWithTheSound() {
		GameScreen game = play("3");
		// A value of -1 is taken as recycle.ogg not having loaded.
		assertNotEquals("recycle.ogg opens", -1, game.cardsSound);
		//the host's part: Robolectric's sound pool decodes no file descriptor, so it loads the sound by path
		game.cardsSound = game.mSoundPool.load("recycle.ogg", 1);
		// On an empty board, tapping 6 leaves exactly its seven row and column slots face up and
		// does not win, so no activity is started.
		tapSix(game);
		for (int slot = 1; slot <= 16; slot++)
			assertEquals("card " + slot, Arrays.binarySearch(ROW_AND_COLUMN_OF_6, slot) >= 0 ? 1 : 0, game.cards[slot]);
		assertBoardShown(game);
		assertTrue(shadowOf(game.mSoundPool).wasPathPlayed("recycle.ogg"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aTapIsSilentWithSoundOffAndFlipsAtTheSavedSpeed() {
		// Written before the screen is built, so the level reads sound off and a twist of 2000,
		// which SettingsMenuTest shows is the fast setting.
		MainMenuTest.conf().edit().putString("sound", "0").putString("twist", "2000").commit();
		GameScreen game = play("3");
		game.cardsSound = game.mSoundPool.load("recycle.ogg", 1);
		game.findViewById(R.id.imageView6).performClick();
		// There is no idle here, so the animation still attached to card 6 is checked; it must
		// last as long as fast_to_middle.
		long fast = AnimationUtils.loadAnimation(game, R.anim.fast_to_middle).getDuration();
		assertEquals(fast, game.findViewById(R.id.imageView6).getAnimation().getDuration());
		assertFalse(shadowOf(game.mSoundPool).wasPathPlayed("recycle.ogg"));
	}

	@Test
	public void theLastTapWinsTheLevelAndShowsItsPicture() {
		GameScreen game = play("3");
		// None of these nine slots lies in the row or column of 6, so the tap adds the other seven
		// and all 16 end face up, which wins the level.
		tapSix(game, 1, 3, 4, 9, 11, 12, 13, 15, 16);
		// The win is saved as level3 = "1" in GameConf, the same store LevelList reads in
		// loadGame.
		assertEquals("1", MainMenuTest.conf().getString("level3", null));
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(LevelList.class.getName(), started.getComponent().getClassName());
		assertEquals("3", started.getStringExtra("current_position"));
		assertEquals(MusicService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
		// Building the list from the very intent the game started checks the whole hand-over: page
		// 3 now shows the full picture card3.
		LevelList list = Robolectric.buildActivity(LevelList.class, started).setup().get();
		assertEquals(R.drawable.card3, LevelListTest.cardOf(LevelListTest.page(list, 3)));
	}

	@Test
	public void backOpensTheLevelListAtThisLevel() {
		GameScreen game = play("3");
		// Back reopens the list at this level and starts the music again.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(LevelList.class.getName(), started.getComponent().getClassName());
		assertEquals("3", started.getStringExtra("current_position"));
		assertEquals(MusicService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void theWinPictureShowsTheLevelAndATapDismissesIt() {
		GameScreen game = play("3");
		// The dialog is opened directly, without winning, so only its picture and its dismissal
		// are checked.
		game.showCustomDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(R.drawable.card3, shadowOf(((ImageView) dialog.findViewById(R.id.imageButt)).getDrawable()).getCreatedFromResId());
		dialog.findViewById(R.id.imageButt).performClick();
		assertFalse(dialog.isShowing());
	}
}
