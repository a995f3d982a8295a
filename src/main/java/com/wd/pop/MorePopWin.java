/*
 * Shows a drop-down menu of four buttons inflated from a layout and anchored to a view: now
 * playing, transfers, exit and about. The constructor inflates the layout, wires the buttons and
 * builds the PopupWindow, and Open_Menu_PopWin then shows it above the anchor. Each click first
 * closes the menu, then goes either to AudioPlayUI or to the shared
 * MainBrowerActivity.mPopWinLogic. Close_Menu_PopWin drops the PopupWindow, so a new instance is
 * needed to show the menu again.
 */
package com.wd.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wd.activities.AudioPlayUI;
import com.wd.activities.MainBrowerActivity;
import com.wd.app.App;

import taiwan.iodata.wd.activities.R;

public class MorePopWin {
	Button more_pop_music_bt, more_pop_transporting_bt, more_pop_exit_bt,
			more_pop_about_bt;
	private Context context;
	private View parent;
	private PopupWindow mPopupWindow = null;
	private View popviewlayout;
	private View anchor;
	View.OnClickListener btn_onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closing first means every button dismisses the menu, including an ID that matches no
			// case.
			Close_Menu_PopWin();
			switch (v.getId()) {
			case R.id.more_pop_music_bt:
				// The static player is read again at click time. The second close below does
				// nothing because the first one already nulled the window.
				if (AudioPlayUI.mediaPlayer != null) {
					Close_Menu_PopWin();
					Intent intent = new Intent(context, AudioPlayUI.class);
					context.startActivity(intent);
				}
				break;
			case R.id.more_pop_transporting_bt:
				// The transfer window is opened only when none exists, so repeated taps don't
				// stack windows.
				if (MainBrowerActivity.mPopWinLogic.getDownUpLoadWin() == null) {
					MainBrowerActivity.mPopWinLogic.ShowDownUpLoadWin();
				}
				break;
			case R.id.more_pop_exit_bt:
				MainBrowerActivity.mPopWinLogic.ShowShowInfoWin("exit");
				break;
			case R.id.more_pop_about_bt:
				// getApw is called before ShowAboutPopWin and its return value is ignored; keep
				// this order.
				MainBrowerActivity.mPopWinLogic.getApw();
				MainBrowerActivity.mPopWinLogic.ShowAboutPopWin();
				break;
			default:
				break;
			}
		}
	};

	public MorePopWin(Context mContext, View parent, View anchor) {
		this.context = mContext;
		this.parent = parent;
		this.anchor = anchor;
		init();
	}

	private void init() {
		popviewlayout = View.inflate(context, R.layout.more_pop_win, null);
		more_pop_music_bt = (Button) popviewlayout
				.findViewById(R.id.more_pop_music_bt);
		more_pop_transporting_bt = (Button) popviewlayout
				.findViewById(R.id.more_pop_transporting_bt);
		more_pop_exit_bt = (Button) popviewlayout
				.findViewById(R.id.more_pop_exit_bt);
		more_pop_about_bt = (Button) popviewlayout
				.findViewById(R.id.more_pop_about_bt);
		more_pop_music_bt.setText(R.string.nowplaying);
		more_pop_transporting_bt.setText(R.string.transporting);
		more_pop_exit_bt.setText(R.string.exitsoft);
		more_pop_about_bt.setText(R.string.about);
		more_pop_music_bt.setOnClickListener(btn_onClick);
		more_pop_transporting_bt.setOnClickListener(btn_onClick);
		more_pop_exit_bt.setOnClickListener(btn_onClick);
		more_pop_about_bt.setOnClickListener(btn_onClick);

		// The now-playing button can only be used if AudioPlayUI holds a static media player when
		// the menu is built.
		if (AudioPlayUI.mediaPlayer == null) {
			more_pop_music_bt.setEnabled(false);
		}
		mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		// 设置PopupWindow弹出窗体可点击
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(true);
	}

	/** PopWindow菜单 **/
	public void Open_Menu_PopWin() {
		// The offset is negated, so showAsDropDown moves the menu up from its usual place below
		// the anchor.
		int yoff = App.dip2px(215);
		mPopupWindow.showAsDropDown(anchor, 0, -yoff);
		// An animation style set after showing takes effect through the following update call.
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.update();
	}

	public void Close_Menu_PopWin() {
		if ((mPopupWindow != null) && (mPopupWindow.isShowing())) {
			mPopupWindow.dismiss();
			while (mPopupWindow.isShowing()) {

			}

			LinearLayout layout = (LinearLayout) popviewlayout
					.findViewById(R.id.more_pop_layout);
			// Detaching the background drawable lets its image be released along with the dropped
			// window.
			layout.setBackgroundDrawable(null);
			mPopupWindow = null;
			System.gc();

		}
	}

	public void updateLoaction() {
		// Moves and resizes the window to fixed raw pixel values that don't go through App.dip2px.
		// The window must still exist.
		mPopupWindow.update(115, 100, 300, 250);
	}
}
