/*
 * Shows one name per FileinfoBean as a plain text row. The count, the items and the ids are all
 * read straight from the list given at construction, and rows are reused through a holder kept in
 * the view tag.
 */
package com.wd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wd.bean.FileinfoBean;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class Select_Win_ListAdapter extends ArrayAdapter<FileinfoBean> {
	private List<FileinfoBean> mObjects;
	private LayoutInflater inflater;
	
	public Select_Win_ListAdapter(Context context, List<FileinfoBean> objects) {
		super(context, R.layout.select_win_list_item, android.R.id.text1,
				objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mObjects = objects;
	}

	@Override
	public int getCount() {
		// Reads the stored list directly, so changes the caller makes to that list are counted
		// once the view asks for the count again.
		return mObjects.size();
	}

	@Override
	public FileinfoBean getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so ids shift whenever entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the layout params on the XML root are not applied to the
			// row.
			convertView = inflater.inflate(R.layout.select_win_list_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.select_win_list_tx);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FileinfoBean object = mObjects.get(position);
		holder.nameText.setText(object.getmFName());
		return convertView;
	}
	private final class ViewHolder {
		TextView nameText;
	}
}
