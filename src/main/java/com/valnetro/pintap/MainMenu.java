/*
 * Shows the game's start menu, reads the "GameConf" preferences and keeps MusicService running
 * while the app is in use. onCreate loads the settings and starts the music when it is on. The
 * click handler opens the level list, settings or help screen, or stops the music and finishes on
 * quit. onUserLeaveHint and onRestart share the music_left flag, so music stopped by leaving the
 * app is started again only on return.
 */
package com.valnetro.pintap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

public class MainMenu extends Activity implements View.OnClickListener
{
	ImageView butPlay,butHelp,butSettings,butQuit;
	//overall game settings 
	SharedPreferences gameset = null;
	final String MUSIC = "music";
	final String SOUND = "sound";
	final String TWIST  = "twist";
	/**
	 * Parsed from strings stored in the preferences; for music and sound, 1 means on and 0 means
	 * off.
	 */
	int music_st, sound_st, twist_st;
	//true while the music is stopped because the user left the app
	boolean music_left = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Must run before the music check below, as music_st stays 0 until the preferences are
		// read.
		loadGame();
		butPlay = (ImageView)findViewById(R.id.butPlay);
		butPlay.setOnClickListener(this);
		butSettings = (ImageView)findViewById(R.id.butSettings);
		butSettings.setOnClickListener(this);
		butHelp = (ImageView)findViewById(R.id.butHelp);
		butHelp.setOnClickListener(this);
		butQuit = (ImageView)findViewById(R.id.butQuit);
		butQuit.setOnClickListener(this);
		if(music_st ==1)
			startService(new Intent(this, MusicService.class));
		
	}
	//the screens opened here carry FLAG_ACTIVITY_NO_USER_ACTION, so that opening one does not count
	//as leaving the app in onUserLeaveHint
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butPlay:
			Intent golevelintent = new Intent(this,LevelList.class);
			// The start position goes in as a string extra, not an int, like the card index Page
			// passes on.
			golevelintent.putExtra("current_position","0");
			golevelintent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(golevelintent);
			break;
		case R.id.butSettings:
			Intent settingsintent = new Intent(this, SettingsMenu.class);
			settingsintent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(settingsintent);
			break;
		case R.id.butHelp:
			Intent helpintent = new Intent(this, HelpList.class);
			helpintent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(helpintent);
			break;
		case R.id.butQuit:
			if(music_st==1)
				stopService(new Intent(this, MusicService.class));
			finish();
			break;
		default:
			break;
		}
		
		
	}
	//stops the music when leaving with the back key; the home key never reaches an activity,
	//onUserLeaveHint stops it then
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
	  if(keyCode == KeyEvent.KEYCODE_BACK) {
		  if(music_st==1)
			stopService(new Intent(this, MusicService.class));
	  }
	  if(keyCode == KeyEvent.KEYCODE_HOME) {
		  	if(music_st==1)
		  		stopService(new Intent(this, MusicService.class));
	    }
	  return super.onKeyDown(keyCode, event);
	}
	//the user leaves the app (home key): stops the music, with the settings as saved now
	@Override
	protected void onUserLeaveHint() {
		// Reloads first because music_st read in onCreate may be stale after the settings screen
		// switched the music on or off.
		loadGame();
		if(music_st==1) {
			stopService(new Intent(this, MusicService.class));
			music_left = true;
		}
		super.onUserLeaveHint();
	}
	//coming back to the app starts the music that onUserLeaveHint stopped
	@Override
	protected void onRestart() {
		super.onRestart();
		if(music_left)
			startService(new Intent(this, MusicService.class));
		// Cleared after every restart, so returning from a screen opened in the menu does not
		// start the music a second time.
		music_left = false;
	}
	
	//loads game configuration	
	void loadGame(){
		gameset = getSharedPreferences("GameConf", MODE_PRIVATE);
		// With nothing saved yet, the defaults give music on, sound on and a twist value of 500; a
		// stored value that is not a number makes parseInt throw NumberFormatException.
		music_st = Integer.parseInt(gameset.getString(MUSIC, "1"));
		sound_st = Integer.parseInt(gameset.getString(SOUND, "1"));
		twist_st = Integer.parseInt(gameset.getString(TWIST, "500"));
	}
}
