/*
 * Plays short effects through a SoundPool of at most four simultaneous streams on the music
 * stream, loading every gameSound entry keyed by its index. Sound scales volume by the device's
 * current music volume over its maximum, so 6 of 15 gives 0.4 on both channels, and keeps the
 * stream id so Stop pauses that latest play.
 */
package com.xm;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPo {

	public static final int SOUND_EXPLOSION = 1; //发出的声音
	private HashMap<Integer , Integer> soundPoolMap;
	private SoundPool soundPool;
	// The stream id of each sound's latest play, by its position in Date.gameSound.
	private int[] streams = new int[Date.gameSound.length];
	GameCanvas gc;
	public SoundPo(GameCanvas gc){
		this.gc = gc;
		initSounds();
	}
	public void initSounds(){ //加载声音 传递参数
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer,Integer>();
		for(int i = 0;i < Date.gameSound.length;i++){
			soundPoolMap.put(i, soundPool.load(gc.context,Date.gameSound[i],1));
		}
	}
	
	public void Sound(int sound){//播放声音
		AudioManager mgr = (AudioManager)gc.getContext().getSystemService(Context.AUDIO_SERVICE);//取得AudioManager
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);//取得当前音量
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//取得最大音量
		float volume = streamVolumeCurrent / streamVolumeMax;
		streams[sound] = soundPool.play(soundPoolMap.get(sound), volume, volume, 1, 0, 1f);
	}
	
	public void Stop(int sound){
		soundPool.pause(streams[sound]);
	}
	
	public void PlaySound(){
		// Index 1 is the second gameSound entry.
		Sound(SOUND_EXPLOSION);//播放声音	
	}
}
