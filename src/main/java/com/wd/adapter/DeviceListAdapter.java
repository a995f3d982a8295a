/*
 * Feeds a device list from the given list, showing each DeviceInfo's IP and name in a recycled
 * row.
 */
package com.wd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wd.jnibean.DeviceInfo;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class DeviceListAdapter extends ArrayAdapter<DeviceInfo> {

	private LayoutInflater inflater;
	private List<DeviceInfo> mObjects;

	public DeviceListAdapter(Context context, List<DeviceInfo> objects) {
		super(context, R.layout.moredevice_list_item, android.R.id.text1, objects);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mObjects = objects;
	}

	@Override
	public int getCount() {
		// Count and items come from mObjects, the same list handed to the superclass, so changes
		// to that list show up here.
		return mObjects.size();
	}

	public DeviceInfo getItem(int position) {
		return mObjects.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids shift when items move.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row is inflated only when there is none to reuse, and its ViewHolder is kept in
		// the view tag for later reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.moredevice_list_item, null);
			holder.ipText = (TextView) convertView.findViewById(R.id.moredevice_list_item_tv_ip);
			holder.nameText = (TextView) convertView.findViewById(R.id.moredevice_list_item_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DeviceInfo object = mObjects.get(position);

		holder.ipText.setText(object.getmIp());
		holder.nameText.setText(object.getmName());

		return convertView;
	}

	private final class ViewHolder {
		TextView ipText;
		TextView nameText;
	}

}
