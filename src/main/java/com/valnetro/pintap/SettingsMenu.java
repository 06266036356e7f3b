/*
 * Lets the player switch music and sound on or off and pick one of three twist values, stored as
 * strings in the same "GameConf" preferences that MainMenu reads. Every click changes a field,
 * writes all three fields with saveGame, then calls loadGame, which rereads them and sets the
 * button images to match. The music choice also takes effect at once by starting or stopping
 * MusicService. Leaving the app and returning stops and restarts the music the way MainMenu does.
 */
package com.valnetro.pintap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

public class SettingsMenu extends Activity implements View.OnClickListener
{
	ImageView btnTwist,btnMusic,btnSound;
	SharedPreferences gameset = null;
	final String MUSIC = "music";
	final String SOUND = "sound";
	final String TWIST  = "twist";
	int music_st, sound_st, twist_st;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		//initialize 
		btnMusic = (ImageView)findViewById(R.id.btnMusic);
		btnTwist = (ImageView)findViewById(R.id.btnTwist);
		btnSound = (ImageView)findViewById(R.id.btnSound);
		// Must come after the findViewById calls, since loadGame sets images on the three buttons.
		loadGame();
		//set events
		btnMusic.setOnClickListener(this);
		btnTwist.setOnClickListener(this);
		btnSound.setOnClickListener(this);		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMusic:
			switch (music_st) {
			case 0:
				// Only music acts at once; the sound branch below only changes the stored value.
				startService(new Intent(this, MusicService.class));	
				music_st = 1;
				break;
			case 1:
				stopService(new Intent(this, MusicService.class));	
				music_st = 0;
			break;
			default:
				break;
			}
			saveGame();
			loadGame();
		break;
		case R.id.btnTwist:
			// Cycles 500 to 1000 to 2000 and back to 500; any other stored value matches no case
			// and is kept as it is.
			switch (twist_st) {
			case 500:
				twist_st = 1000;
				break;
			case 1000:
				twist_st = 2000;
			break;
			case 2000:
				twist_st = 500;
			break;
			default:
				break;
			}
			saveGame();
			loadGame();
			break;
		case R.id.btnSound:
			switch (sound_st) {
			case 0:
				sound_st = 1;
				break;
			case 1:
				sound_st = 0;
			break;
			default:
				break;
			}
			saveGame();
			loadGame();
		break;
		default:
			break;
		}	
		
	}
	//back returns to the main menu; the home key never reaches an activity, onUserLeaveHint
	//stops the music then
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
	  if(keyCode == KeyEvent.KEYCODE_BACK) {
		  // Opens the menu with the flag; the super call at the end still runs the default back
		  // handling for this screen.
		  Intent backintent = new Intent(this,MainMenu.class);
		  //returning to the menu is not leaving the app for onUserLeaveHint
		  backintent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		  startActivity(backintent);
	  }
	  if(keyCode == KeyEvent.KEYCODE_HOME) {
		  stopService(new Intent(this, MusicService.class));
	    }
	  return super.onKeyDown(keyCode, event);
	}
	//the user leaves the app (home key): stops the music
	@Override
	protected void onUserLeaveHint() {
		// Stops the music whether it is on or not; stopping a service that is not running does
		// nothing.
		stopService(new Intent(this, MusicService.class));
		super.onUserLeaveHint();
	}
	//coming back to the app starts the music again when it is on
	@Override
	protected void onRestart() {
		super.onRestart();
		// Uses the value last loaded or toggled on this screen, not a fresh read of the
		// preferences.
		if(music_st==1)
			startService(new Intent(this, MusicService.class));
	}
	//saving game configuration	
	void saveGame(){
		gameset = getSharedPreferences("GameConf", MODE_PRIVATE);		
		SharedPreferences.Editor ed = gameset.edit();
		ed.putString(SOUND, Integer.toString(sound_st));
		ed.putString(MUSIC, Integer.toString(music_st));
		ed.putString(TWIST, Integer.toString(twist_st));
		// commit writes at once, so the loadGame that follows each saveGame reads the new values.
		ed.commit();
	}
	//loads game configuration	
	void loadGame(){
		gameset = getSharedPreferences("GameConf", MODE_PRIVATE);
		music_st = Integer.parseInt(gameset.getString(MUSIC, "1"));
		sound_st = Integer.parseInt(gameset.getString(SOUND, "1"));
		// Uses the same defaults as MainMenu: music and sound on, twist 500.
		twist_st = Integer.parseInt(gameset.getString(TWIST, "500"));
		switch (music_st) {
		case 0:
			btnMusic.setImageResource(R.drawable.musicoff);	
			break;
		case 1:
			btnMusic.setImageResource(R.drawable.musicon);
		break;
		// An unknown value leaves the image that the layout set.
		default:
			break;
		}
		//set sound items
		switch (sound_st) {
		case 0:
			btnSound.setImageResource(R.drawable.soundoff);	
			break;
		case 1:
			btnSound.setImageResource(R.drawable.soundon);
		break;
		default:
			break;
		}
		//set twist difficulty items
		switch (twist_st) {
		case 500:
			btnTwist.setImageResource(R.drawable.twistlow);
			break;
		case 1000:
			btnTwist.setImageResource(R.drawable.twistnorm);
		break;
		case 2000:
			btnTwist.setImageResource(R.drawable.twistfast);
		break;
		default:
			break;
		}
	}
}
