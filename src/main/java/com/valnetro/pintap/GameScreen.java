/*
 * Runs one level of a 4x4 tile-flipping puzzle. onCreate reads the music, sound and flip-speed
 * settings, picks the level from the "selectcard" extra, sizes the board, fills cards[1..16] with
 * random 0/1 values and starts the opening flip. A tap toggles the tapped card's whole row and
 * column in cards, marks those seven positions in goflip and plays the first half of a flip
 * (animation1) on them. When animation1 ends, onAnimationEnd redraws every view from cards, plays
 * the second half (animation2) on the marked cards and checks for a win. The refrash flag tells
 * onAnimationEnd whether an ending animation belongs to the opening reveal (0) or to a tap (1). A
 * win, meaning every entry is 1, records the level as solved in the "GameConf" preferences and
 * opens LevelList.
 */
package com.valnetro.pintap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

/**
 * The activity is both the click listener for the 16 card views and the listener for its own two
 * flip animations, so tap handling and animation callbacks share the cards, goflip and refrash
 * fields and always run on the UI thread.
 */
public class GameScreen extends Activity implements View.OnClickListener, Animation.AnimationListener{
		/**
		 * Created in onCreate with room for five simultaneous streams; it holds the single tap
		 * sound loaded by loadSound and is released in onDestroy, after which its sound ids can no
		 * longer be played.
		 */
		SoundPool mSoundPool;  
		/**
		 * Handle to the "GameConf" preferences; loadGame reads the three settings from it and
		 * saveGame writes the solved mark for the current level into it.
		 */
		SharedPreferences gameset = null;
		/**
		 * 1 means background music is enabled: onCreate stops MusicService for this screen, and
		 * both saveGame and the back key start it again.
		 */
		int music_st;
		/**
		 * 1 enables the tap sound; any other value makes playSound do nothing.
		 */
		int sound_st;
		/**
		 * Flip speed setting; only 500, 1000 and 2000 select an animation pair in onCreate, and
		 * 500 is the default when nothing is stored.
		 */
		int twist_st;
		/**
		 * Preference keys for the settings; their values are stored as strings and turned into
		 * ints with Integer.parseInt in loadGame, so a stored value that is not a decimal number
		 * makes loadGame throw NumberFormatException.
		 */
		final String MUSIC = "music";
		final String SOUND = "sound";
		final String TWIST = "twist";
		/**
		 * These hold the same 32 key strings as LevelArrayConf; saveGame picks the key from the
		 * array by index rather than from these constants.
		 */
		final String LEVEL0 = "level0";
		final String LEVEL1 = "level1";
		final String LEVEL2 = "level2";
		final String LEVEL3 = "level3";
		final String LEVEL4 = "level4";
		final String LEVEL5 = "level5";
		final String LEVEL6 = "level6";
		final String LEVEL7 = "level7";
		final String LEVEL8 = "level8";
		final String LEVEL9 = "level9";
		final String LEVEL10 = "level10";
		final String LEVEL11 = "level11";
		final String LEVEL12 = "level12";
		final String LEVEL13 = "level13";
		final String LEVEL14 = "level14";
		final String LEVEL15 = "level15";
		final String LEVEL16 = "level16";
		final String LEVEL17 = "level17";
		final String LEVEL18 = "level18";
		final String LEVEL19 = "level19";
		final String LEVEL20 = "level20";
		final String LEVEL21 = "level21";
		final String LEVEL22 = "level22";
		final String LEVEL23 = "level23";
		final String LEVEL24 = "level24";
		final String LEVEL25 = "level25";
		final String LEVEL26 = "level26";
		final String LEVEL27 = "level27";
		final String LEVEL28 = "level28";
		final String LEVEL29 = "level29";
		final String LEVEL30 = "level30";
		final String LEVEL31 = "level31";
		static final String TAG = "myLogs";
		/**
		 * Board state, length 17 after generateGame; index 0 is never used and indexes 1..16 map
		 * to imageView1..imageView16 in row order, so card N sits in row (N-1)/4 and column
		 * (N-1)%4, e.g. card 7 is row 1, column 2. A value of 1 shows the picture piece, 0 the
		 * card back.
		 */
		public int cards[];
		/**
		 * Same indexing as cards; an entry of 1 marks one of the seven cards the latest tap
		 * changed, so only those views run the flip animation.
		 */
		public int goflip[];
		/**
		 * The value that counts as face up; onAnimationEnd and cardsStart compare cards entries
		 * and goflip entries against it.
		 */
		public int cardflip =1;
		/**
		 * 0 while the opening reveal runs; every tap sets it to 1, and onAnimationEnd resets it to
		 * 0 at the end of each call.
		 */
		public int refrash = 0;
		/**
		 * Level index parsed from the "selectcard" extra; it selects the row of imagecards, the
		 * preference key in LevelArrayConf and the entry of opencards, so it must lie in 0..31 or
		 * those lookups throw ArrayIndexOutOfBoundsException.
		 */
		public int currentGameCard = 0;
		/**
		 * SoundPool id returned by loadSound, or -1 when the asset could not be opened; playSound
		 * skips any id that is not positive.
		 */
		int cardsSound;
		public int fingame = 0;
		final String LOG_TAG = "myLogs";
		/**
		 * Asset access for loadSound; onCreate assigns it right before the first loadSound call,
		 * which depends on it being set.
		 */
		AssetManager assets;
		/**
		 * Static, so one table is shared by every instance of the screen and rebuilt on each
		 * onCreate. Row = level, column j = picture piece drawn on imageView j+1 when that card is
		 * face up.
		 */
		public static int imagecards [][];
		/**
		 * One whole-picture drawable per level, indexed by currentGameCard in showCustomDialog; it
		 * is only assigned at the very end of onCreate, after the board has been set up.
		 */
		public static int opencards [];
		/**
		 * Preference key for each of the 32 levels, indexed by currentGameCard; e.g. finishing
		 * level 5 writes "1" under "level5".
		 */
		public static String[] LevelArrayConf= new String[]{"level0", "level1", "level2","level3", "level4","level5", "level6", "level7","level8", "level9",
					"level10", "level11", "level12","level13", "level14", "level15", "level16", "level17", "level18","level19", "level20",
					"level21", "level22", "level23", "level24","level25", "level26", "level27","level28", "level29", "level30","level31" 
					};
		/**
		 * First half of a flip, chosen by twist_st; its end is the moment onAnimationEnd swaps the
		 * card images.
		 */
		private Animation animation1;
		/**
		 * Second half of a flip, played only after the images have been swapped.
		 */
		private Animation animation2;
		/**
		 * Read only in the opening-reveal path of onAnimationEnd: a card shows its piece there
		 * when its flag is true and its cards entry is 1. All sixteen flags start as true.
		 */
		private boolean isBackOfCard1Showing = true;
		private boolean isBackOfCard2Showing = true;
		private boolean isBackOfCard3Showing = true;
		private boolean isBackOfCard4Showing = true;
		private boolean isBackOfCard5Showing = true;
		private boolean isBackOfCard6Showing = true;
		private boolean isBackOfCard7Showing = true;
		private boolean isBackOfCard8Showing = true;
		private boolean isBackOfCard9Showing = true;
		private boolean isBackOfCard10Showing = true;
		private boolean isBackOfCard11Showing = true;
		private boolean isBackOfCard12Showing = true;
		private boolean isBackOfCard13Showing = true;
		private boolean isBackOfCard14Showing = true;
		private boolean isBackOfCard15Showing = true;
		private boolean isBackOfCard16Showing = true;
		

		
		/**
		 * Sets up the whole level: settings, level index, picture table, animations, click
		 * listeners, sound, board size and a random board, then starts the opening flip. The order
		 * matters because later steps read fields the earlier ones fill.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout must be set before any findViewById call below, or those lookups find
			// nothing.
			setContentView(R.layout.game);
			// Must run before the music check and the animation switch, since both read music_st
			// and twist_st that loadGame fills.
			loadGame();
			// Background music is stopped for the length of the game screen; saveGame and the back
			// key start it again when music_st is still 1.
			if(music_st == 1)
				stopService(new Intent(this, MusicService.class));
			// Integer.parseInt throws NumberFormatException when the extra is missing or not a
			// decimal string, so the caller must always pass "selectcard".
			currentGameCard = Integer.parseInt(getIntent().getStringExtra("selectcard"));
			// Cleared here and not read anywhere else in this class.
			fingame = 0;
			// 32 levels by 16 pieces; piece j (0..15) of a level is the image drawn on imageView
			// j+1 when card j+1 is face up.
			imagecards = new int[][]{
					{R.drawable.card0_0, R.drawable.card0_1, R.drawable.card0_2, R.drawable.card0_3,
					R.drawable.card0_4, R.drawable.card0_5, R.drawable.card0_6, R.drawable.card0_7,
					R.drawable.card0_8, R.drawable.card0_9, R.drawable.card0_10, R.drawable.card0_11,
					R.drawable.card0_12, R.drawable.card0_13, R.drawable.card0_14, R.drawable.card0_15
					},
					{R.drawable.card1_0, R.drawable.card1_1, R.drawable.card1_2, R.drawable.card1_3,
					R.drawable.card1_4, R.drawable.card1_5, R.drawable.card1_6, R.drawable.card1_7,
					R.drawable.card1_8, R.drawable.card1_9, R.drawable.card1_10, R.drawable.card1_11,
					R.drawable.card1_12, R.drawable.card1_13, R.drawable.card1_14, R.drawable.card1_15
					}, 
					{R.drawable.card2_0, R.drawable.card2_1, R.drawable.card2_2, R.drawable.card2_3,
					R.drawable.card2_4, R.drawable.card2_5, R.drawable.card2_6, R.drawable.card2_7,
					R.drawable.card2_8, R.drawable.card2_9, R.drawable.card2_10, R.drawable.card2_11,
					R.drawable.card2_12, R.drawable.card2_13, R.drawable.card2_14, R.drawable.card2_15
					},
					{R.drawable.card3_0, R.drawable.card3_1, R.drawable.card3_2, R.drawable.card3_3,
					R.drawable.card3_4, R.drawable.card3_5, R.drawable.card3_6, R.drawable.card3_7,
					R.drawable.card3_8, R.drawable.card3_9, R.drawable.card3_10, R.drawable.card3_11,
					R.drawable.card3_12, R.drawable.card3_13, R.drawable.card3_14, R.drawable.card3_15
					},
					{R.drawable.card4_0, R.drawable.card4_1, R.drawable.card4_2, R.drawable.card4_3,
					R.drawable.card4_4, R.drawable.card4_5, R.drawable.card4_6, R.drawable.card4_7,
					R.drawable.card4_8, R.drawable.card4_9, R.drawable.card4_10, R.drawable.card4_11,
					R.drawable.card4_12, R.drawable.card4_13, R.drawable.card4_14, R.drawable.card4_15
					}, 
					{R.drawable.card5_0, R.drawable.card5_1, R.drawable.card5_2, R.drawable.card5_3,
					R.drawable.card5_4, R.drawable.card5_5, R.drawable.card5_6, R.drawable.card5_7,
					R.drawable.card5_8, R.drawable.card5_9, R.drawable.card5_10, R.drawable.card5_11,
					R.drawable.card5_12, R.drawable.card5_13, R.drawable.card5_14, R.drawable.card5_15
					}, 
					{R.drawable.card6_0, R.drawable.card6_1, R.drawable.card6_2, R.drawable.card6_3,
					R.drawable.card6_4, R.drawable.card6_5, R.drawable.card6_6, R.drawable.card6_7,
					R.drawable.card6_8, R.drawable.card6_9, R.drawable.card6_10, R.drawable.card6_11,
					R.drawable.card6_12, R.drawable.card6_13, R.drawable.card6_14, R.drawable.card6_15
					},
					{R.drawable.card7_0, R.drawable.card7_1, R.drawable.card7_2, R.drawable.card7_3,
					R.drawable.card7_4, R.drawable.card7_5, R.drawable.card7_6, R.drawable.card7_7,
					R.drawable.card7_8, R.drawable.card7_9, R.drawable.card7_10, R.drawable.card7_11,
					R.drawable.card7_12, R.drawable.card7_13, R.drawable.card7_14, R.drawable.card7_15
					},
					{R.drawable.card8_0, R.drawable.card8_1, R.drawable.card8_2, R.drawable.card8_3,
					R.drawable.card8_4, R.drawable.card8_5, R.drawable.card8_6, R.drawable.card8_7,
					R.drawable.card8_8, R.drawable.card8_9, R.drawable.card8_10, R.drawable.card8_11,
					R.drawable.card8_12, R.drawable.card8_13, R.drawable.card8_14, R.drawable.card8_15
					},
					{R.drawable.card9_0, R.drawable.card9_1, R.drawable.card9_2, R.drawable.card9_3,
					R.drawable.card9_4, R.drawable.card9_5, R.drawable.card9_6, R.drawable.card9_7,
					R.drawable.card9_8, R.drawable.card9_9, R.drawable.card9_10, R.drawable.card9_11,
					R.drawable.card9_12, R.drawable.card9_13, R.drawable.card9_14, R.drawable.card9_15
					},
					{R.drawable.card10_0, R.drawable.card10_1, R.drawable.card10_2, R.drawable.card10_3,
					R.drawable.card10_4, R.drawable.card10_5, R.drawable.card10_6, R.drawable.card10_7,
					R.drawable.card10_8, R.drawable.card10_9, R.drawable.card10_10, R.drawable.card10_11,
					R.drawable.card10_12, R.drawable.card10_13, R.drawable.card10_14, R.drawable.card10_15
					},
					{R.drawable.card11_0, R.drawable.card11_1, R.drawable.card11_2, R.drawable.card11_3,
					R.drawable.card11_4, R.drawable.card11_5, R.drawable.card11_6, R.drawable.card11_7,
					R.drawable.card11_8, R.drawable.card11_9, R.drawable.card11_10, R.drawable.card11_11,
					R.drawable.card11_12, R.drawable.card11_13, R.drawable.card11_14, R.drawable.card11_15
					},
					{R.drawable.card12_0, R.drawable.card12_1, R.drawable.card12_2, R.drawable.card12_3,
					R.drawable.card12_4, R.drawable.card12_5, R.drawable.card12_6, R.drawable.card12_7,
					R.drawable.card12_8, R.drawable.card12_9, R.drawable.card12_10, R.drawable.card12_11,
					R.drawable.card12_12, R.drawable.card12_13, R.drawable.card12_14, R.drawable.card12_15
					},
					{R.drawable.card13_0, R.drawable.card13_1, R.drawable.card13_2, R.drawable.card13_3,
					R.drawable.card13_4, R.drawable.card13_5, R.drawable.card13_6, R.drawable.card13_7,
					R.drawable.card13_8, R.drawable.card13_9, R.drawable.card13_10, R.drawable.card13_11,
					R.drawable.card13_12, R.drawable.card13_13, R.drawable.card13_14, R.drawable.card13_15
					},
					{R.drawable.card14_0, R.drawable.card14_1, R.drawable.card14_2, R.drawable.card14_3,
					R.drawable.card14_4, R.drawable.card14_5, R.drawable.card14_6, R.drawable.card14_7,
					R.drawable.card14_8, R.drawable.card14_9, R.drawable.card14_10, R.drawable.card14_11,
					R.drawable.card14_12, R.drawable.card14_13, R.drawable.card14_14, R.drawable.card14_15
					},
					{R.drawable.card15_0, R.drawable.card15_1, R.drawable.card15_2, R.drawable.card15_3,
					R.drawable.card15_4, R.drawable.card15_5, R.drawable.card15_6, R.drawable.card15_7,
					R.drawable.card15_8, R.drawable.card15_9, R.drawable.card15_10, R.drawable.card15_11,
					R.drawable.card15_12, R.drawable.card15_13, R.drawable.card15_14, R.drawable.card15_15
					},
					{R.drawable.card16_0, R.drawable.card16_1, R.drawable.card16_2, R.drawable.card16_3,
					R.drawable.card16_4, R.drawable.card16_5, R.drawable.card16_6, R.drawable.card16_7,
					R.drawable.card16_8, R.drawable.card16_9, R.drawable.card16_10, R.drawable.card16_11,
					R.drawable.card16_12, R.drawable.card16_13, R.drawable.card16_14, R.drawable.card16_15
					},
					{R.drawable.card17_0, R.drawable.card17_1, R.drawable.card17_2, R.drawable.card17_3,
					R.drawable.card17_4, R.drawable.card17_5, R.drawable.card17_6, R.drawable.card17_7,
					R.drawable.card17_8, R.drawable.card17_9, R.drawable.card17_10, R.drawable.card17_11,
					R.drawable.card17_12, R.drawable.card17_13, R.drawable.card17_14, R.drawable.card17_15
					},
					{R.drawable.card18_0, R.drawable.card18_1, R.drawable.card18_2, R.drawable.card18_3,
					R.drawable.card18_4, R.drawable.card18_5, R.drawable.card18_6, R.drawable.card18_7,
					R.drawable.card18_8, R.drawable.card18_9, R.drawable.card18_10, R.drawable.card18_11,
					R.drawable.card18_12, R.drawable.card18_13, R.drawable.card18_14, R.drawable.card18_15
					},
					{R.drawable.card19_0, R.drawable.card19_1, R.drawable.card19_2, R.drawable.card19_3,
					R.drawable.card19_4, R.drawable.card19_5, R.drawable.card19_6, R.drawable.card19_7,
					R.drawable.card19_8, R.drawable.card19_9, R.drawable.card19_10, R.drawable.card19_11,
					R.drawable.card19_12, R.drawable.card19_13, R.drawable.card19_14, R.drawable.card19_15
					},
					{R.drawable.card20_0, R.drawable.card20_1, R.drawable.card20_2, R.drawable.card20_3,
					R.drawable.card20_4, R.drawable.card20_5, R.drawable.card20_6, R.drawable.card20_7,
					R.drawable.card20_8, R.drawable.card20_9, R.drawable.card20_10, R.drawable.card20_11,
					R.drawable.card20_12, R.drawable.card20_13, R.drawable.card20_14, R.drawable.card20_15
					},
					{R.drawable.card21_0, R.drawable.card21_1, R.drawable.card21_2, R.drawable.card21_3,
					R.drawable.card21_4, R.drawable.card21_5, R.drawable.card21_6, R.drawable.card21_7,
					R.drawable.card21_8, R.drawable.card21_9, R.drawable.card21_10, R.drawable.card21_11,
					R.drawable.card21_12, R.drawable.card21_13, R.drawable.card21_14, R.drawable.card21_15
					},
					{R.drawable.card22_0, R.drawable.card22_1, R.drawable.card22_2, R.drawable.card22_3,
					R.drawable.card22_4, R.drawable.card22_5, R.drawable.card22_6, R.drawable.card22_7,
					R.drawable.card22_8, R.drawable.card22_9, R.drawable.card22_10, R.drawable.card22_11,
					R.drawable.card22_12, R.drawable.card22_13, R.drawable.card22_14, R.drawable.card22_15
					},
					{R.drawable.card23_0, R.drawable.card23_1, R.drawable.card23_2, R.drawable.card23_3,
					R.drawable.card23_4, R.drawable.card23_5, R.drawable.card23_6, R.drawable.card23_7,
					R.drawable.card23_8, R.drawable.card23_9, R.drawable.card23_10, R.drawable.card23_11,
					R.drawable.card23_12, R.drawable.card23_13, R.drawable.card23_14, R.drawable.card23_15
					},
					{R.drawable.card24_0, R.drawable.card24_1, R.drawable.card24_2, R.drawable.card24_3,
					R.drawable.card24_4, R.drawable.card24_5, R.drawable.card24_6, R.drawable.card24_7,
					R.drawable.card24_8, R.drawable.card24_9, R.drawable.card24_10, R.drawable.card24_11,
					R.drawable.card24_12, R.drawable.card24_13, R.drawable.card24_14, R.drawable.card24_15
					},
					{R.drawable.card25_0, R.drawable.card25_1, R.drawable.card25_2, R.drawable.card25_3,
					R.drawable.card25_4, R.drawable.card25_5, R.drawable.card25_6, R.drawable.card25_7,
					R.drawable.card25_8, R.drawable.card25_9, R.drawable.card25_10, R.drawable.card25_11,
					R.drawable.card25_12, R.drawable.card25_13, R.drawable.card25_14, R.drawable.card25_15
					},
					{R.drawable.card26_0, R.drawable.card26_1, R.drawable.card26_2, R.drawable.card26_3,
					R.drawable.card26_4, R.drawable.card26_5, R.drawable.card26_6, R.drawable.card26_7,
					R.drawable.card26_8, R.drawable.card26_9, R.drawable.card26_10, R.drawable.card26_11,
					R.drawable.card26_12, R.drawable.card26_13, R.drawable.card26_14, R.drawable.card26_15
					},
					{R.drawable.card27_0, R.drawable.card27_1, R.drawable.card27_2, R.drawable.card27_3,
					R.drawable.card27_4, R.drawable.card27_5, R.drawable.card27_6, R.drawable.card27_7,
					R.drawable.card27_8, R.drawable.card27_9, R.drawable.card27_10, R.drawable.card27_11,
					R.drawable.card27_12, R.drawable.card27_13, R.drawable.card27_14, R.drawable.card27_15
					},
					{R.drawable.card28_0, R.drawable.card28_1, R.drawable.card28_2, R.drawable.card28_3,
					R.drawable.card28_4, R.drawable.card28_5, R.drawable.card28_6, R.drawable.card28_7,
					R.drawable.card28_8, R.drawable.card28_9, R.drawable.card28_10, R.drawable.card28_11,
					R.drawable.card28_12, R.drawable.card28_13, R.drawable.card28_14, R.drawable.card28_15
					},
					{R.drawable.card29_0, R.drawable.card29_1, R.drawable.card29_2, R.drawable.card29_3,
					R.drawable.card29_4, R.drawable.card29_5, R.drawable.card29_6, R.drawable.card29_7,
					R.drawable.card29_8, R.drawable.card29_9, R.drawable.card29_10, R.drawable.card29_11,
					R.drawable.card29_12, R.drawable.card29_13, R.drawable.card29_14, R.drawable.card29_15
					},
					{R.drawable.card30_0, R.drawable.card30_1, R.drawable.card30_2, R.drawable.card30_3,
					R.drawable.card30_4, R.drawable.card30_5, R.drawable.card30_6, R.drawable.card30_7,
					R.drawable.card30_8, R.drawable.card30_9, R.drawable.card30_10, R.drawable.card30_11,
					R.drawable.card30_12, R.drawable.card30_13, R.drawable.card30_14, R.drawable.card30_15
					},
					{R.drawable.card31_0, R.drawable.card31_1, R.drawable.card31_2, R.drawable.card31_3,
					R.drawable.card31_4, R.drawable.card31_5, R.drawable.card31_6, R.drawable.card31_7,
					R.drawable.card31_8, R.drawable.card31_9, R.drawable.card31_10, R.drawable.card31_11,
					R.drawable.card31_12, R.drawable.card31_13, R.drawable.card31_14, R.drawable.card31_15
					}
					};
					
			// Picks the animation pair that matches the stored speed. With the default "500" from
			// loadGame the first case runs; any other stored value leaves animation1 and
			// animation2 null.
			switch(twist_st){
			case 500:
					// Each loaded animation gets this activity as its listener, and onAnimationEnd
					// tells the two halves apart by comparing object identity with these fields.
					this.animation1 = AnimationUtils.loadAnimation(this, R.anim.low_to_middle);
			    this.animation1.setAnimationListener(this);
			    this.animation2 = AnimationUtils.loadAnimation(this, R.anim.low_from_middle);
			    this.animation2.setAnimationListener(this); break;
			case 1000:
			    // Same pairing as the other cases, only with the resources for speed 1000.
			    this.animation1 = AnimationUtils.loadAnimation(this, R.anim.norm_to_middle);
			    this.animation1.setAnimationListener(this);
			    this.animation2 = AnimationUtils.loadAnimation(this, R.anim.norm_from_middle);
			    this.animation2.setAnimationListener(this); break;
			case 2000:
					// Same pairing again, with the resources for speed 2000.
					this.animation1 = AnimationUtils.loadAnimation(this, R.anim.fast_to_middle);
			    this.animation1.setAnimationListener(this);
			    this.animation2 = AnimationUtils.loadAnimation(this, R.anim.fast_from_middle);
			    this.animation2.setAnimationListener(this); break;
					}
			// Container of the card grid; its height is set from the screen width further down.
			LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.cards_container);
			// All sixteen card views send taps to onClick, which tells them apart by view id.
			findViewById(R.id.imageView1).setOnClickListener(this);
			findViewById(R.id.imageView2).setOnClickListener(this);
			findViewById(R.id.imageView3).setOnClickListener(this);
			findViewById(R.id.imageView4).setOnClickListener(this);
			findViewById(R.id.imageView5).setOnClickListener(this);
			findViewById(R.id.imageView6).setOnClickListener(this);
			findViewById(R.id.imageView7).setOnClickListener(this);
			findViewById(R.id.imageView8).setOnClickListener(this);
			findViewById(R.id.imageView9).setOnClickListener(this);
			findViewById(R.id.imageView10).setOnClickListener(this);
			findViewById(R.id.imageView11).setOnClickListener(this);
			findViewById(R.id.imageView12).setOnClickListener(this);
			findViewById(R.id.imageView13).setOnClickListener(this);
			findViewById(R.id.imageView14).setOnClickListener(this);
			findViewById(R.id.imageView15).setOnClickListener(this);
			findViewById(R.id.imageView16).setOnClickListener(this);
			// At most five sounds can play at once; STREAM_MUSIC ties the tap sound to the media
			// volume, and 0 is the quality argument.
			mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			assets = this.getAssets();
			// Loaded once per screen; the returned id is reused for every tap.
			cardsSound = loadSound("recycle.ogg");
			//установка размера игрового поля
			Display display = getWindowManager().getDefaultDisplay(); 
			// Fills metrics with the size of the default display so the board height can follow
			// the width.
			DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
	    // Width fills the parent; height is widthPixels / 3 * 4 in integer arithmetic, division
	    // first, so a 1080-pixel width gives 360 then 1440, and 1000 gives 333 then 1332.
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.FILL_PARENT,  metrics.widthPixels/3*4
	        );
	    mLinearLayout.setLayoutParams(params) ;
			// Resets currentcard to 0 before the new board is built.
			loadPictureGame();
			// Must run before clear_goFlip and cardsStart, because it is the step that allocates
			// cards and goflip; calling either of those first would read a null array.
			generateGame();
			// Freshly allocated arrays are already zero, so this keeps goflip[1..16] at 0 before
			// any tap.
			clear_goFlip();
			// Starts animation1 on every face-up card while refrash is still 0, so the first
			// onAnimationEnd takes the opening-reveal path.
			cardsStart();
		  // Assigned last; only showCustomDialog reads it.
		  opencards = new int[] {R.drawable.card0, R.drawable.card1, R.drawable.card2,R.drawable.card3, R.drawable.card4,R.drawable.card5, R.drawable.card6, R.drawable.card7,R.drawable.card8, R.drawable.card9,
					R.drawable.card10, R.drawable.card11, R.drawable.card12,R.drawable.card13, R.drawable.card14, R.drawable.card15, R.drawable.card16, R.drawable.card17, R.drawable.card18,R.drawable.card19, R.drawable.card20,
					R.drawable.card21, R.drawable.card22, R.drawable.card23, R.drawable.card24,R.drawable.card25, R.drawable.card26, R.drawable.card27,R.drawable.card28, R.drawable.card29, R.drawable.card30,R.drawable.card31 
					};
		}	
		/**
		 * Plays at full left and right volume, priority 1, no loop and normal rate, but only when
		 * sounds are enabled and the id is positive, so a failed load (-1) stays silent.
		 */
		protected void playSound(int sound) {
			  if (sound_st == 1 && sound > 0)
			  	this.mSoundPool.play(sound, 1, 1, 1, 0, 1);
			}
		/**
		 * Each case toggles the tapped card's row (4 cards) and the rest of its column (3 cards)
		 * from 0 to 1 or back, marks the same seven in goflip, sets refrash and starts the first
		 * half-flip. Toggles act like XOR, so a second tap on the same card restores the board and
		 * tap order does not matter.
		 */
		@Override
		public void onClick(View v) {
			// Tapping all seven cards of one row plus one column flips only the card at their
			// crossing: it changes 7 times, every other card in that row or column 4 times, every
			// other card 2 times. So any board generateGame can make is solvable.
			switch (v.getId()) {
			// Row 0 (cards 1..4) plus the rest of column 0 (cards 5, 9, 13).
			case R.id.imageView1:
			if(this.cards[1] == 0) this.cards[1] = 1; else this.cards[1] = 0;
			if(this.cards[2] == 0) this.cards[2] = 1; else this.cards[2] = 0;
			if(this.cards[3] == 0) this.cards[3] = 1; else this.cards[3] = 0;
			if(this.cards[4] == 0) this.cards[4] = 1; else this.cards[4] = 0;
			if(this.cards[5] == 0) this.cards[5] = 1; else this.cards[5] = 0;
			if(this.cards[9] == 0) this.cards[9] = 1; else this.cards[9] = 0;
			if(this.cards[13] == 0) this.cards[13] = 1; else this.cards[13] = 0;
			// Clears every mark from index 1 to cards.length-1 (16) before setting the new seven,
			// so cards changed by an earlier tap do not animate again.
			for(int i = 1;i < this.cards.length;i++)
				this.goflip[i] = 0; // сброс переворотов
			this.goflip[1] = 1;
			this.goflip[2] = 1;
			this.goflip[3] = 1;
			this.goflip[4] = 1;
			this.goflip[5] = 1;
			this.goflip[9] = 1;
			this.goflip[13] = 1;
			// refrash must already be 1 when animation1 ends, so onAnimationEnd redraws the board
			// and checks for a win instead of running the opening reveal.
			this.refrash = 1;
			// Starts animation1 on the seven marked views; the image swap waits for the
			// animation's end.
			cardsRefrash();
			// The sound starts together with the first half of the flip, not at the swap.
			playSound(cardsSound);
			break;
			// Row 0 (cards 1..4) plus the rest of column 1 (cards 6, 10, 14).
			case R.id.imageView2:
				if(this.cards[1] == 0) this.cards[1] = 1; else this.cards[1] = 0;
				if(this.cards[2] == 0) this.cards[2] = 1; else this.cards[2] = 0;
				if(this.cards[3] == 0) this.cards[3] = 1; else this.cards[3] = 0;
				if(this.cards[4] == 0) this.cards[4] = 1; else this.cards[4] = 0;
				if(this.cards[6] == 0) this.cards[6] = 1; else this.cards[6] = 0;
				if(this.cards[10] == 0) this.cards[10] = 1; else this.cards[10] = 0;
				if(this.cards[14] == 0) this.cards[14] = 1; else this.cards[14] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[1] = 1;
				this.goflip[2] = 1;
				this.goflip[3] = 1;
				this.goflip[4] = 1;
				this.goflip[6] = 1;
				this.goflip[10] = 1;
				this.goflip[14] = 1;
				cardsRefrash();
				this.refrash = 1;
				playSound(cardsSound);
				break;
			// Row 0 (cards 1..4) plus the rest of column 2 (cards 7, 11, 15).
			case R.id.imageView3:
				if(this.cards[1] == 0) this.cards[1] = 1; else this.cards[1] = 0;
				if(this.cards[2] == 0) this.cards[2] = 1; else this.cards[2] = 0;
				if(this.cards[3] == 0) this.cards[3] = 1; else this.cards[3] = 0;
				if(this.cards[4] == 0) this.cards[4] = 1; else this.cards[4] = 0;
				if(this.cards[7] == 0) this.cards[7] = 1; else this.cards[7] = 0;
				if(this.cards[11] == 0) this.cards[11] = 1; else this.cards[11] = 0;
				if(this.cards[15] == 0) this.cards[15] = 1; else this.cards[15] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[1] = 1;
				this.goflip[2] = 1;
				this.goflip[3] = 1;
				this.goflip[4] = 1;
				this.goflip[7] = 1;
				this.goflip[11] = 1;
				this.goflip[15] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 0 (cards 1..4) plus the rest of column 3 (cards 8, 12, 16).
			case R.id.imageView4:
				if(this.cards[1] == 0) this.cards[1] = 1; else this.cards[1] = 0;
				if(this.cards[2] == 0) this.cards[2] = 1; else this.cards[2] = 0;
				if(this.cards[3] == 0) this.cards[3] = 1; else this.cards[3] = 0;
				if(this.cards[4] == 0) this.cards[4] = 1; else this.cards[4] = 0;
				if(this.cards[8] == 0) this.cards[8] = 1; else this.cards[8] = 0;
				if(this.cards[12] == 0) this.cards[12] = 1; else this.cards[12] = 0;
				if(this.cards[16] == 0) this.cards[16] = 1; else this.cards[16] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[1] = 1;
				this.goflip[2] = 1;
				this.goflip[3] = 1;
				this.goflip[4] = 1;
				this.goflip[8] = 1;
				this.goflip[12] = 1;
				this.goflip[16] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 1 (cards 5..8) plus the rest of column 0 (cards 1, 9, 13).
			case R.id.imageView5:
				if(this.cards[5] == 0) this.cards[5] = 1; else this.cards[5] = 0;
				if(this.cards[6] == 0) this.cards[6] = 1; else this.cards[6] = 0;
				if(this.cards[7] == 0) this.cards[7] = 1; else this.cards[7] = 0;
				if(this.cards[8] == 0) this.cards[8] = 1; else this.cards[8] = 0;
				if(this.cards[1] == 0) this.cards[1] = 1; else this.cards[1] = 0;
				if(this.cards[9] == 0) this.cards[9] = 1; else this.cards[9] = 0;
				if(this.cards[13] == 0) this.cards[13] = 1; else this.cards[13] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[5] = 1;
				this.goflip[6] = 1;
				this.goflip[7] = 1;
				this.goflip[8] = 1;
				this.goflip[1] = 1;
				this.goflip[9] = 1;
				this.goflip[13] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 1 (cards 5..8) plus the rest of column 1 (cards 2, 10, 14).
			case R.id.imageView6:
				if(this.cards[5] == 0) this.cards[5] = 1; else this.cards[5] = 0;
				if(this.cards[6] == 0) this.cards[6] = 1; else this.cards[6] = 0;
				if(this.cards[7] == 0) this.cards[7] = 1; else this.cards[7] = 0;
				if(this.cards[8] == 0) this.cards[8] = 1; else this.cards[8] = 0;
				if(this.cards[2] == 0) this.cards[2] = 1; else this.cards[2] = 0;
				if(this.cards[10] == 0) this.cards[10] = 1; else this.cards[10] = 0;
				if(this.cards[14] == 0) this.cards[14] = 1; else this.cards[14] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[5] = 1;
				this.goflip[6] = 1;
				this.goflip[7] = 1;
				this.goflip[8] = 1;
				this.goflip[2] = 1;
				this.goflip[10] = 1;
				this.goflip[14] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 1 (cards 5..8) plus the rest of column 2 (cards 3, 11, 15).
			case R.id.imageView7:
				if(this.cards[5] == 0) this.cards[5] = 1; else this.cards[5] = 0;
				if(this.cards[6] == 0) this.cards[6] = 1; else this.cards[6] = 0;
				if(this.cards[7] == 0) this.cards[7] = 1; else this.cards[7] = 0;
				if(this.cards[8] == 0) this.cards[8] = 1; else this.cards[8] = 0;
				if(this.cards[3] == 0) this.cards[3] = 1; else this.cards[3] = 0;
				if(this.cards[11] == 0) this.cards[11] = 1; else this.cards[11] = 0;
				if(this.cards[15] == 0) this.cards[15] = 1; else this.cards[15] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[5] = 1;
				this.goflip[6] = 1;
				this.goflip[7] = 1;
				this.goflip[8] = 1;
				this.goflip[3] = 1;
				this.goflip[11] = 1;
				this.goflip[15] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 1 (cards 5..8) plus the rest of column 3 (cards 4, 12, 16).
			case R.id.imageView8:
				if(this.cards[5] == 0) this.cards[5] = 1; else this.cards[5] = 0;
				if(this.cards[6] == 0) this.cards[6] = 1; else this.cards[6] = 0;
				if(this.cards[7] == 0) this.cards[7] = 1; else this.cards[7] = 0;
				if(this.cards[8] == 0) this.cards[8] = 1; else this.cards[8] = 0;
				if(this.cards[4] == 0) this.cards[4] = 1; else this.cards[4] = 0;
				if(this.cards[12] == 0) this.cards[12] = 1; else this.cards[12] = 0;
				if(this.cards[16] == 0) this.cards[16] = 1; else this.cards[16] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[5] = 1;
				this.goflip[6] = 1;
				this.goflip[7] = 1;
				this.goflip[8] = 1;
				this.goflip[4] = 1;
				this.goflip[12] = 1;
				this.goflip[16] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 2 (cards 9..12) plus the rest of column 0 (cards 1, 5, 13).
			case R.id.imageView9:
				if(this.cards[9] == 0) this.cards[9] = 1; else this.cards[9] = 0;
				if(this.cards[10] == 0) this.cards[10] = 1; else this.cards[10] = 0;
				if(this.cards[11] == 0) this.cards[11] = 1; else this.cards[11] = 0;
				if(this.cards[12] == 0) this.cards[12] = 1; else this.cards[12] = 0;
				if(this.cards[1] == 0) this.cards[1] = 1; else this.cards[1] = 0;
				if(this.cards[5] == 0) this.cards[5] = 1; else this.cards[5] = 0;
				if(this.cards[13] == 0) this.cards[13] = 1; else this.cards[13] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[9] = 1;
				this.goflip[10] = 1;
				this.goflip[11] = 1;
				this.goflip[12] = 1;
				this.goflip[1] = 1;
				this.goflip[5] = 1;
				this.goflip[13] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 2 (cards 9..12) plus the rest of column 1 (cards 2, 6, 14).
			case R.id.imageView10:
				if(this.cards[9] == 0) this.cards[9] = 1; else this.cards[9] = 0;
				if(this.cards[10] == 0) this.cards[10] = 1; else this.cards[10] = 0;
				if(this.cards[11] == 0) this.cards[11] = 1; else this.cards[11] = 0;
				if(this.cards[12] == 0) this.cards[12] = 1; else this.cards[12] = 0;
				if(this.cards[2] == 0) this.cards[2] = 1; else this.cards[2] = 0;
				if(this.cards[6] == 0) this.cards[6] = 1; else this.cards[6] = 0;
				if(this.cards[14] == 0) this.cards[14] = 1; else this.cards[14] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[9] = 1;
				this.goflip[10] = 1;
				this.goflip[11] = 1;
				this.goflip[12] = 1;
				this.goflip[2] = 1;
				this.goflip[6] = 1;
				this.goflip[14] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 2 (cards 9..12) plus the rest of column 2 (cards 3, 7, 15).
			case R.id.imageView11:
				if(this.cards[9] == 0) this.cards[9] = 1; else this.cards[9] = 0;
				if(this.cards[10] == 0) this.cards[10] = 1; else this.cards[10] = 0;
				if(this.cards[11] == 0) this.cards[11] = 1; else this.cards[11] = 0;
				if(this.cards[12] == 0) this.cards[12] = 1; else this.cards[12] = 0;
				if(this.cards[3] == 0) this.cards[3] = 1; else this.cards[3] = 0;
				if(this.cards[7] == 0) this.cards[7] = 1; else this.cards[7] = 0;
				if(this.cards[15] == 0) this.cards[15] = 1; else this.cards[15] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[9] = 1;
				this.goflip[10] = 1;
				this.goflip[11] = 1;
				this.goflip[12] = 1;
				this.goflip[3] = 1;
				this.goflip[7] = 1;
				this.goflip[15] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 2 (cards 9..12) plus the rest of column 3 (cards 4, 8, 16).
			case R.id.imageView12:
				if(this.cards[9] == 0) this.cards[9] = 1; else this.cards[9] = 0;
				if(this.cards[10] == 0) this.cards[10] = 1; else this.cards[10] = 0;
				if(this.cards[11] == 0) this.cards[11] = 1; else this.cards[11] = 0;
				if(this.cards[12] == 0) this.cards[12] = 1; else this.cards[12] = 0;
				if(this.cards[4] == 0) this.cards[4] = 1; else this.cards[4] = 0;
				if(this.cards[8] == 0) this.cards[8] = 1; else this.cards[8] = 0;
				if(this.cards[16] == 0) this.cards[16] = 1; else this.cards[16] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[9] = 1;
				this.goflip[10] = 1;
				this.goflip[11] = 1;
				this.goflip[12] = 1;
				this.goflip[4] = 1;
				this.goflip[8] = 1;
				this.goflip[16] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 3 (cards 13..16) plus the rest of column 0 (cards 1, 5, 9).
			case R.id.imageView13:
				if(this.cards[13] == 0) this.cards[13] = 1; else this.cards[13] = 0;
				if(this.cards[14] == 0) this.cards[14] = 1; else this.cards[14] = 0;
				if(this.cards[15] == 0) this.cards[15] = 1; else this.cards[15] = 0;
				if(this.cards[16] == 0) this.cards[16] = 1; else this.cards[16] = 0;
				if(this.cards[1] == 0) this.cards[1] = 1; else this.cards[1] = 0;
				if(this.cards[5] == 0) this.cards[5] = 1; else this.cards[5] = 0;
				if(this.cards[9] == 0) this.cards[9] = 1; else this.cards[9] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[13] = 1;
				this.goflip[14] = 1;
				this.goflip[15] = 1;
				this.goflip[16] = 1;
				this.goflip[1] = 1;
				this.goflip[5] = 1;
				this.goflip[9] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 3 (cards 13..16) plus the rest of column 1 (cards 2, 6, 10).
			case R.id.imageView14:
				if(this.cards[13] == 0) this.cards[13] = 1; else this.cards[13] = 0;
				if(this.cards[14] == 0) this.cards[14] = 1; else this.cards[14] = 0;
				if(this.cards[15] == 0) this.cards[15] = 1; else this.cards[15] = 0;
				if(this.cards[16] == 0) this.cards[16] = 1; else this.cards[16] = 0;
				if(this.cards[2] == 0) this.cards[2] = 1; else this.cards[2] = 0;
				if(this.cards[6] == 0) this.cards[6] = 1; else this.cards[6] = 0;
				if(this.cards[10] == 0) this.cards[10] = 1; else this.cards[10] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[13] = 1;
				this.goflip[14] = 1;
				this.goflip[15] = 1;
				this.goflip[16] = 1;
				this.goflip[2] = 1;
				this.goflip[6] = 1;
				this.goflip[10] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 3 (cards 13..16) plus the rest of column 2 (cards 3, 7, 11).
			case R.id.imageView15:
				if(this.cards[13] == 0) this.cards[13] = 1; else this.cards[13] = 0;
				if(this.cards[14] == 0) this.cards[14] = 1; else this.cards[14] = 0;
				if(this.cards[15] == 0) this.cards[15] = 1; else this.cards[15] = 0;
				if(this.cards[16] == 0) this.cards[16] = 1; else this.cards[16] = 0;
				if(this.cards[3] == 0) this.cards[3] = 1; else this.cards[3] = 0;
				if(this.cards[7] == 0) this.cards[7] = 1; else this.cards[7] = 0;
				if(this.cards[11] == 0) this.cards[11] = 1; else this.cards[11] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[13] = 1;
				this.goflip[14] = 1;
				this.goflip[15] = 1;
				this.goflip[16] = 1;
				this.goflip[3] = 1;
				this.goflip[7] = 1;
				this.goflip[11] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			// Row 3 (cards 13..16) plus the rest of column 3 (cards 4, 8, 12).
			case R.id.imageView16:
				if(this.cards[13] == 0) this.cards[13] = 1; else this.cards[13] = 0;
				if(this.cards[14] == 0) this.cards[14] = 1; else this.cards[14] = 0;
				if(this.cards[15] == 0) this.cards[15] = 1; else this.cards[15] = 0;
				if(this.cards[16] == 0) this.cards[16] = 1; else this.cards[16] = 0;
				if(this.cards[4] == 0) this.cards[4] = 1; else this.cards[4] = 0;
				if(this.cards[8] == 0) this.cards[8] = 1; else this.cards[8] = 0;
				if(this.cards[12] == 0) this.cards[12] = 1; else this.cards[12] = 0;
				for(int i = 1;i < this.cards.length;i++)
					this.goflip[i] = 0; // сброс переворотов
				this.goflip[13] = 1;
				this.goflip[14] = 1;
				this.goflip[15] = 1;
				this.goflip[16] = 1;
				this.goflip[4] = 1;
				this.goflip[8] = 1;
				this.goflip[12] = 1;
				this.refrash = 1;
				cardsRefrash();
				playSound(cardsSound);
				break;
			}
		}

		/**
		 * Runs whenever either half-flip ends and takes one of two paths by refrash, then always
		 * resets refrash to 0. Trace of a tap: onClick sets refrash to 1 and starts animation1;
		 * when it ends, the tap path redraws all cards, starts animation2 on the marked ones and
		 * calls GameOver; refrash returns to 0.
		 */
		public void onAnimationEnd(Animation animation) {
		// Opening-reveal path: only when animation1 ends with refrash 0. An animation2 end with
		// refrash 0 skips both paths and only resets the flag.
		if ((this.refrash == 0) && (animation == this.animation1)){
			// For each view N the image changes at the middle of the flip:
			// imagecards[currentGameCard][N-1] when card N is face up and its back flag is set,
			// otherwise the card back.
			if ((this.isBackOfCard1Showing) && (this.cardflip == this.cards[1])) {
	      ((ImageView)findViewById(R.id.imageView1)).setImageResource(this.imagecards[currentGameCard][0]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView1)).setImageResource(R.drawable.cardback150x200);
	  	}
	  	// Same rule for card 2 and picture piece 1; the blocks below repeat it for cards 3..16.
	  	if ((this.isBackOfCard2Showing) && (this.cardflip == this.cards[2])){
	      ((ImageView)findViewById(R.id.imageView2)).setImageResource(this.imagecards[currentGameCard][1]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView2)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard3Showing) && (this.cardflip == this.cards[3])) {
	      ((ImageView)findViewById(R.id.imageView3)).setImageResource(this.imagecards[currentGameCard][2]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView3)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard4Showing) && (this.cardflip == this.cards[4])) {
	      ((ImageView)findViewById(R.id.imageView4)).setImageResource(this.imagecards[currentGameCard][3]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard5Showing) && (this.cardflip == this.cards[5])) {
	      ((ImageView)findViewById(R.id.imageView5)).setImageResource(this.imagecards[currentGameCard][4]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView5)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard6Showing) && (this.cardflip == this.cards[6])) {
	      ((ImageView)findViewById(R.id.imageView6)).setImageResource(this.imagecards[currentGameCard][5]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView6)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard7Showing) && (this.cardflip == this.cards[7])) {
	      ((ImageView)findViewById(R.id.imageView7)).setImageResource(this.imagecards[currentGameCard][6]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView7)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard8Showing) && (this.cardflip == this.cards[8])) {
	      ((ImageView)findViewById(R.id.imageView8)).setImageResource(this.imagecards[currentGameCard][7]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView8)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard9Showing) && (this.cardflip == this.cards[9])) {
	      ((ImageView)findViewById(R.id.imageView9)).setImageResource(this.imagecards[currentGameCard][8]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView9)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard10Showing) && (this.cardflip == this.cards[10])) {
	      ((ImageView)findViewById(R.id.imageView10)).setImageResource(this.imagecards[currentGameCard][9]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView10)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard11Showing) && (this.cardflip == this.cards[11])) {
	      ((ImageView)findViewById(R.id.imageView11)).setImageResource(this.imagecards[currentGameCard][10]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView11)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard12Showing) && (this.cardflip == this.cards[12])) {
	      ((ImageView)findViewById(R.id.imageView12)).setImageResource(this.imagecards[currentGameCard][11]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView12)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard13Showing) && (this.cardflip == this.cards[13])) {
	      ((ImageView)findViewById(R.id.imageView13)).setImageResource(this.imagecards[currentGameCard][12]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView13)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard14Showing) && (this.cardflip == this.cards[14])) {
	      ((ImageView)findViewById(R.id.imageView14)).setImageResource(this.imagecards[currentGameCard][13]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView14)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard15Showing) && (this.cardflip == this.cards[15])) {
	      ((ImageView)findViewById(R.id.imageView15)).setImageResource(this.imagecards[currentGameCard][14]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView15)).setImageResource(R.drawable.cardback150x200);
	  	}
			if ((this.isBackOfCard16Showing) && (this.cardflip == this.cards[16])) {
	      ((ImageView)findViewById(R.id.imageView16)).setImageResource(this.imagecards[currentGameCard][15]);
	  	}else{
	      ((ImageView)findViewById(R.id.imageView16)).setImageResource(R.drawable.cardback150x200);
	  	}			
	  	// The second half runs only on face-up cards, the same ones cardsStart gave the first
	  	// half, so the face-down cards stay still.
	  	if (this.cardflip == this.cards[1]) {
	  		((ImageView)findViewById(R.id.imageView1)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView1)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView1)).startAnimation(this.animation2);
	  	}
	  	// Same rule for card 2; the blocks below repeat it for cards 3..16.
	  	if (this.cardflip == this.cards[2]) {
	  		((ImageView)findViewById(R.id.imageView2)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView2)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView2)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[3]) {
	  		((ImageView)findViewById(R.id.imageView3)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView3)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView3)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[4]) {
	  		((ImageView)findViewById(R.id.imageView4)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView4)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView4)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[5]) {
	  		((ImageView)findViewById(R.id.imageView5)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView5)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView5)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[6]) {
	  		((ImageView)findViewById(R.id.imageView6)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView6)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView6)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[7]) {
	  		((ImageView)findViewById(R.id.imageView7)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView7)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView7)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[8]) {
	  		((ImageView)findViewById(R.id.imageView8)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView8)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView8)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[9]) {
	  		((ImageView)findViewById(R.id.imageView9)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView9)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView9)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[10]) {
	  		((ImageView)findViewById(R.id.imageView10)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView10)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView10)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[11]) {
	  		((ImageView)findViewById(R.id.imageView11)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView11)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView11)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[12]) {
	  		((ImageView)findViewById(R.id.imageView12)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView12)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView12)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[13]) {
	  		((ImageView)findViewById(R.id.imageView13)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView13)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView13)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[14]) {
	  		((ImageView)findViewById(R.id.imageView14)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView14)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView14)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[15]) {
	  		((ImageView)findViewById(R.id.imageView15)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView15)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView15)).startAnimation(this.animation2);
	  	}
	  	if (this.cardflip == this.cards[16]) {
	  		((ImageView)findViewById(R.id.imageView16)).clearAnimation();
        ((ImageView)findViewById(R.id.imageView16)).setAnimation(this.animation2);
        ((ImageView)findViewById(R.id.imageView16)).startAnimation(this.animation2);
	  	}								
		}
	  // Tap path: taken whenever any animation ends while refrash is 1.
	  if (this.refrash == 1) {
			// The image swap belongs only to the end of the first half, when the card is edge-on.
			if (animation == this.animation1){
					// Every view is redrawn from cards, not only the seven that changed; unchanged
					// cards receive the image they already show, e.g. view 1 gets piece 0 when
					// cards[1] is 1, the card back when it is 0.
					if (this.cardflip == this.cards[1])
			      ((ImageView)findViewById(R.id.imageView1)).setImageResource(this.imagecards[currentGameCard][0]);
			  	else
			      ((ImageView)findViewById(R.id.imageView1)).setImageResource(R.drawable.cardback150x200);
			  	if (this.cardflip == this.cards[2])
			      ((ImageView)findViewById(R.id.imageView2)).setImageResource(this.imagecards[currentGameCard][1]);
			  	else
			      ((ImageView)findViewById(R.id.imageView2)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[3])
			      ((ImageView)findViewById(R.id.imageView3)).setImageResource(this.imagecards[currentGameCard][2]);
			  	else
			      ((ImageView)findViewById(R.id.imageView3)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[4])
			      ((ImageView)findViewById(R.id.imageView4)).setImageResource(this.imagecards[currentGameCard][3]);
			  	else
			      ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[5])
			      ((ImageView)findViewById(R.id.imageView5)).setImageResource(this.imagecards[currentGameCard][4]);
			  	else
			      ((ImageView)findViewById(R.id.imageView5)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[6])
			      ((ImageView)findViewById(R.id.imageView6)).setImageResource(this.imagecards[currentGameCard][5]);
			  	else
			      ((ImageView)findViewById(R.id.imageView6)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[7])
			      ((ImageView)findViewById(R.id.imageView7)).setImageResource(this.imagecards[currentGameCard][6]);
			  	else
			      ((ImageView)findViewById(R.id.imageView7)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[8])
			      ((ImageView)findViewById(R.id.imageView8)).setImageResource(this.imagecards[currentGameCard][7]);
			  	else
			      ((ImageView)findViewById(R.id.imageView8)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[9])
			      ((ImageView)findViewById(R.id.imageView9)).setImageResource(this.imagecards[currentGameCard][8]);
			  	else
			      ((ImageView)findViewById(R.id.imageView9)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[10])
			      ((ImageView)findViewById(R.id.imageView10)).setImageResource(this.imagecards[currentGameCard][9]);
			  	else
			      ((ImageView)findViewById(R.id.imageView10)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[11])
			      ((ImageView)findViewById(R.id.imageView11)).setImageResource(this.imagecards[currentGameCard][10]);
			  	else
			      ((ImageView)findViewById(R.id.imageView11)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[12])
			      ((ImageView)findViewById(R.id.imageView12)).setImageResource(this.imagecards[currentGameCard][11]);
			  	else
			      ((ImageView)findViewById(R.id.imageView12)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[13])
			      ((ImageView)findViewById(R.id.imageView13)).setImageResource(this.imagecards[currentGameCard][12]);
			  	else
			      ((ImageView)findViewById(R.id.imageView13)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[14])
			      ((ImageView)findViewById(R.id.imageView14)).setImageResource(this.imagecards[currentGameCard][13]);
			  	else
			      ((ImageView)findViewById(R.id.imageView14)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[15])
			      ((ImageView)findViewById(R.id.imageView15)).setImageResource(this.imagecards[currentGameCard][14]);
			  	else
			      ((ImageView)findViewById(R.id.imageView15)).setImageResource(R.drawable.cardback150x200);
					if (this.cardflip == this.cards[16])
			      ((ImageView)findViewById(R.id.imageView16)).setImageResource(this.imagecards[currentGameCard][15]);
			  	else
			      ((ImageView)findViewById(R.id.imageView16)).setImageResource(R.drawable.cardback150x200);
			  	// The second half starts only on goflip-marked cards, the same seven cardsRefrash
			  	// gave the first half.
			  	if (this.cardflip == this.goflip[1]) {
			  		((ImageView)findViewById(R.id.imageView1)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView1)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView1)).startAnimation(this.animation2);
			  	}
			  	// Same rule for card 2; the blocks below repeat it for cards 3..16.
			  	if (this.cardflip == this.goflip[2]) {
			  		((ImageView)findViewById(R.id.imageView2)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView2)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView2)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[3]) {
			  		((ImageView)findViewById(R.id.imageView3)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView3)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView3)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[4]) {
			  		((ImageView)findViewById(R.id.imageView4)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView4)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView4)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[5]) {
			  		((ImageView)findViewById(R.id.imageView5)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView5)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView5)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[6]) {
			  		((ImageView)findViewById(R.id.imageView6)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView6)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView6)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[7]) {
			  		((ImageView)findViewById(R.id.imageView7)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView7)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView7)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[8]) {
			  		((ImageView)findViewById(R.id.imageView8)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView8)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView8)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[9]) {
			  		((ImageView)findViewById(R.id.imageView9)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView9)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView9)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[10]) {
			  		((ImageView)findViewById(R.id.imageView10)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView10)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView10)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[11]) {
			  		((ImageView)findViewById(R.id.imageView11)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView11)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView11)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[12]) {
			  		((ImageView)findViewById(R.id.imageView12)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView12)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView12)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[13]) {
			  		((ImageView)findViewById(R.id.imageView13)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView13)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView13)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[14]) {
			  		((ImageView)findViewById(R.id.imageView14)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView14)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView14)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[15]) {
			  		((ImageView)findViewById(R.id.imageView15)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView15)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView15)).startAnimation(this.animation2);
			  	}
			  	if (this.cardflip == this.goflip[16]) {
			  		((ImageView)findViewById(R.id.imageView16)).clearAnimation();
		        ((ImageView)findViewById(R.id.imageView16)).setAnimation(this.animation2);
		        ((ImageView)findViewById(R.id.imageView16)).startAnimation(this.animation2);
			  	}					
			}
	  		// The win check runs on every animation end that happens while refrash is 1, whether
	  		// or not it was animation1.
	  		GameOver();
	  }
		// Reset after every call, so the tap path runs at most once per tap; a later end of
		// animation1 while refrash is 0 takes the opening-reveal path instead.
		this.refrash = 0;
	}

	/**
	 * Required by Animation.AnimationListener; repeats and starts need no handling.
	 */
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Required by Animation.AnimationListener; nothing happens when a flip starts.
	 */
	public void onAnimationStart(Animation animation) {
	}
	
	/**
	 * The level is won only when cards[1..16] are all 1, i.e. every picture piece is showing; a
	 * single 0 keeps gover false and nothing happens. On a win the level is saved and LevelList
	 * opens.
	 */
	void GameOver(){
		boolean gover = true; // конец игры
		for (int i = 1;i < this.cards.length;i++)
		if (this.cards[i] == 0) gover = false;
		if(gover){
			// Saving comes before leaving, so LevelList already finds the solved mark in the
			// preferences.
			saveGame();
			Intent golevelintent = new Intent(this, LevelList.class);
			// The position goes across as a decimal string, e.g. level 5 sends "5".
			golevelintent.putExtra("current_position", Integer.toString(this.currentGameCard));
			startActivity(golevelintent);
		}
		
	}
	
	/**
	 * Allocates fresh zero-filled arrays of length 17 and gives each of cards[1..16]
	 * (int)(Math.random() * 2): the random number in [0, 1) doubled lies in [0, 2) and truncates
	 * to 0 or 1, e.g. 0.73 becomes 1.46 then 1. Index 0 stays 0 and every loop skips it by
	 * starting at 1.
	 */
	void generateGame() {
		cards = new int[17];
		goflip = new int[17];
		for(int i = 1;i < this.cards.length;i++)
			this.cards[i] = (int) (Math.random() * 2);
	}
	
	/**
	 * Zeroes goflip[1..16]; it relies on generateGame having allocated goflip first.
	 */
	void clear_goFlip(){
		for(int i = 1;i < this.goflip.length;i++)
		this.goflip[i] = 0; // сброс переворотов
	}
	
	/**
	 * Starts animation1 on each view whose goflip entry is 1; clearAnimation runs first so an
	 * unfinished flip on that view is dropped before the new one is attached and started.
	 */
	void cardsRefrash(){
		if (this.goflip[1] == 1){ 
			((ImageView)findViewById(R.id.imageView1)).clearAnimation();
		  ((ImageView)findViewById(R.id.imageView1)).setAnimation(this.animation1);
		  ((ImageView)findViewById(R.id.imageView1)).startAnimation(this.animation1);
	  }
		// Same three steps for card 2; the blocks below repeat them for cards 3..16.
		if (this.goflip[2] == 1){
			((ImageView)findViewById(R.id.imageView2)).clearAnimation();
		  ((ImageView)findViewById(R.id.imageView2)).setAnimation(this.animation1);
		  ((ImageView)findViewById(R.id.imageView2)).startAnimation(this.animation1);
	  }
		if (this.goflip[3] == 1){
			((ImageView)findViewById(R.id.imageView3)).clearAnimation();
		    ((ImageView)findViewById(R.id.imageView3)).setAnimation(this.animation1);
		    ((ImageView)findViewById(R.id.imageView3)).startAnimation(this.animation1);
	  }
		if (this.goflip[4] == 1){
	    ((ImageView)findViewById(R.id.imageView4)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView4)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView4)).startAnimation(this.animation1);
		}
		if (this.goflip[5] == 1){
  		((ImageView)findViewById(R.id.imageView5)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView5)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView5)).startAnimation(this.animation1);
	  }
		if (this.goflip[6] == 1){
  		((ImageView)findViewById(R.id.imageView6)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView6)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView6)).startAnimation(this.animation1);
	  }
		if (this.goflip[7] == 1){
  		((ImageView)findViewById(R.id.imageView7)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView7)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView7)).startAnimation(this.animation1);
	  }
		if (this.goflip[8] == 1){
  		((ImageView)findViewById(R.id.imageView8)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView8)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView8)).startAnimation(this.animation1);
	  }
		if (this.goflip[9] == 1){
  		((ImageView)findViewById(R.id.imageView9)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView9)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView9)).startAnimation(this.animation1);
	  }
		if (this.goflip[10] == 1){
  		((ImageView)findViewById(R.id.imageView10)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView10)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView10)).startAnimation(this.animation1);
	  }
		if (this.goflip[11] == 1){
  		((ImageView)findViewById(R.id.imageView11)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView11)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView11)).startAnimation(this.animation1);
	  }
		if (this.goflip[12] == 1){
  		((ImageView)findViewById(R.id.imageView12)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView12)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView12)).startAnimation(this.animation1);
	  }
		if (this.goflip[13] == 1){
  		((ImageView)findViewById(R.id.imageView13)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView13)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView13)).startAnimation(this.animation1);
	  }
		if (this.goflip[14] == 1){
  		((ImageView)findViewById(R.id.imageView14)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView14)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView14)).startAnimation(this.animation1);
	  }
		if (this.goflip[15] == 1){
  		((ImageView)findViewById(R.id.imageView15)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView15)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView15)).startAnimation(this.animation1);
	  }
		if (this.goflip[16] == 1){
  		((ImageView)findViewById(R.id.imageView16)).clearAnimation();
      ((ImageView)findViewById(R.id.imageView16)).setAnimation(this.animation1);
      ((ImageView)findViewById(R.id.imageView16)).startAnimation(this.animation1);
	  }
	}
	
	/**
	 * Starts the opening flip on every card that generateGame made face up. If all sixteen entries
	 * are 0, no animation starts, onAnimationEnd never runs for the reveal, and the views keep the
	 * images from the layout.
	 */
	void cardsStart(){
		if (this.cardflip == this.cards[1]){
			((ImageView)findViewById(R.id.imageView1)).clearAnimation();
		  	((ImageView)findViewById(R.id.imageView1)).setAnimation(this.animation1);
		  	((ImageView)findViewById(R.id.imageView1)).startAnimation(this.animation1);
	  	}
	  	// Same three steps for card 2; the blocks below repeat them for cards 3..16.
	  	if (this.cardflip == this.cards[2]){
	  		((ImageView)findViewById(R.id.imageView2)).clearAnimation();
		  	((ImageView)findViewById(R.id.imageView2)).setAnimation(this.animation1);
		  	((ImageView)findViewById(R.id.imageView2)).startAnimation(this.animation1);
	  	}
	  	if (this.cardflip == this.cards[3]){
	  		((ImageView)findViewById(R.id.imageView3)).clearAnimation();
		    	((ImageView)findViewById(R.id.imageView3)).setAnimation(this.animation1);
		    	((ImageView)findViewById(R.id.imageView3)).startAnimation(this.animation1);
	  	}
	  	if (this.cardflip == this.cards[4]){
	    	((ImageView)findViewById(R.id.imageView4)).clearAnimation();
      		((ImageView)findViewById(R.id.imageView4)).setAnimation(this.animation1);
      		((ImageView)findViewById(R.id.imageView4)).startAnimation(this.animation1);
		}
		if (this.cardflip == this.cards[5]){
		  ((ImageView)findViewById(R.id.imageView5)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView5)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView5)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[6]){
		  ((ImageView)findViewById(R.id.imageView6)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView6)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView6)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[7]){
		  ((ImageView)findViewById(R.id.imageView7)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView7)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView7)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[8]){
		  ((ImageView)findViewById(R.id.imageView8)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView8)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView8)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[9]){
		  ((ImageView)findViewById(R.id.imageView9)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView9)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView9)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[10]){
		  ((ImageView)findViewById(R.id.imageView10)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView10)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView10)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[11]){
		  ((ImageView)findViewById(R.id.imageView11)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView11)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView11)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[12]){
		  ((ImageView)findViewById(R.id.imageView12)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView12)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView12)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[13]){
		  ((ImageView)findViewById(R.id.imageView13)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView13)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView13)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[14]){
		  ((ImageView)findViewById(R.id.imageView14)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView14)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView14)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[15]){
		  ((ImageView)findViewById(R.id.imageView15)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView15)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView15)).startAnimation(this.animation1);
	  	}
		if (this.cardflip == this.cards[16]){
		  ((ImageView)findViewById(R.id.imageView16)).clearAnimation();
	      ((ImageView)findViewById(R.id.imageView16)).setAnimation(this.animation1);
	      ((ImageView)findViewById(R.id.imageView16)).startAnimation(this.animation1);
	  	}
	}
	
	/**
	 * Reset to 0 by loadPictureGame before each new board; nothing else in this class reads it.
	 */
	int currentcard = 0;
	
	void loadPictureGame(){
		this.currentcard = 0;
	}
	
	/**
	 * Marks the current level as solved by writing "1" under its key from LevelArrayConf, e.g.
	 * "level5"; commit writes synchronously and returns whether it succeeded. It then restarts
	 * background music if it was enabled.
	 */
	void saveGame() {
		this.gameset = getSharedPreferences("GameConf", MODE_PRIVATE);
		SharedPreferences.Editor ed = this.gameset.edit(); // сохранения
		ed.putString(this.LevelArrayConf[this.currentGameCard], "1");
		ed.commit(); // сохранение
		
		// Music comes back on the win path just as it does on the back key, since onCreate had
		// stopped it.
		if(music_st == 1)
			startService(new Intent(this, MusicService.class));
	}

	/**
	 * Reads the three settings, each stored as a string; missing keys fall back to music on ("1"),
	 * sounds on ("1") and flip speed 500. Must run before onCreate reads music_st and twist_st.
	 */
	void loadGame() {
		this.gameset = getSharedPreferences("GameConf", MODE_PRIVATE);
		//music
		music_st = Integer.parseInt(this.gameset.getString(MUSIC, "1"));
		//sound
		sound_st = Integer.parseInt(this.gameset.getString(SOUND, "1"));
		//twist
		twist_st = Integer.parseInt(this.gameset.getString(TWIST, "500"));
	}	
	
	/* загрузка файла */
	private int loadSound(String fileName) {
	    // Opens the named file from the app's assets; on IOException it prints the trace, shows a
	    // short toast and returns -1, which playSound treats as no sound.
	    AssetFileDescriptor afd;
	    try {
	      afd = assets.openFd(fileName);
	    } catch (IOException e) {
	      e.printStackTrace();
	      Toast.makeText(this, "Couldn't load file '" + fileName + "'",
	          Toast.LENGTH_SHORT).show();
	      return -1;
	    }
	    // Priority argument 1; SoundPool loads asynchronously, so the id is returned at once even
	    // though the sound may still be loading.
	    int sound = mSoundPool.load(afd, 1);
	    // The pool keeps its own copy of the descriptor, so this one is closed here.
	    try {
	      afd.close();
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	    return sound;
	  }

	@Override
	protected void onDestroy() {
		// Each screen has its own pool, released with the screen.
		mSoundPool.release();
		// The pool is released before the superclass call, so no sound id is used after this
		// point.
		super.onDestroy();
	}

	/**
	 * Back opens LevelList at the current level and restarts music if enabled; the key is still
	 * passed to the superclass, so the default back handling also runs. Home stops the music
	 * service. The superclass result is returned for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent golevelintent = new Intent(this, LevelList.class);
			// The same decimal-string extra GameOver sends, so LevelList gets the position either
			// way.
			golevelintent.putExtra("current_position", Integer.toString(this.currentGameCard));
			startActivity(golevelintent);
			if(music_st == 1)
				startService(new Intent(this, MusicService.class));
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			// Home
			stopService(new Intent(this, MusicService.class));
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shows the whole picture of the current level in a dialog without a title; tapping the
	 * picture closes the dialog.
	 */
	protected void showCustomDialog() {
	    final Dialog dialog = new Dialog(this);
	    // The window feature has to be requested before setContentView on the same dialog.
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    dialog.setContentView(R.layout.gameoverdialog);
	    ImageView button = (ImageView) dialog.findViewById(R.id.imageButt);
	    // Uses opencards, so it can only run after onCreate has assigned that array.
	    button.setImageResource(opencards[currentGameCard]);
	    button.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	        dialog.dismiss();
	      }
	    });
	    dialog.show();
	  }
	

}
