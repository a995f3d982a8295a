/*
 * Shows one photo at a time from the shared list. Local photos are decoded directly; device photos
 * are fetched over HTTP on a worker thread. Each loaded photo comes back through mHandler tagged
 * with its index, so only the one still on screen is kept. Meanwhile a MediaPlayer walks the
 * selected music list, moving on from each completion callback. onDestroy releases both the player
 * and the current bitmap.
 */
package com.wd.imgPlayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wd.activities.MainBrowerActivity;
import com.wd.activities.PhoteMusicSelectActivity;
import com.wd.app.App;
import com.wd.bean.FileinfoBean;
import com.wd.common.GenerateThumb;
import com.wd.common.UtilTools;
import com.wd.dao.HttpClientDao;
import com.wd.logic.DeviceHandleLogicImpl;
import com.wd.pop.MusicSetWin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import taiwan.iodata.wd.activities.R;

/**
 * 图片浏览: shows the photos of mImgList one by one, starting at the Intent extra "index", and plays
 * App.mPhoteMusicSelectedList behind them. MusicSetWin sends 7 (stop), 8 (select music) and 9
 * (repeat or not).
 */
public class ImgPlayerActivity extends Activity {

	/** the photos of the folder, set by the caller before the start */
	public static List<FileinfoBean> mImgList = new ArrayList<FileinfoBean>();
	/**
	 * Used as a message what, while SELECT_MUSIC is a request code, so the equal values do not
	 * collide.
	 */
	private static final int IMG_LOADED = 1;
	private static final int SELECT_MUSIC = 1;
	/** MusicSetWin.PUI_PM_REPEAT or 0 */
	private static int playMode = 0;

	/**
	 * Position in mImgList, also compared against the tag of each finished load.
	 */
	private int index = 0;
	private boolean isDevice = false;
	private View img_player_layout;
	private ImageView img_player_iv;
	private TextView img_player_name_tv;
	private Button img_player_prev_bt, img_player_next_bt, img_player_music_bt;
	private Bitmap mBitmap;
	private MediaPlayer mediaPlayer;
	/**
	 * Position in App.mPhoteMusicSelectedList of the track being played.
	 */
	private int musicIndex = 0;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case IMG_LOADED:
				// A photo that arrives after the user has moved on is dropped.
				if (msg.arg1 == index) {
					setBitmap((Bitmap) msg.obj);
				} else if (msg.obj != null) {
					((Bitmap) msg.obj).recycle();
				}
				break;
			case 7:
				stopMusic();
				break;
			case 8:
				stopMusic();
				startActivityForResult(new Intent(ImgPlayerActivity.this,
						PhoteMusicSelectActivity.class), SELECT_MUSIC);
				break;
			case 9:
				// arg1 carries the mode chosen in MusicSetWin; playMode is static, so the choice
				// outlives this screen.
				playMode = msg.arg1;
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.img_player);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The photos come from the source the main screen is browsing.
		isDevice = MainBrowerActivity.mCurrHandleLogic instanceof DeviceHandleLogicImpl;
		index = getIntent().getIntExtra("index", 0);

		img_player_layout = findViewById(R.id.img_player_layout);
		img_player_iv = (ImageView) findViewById(R.id.img_player_iv);
		img_player_name_tv = (TextView) findViewById(R.id.img_player_name_tv);
		img_player_prev_bt = (Button) findViewById(R.id.img_player_prev_bt);
		img_player_next_bt = (Button) findViewById(R.id.img_player_next_bt);
		img_player_music_bt = (Button) findViewById(R.id.img_player_music_bt);
		img_player_prev_bt.setOnClickListener(bt_onClick);
		img_player_next_bt.setOnClickListener(bt_onClick);
		img_player_music_bt.setOnClickListener(bt_onClick);

		showImg();
		// Music starts together with the first photo; an empty selection plays nothing.
		playMusic();
	}

	private View.OnClickListener bt_onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_player_prev_bt:
				if (index > 0) {
					index--;
					showImg();
				}
				break;
			case R.id.img_player_next_bt:
				if (index < mImgList.size() - 1) {
					index++;
					showImg();
				}
				break;
			case R.id.img_player_music_bt:
				// A new window opens on each press, given the current playMode.
				new MusicSetWin(ImgPlayerActivity.this, img_player_layout,
						img_player_music_bt, mHandler, playMode).Open_Menu_PopWin();
				break;
			default:
				break;
			}
		}
	};

	/** 显示当前图片 */
	private void showImg() {
		// Copied before the thread starts, so the result is tagged with this photo even if index
		// changes meanwhile.
		final int i = index;
		final String path = mImgList.get(i).getmFPath();
		img_player_name_tv.setText(mImgList.get(i).getmFName());
		img_player_prev_bt.setEnabled(i > 0);
		img_player_next_bt.setEnabled(i < mImgList.size() - 1);
		// Clears and recycles the previous photo at once, so the view stays blank until the new
		// one arrives.
		setBitmap(null);
		if (!isDevice) {
			// Local photos are decoded on the UI thread without going through a loader message.
			setBitmap(GenerateThumb.fitSizeImg(path, false));
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bm = null;
				try {
					HttpClientDao hcdao = new HttpClientDao();
					InputStream is = hcdao.getHttpEntity(UtilTools.getDeviceFileUrl(path), false);
					byte[] buf = hcdao.readByte(is);
					hcdao.httpShutdown();
					bm = decodeImg(buf);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sent even when loading failed; a null bitmap then leaves the view blank.
				mHandler.obtainMessage(IMG_LOADED, i, 0, bm).sendToTarget();
			}
		}).start();
	}

	/** Decodes the photo at most at the screen's size. */
	private Bitmap decodeImg(byte[] buf) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(buf, 0, buf.length, opts);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Integer division with the smaller ratio keeps at least one side no smaller than the
		// screen. For example, 4320x7680 on a 1080x1920 screen gives min(4, 4) = 4, while
		// 4000x3000 gives min(3, 1) = 1, so no reduction.
		opts.inSampleSize = Math.max(1, Math.min(opts.outWidth / dm.widthPixels,
				opts.outHeight / dm.heightPixels));
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(buf, 0, buf.length, opts);
	}

	private void setBitmap(Bitmap bm) {
		img_player_iv.setImageBitmap(bm);
		// The new bitmap is attached to the view before the old one is recycled.
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
		mBitmap = bm;
	}

	/** 播放选中的音乐, local files by path and device files by URL */
	private void playMusic() {
		stopMusic();
		// Also reached at the end of the list without repeat; nothing plays until a new selection
		// resets musicIndex.
		if (musicIndex >= App.mPhoteMusicSelectedList.size()) {
			return;
		}
		PhoteMusicBean pmb = App.mPhoteMusicSelectedList.get(musicIndex);
		String path = pmb.getPMPlayPath();
		// 2 marks a device file, which is streamed from its URL.
		if (pmb.getPMPlayWhere() == 2) {
			path = UtilTools.getDeviceFileUrl(path);
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			// Next track; after the last one start again only in repeat mode.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					musicIndex++;
					// With three tracks, musicIndex becomes 3 after the third. In repeat mode it
					// wraps to 0; otherwise playMusic returns early and the music stops.
					if (musicIndex >= App.mPhoteMusicSelectedList.size()
							&& playMode == MusicSetWin.PUI_PM_REPEAT) {
						musicIndex = 0;
					}
					playMusic();
				}
			});
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// Releases the half-configured player so mediaPlayer is null again.
			stopMusic();
		}
	}

	private void stopMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_MUSIC) {
			// The new selection plays from its first track.
			musicIndex = 0;
			playMusic();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player and recycles the last photo.
		stopMusic();
		setBitmap(null);
		super.onDestroy();
	}
}
