/*
 * Shows a centered popup whose status text depends on a CommonConst code: into the device, into
 * local storage, or loading. Any other code leaves the layout's default text. Open_Menu_PopWin
 * builds a new PopupWindow on every call, so the same instance can be shown again after
 * Close_Menu_PopWin.
 */
package com.wd.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wd.common.CommonConst;
import com.wd.common.UtilTools;

import taiwan.iodata.wd.activities.R;

public class ProgressWin {
	private View popviewlayout;
	private TextView progress_txt;
	private Context context;
	private View parent;
	private PopupWindow mPopupWindow = null;
	

	public ProgressWin(Context context, View v,int intowifi) {
		this.context = context;
		this.parent = v;
		initUI(intowifi);
	}

	/** 初始化UI */
	private void initUI(int intowifi) {

		popviewlayout = View.inflate(context, R.layout.progresspop, null);
		progress_txt=(TextView)popviewlayout.findViewById(R.id.progress_txt);
		if(intowifi==CommonConst.PROGRESS_INTO_DEVCIE)
		    progress_txt.setText(UtilTools.replaceWifiDiskNmae(R.string.into_device, context));
		else if(intowifi ==CommonConst.PROGRESS_INTO_LOCAL)
			progress_txt.setText(R.string.into_local);
		else if(intowifi==CommonConst.PROGRESS_LOADING){
			progress_txt.setText(R.string.waitloading);
		}
			
	}

	/** PopWindow菜单 **/
	public void Open_Menu_PopWin() {
		mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		// Centered over the parent's window rather than anchored to a view.
		mPopupWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
		mPopupWindow.update();
	}

	public void Close_Menu_PopWin() {
		if ((mPopupWindow != null) && (mPopupWindow.isShowing())) {
			mPopupWindow.dismiss();
			while (mPopupWindow.isShowing()) {

			}
			// 释放图片资源
			LinearLayout layout = (LinearLayout) popviewlayout
					.findViewById(R.id.progressBar_id);
			// The progressBar_id view must be a LinearLayout for this cast. Its background is
			// released before the window is dropped.
			layout.setBackgroundDrawable(null);
			mPopupWindow = null;
			System.gc();

		}
	}
	

}
