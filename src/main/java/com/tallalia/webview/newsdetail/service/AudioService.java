/*
 * Plays a list of audio items through one shared MediaPlayer and mirrors playback state onto
 * registered AudioView listeners. Clients bind through LocalBinder and fill the playlist with
 * setPlaylist or addToPlaylist. They then start an item by id with playItemById or
 * playItemWithList, and startPlayback resets the player and prepares the URL asynchronously. Once
 * prepared, playback starts, the duration is published and a 100 ms progress loop begins on the
 * handler. onCompletion advances to the next playlist entry by id and calls killAudio after the
 * last one, which pauses, stops the loop, tells each view to close and stops the service.
 */
package com.tallalia.webview.newsdetail.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.model.AudioItem;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class AudioService extends JobIntentService
		implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	public static String TAG = "newsdetail.service." + AudioService.class.getSimpleName();
	/**
	 * Views that receive title, play state and progress updates; addListener skips duplicates, and
	 * every update loop iterates this list directly.
	 */
	private volatile LinkedList<AudioView> listeners;
	private ArrayList<AudioItem> playlist;
	private AudioItem currentItem;//当前的audioItem
	/**
	 * Static, so it is shared across instances; set in onCreate and released in onDestroy.
	 */
	private static MediaPlayer mediaPlayer;//静态的mp
	private final IBinder binder = new LocalBinder();
	public static NewsDetailResponse currentNews;
	private HashMap<String, String> cachedAudioMap;//缓冲的音频map
	private boolean paused = false;//暂停标志
	/**
	 * Last duration formatted as mm:ss; only overwritten when formatting gives a non-null value
	 * other than the text "null", so a failed format keeps the previous text.
	 */
	public static String durationText;
	Handler handler = new Handler();

	/**
	 * Pushes position and duration to each view, then reposts itself after 100 ms, so once posted
	 * it runs until removeCallbacks; exceptions from the views or player are logged and the loop
	 * still reschedules.
	 */
	Runnable progressUpdater = new Runnable() {
		public void run() {
			try {
				for (AudioView av : listeners) {
					av.setAudioProgressBar(mediaPlayer.getCurrentPosition());
					av.setAudioProgressBarMax(mediaPlayer.getDuration());
				}
			} catch (Exception e) {
				Logger.log("updateThread", "updateThread，exception:" + e.getMessage());
			}
			try {
				handler.postDelayed(progressUpdater, 100);
			} catch (Exception e) {
				Logger.log("seekBar1", "error");
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		super.onBind(intent);
		return binder;
	}

	public class LocalBinder extends Binder {
		public AudioService getService() {
			return AudioService.this;
		}
	}

	/**
	 * 开始播放
	 * 
	 * @param intent
	 */
	public static void startAudio(Context context, Intent intent) {
		// Queues the intent under job id 1000; JobIntentService expects the same id for all work
		// enqueued for one service class.
		JobIntentService.enqueueWork(context, AudioService.class, 1000, intent);

	}

	@Override
	protected void onHandleWork(Intent intent) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Finds the current item by id and plays the next one; if it is last or absent the loop
		// falls through to killAudio. For a playlist [a, b, c], finishing b plays c and finishing
		// c kills the service.
		for (int i = 0; i < playlist.size(); i++) {
			if (playlist.get(i).getId().equals(currentItem.getId())) {
				if (i + 1 < playlist.size()) {
					playItemById(playlist.get(i + 1).getId());
					return;
				}
			}
		}
		killAudio();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Reset returns the player to idle, and returning true marks the error handled so the
		// completion listener is not called afterwards.
		if (mp != null) {
			mp.reset();
		}
		return true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		listeners = new LinkedList<>();
		playlist = new ArrayList<>();
		// Registering the service as completion and error listener drives the auto-advance in
		// onCompletion.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// START_NOT_STICKY: the system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// The progress loop is removed first so it does not query the player after release.
		handler.removeCallbacks(progressUpdater);
		try {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.reset();
				mediaPlayer.pause();
				mediaPlayer.seekTo(0);
			}
			mediaPlayer.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		listeners.clear();
		playlist.clear();
	}

	private void startPlayback(String url) {
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				if (!mediaPlayer.isPlaying()) {
					// Stopping the loop and resetting returns the player to idle, which
					// setDataSource requires whatever state the previous track left it in.
					handler.removeCallbacks(progressUpdater);
					mediaPlayer.reset();
					mediaPlayer.setDataSource(url);
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {

							// Runs once preparation finishes: views get the real duration as
							// progress maximum before playback and the progress loop start.
							int duration = mediaPlayer.getDuration();
							String durationLog = "mediaPlay4" + duration;
							for (AudioView av : listeners) {

								av.setAudioProgressBarMax(duration);
							}

							String formatted = DateUtils.formatTime(duration, "mm:ss");
							String formattedLog = "mediaPlay4" + formatted;
							if (formatted != null && !"null".equalsIgnoreCase(formatted)) {
								durationText = formatted;
							}
							mp.start();
							handler.post(progressUpdater);
						}
					};
					mediaPlayer.setOnPreparedListener(preparedListener);
					// prepareAsync returns at once; playback starts only in onPrepared, and
					// preparation failures reach the error listener rather than this catch.
					mediaPlayer.prepareAsync();
				} else {
					handler.removeCallbacks(progressUpdater);
					mediaPlayer.reset();
					mediaPlayer.setDataSource(url);
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer mp, int what, int extra) {
							int duration = mediaPlayer.getDuration();
							for (AudioView av : listeners) {

								av.setAudioProgressBarMax(duration);
							}

							String formatted = DateUtils.formatTime(duration, "mm:ss");
							if (formatted != null && !"null".equalsIgnoreCase(formatted)) {
								durationText = formatted;
							}
							mp.start();
							handler.post(progressUpdater);

							return false;
						}
					});

					mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

						@Override
						public boolean onInfo(MediaPlayer mp, int what, int extra) {

							return false;
						}
					});

					MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {

							int duration = mediaPlayer.getDuration();
							for (AudioView av : listeners) {

								av.setAudioProgressBarMax(duration);
							}
							String formatted = DateUtils.formatTime(duration, "mm:ss");
							if (formatted != null && !"null".equalsIgnoreCase(formatted)) {
								durationText = formatted;
							}
							mp.start();
							handler.post(progressUpdater);
						}
					};

					mediaPlayer.setOnPreparedListener(preparedListener);

					mediaPlayer.prepareAsync();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 设置缓存的map
	 * 
	 * @param map
	 */
	public void setAudioMapData(HashMap<String, String> map) {
		// Stored on the application object and locally; getAudioMapData falls back to the
		// application copy when the local one is null, and killAudio clears only the application
		// copy.
		ReaderApplication.getInstace().audioMapData = map;
		this.cachedAudioMap = map;
	}

	public void refreshAudioViews() {
		// Nothing is refreshed without a current item; otherwise setPlayerPause gets true while
		// playing, matching how playItemById and togglePlayback pass true for the playing state.
		if (currentItem != null) {
			for (AudioView av : listeners) {
				av.showAudio(currentItem.getTitle());
				av.setPlayerPause(mediaPlayer.isPlaying());
			}
		}
	}

	/**
	 * 暂停播放（杀掉service的时候，标志变量没有置为0）
	 */
	public void pauseAudio() {
		// paused records whether this call actually paused playback; resumeAudio acts only when it
		// is true.
		if (mediaPlayer.isPlaying()) {
			paused = true;
			mediaPlayer.pause();
		} else {
			paused = false;
		}
	}

	/**
	 * 继续播放
	 */
	public void resumeAudio() {
		// Does nothing unless pauseAudio last paused playback; paused is not cleared here, so a
		// later call repeats the same checks.
		if (paused) {
			if (!mediaPlayer.isPlaying()) {
				if (currentItem != null) {
					mediaPlayer.start();
					for (AudioView av : listeners) {
						av.showAudio(currentItem.getTitle());
						av.setPlayerPause(true);
					}
				}
			} else {
				if (currentItem != null) {
					for (AudioView av : listeners) {
						av.showAudio(currentItem.getTitle());
						av.setPlayerPause(false);
					}
				}
			}
		}
	}

	public void setPlaylist(ArrayList<AudioItem> itemList) {
		// Replaces the contents rather than the list object, so the service keeps the same
		// reference; duplicates inside itemList are kept as given.
		playlist.clear();
		playlist.addAll(itemList);
	}

	public void addToPlaylist(AudioItem item) {
		// Linear scan by id; an item whose id is already present is skipped, so the first item
		// added for an id wins.
		boolean has = false;
		for (int i = 0; i < playlist.size(); i++) {
			if (playlist.get(i).getId().equals(item.getId())) {
				has = true;
				break;
			}
		}
		if (!has) {
			playlist.add(item);
		}
	}

	public void resetPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
	}

	public AudioItem getCurrentItem() {
		return currentItem;
	}

	public HashMap<String, String> getAudioMapData() {
		if (cachedAudioMap == null) {
			return ReaderApplication.getInstace().audioMapData;
		} else {
			return cachedAudioMap;
		}
	}

	/**
	 * List settings from the last playItemWithList call; playItemById reuses them when it rebuilds
	 * each view's audio list.
	 */
	boolean audioListEnabled;
	ArrayList<HashMap<String, String>> audioList;

	/**
	 * 根据id进行播放
	 * 
	 * @param ID
	 */
	public void playItemById(String ID) {
		// Ids not in the playlist leave the current item and playback unchanged. Views are reset
		// to progress 0 and shown as playing right away, before preparation completes.
		for (int i = 0; i < playlist.size(); i++) {
			if (playlist.get(i).getId().equals(ID)) {
				currentItem = playlist.get(i);
				startPlayback(currentItem.getUrl());
				for (AudioView av : listeners) {
					av.initAudioList(audioListEnabled, audioList);
					av.setAudioProgressBar(0);
					av.showAudio(currentItem.getTitle());
					av.setPlayerPause(true);
				}
				return;
			}
		}
	}

	public void playItemWithList(String ID, boolean audioListEnabled, ArrayList<HashMap<String, String>> audioList) {
		// Stores the list settings first so later playItemById calls, including auto-advance from
		// onCompletion, pass the same values to the views.
		this.audioListEnabled = audioListEnabled;
		this.audioList = audioList;
		for (int i = 0; i < playlist.size(); i++) {
			if (playlist.get(i).getId().equals(ID)) {
				currentItem = playlist.get(i);
				startPlayback(currentItem.getUrl());
				for (AudioView av : listeners) {
					av.initAudioList(audioListEnabled, audioList);
					av.setAudioProgressBar(0);
					av.showAudio(currentItem.getTitle());
					av.setPlayerPause(true);
				}
				return;
			}
		}
	}

	public void killAudio() {
		try {
			// Pausing instead of releasing keeps the player for onDestroy; clearing currentItem
			// and the playlist leaves nothing to advance to, and stopSelf asks the system to stop
			// the service.
			ReaderApplication.getInstace().audioMapData = null;
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
			handler.removeCallbacks(progressUpdater);

			for (AudioView av : listeners) {
				av.setPlayerPause(false);
				av.stopandKillAudio();
			}
			currentItem = null;
			playlist.clear();
			stopSelf();
		} catch (Exception e) {
			Logger.log("killAudio", "audio exception:" + e.getMessage());
			e.printStackTrace();
		}
	}

	public void togglePlayback() {
		// Does nothing until the position in milliseconds exceeds 3, so a call before playback has
		// advanced is ignored; otherwise it flips between pause and start and tells each view the
		// new state.
		if (mediaPlayer.getCurrentPosition() > 3) {
			if (mediaPlayer.isPlaying()) {
				if (currentItem != null) {
					mediaPlayer.pause();
					for (AudioView av : listeners) {
						av.showAudio(currentItem.getTitle());
						av.setPlayerPause(false);
					}
				}
			} else {
				if (currentItem != null) {
					mediaPlayer.start();
					for (AudioView av : listeners) {
						av.showAudio(currentItem.getTitle());
						av.setPlayerPause(true);
					}
				}
			}
		}
	}

	/**
	 * Duplicates are ignored, so each view gets one update per event.
	 */
	public synchronized void addListener(AudioView av) {
		if (!listeners.contains(av)) {
			listeners.add(av);
		}
	}

	public synchronized void removeListener(AudioView av) {
		listeners.remove(av);
	}
}
