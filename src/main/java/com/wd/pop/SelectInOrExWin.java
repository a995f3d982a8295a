/*
 * Asks whether to open content with the internal or the external app, using a two-entry list in a
 * centered popup. A tap sends the matching MainBrowerActivity message to the parent Handler. If
 * the checkbox is ticked, the tap also saves that choice as the default in
 * AppInitGlobal.loginInfoRecord. newPopWin rebuilds the window whenever it is null, so this popup
 * can be reopened after Close_Menu_PopWin.
 */
package com.wd.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wd.activities.MainBrowerActivity;
import com.wd.adapter.SiwAdapter;
import com.wd.app.AppInitGlobal;

import java.util.ArrayList;
import java.util.List;

import taiwan.iodata.wd.activities.R;

public class SelectInOrExWin {

	private Context context;
	private View parent;
	private PopupWindow mPopupWindow = null;
	private View popviewlayout;
	private ListView siw_ll_lv;
	private CheckBox siw_cb;
	private int openWhere = 0;
	private Handler mParentHandler = null;

	AdapterView.OnItemClickListener on_Item = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Position 0 sends MAIN_OPEN_INTENAL and position 1 sends MAIN_OPEN_EXTENAL, matching the
			// order the two entries are added in init.
			if (position == 0)
				mParentHandler.sendEmptyMessage(MainBrowerActivity.MAIN_OPEN_INTENAL);
			else if (position == 1){
				mParentHandler.sendEmptyMessage(MainBrowerActivity.MAIN_OPEN_EXTENAL);
				
			}
			// Saving happens after the message is sent. OPENDEFAULTWHERE stores position plus one,
			// so 1 means internal and 2 means external.
			if(siw_cb.isChecked()){
				// Each commit writes synchronously on the calling thread.
				AppInitGlobal.loginInfoRecord.edit().putInt("OPENDEFAULT", 1).commit();
				AppInitGlobal.loginInfoRecord.edit().putInt("OPENDEFAULTWHERE", position+1).commit();
			}
			Close_Menu_PopWin();
		}
	};

	CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			
		}
	};

	public SelectInOrExWin(Context context, View parent, Handler h) {
		this.context = context;
		this.parent = parent;
		this.mParentHandler = h;
		init();
	}

	private void init() {
		popviewlayout = View.inflate(context, R.layout.select_inorex_win, null);
		siw_ll_lv = (ListView) popviewlayout.findViewById(R.id.siw_ll_lv);
		siw_cb = (CheckBox) popviewlayout.findViewById(R.id.siw_cb);

		// The order of these entries fixes the positions that on_Item checks.
		List<String> listSelect = new ArrayList<String>();
		listSelect.add(context.getString(R.string.open_internal_app_opens));
		listSelect.add(context.getString(R.string.open_external_app_opens));
		SiwAdapter siwAdapter = new SiwAdapter(context, listSelect);
		siw_ll_lv.setAdapter(siwAdapter);
		siw_ll_lv.setOnItemClickListener(on_Item);
		siw_cb.setOnCheckedChangeListener(onChecked);
		// Starts unticked, so a default is saved only after the user ticks the box.
		siw_cb.setChecked(false);
		newPopWin();
	}

	private void newPopWin() {
		// A window is built only when none exists, because Close_Menu_PopWin sets it to null.
		if (null == mPopupWindow) {
			mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, false);
			// 设置PopupWindow弹出窗体可点击
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setFocusable(true);
		}
	}

	/** PopWindow菜单 **/
	public void Open_Menu_PopWin() {
		newPopWin();
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Reset on every show, so a tick from an earlier showing is not carried over.
		if (null != siw_cb)
			siw_cb.setChecked(false);
		mPopupWindow.update();
	}

	public void Close_Menu_PopWin() {
		if ((mPopupWindow != null) && (mPopupWindow.isShowing())) {
			mPopupWindow.dismiss();
			while (mPopupWindow.isShowing()) {

			}

			LinearLayout layout = (LinearLayout) popviewlayout
					.findViewById(R.id.siw_list_layout);
			// Releases the list background before the window reference is dropped.
			layout.setBackgroundDrawable(null);
			mPopupWindow = null;
			System.gc();

		}
	}
}
