/*
 * Binds WSContextBean rows for a settings list: a title, either a name or security text, an arrow,
 * a progress bar while joining and an optional DLNA toggle. Tapping the DLNA button sends a
 * message to the handler given in the constructor, disables the button and remembers it in
 * dlna_bt. When a BTN_ENBLE message later reaches mHandler, the button's on/off look is flipped
 * and the button is enabled again. A tap must therefore come before BTN_ENBLE is sent to mHandler,
 * and only the most recently tapped button is updated.
 */
package com.wd.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wd.app.AppVendor;
import com.wd.bean.WSContextBean;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class WSContextAdapter extends ArrayAdapter<WSContextBean> {

	private List<WSContextBean> mObjects;
	LayoutInflater inflater;
	private Handler handler;

	public WSContextAdapter(Context context, List<WSContextBean> objects,
			Handler myhandler) {
		super(context, R.layout.ws_context_item, android.R.id.text1,
				objects);
		this.mObjects = objects;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler = myhandler;
	}

	@Override
	public int getCount() {
		// Delegates to ArrayAdapter's own count; getView checks positions separately against
		// mObjects.
		return super.getCount();

	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (mObjects == null)
			return convertView;
		int size = mObjects.size();
		// A position at or past the end of mObjects returns the recycled view unchanged rather
		// than throwing.
		if (size == 0 || size <= position) {
			System.out.println("position");
			return convertView;
		} else {
			// The holder field is the row being bound; mHandler acts on the tapped DLNA button
			try {

				if (convertView == null) {
					holder = new GridHolder();
					convertView = inflater
							.inflate(R.layout.ws_context_item, null);
					holder.appSetting_item_tv_title = (TextView) convertView
							.findViewById(R.id.setting_item_tv_title);
					holder.appSetting_item_tv_name = (TextView) convertView
							.findViewById(R.id.setting_item_tv_name);
					holder.appSetting_item_tv_security = (TextView) convertView
							.findViewById(R.id.setting_item_tv_security);
					holder.appSetting_item_iv_arrows = (ImageView) convertView
							.findViewById(R.id.setting_item_iv_arrows);
					holder.appSetting_item_pb = (ProgressBar) convertView
							.findViewById(R.id.setting_item_pb);
					holder.appWs_ci_ll_dlna = (LinearLayout) convertView
							.findViewById(R.id.ws_ci_ll_dlna);
					holder.appWs_ci_ll_dlna_bt = (Button) convertView
							.findViewById(R.id.ws_ci_ll_dlna_bt);
					convertView.setTag(holder);
				} else {
					holder = (GridHolder) convertView.getTag();
				}
				WSContextBean wsb = mObjects.get(position);
				// An empty name hides the name text and shows the security mode instead. INVISIBLE
				// keeps the space of the hidden text.
				if(wsb.getWSName().equals("")){
					holder.appSetting_item_tv_name.setVisibility(View.INVISIBLE);
					holder.appSetting_item_tv_security.setVisibility(View.VISIBLE);
				}else{
					holder.appSetting_item_tv_name.setVisibility(View.VISIBLE);
					holder.appSetting_item_tv_security.setVisibility(View.INVISIBLE);
				}
				// The arrow shows on every row, except on a getWhichSelect() 3 row where the vendor
				// has no network port.
				if(wsb.getWhichSelect()==3){
					if(AppVendor.isNotBringNetworkPort()){
						holder.appSetting_item_iv_arrows.setVisibility(View.INVISIBLE);
					}else{
						holder.appSetting_item_iv_arrows.setVisibility(View.VISIBLE);
					}
				}else{
					holder.appSetting_item_iv_arrows.setVisibility(View.VISIBLE);
				}
				// GONE rather than INVISIBLE, so the progress bar takes no space while not
				// joining.
				if (wsb.isJoining()) {
					holder.appSetting_item_pb.setVisibility(View.VISIBLE);
				} else {
					holder.appSetting_item_pb
							.setVisibility(View.GONE);
				}
				holder.appSetting_item_tv_title.setText(wsb.getWSTitle());
				holder.appSetting_item_tv_name.setText(wsb.getWSName());
				holder.appSetting_item_tv_security.setText(wsb.getWSMode());

				// Hidden first so a recycled row that had DLNA does not keep it. For DLNA rows the
				// arrow is then hidden, overriding the choice made above.
				holder.appWs_ci_ll_dlna.setVisibility(View.GONE);
				if (wsb.isHasDlna()) {
					holder.appSetting_item_iv_arrows.setVisibility(View.INVISIBLE);
					holder.appWs_ci_ll_dlna.setVisibility(View.VISIBLE);
					// Background and selected state are set together, because onClick and mHandler
					// read isSelected to decide which way to switch.
					if (wsb.isDlnaOn()) {
						holder.appWs_ci_ll_dlna_bt
								.setBackgroundResource(R.drawable.draw_dlna_on_bt);
						holder.appWs_ci_ll_dlna_bt.setSelected(true);
					} else {
						holder.appWs_ci_ll_dlna_bt
								.setBackgroundResource(R.drawable.draw_dlna_off_bt);
						holder.appWs_ci_ll_dlna_bt.setSelected(false);
					}

				}
				// Attached on every bind, even when the DLNA block is hidden; the listener only
				// reacts to the button id.
				holder.appWs_ci_ll_dlna_bt
						.setOnClickListener(on_ClickListener);
			} catch (NullPointerException e) {
				// Any NullPointerException while binding is logged, and null is returned for the
				// row.
				e.printStackTrace();
				return null;
			}
		}

		return convertView;

	}
	
	View.OnClickListener on_ClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.ws_ci_ll_dlna_bt) {
				if (v.isSelected()) {
					// A selected (on) button sends 25 and an unselected one sends 24.
					handler.sendEmptyMessage(25);
				} else {
					handler.sendEmptyMessage(24);
				}
				// Stays disabled until BTN_ENBLE reaches mHandler; dlna_bt keeps this view so
				// mHandler can update it.
				v.setEnabled(false);
				dlna_bt = v;
			}
		}
	};
	private class GridHolder {
		TextView appSetting_item_tv_title;
		TextView appSetting_item_tv_name;
		TextView appSetting_item_tv_security;
		ImageView appSetting_item_iv_arrows;
		ProgressBar appSetting_item_pb;
		LinearLayout appWs_ci_ll_dlna;
		Button appWs_ci_ll_dlna_bt;
	}

	/**
	 * The only message code mHandler acts on; every other code falls to the default case and is
	 * ignored.
	 */
	public static final int BTN_ENBLE = 1;
	GridHolder holder;
	View dlna_bt;
	/**
	 * This acts on the DLNA button that was tapped last.
	 */
	public Handler mHandler = new Handler() {
		// Overrides dispatchMessage itself, so handleMessage and any Message callback are
		// bypassed.
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case BTN_ENBLE:
				// Inverts the current look. For example, a button tapped while on (message 25)
				// ends up showing off, unselected and enabled.
				if (dlna_bt.isSelected()) {
					dlna_bt
							.setBackgroundResource(R.drawable.draw_dlna_off_bt);
					dlna_bt.setSelected(false);
				} else {
					dlna_bt
							.setBackgroundResource(R.drawable.draw_dlna_on_bt);
					dlna_bt.setSelected(true);
				}
				dlna_bt.setEnabled(true);
				break;
			default:
				break;
			}
		}
	};
}
