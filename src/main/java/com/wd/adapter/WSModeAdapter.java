/*
 * Lists WSModeBean options, each row showing its title and a mark image that is visible only when
 * isSelect is true. Rows are reused through a holder kept in the view tag. Positions past the end
 * of the list return the recycled view, and a NullPointerException while binding makes getView
 * return null.
 */
package com.wd.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wd.bean.WSModeBean;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class WSModeAdapter extends ArrayAdapter<WSModeBean> {

	private List<WSModeBean> mObjects;
	LayoutInflater inflater;
	private Handler handler;

	public WSModeAdapter(Context context, List<WSModeBean> objects,
			Handler myhandler) {
		// Gives ArrayAdapter the ws_security_item layout, which getView also inflates itself, and
		// the same list that getView reads.
		super(context, R.layout.ws_security_item, android.R.id.text1,
				objects);
		this.mObjects = objects;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler = myhandler;
	}

	@Override
	public int getCount() {
		// Delegates to ArrayAdapter; getView checks positions against mObjects separately.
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
		// A position at or past the end of the list returns the recycled view as it is, possibly
		// null.
		if (size == 0 || size <= position) {
			System.out.println("position");
			return convertView;
		} else {
			GridHolder holder;
			try {

				if (convertView == null) {
					holder = new GridHolder();
					convertView = inflater
							.inflate(R.layout.ws_security_item, null);
					holder.appWs_security_item_tv = (TextView) convertView
							.findViewById(R.id.ws_security_item_tv);
					holder.appWs_security_item_iv = (ImageView) convertView
							.findViewById(R.id.ws_security_item_iv);
					convertView.setTag(holder);
				} else {
					holder = (GridHolder) convertView.getTag();
				}
				WSModeBean wsb = mObjects.get(position);
				holder.appWs_security_item_tv.setText(wsb.getWSTitle());
				
				// Set on every bind so a recycled row does not keep the previous mark. INVISIBLE
				// keeps the image's space in unmarked rows.
				if (wsb.isSelect()) {
					holder.appWs_security_item_iv.setVisibility(View.VISIBLE);
				} else {
					holder.appWs_security_item_iv
							.setVisibility(View.INVISIBLE);
				}
				
				
			} catch (NullPointerException e) {
				e.printStackTrace();
				// Logs the exception and returns null for the row instead of a view.
				return null;
			}
		}

		return convertView;

	}



	private class GridHolder {
		TextView appWs_security_item_tv;
		ImageView appWs_security_item_iv;
	}

}
