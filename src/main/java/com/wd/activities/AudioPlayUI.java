/*
 * Plays a list of music files with one MediaPlayer kept in static fields, so the player, the list
 * and the current index survive this screen being closed and reopened. onCreate either starts the
 * track named by the "index" extra or reattaches its listeners to the running player; it then
 * starts a handler loop that updates the seek bar and the play button once a second. playMusic
 * replaces the player and calls loadMusicInfo, which asks mLogic (built with the handler) for the
 * track's tags; SHOW_INFO then copies them from mLogic onto the screen. The buttons and the
 * completion and error listeners all end in playMusic or act on the static player.
 */
package com.wd.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wd.bean.AudioInfoBean;
import com.wd.bean.FileinfoBean;
import com.wd.common.UtilTools;
import com.wd.logic.AudioPlayUILogic;
import com.wd.logic.DeviceHandleLogicImpl;

import java.util.List;

import taiwan.iodata.wd.activities.R;

/**
 * Music player screen. The player and the list are static and outlive the screen, so leaving it
 * keeps the music playing; started without the "index" extra ("now playing") it shows the
 * current track.
 */
public class AudioPlayUI extends Activity {

	/**
	 * Null until a track has prepared, and again after an error or a failed prepare; it is
	 * assigned only once prepare and start succeed.
	 */
	public static MediaPlayer mediaPlayer = null;
	/**
	 * Music of the folder the track was opened in, set by the caller together with "index".
	 */
	public static List<FileinfoBean> mMusicList = null;
	/**
	 * Index into mMusicList of the shown track; it is set even when that track then fails to
	 * prepare, so the play button retries the same track.
	 */
	private static int mCurrIndex = 0;
	/**
	 * True when the list holds device paths that must become HTTP URLs. It is set only when a list
	 * is opened with "index", so "now playing" keeps the source of the running list.
	 */
	private static boolean mIsDevice = false;
	private static final int UPDATE_POS = 1;
	private static final int SHOW_INFO = 6;

	private AudioPlayUILogic mLogic;
	private ImageView audio_cover_iv;
	private TextView audio_title_tv, audio_singer_tv, audio_album_tv, audio_year_tv;
	private SeekBar audio_seekbar;
	private Button audio_prev_bt, audio_play_bt, audio_next_bt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_play_ui);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		audio_cover_iv = (ImageView) findViewById(R.id.audio_cover_iv);
		audio_title_tv = (TextView) findViewById(R.id.audio_title_tv);
		audio_singer_tv = (TextView) findViewById(R.id.audio_singer_tv);
		audio_album_tv = (TextView) findViewById(R.id.audio_album_tv);
		audio_year_tv = (TextView) findViewById(R.id.audio_year_tv);
		audio_seekbar = (SeekBar) findViewById(R.id.audio_seekbar);
		audio_prev_bt = (Button) findViewById(R.id.audio_prev_bt);
		audio_play_bt = (Button) findViewById(R.id.audio_play_bt);
		audio_next_bt = (Button) findViewById(R.id.audio_next_bt);
		audio_prev_bt.setOnClickListener(btn_onClick);
		audio_play_bt.setOnClickListener(btn_onClick);
		audio_next_bt.setOnClickListener(btn_onClick);
		audio_seekbar.setOnSeekBarChangeListener(seek_onChange);

		// Clears the stop flag that onDestroy of an earlier screen may have set, so tag loads for
		// this screen run normally.
		AudioPlayUILogic.isContinueDown = false;
		mLogic = new AudioPlayUILogic(mHandler);
		if (getIntent().hasExtra("index")) {
			// Whether the tracks come from the device is read from the main screen's current logic
			// at the moment the list is opened.
			mIsDevice = MainBrowerActivity.mCurrHandleLogic instanceof DeviceHandleLogicImpl;
			playMusic(getIntent().getIntExtra("index", 0));
		} else if (mediaPlayer != null) {
			// The listeners are instance members of the screen that created the player, so they
			// are set again to act on this screen's views.
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnErrorListener(errorListener);
			loadMusicInfo();
		}
		// UPDATE_POS posts itself again each time it runs, so this one message keeps the loop
		// going until onDestroy removes it.
		mHandler.sendEmptyMessage(UPDATE_POS);
	}

	private String getMusicPath() {
		String path = mMusicList.get(mCurrIndex).getmFPath();
		return mIsDevice ? UtilTools.getDeviceFileUrl(path) : path;
	}

	private void playMusic(int index) {
		mCurrIndex = index;
		// The old player is released first, so two tracks never play at once, and mediaPlayer is
		// null while the new one is being set up.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(getMusicPath());
			// prepare() returns only once the source is ready, so start() can follow at once.
			mp.prepare();
			mp.setOnCompletionListener(completionListener);
			mp.setOnErrorListener(errorListener);
			mp.start();
			mediaPlayer = mp;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure mediaPlayer stays null and the button shows play; loadMusicInfo still
			// runs, so the failed track's name is on screen.
			mp.release();
		}
		loadMusicInfo();
	}

	/**
	 * Shows the file name until the tags of the current track arrive with message 6.
	 */
	private void loadMusicInfo() {
		audio_title_tv.setText(mMusicList.get(mCurrIndex).getmFName());
		audio_singer_tv.setText("");
		audio_album_tv.setText("");
		audio_year_tv.setText("");
		audio_cover_iv.setImageResource(R.drawable.music);
		setPlayText();
		mLogic.initAib();
		mLogic.setPlayingMuiscPath(getMusicPath());
		mLogic.downloadMuiscInfo(getMusicPath(), "", !mIsDevice);
	}

	private void setPlayText() {
		audio_play_bt.setText(mediaPlayer != null && mediaPlayer.isPlaying() ? R.string.audio_pause : R.string.audio_play);
	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_INFO:
				AudioInfoBean aib = mLogic.getAib();
				// An empty title tag leaves the file name that loadMusicInfo put there.
				if (aib.getmFileTitle().length() > 0) {
					audio_title_tv.setText(aib.getmFileTitle());
				}
				audio_singer_tv.setText(aib.getmSinger());
				audio_album_tv.setText(aib.getmAlbum());
				audio_year_tv.setText(aib.getmYear());
				// A copy, since the logic recycles its cover on the next track.
				Bitmap bm = AudioPlayUILogic.mAlbumsPic;
				if (bm != null && !bm.isRecycled()) {
					audio_cover_iv.setImageBitmap(bm.copy(Bitmap.Config.ARGB_8888, false));
				}
				break;
			case UPDATE_POS:
				if (mediaPlayer != null) {
					// Duration and position are both in milliseconds, so the progress can go
					// straight to seekTo.
					audio_seekbar.setMax(mediaPlayer.getDuration());
					audio_seekbar.setProgress(mediaPlayer.getCurrentPosition());
				}
				setPlayText();
				mHandler.sendEmptyMessageDelayed(UPDATE_POS, 1000);
				break;
			}
		}
	};

	View.OnClickListener btn_onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.audio_prev_bt:
				// Adding the size keeps the value non-negative: index 0 of 5 gives (0 + 5 - 1) % 5
				// = 4, the last track.
				playMusic((mCurrIndex + mMusicList.size() - 1) % mMusicList.size());
				break;
			case R.id.audio_next_bt:
				// Wraps to the first track: index 4 of 5 gives (4 + 1) % 5 = 0.
				playMusic((mCurrIndex + 1) % mMusicList.size());
				break;
			case R.id.audio_play_bt:
				// The player is null after an error or a failed prepare, so play rebuilds it for
				// the current track.
				if (mediaPlayer == null) {
					playMusic(mCurrIndex);
				} else if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				} else {
					mediaPlayer.start();
				}
				setPlayText();
				break;
			}
		}
	};

	SeekBar.OnSeekBarChangeListener seek_onChange = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags seek; the setProgress calls from UPDATE_POS also fire this listener
			// with fromUser false.
			if (fromUser && mediaPlayer != null) {
				mediaPlayer.seekTo(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	/**
	 * Plays on through the folder and stops after its last track.
	 */
	MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// For index 4 of 5, 5 < 5 is false, so playback stops and the button shows play;
			// start() on a completed player plays the track again from its beginning.
			if (mCurrIndex + 1 < mMusicList.size()) {
				playMusic(mCurrIndex + 1);
			} else {
				setPlayText();
			}
		}
	};

	/**
	 * A player in error can neither pause nor start, so it is dropped.
	 */
	MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			mp.release();
			// Only the current player is forgotten; an older player that reports an error is just
			// released.
			if (mediaPlayer == mp) {
				mediaPlayer = null;
			}
			setPlayText();
			// Returning true marks the error as handled, so MediaPlayer does not go on to call the
			// completion listener.
			return true;
		}
	};

	@Override
	protected void onDestroy() {
		// Only the UI loop stops; the static player keeps playing after the screen is gone.
		mHandler.removeMessages(UPDATE_POS);
		// Tag loads still running for this screen finish without parsing.
		AudioPlayUILogic.isContinueDown = true;
		super.onDestroy();
	}
}
