/*
 * Builds a full-screen confirmation popup from the show_info_win layout, with its message chosen
 * by the okhowdo action string, and reports button presses to the caller's Handler. Either
 * constructor stores the context, anchor view, handler and action, then init() inflates the view
 * and wires both buttons to one listener. Open_Menu_PopWin shows the popup. Cancel and OK both
 * post MAIN_CANCEL so the handler can close it, and OK then acts on "delete" or "exit".
 * Close_Menu_PopWin dismisses the window and drops the reference to it.
 */
package com.wd.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wd.activities.MainBrowerActivity;
import com.wd.dao.LocalHandleDaoImpl;

import taiwan.iodata.wd.activities.R;

public class ShowInfoWin {
	private View popviewlayout;
	private Context context;
	private View parent;
	/**
	 * Null until Open_Menu_PopWin creates it, and null again after Close_Menu_PopWin, whose null
	 * check makes a second close do nothing.
	 */
	private PopupWindow mPopupWindow = null;
	private Handler mhandler;
	private Button show_info_cancel_bt,show_info_ok_bt;
	private TextView show_info_tx;
	/**
	 * init and show_info_ok call equals on this value, so it must not be null. It picks both the
	 * message text and what OK does.
	 */
	private String okhowdo;

	public ShowInfoWin() {

	}

	/**
	 * 弹出框
	 * @param context
	 * @param parent
	 * @param handler
	 * @param whatHowdo   确认后的操作
	 */
	public ShowInfoWin(Context context, View parent, Handler handler, String whatHowdo){
		this.context = context;
		this.parent = parent;
		this.mhandler = handler;
		this.okhowdo = whatHowdo;
		init();		
	}

	// 弹出框
	public ShowInfoWin(Context context, View parent, String whatHowdo,Handler handler) {
		this.context = context;
		this.parent = parent;
		this.okhowdo = whatHowdo;
		this.mhandler = handler;
		init();
	}

	private void init() {
		popviewlayout = View.inflate(context, R.layout.show_info_win, null);
		show_info_cancel_bt = (Button) popviewlayout.findViewById(R.id.show_info_cancel_bt);
		show_info_ok_bt = (Button) popviewlayout.findViewById(R.id.show_info_ok_bt);
		show_info_tx = (TextView) popviewlayout.findViewById(R.id.show_info_tx);
		show_info_cancel_bt.setText(R.string.cancel);
		show_info_ok_bt.setText(R.string.ok);
		// Only "delete" and "exit" set a message. "ok", "Expiry_date" and any other value keep the
		// text the layout was inflated with.
		if (okhowdo.equals("delete")) {
			show_info_tx.setText(R.string.delete_ok);
		} else if (okhowdo.equals("exit")) {
			show_info_tx.setText(R.string.exit_info);
		} else if(okhowdo.equals("ok")) {
			
		} else if(okhowdo.equals("Expiry_date")) {
			
		}
		show_info_cancel_bt.setOnClickListener(btn_onClick);
		show_info_ok_bt.setOnClickListener(btn_onClick);
	}

	// 设置按钮监听
	OnClickListener btn_onClick = new OnClickListener() {
		// Dispatches by view id, so one listener serves both buttons; clicks from any other id are
		// ignored.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.show_info_cancel_bt:
				show_info_cancel();
				break;
			case R.id.show_info_ok_bt:
				show_info_ok();
				break;
			}
		}
	};

	/**
	 * Cancel runs first, so the handler gets MAIN_CANCEL before any action message such as
	 * MAIN_DELETEFILE.
	 */
	private void show_info_ok(){
		show_info_cancel();
		if(okhowdo.equals("delete")){
			mhandler.sendEmptyMessage(MainBrowerActivity.MAIN_DELETEFILE);

		} else if(okhowdo.equals("exit")){
			// For "exit", the temp folder is removed before the activity finishes and the process
			// kills itself. context must therefore be an Activity for the cast below.
			LocalHandleDaoImpl deleteFileByDaoImpl=new LocalHandleDaoImpl(context);
			deleteFileByDaoImpl.deleteFile("/sdcard/WDisk/tmp");
			((Activity)context).finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Does not dismiss the popup itself; closing is left to whoever handles message MAIN_CANCEL
	 * on mhandler.
	 */
	private void show_info_cancel(){		
		show_info_cancel_bt.setFocusable(false);
		mhandler.sendEmptyMessage(MainBrowerActivity.MAIN_CANCEL);
	}


	public void Open_Menu_PopWin() {		
		// The last argument makes the popup non-focusable. Both sizes fill the parent, and the
		// popup is centered on parent with no offset.
		mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT,false);
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// The animation style is set after showAtLocation, so update() is called to apply it to
		// the window that is already showing.
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.update();
	}

	public void Close_Menu_PopWin() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Spins until isShowing() reports false before the view background is torn down.
			while(true){
				if(!mPopupWindow.isShowing()){
					break;
				}
			}
			LinearLayout layout = (LinearLayout) popviewlayout.findViewById(R.id.show_info_layout);
			// Drops the drawable held by the inflated layout before the window reference is
			// released and a collection is requested.
			layout.setBackgroundDrawable(null);
			mPopupWindow = null;
			System.gc();
		}
	}

	public PopupWindow getmPopupWindow() {
		return mPopupWindow;
	}

	public void setmPopupWindow(PopupWindow mPopupWindow) {
		this.mPopupWindow = mPopupWindow;
	}




}
