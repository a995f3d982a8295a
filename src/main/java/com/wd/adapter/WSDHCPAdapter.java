/*
 * Binds WSDHCPBean rows to a layout with two texts, a title and DHCP info, reusing rows through a
 * holder kept in the view tag. Positions at or past the end of the list return the recycled view
 * unchanged. A NullPointerException while binding makes getView return null.
 */
package com.wd.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wd.bean.WSDHCPBean;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class WSDHCPAdapter extends ArrayAdapter<WSDHCPBean> {

	private List<WSDHCPBean> mObjects;
	LayoutInflater inflater;
	private Handler handler;

	public WSDHCPAdapter(Context context, List<WSDHCPBean> objects,
			Handler myhandler) {
		// Gives ArrayAdapter the ws_dhcp_item layout, which getView also inflates itself, and the
		// same list that getView reads.
		super(context, R.layout.ws_dhcp_item, android.R.id.text1, objects);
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
		// With size 2 and position 2, the recycled view comes back unchanged instead of an
		// exception.
		if (size == 0 || size <= position) {
			System.out.println("position");
			return convertView;
		} else {
			GridHolder holder;
			try {

				if (convertView == null) {
					holder = new GridHolder();
					convertView = inflater
							.inflate(R.layout.ws_dhcp_item, null);
					holder.appWs_dhcp_item_tv_name = (TextView) convertView
							.findViewById(R.id.ws_dhcp_item_tv_name);
					holder.appWs_dhcp_item_tv_info = (TextView) convertView
							.findViewById(R.id.ws_dhcp_item_tv_info);
					convertView.setTag(holder);
				} else {
					holder = (GridHolder) convertView.getTag();
				}
				WSDHCPBean wsDhcp = mObjects.get(position);
				// toString is called on both values, so a null title or null info throws a
				// NullPointerException, which is caught below.
				holder.appWs_dhcp_item_tv_name.setText(wsDhcp.getWSTitle().toString());
				holder.appWs_dhcp_item_tv_info.setText(wsDhcp.getWSDHCPInfo().toString());
			} catch (NullPointerException e) {
				// Logs the exception and returns null for the row instead of a view.
				e.printStackTrace();
				return null;
			}
		}

		return convertView;

	}

	
	private class GridHolder {
		TextView appWs_dhcp_item_tv_name;
		TextView appWs_dhcp_item_tv_info;
	}
}
