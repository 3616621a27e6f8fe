package com.zenlenix.gangwars2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.SoundResources;

import java.util.ArrayList;
import java.util.HashMap;

//  The SoundManager class is utilized to manage both game music and sound effects.
//
//
public class SoundManager {
	private AudioManager audioManager;
	private Context context;
	MediaPlayer mediaPlayer;
	HashMap<Integer, MediaPlayer> soundMap;
	ArrayList<MediaPlayer> soundPool;
	public static int maxStreams = 15;
	int volume;
	public SoundManager(Context context) {

		this.context = context;
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		soundMap = new HashMap<Integer, MediaPlayer>();
		soundPool = new ArrayList<MediaPlayer>();
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	// Use this method to release all resources
	public void releaseAll() {
		try{
			for (MediaPlayer mp : soundMap.values()) {
				mp.stop();
				mp.release();
			}
			for (int i = 0; i < maxStreams;	i++) {
				soundPool.get(i).stop();
				soundPool.get(i).release();
			}
		}
		catch(Exception e) {
			Log.i("Sound Manager", "Sound Exception " + e.getMessage());
		}
	}

	// This method plays a sound through its own cached player, so music or other
	// exclusive sounds are not played twice at once
	public void play(int resId) {
		if(AppUtils.soundEnabled) {
			try {
				if (!soundMap.containsKey(resId)) {
					
					mediaPlayer = MediaPlayer.create(context, SoundResources.getSoundResId(resId));
					mediaPlayer.setVolume(volume, volume);
					soundMap.put(resId, mediaPlayer);

				}
				soundMap.get(resId).start();
			}
			catch(Exception e) {
				Log.i("Sound Manager", "Sound Exception " + e.getMessage());
			}			
		}
	}

	// This method will be used for sounds that are not exclusive; it plays on the first idle pooled player
	public void playPooled(int resId) {
		if(AppUtils.soundEnabled) {
			try {
				if (soundPool.size() == 0) {
					for (int i = 0; i < maxStreams; i++) {
						mediaPlayer = MediaPlayer.create(context, SoundResources.getSoundResId(resId));
						mediaPlayer.setVolume(volume, volume);
						soundPool.add(mediaPlayer);
					}
				}
				for (int i = 0; i < maxStreams; i++) {
					if (soundPool.get(i).isPlaying() == false) {
						soundPool.get(i).release();
						mediaPlayer = MediaPlayer.create(context, SoundResources.getSoundResId(resId));
						mediaPlayer.setVolume(volume, volume);
						soundPool.set(i, mediaPlayer);
						soundPool.get(i).start();
						break;
					}
				}
			}
			catch(Exception e) {
				Log.i("Sound Manager", "Sound Exception " + e.getMessage());
			}
		}
	}

	public void pauseAll() {
		try {
			for (MediaPlayer mp : soundMap.values()) {
				mp.pause();
			}
		}
		catch(Exception e) {

		}
	}

}
