/*
 * Shows a small centred popup built from the about_pop_win layout. Its only button asks
 * MainBrowerActivity.mPopWinLogic to close it. init builds the PopupWindow once, at construction.
 * Open_Menu_PopWin shows it, and Close_Menu_PopWin dismisses and drops it.
 */
package com.wd.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wd.activities.MainBrowerActivity;

import taiwan.iodata.wd.activities.R;

public class AboutPopWin {

	private Context context;
	private View popviewlayout;
	private View parent;
	private PopupWindow mPopupWindow = null;

	private Button about_pop_win_bt_ok;

	public AboutPopWin(Context context, View parent) {
		this.context = context;
		this.parent = parent;
		init();

	}

	public void init() {
		popviewlayout = View.inflate(context, R.layout.about_pop_win, null);

		about_pop_win_bt_ok = (Button) popviewlayout.findViewById(R.id.about_pop_win_bt_ok);
		about_pop_win_bt_ok.setOnClickListener(bt_OnClick);
		// 创建PopupWindow实例
		mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Focusable lets the popup take key and touch input while it is shown.
		mPopupWindow.setFocusable(true);
	}

	public void Open_Menu_PopWin() {
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.update();
	}

	/**
	 * Does nothing unless the window is showing. Afterwards mPopupWindow is null, so
	 * Open_Menu_PopWin can only run again after init rebuilds it.
	 */
	public void Close_Menu_PopWin() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			while (mPopupWindow.isShowing())
				;
			LinearLayout layout = (LinearLayout) popviewlayout.findViewById(R.id.about_pop_win_layout);
			layout.setBackgroundDrawable(null);
			mPopupWindow = null;
			System.gc();
		}
	}

	View.OnClickListener bt_OnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			MainBrowerActivity.mPopWinLogic.CloseAboutPopWin();

		}
	};

}
