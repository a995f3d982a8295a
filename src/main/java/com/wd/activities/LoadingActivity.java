/*
 * Shows a full-screen loading screen and stores the two vendor strings, upper-cased, in static
 * fields of AppVendor. It then posts LOAD to its own handler. That handler builds a LoadingDao
 * from this activity, the handler and 1, and starts trainLoginProcess. The Back key ends the whole
 * process.
 */
package com.wd.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wd.app.AppInitGlobal;
import com.wd.app.AppVendor;
import com.wd.dao.LoadingDao;

import taiwan.iodata.wd.activities.R;

public class LoadingActivity extends Activity {

	private AppInitGlobal mAppIG = null;
	private LoadingDao ldao = null;
	private final int LOAD = 1001;
	public static final int INTO_MAIN = 1002;

	private static final float TARGET_HEAP_UTILIZATION = 0.75f;

	private static final int CWJ_HEAP_SIZE = 6 * 1024 * 1024;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAppIG = new AppInitGlobal();
		
		// This static flag is reset to false on every creation of this activity.
		AppInitGlobal.isNotFristInto = false;

		AppVendor.APP_VENDOR_INFO = getString(R.string.app_VENDOR_INFO).toUpperCase();
		AppVendor.APP_VENDOR_INFO_OTHER = getString(R.string.app_VERDOR_INFO_OTHER).toUpperCase();
		initUI();
		// Posting LOAD instead of calling the loader directly delays the work until the main
		// looper reaches the message, after onCreate has returned.
		mhandler.sendEmptyMessage(LOAD);
	}

	private void initUI() {
		// requestWindowFeature must run before setContentView, because Android throws once content
		// is set, so keep this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loading_layout);

		TextView tx = (TextView) findViewById(R.id.tx_loading_showinfo);
		ImageView view = (ImageView) findViewById(R.id.loading_title_iv);
		ImageView view1 = (ImageView) findViewById(R.id.loading_show_iv);

		tx.setText(R.string.data_aa);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * With no Looper given, the handler binds to the creating thread's looper. It is passed into
	 * LoadingDao, so that object can post messages back here.
	 */
	private final Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// LOAD is the only value acted on; any other what is ignored.
			switch (msg.what) {
			case LOAD:
				ldao = new LoadingDao(LoadingActivity.this, mhandler, 1);
				ldao.trainLoginProcess();
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and kills the process. Every key returns false without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return false;
	}

}
