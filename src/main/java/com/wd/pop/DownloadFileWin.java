/*
 * Shows the file name, opens centred, then starts a worker thread that downloads the device file's
 * URL into savePath through hcdao. The thread posts 1 for success or 0 for failure to the window's
 * own handler. That handler runs on the thread that built the window: it closes the window and
 * forwards what to the parent only on success. Every result closes the window.
 */
package com.wd.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wd.bean.FileinfoBean;
import com.wd.common.UtilTools;
import com.wd.dao.HttpClientDao;

import taiwan.iodata.wd.activities.R;

/**
 * 打开设备文件前先把文件下载到本地临时目录的窗口。下载完成后自行关闭，并向父 handler 发送 what（obj 为保存路径）；
 * 被 hcdao.setDownloadTempStop(true) 中止时只关闭。
 */
public class DownloadFileWin {

	/**
	 * Public so PopWinLogic can stop a running download before replacing this window.
	 */
	public HttpClientDao hcdao = new HttpClientDao();

	private View popviewlayout;
	private View parent;
	private PopupWindow mPopupWindow = null;
	private FileinfoBean fib;
	private String savePath;
	private Handler mParentHandler;
	private int what;

	public DownloadFileWin(Context context, View parent, FileinfoBean fib, String savePath, Handler handler, int what) {
		this.parent = parent;
		this.fib = fib;
		this.savePath = savePath;
		this.mParentHandler = handler;
		this.what = what;
		popviewlayout = View.inflate(context, R.layout.download_file_win, null);
		((TextView) popviewlayout.findViewById(R.id.download_file_name_tx)).setText(fib.getmFName());
	}

	public void Open_Menu_PopWin() {
		// Not focusable, so the back key reaches the activity, which stops the download.
		mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		mPopupWindow.update();
		new Thread() {
			@Override
			public void run() {
				boolean ok = hcdao.downloadTempFile(UtilTools.getDeviceFileUrl(fib.getmFPath()), savePath);
				// Results return through mHandler, which is bound to the looper of the thread that
				// constructed the window, so the popup is dismissed on that thread and not on the
				// worker thread.
				mHandler.sendEmptyMessage(ok ? 1 : 0);
			}
		}.start();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Close_Menu_PopWin();
			if (msg.what == 1) {
				mParentHandler.obtainMessage(what, savePath).sendToTarget();
			}
		}
	};

	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public void Close_Menu_PopWin() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Nulled after dismissing, so isShowing turns false and a second call does nothing.
			mPopupWindow = null;
		}
	}
}
