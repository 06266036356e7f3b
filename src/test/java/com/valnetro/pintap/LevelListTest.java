/*
 * Builds the level list either from the main menu's play button or directly with a
 * current_position extra. It then finds a page's fragment by the tag that FragmentPagerAdapter
 * gives it and reads which drawable the page's card was made from. Saved progress must be written
 * before the list is built, because LevelList reads it only in onCreate.
 */
package com.valnetro.pintap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//the level list
@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

	static LevelList open(String position) {
		return Robolectric.buildActivity(LevelList.class, new Intent().putExtra("current_position", position)).setup().get();
	}

	//the view of the page that the pager shows for a level
	static View page(LevelList list, int level) {
		// Only pages the pager has created can be found. With ViewPager's default offscreen limit
		// of one, the pages next to the current one also exist, which is why page 5 can be read
		// while page 4 is shown.
		return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + level).getView();
	}

	static int cardOf(View page) {
		return shadowOf(((ImageView) page.findViewById(R.id.cardLevel)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playOpensTheFirstLevelWithItsCardBack() {
		LevelList list = MainMenuTest.openFromTheMenu(R.id.butPlay, LevelList.class);
		assertEquals(0, list.pager.getCurrentItem());
		View first = page(list, 0);
		assertEquals(R.drawable.cardback600x800, cardOf(first));
		TextView label = (TextView) first.findViewById(R.id.textStage);
		assertEquals(View.VISIBLE, label.getVisibility());
		// Page index 0 is labelled LEVEL 1, so the labels count from one.
		assertEquals("LEVEL 1", label.getText().toString());
	}

	@Test
	public void aSolvedLevelShowsItsPictureWithoutLabel() {
		MainMenuTest.conf().edit().putString("level4", "1").commit();
		LevelList list = open("4");
		assertEquals(4, list.pager.getCurrentItem());
		assertEquals(R.drawable.card4, cardOf(page(list, 4)));
		assertEquals(View.GONE, page(list, 4).findViewById(R.id.textStage).getVisibility());
		assertEquals(R.drawable.cardback600x800, cardOf(page(list, 5)));
	}

	@Test
	public void aTapOnTheCardOpensThatLevel() {
		LevelList list = open("7");
		page(list, 7).findViewById(R.id.cardLevel).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(GameScreen.class.getName(), started.getComponent().getClassName());
		// The level travels to GameScreen as a decimal string, the same form the play helper in
		// GameScreenTest passes.
		assertEquals("7", started.getStringExtra("selectcard"));
	}
}
