/*
 * Plays background music with one MediaPlayer per gameMusic track, created up front. PlayMusic
 * records the track in type for later resuming, and only while MainActivity.isFocus is true stops,
 * re-prepares and restarts it looping from the beginning.
 */
package com.xm;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class Sound {
	public MediaPlayer[] mp;
	public int type ;
	Context c;
	public Sound(Context c){
		this.c = c;
		mp = new MediaPlayer[Date.gameMusic.length];
		for(int i = 0 ;i < mp.length;i++){
			mp[i] = MediaPlayer.create(c, Date.gameMusic[i]);
		}
	}
	public void PlayMusic(int state){
		type = state;
		if(MainActivity.isFocus){
			mp[state].setLooping(true);
			if(mp[state] != null){
				mp[state].stop();
			}
			try {
				mp[state].prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp[state].start();
		}
	}
	public void StopMusic(int state){
		mp[state].stop();
	}
	
	public void stopAll(){
		for(int i = 0; i < mp.length;i++){
			mp[i].stop();
		}
	}
}
