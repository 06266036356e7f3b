/*
 * Reads each level's solved flag from the GameConf preferences and picks that level's card
 * picture. It then pages through one page per level, opening at the position passed in the
 * starting intent. The arrays and the game intent are static and are filled here before the pager
 * builds any page, so the page fragments can reach them without an instance.
 */
package com.valnetro.pintap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public class LevelList extends FragmentActivity
{
	/**
	 * One page and one saved entry per level; loadGame indexes GameScreen.LevelArrayConf from 0 to
	 * PAGE_COUNT-1, so that array needs at least this many keys.
	 */
	static final int PAGE_COUNT = 32;
	//card shown on each level page, and 1 for each solved level
	static int[] collectioncards = new int[PAGE_COUNT];
	/**
	 * levels[i] holds the parsed saved string for level i. A missing key reads as the default "0",
	 * and a non-numeric value makes loadGame throw NumberFormatException.
	 */
	static int[] levels = new int[PAGE_COUNT];
	//opens the level screen, Page adds the selected card
	static Intent intent;
	SharedPreferences gameset = null;
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelcontainer);
		loadGame();
		// Assigned before the adapter is set, so it exists before any page can be shown or tapped.
		intent = new Intent(this, GameScreen.class);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new LevelPagerAdapter(getSupportFragmentManager()));
		// The caller must pass current_position as a decimal string; a missing extra makes
		// parseInt throw. For example, "4" opens on page index 4.
		pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("current_position")));
	}

	//loads the solved levels: a solved level shows its full picture card<i>, the others the card back
	void loadGame(){
		gameset = getSharedPreferences("GameConf", MODE_PRIVATE);
		for (int i = 0; i < PAGE_COUNT; i++) {
			levels[i] = Integer.parseInt(gameset.getString(GameScreen.LevelArrayConf[i], "0"));
			// With level4 saved as "1", as the tests save it, the drawable named card4 is looked
			// up at run time; getIdentifier gives 0 when no drawable has that name.
			if (levels[i] == 1)
				collectioncards[i] = getResources().getIdentifier("card" + i, "drawable", getPackageName());
			else
				collectioncards[i] = R.drawable.cardback600x800;
		}
	}

	private class LevelPagerAdapter extends FragmentPagerAdapter {

		public LevelPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page only receives its index. FragmentPagerAdapter tags the fragment
			// android:switcher:<pager id>:<index>, which is how the tests find it.
			return Page.newInstance(position);
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}
	}
}
