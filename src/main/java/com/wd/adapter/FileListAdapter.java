/*
 * Binds FileinfoBean entries to the rows of a file list and reuses row views through a holder kept
 * in each view's tag. For each entry, getView sets the state of a select marker, an icon or
 * thumbnail bitmap, size text and a name. Tapping the marker writes the selection back into the
 * list the adapter was built on. It then posts two empty messages to the handler given in the
 * constructor, so the owning screen can react. Because the list is shared with the caller, edits
 * the caller makes appear the next time getView runs.
 */
package com.wd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wd.activities.MainBrowerActivity;
import com.wd.app.AdapterType;
import com.wd.bean.FileinfoBean;
import com.wd.uiadjust.UIAdjust;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class FileListAdapter extends ArrayAdapter<FileinfoBean> {

	/**
	 * The caller's list, kept alongside the copy handed to ArrayAdapter. getView and the marker
	 * listener read and write entries by position through this reference.
	 */
	private List<FileinfoBean> mObjects;
	private ListView listview;
	private Handler handler;
	/**
	 * Used only within one getView call: filled from AdapterType, handed to the row's ImageView,
	 * then cleared.
	 */
	private Bitmap bitmap;
	/**
	 * Supplies the icon resource id for each row and decodes the bitmaps shown.
	 */
	AdapterType dt = new AdapterType();
	public FileListAdapter(Context context, List<FileinfoBean> objects,
			ListView listview,Handler myhandler) {

		super(context, R.layout.file_list_item,
				android.R.id.text1, objects);

		this.listview = listview;
		mObjects = objects;
		this.handler = myhandler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridHolder holder;
		if (mObjects == null)
			return convertView;

		int size = mObjects.size();
		// Guards against a position at or past the end of the list. With size 3 and position 3,
		// the recycled view is returned as it is (possibly null) instead of throwing.
		if (size == 0 || size <= position) {
			System.out.println("position");

			return convertView;
		} else {
			if (convertView == null) {

				holder = new GridHolder();

				convertView = ((LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.file_list_item, parent, false);

				holder.appLayout = (LinearLayout) convertView
						.findViewById(R.id.file_list_layout);
				holder.appImageSelect = (ImageView) convertView
						.findViewById(R.id.file_list_image_select);
				holder.appImage = (ImageView) convertView
						.findViewById(R.id.file_list_image);
				holder.appName = (TextView) convertView
						.findViewById(R.id.file_list_text);
				holder.appSize = (TextView) convertView
						.findViewById(R.id.file_list_text_size);
				holder.appHorizontalScrollView = (HorizontalScrollView) convertView
						.findViewById(R.id.horizontalScrollView1);
				// On pads the row gets full width and a fixed height of 76 pixels. This is set
				// only when the view is inflated, so recycled rows keep it.
				if (UIAdjust.isPad()) {
					holder.appLayout
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 76));
				}
				convertView.setTag(holder);
			} else {
				holder = (GridHolder) convertView.getTag();
			}
			FileinfoBean object = mObjects.get(position);

			// The marker shows only for an entry in edit mode that is not a root directory. Every
			// other case uses INVISIBLE, so the row keeps the marker's space.
			if (!object.ismFEdit()) {
				holder.appImageSelect.setVisibility(View.INVISIBLE);
			} else {
				if (!object.isRootDir()) {
					holder.appImageSelect.setVisibility(View.VISIBLE);
				} else {
					holder.appImageSelect.setVisibility(View.INVISIBLE);
				}
				
			}

			// Stores the position on the marker so the shared listener can find the entry. It is
			// reset on every bind because a recycled view can move to another position.
			holder.appImageSelect.setTag(position);
			holder.appImageSelect
					.setOnClickListener(check_button_clicklisten);

			// The selected state is reapplied from the bean on every bind; otherwise a recycled
			// marker would keep the previous row's state.
			if (!object.ismFSelect()) {
				holder.appImageSelect.setSelected(false);
			} else {
				holder.appImageSelect.setSelected(true);
			}
			// Load image, if necessary
			String typestr = object.getmFType();
			String imagepath = object.getmFPath();

			// Null and non-empty paths pass through unchanged, and an empty path becomes null. The
			// image tag therefore holds either a non-empty path or null.
			imagepath = (imagepath == null || imagepath.length() != 0) ? (imagepath)
					: null;
			if (imagepath != null)
				holder.appImage.setTag(imagepath);
			else
				holder.appImage.setTag(null);
			// Icon id from the type string and the external card flag. Every branch below falls
			// back to it.
			int id = dt.getPicID(typestr,object.getExSdcard());
			
			// Type "0" hides the size text and always uses the icon. Types "2" and "3" use the
			// thumbnail path when it is not empty and the icon otherwise. All other types show the
			// size and use the icon.
			if (typestr.equals("0")) {
				this.bitmap = this.dt.getShowBitmap(convertView.getContext(),
						id);
				holder.appSize.setVisibility(View.INVISIBLE);
			} else {
				holder.appSize.setVisibility(View.VISIBLE);
				holder.appSize.setText(object.getmFSize());
				if (typestr.equals("2")) {
					if (object.getmFThumbPath().equals("")) {
						this.bitmap = this.dt.getShowBitmap(
								convertView.getContext(), id);
					} else {
						this.bitmap = this.dt.getShowBitmap(
								convertView.getContext(),
								object.getmFThumbPath());
					}
				} else if (typestr.equals("3")) {
					if (object.getmFThumbPath().equals("")) {
						this.bitmap = this.dt.getShowBitmap(
								convertView.getContext(), id);
					} else {
						this.bitmap = this.dt.getShowBitmap(
								convertView.getContext(),
								object.getmFThumbPath());
					}
				} else {
					this.bitmap = this.dt.getShowBitmap(
							convertView.getContext(), id);
				}

			}

			holder.appImage.setImageBitmap(this.bitmap);
			// Cleared so the field does not hold the last row's bitmap between binds.
			this.bitmap = null;
			String name = object.getmFName();
			holder.appName.setText(name);

			return convertView;
		}

	}

	private class GridHolder {
		LinearLayout appLayout;
		ImageView appImage;
		ImageView appImageSelect;
		TextView appName;
		TextView appSize;
		HorizontalScrollView appHorizontalScrollView;
	}

	private View.OnClickListener check_button_clicklisten = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag set in getView is the boxed position; toString followed by parseInt turns it
			// back into the list index.
			int index = Integer.parseInt(v.getTag().toString());
			// Flips the view's state and the bean's flag together, so they stay in step without
			// rebinding the row.
			if (v.isSelected() == true) {
				v.setSelected(false);
				mObjects.get(index).setmFSelect(false);
			} else {
				v.setSelected(true);
				mObjects.get(index).setmFSelect(true);
			}
			// Both messages are sent on every tap, MAIN_NOTIFY first and then MAIN_BOTTOM_ENABLE.
			FileListAdapter.this.handler.sendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
			FileListAdapter.this.handler.sendEmptyMessage(MainBrowerActivity.MAIN_BOTTOM_ENABLE);
		}
	};

}
