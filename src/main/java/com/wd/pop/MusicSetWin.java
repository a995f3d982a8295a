/*
 * Shows a drop-down panel with stop, select and repeat controls. Each choice is reported to the
 * caller's Handler as an integer message: 7 for stop, 8 for select, and 9 for repeat, with the
 * mode in arg1. The checkbox's starting state comes from the play mode passed to the constructor.
 * Each action closes the panel, and closing drops the PopupWindow, so the panel shows only once
 * per instance.
 */
package com.wd.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import taiwan.iodata.wd.activities.R;

public class MusicSetWin {
	private View popviewlayout;
	private Button music_set_start_bt,music_set_select_bt;
	private CheckBox music_set_repeat_cb;
	private Context context;
	private View parent;
	private PopupWindow mPopupWindow = null;
	private View anchor;
	private Handler mHandler;
	/**
	 * Play modes: the constructor value is compared against these, and PUI_PM_REPEAT is sent as
	 * arg1.
	 */
	public static final int PUI_PM_UNREPEAT = 102;
	public static final int PUI_PM_REPEAT = 103;
	
	private int playMode=0;

	public MusicSetWin(Context context, View v, View anchor, Handler h,int value) {
		this.context = context;
		this.parent = v;
		this.anchor = anchor;
		this.mHandler = h;
		this.playMode=value;
		initUI();
	}

	View.OnClickListener on_Click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.music_set_start_bt) {
				mHandler.sendEmptyMessage(7);
				Close_Menu_PopWin();
			} else if (v.getId() == R.id.music_set_select_bt) {
				selectMusic();
			}
		}
	};

	/** 初始化UI */
	private void initUI() {

		popviewlayout = View.inflate(context, R.layout.music_set_win, null);
		music_set_start_bt = (Button) popviewlayout
				.findViewById(R.id.music_set_start_bt);
		music_set_select_bt = (Button) popviewlayout
				.findViewById(R.id.music_set_select_bt);
		music_set_repeat_cb=(CheckBox) popviewlayout.findViewById(R.id.music_set_repeat_cb);
		music_set_start_bt.setOnClickListener(on_Click);
		music_set_select_bt.setOnClickListener(on_Click);
		music_set_repeat_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// arg1 is 103 when the box is checked and 0 otherwise.
				int pm=0;
				if(music_set_repeat_cb.isChecked()){
					pm=PUI_PM_REPEAT;
				}
				Message msg=mHandler.obtainMessage();
				msg.what=9;
				msg.arg1=pm;
				msg.sendToTarget();
				Close_Menu_PopWin();
			}
		});
		music_set_start_bt.setText(R.string.image_stop_music);
		music_set_select_bt.setText(R.string.image_select_music);
		// The listener is already attached, so checking the box here sends message 9 with arg1 103
		// during construction. Its close call does nothing because the window is not built yet.
		if(playMode==MusicSetWin.PUI_PM_REPEAT)
			music_set_repeat_cb.setChecked(true);
		// Passing true makes the window focusable from the start, so it takes key input such as
		// the back key.
		mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		// 设置PopupWindow弹出窗体可点击
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/** 选择音乐 */
	private void selectMusic() {
		mHandler.sendEmptyMessage(8);
		Close_Menu_PopWin();
	}

	private void startPause() {

	}

	/** PopWindow菜单 **/
	public void Open_Menu_PopWin() {
		// Shown directly below the anchor with no offset. The animation set afterwards applies
		// through update.
		mPopupWindow.showAsDropDown(anchor, 0, 0);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.update();
	}

	public void Close_Menu_PopWin() {
		if ((mPopupWindow != null) && (mPopupWindow.isShowing())) {
			mPopupWindow.dismiss();
			while (mPopupWindow.isShowing()) {

			}
			// 释放图片资源
			LinearLayout layout = (LinearLayout) popviewlayout
					.findViewById(R.id.music_set_layout);
			// Releases the panel's background image before the window reference is dropped.
			layout.setBackgroundDrawable(null);
			mPopupWindow = null;
			System.gc();

		}
	}
}
