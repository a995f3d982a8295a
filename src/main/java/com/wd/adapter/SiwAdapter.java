/*
 * Shows a list of strings, one per row, in the siw_item layout, reusing rows through a holder kept
 * in the view tag.
 */
package com.wd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class SiwAdapter extends ArrayAdapter<String> {

	private List<String> mObjects;

	private LayoutInflater inflater;

	public SiwAdapter(Context context, List<String> objects) {

		super(context, R.layout.siw_item,
				android.R.id.text1, objects);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mObjects = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = inflater.inflate(
					R.layout.siw_item, null);
			
			
			holder.siw_list_text = (TextView) convertView.findViewById(R.id.siw_list_text);
			
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text is set only when the list is non-empty; on an empty list the row comes back without
		// new text. On a non-empty list the position must still be below its size.
		if(mObjects.size()!=0){
			String object = mObjects.get(position);
			holder.siw_list_text.setText(object);
		}
		
		
		return convertView;
		
	}

	private final class ViewHolder {

		TextView siw_list_text;
	}

}
