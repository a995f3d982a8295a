/*
 * Fills a file grid where each cell shows an icon or thumbnail, the name, and a selection mark.
 * Pictures come from AdapterType: types "2" and "3" use their thumbnail path when it is not empty;
 * other types use an icon id chosen from the type and getExSdcard. Tapping the mark flips the
 * bean's mFSelect, then posts MAIN_NOTIFY and MAIN_BOTTOM_ENABLE so the browser screen can react.
 */
package com.wd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wd.activities.MainBrowerActivity;
import com.wd.app.AdapterType;
import com.wd.bean.FileinfoBean;
import com.wd.uiadjust.UIAdjust;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class FileGridAdapter extends ArrayAdapter<FileinfoBean> {

	AdapterType dt = new AdapterType();
	private List<FileinfoBean> mObjects;
	LayoutInflater inflater;
	private GridView gridview;
	/**
	 * This field holds only the bitmap of the cell being bound and is set back to null after use.
	 */
	private Bitmap bitmap;
	private Handler handler;

	public FileGridAdapter(Context context, List<FileinfoBean> objects, GridView mygridview,
			Handler myhandler) {
		super(context, R.layout.file_grid_item, android.R.id.text1, objects);

		this.mObjects = objects;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.gridview = mygridview;
		this.handler = myhandler;
	}

	private class GridHolder {
		ImageView appImage;
		ImageView appImageSelect;
		TextView appName;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// With a null list or an out-of-range position, convertView is returned unchanged, which
		// is null when no row is being reused.
		if (null == mObjects) {
			return convertView;
		}
		int size = mObjects.size();
		if (size == 0 || size <= position) {
			System.out.println("position");
			return convertView;
		}
		try {
			GridHolder holder;
			if (convertView == null) {
				holder = new GridHolder();
				convertView = inflater.inflate(R.layout.file_grid_item, null);
				holder.appImage = (ImageView) convertView.findViewById(R.id.file_item_image);
				holder.appImageSelect = (ImageView) convertView.findViewById(R.id.file_item_image_select);
				holder.appName = (TextView) convertView.findViewById(R.id.file_item_name);

				// On a pad, the icon gets fixed 128 by 128 pixel layout params, applied only when
				// the cell is first inflated.
				if(UIAdjust.isPad()){
					holder.appImage.setLayoutParams(new RelativeLayout.LayoutParams(128, 128));
				}				

				convertView.setTag(holder);
			} else {
				holder = (GridHolder) convertView.getTag();
			}
			FileinfoBean object = mObjects.get(position);

			if (object != null) {
				// root directories can't be selected
				if (!object.ismFEdit()) {
					holder.appImageSelect.setVisibility(ImageView.INVISIBLE);
				} else {
					if (!object.isRootDir()) {
						holder.appImageSelect.setVisibility(ImageView.VISIBLE);
					} else {
						holder.appImageSelect.setVisibility(ImageView.INVISIBLE);
					}
				}

				// The position is stored as an Integer tag; the listener reads it back through
				// toString and parseInt, so 5 becomes "5" and then 5.
				holder.appImageSelect.setTag(position);
				holder.appImageSelect.setOnClickListener(check_button_clicklisten);

				if (object.ismFSelect() == false) {
					holder.appImageSelect.setSelected(false);
				} else {
					holder.appImageSelect.setSelected(true);
				}
				String typestr = object.getmFType();

				String imagepath = object.getmFPath();

				if (imagepath != null) {
					// An empty path is treated like null, so the icon tag becomes null.
					if (imagepath.length() == 0) {
						imagepath = null;
					}
				}

				if (imagepath != null) {
					holder.appImage.setTag(imagepath);
				} else {
					holder.appImage.setTag(null);
				}

				// This icon id is the fallback picture whenever no thumbnail is used.
				int id = dt.getPicID(typestr, object.getExSdcard());

				// types "2" and "3" show their thumbnail when one exists
				if (typestr.equals("0")) {
					bitmap = dt.getShowBitmap(convertView.getContext(), id);
				} else if (typestr.equals("2")) {
					// getmFThumbPath must not be null here; a null would throw
					// NullPointerException, which is caught below.
					if (object.getmFThumbPath().equals("")) {
						bitmap = dt.getShowBitmap(convertView.getContext(), id);
					} else {
						bitmap = dt.getShowBitmap(convertView.getContext(), object.getmFThumbPath());
					}
				} else if (typestr.equals("3")) {
					if (object.getmFThumbPath().equals("")) {
						bitmap = dt.getShowBitmap(convertView.getContext(), id);
					} else {
						bitmap = dt.getShowBitmap(convertView.getContext(), object.getmFThumbPath());
					}
				} else {
					bitmap = dt.getShowBitmap(convertView.getContext(), id);
				}

				holder.appImage.setImageBitmap(bitmap);
				bitmap = null;
				holder.appName.setText(object.getmFName());
			}
		} catch (NullPointerException e) {
			// Any NullPointerException while binding is printed, and getView returns null for that
			// cell.
			e.printStackTrace();
			return null;
		}

		return convertView;
	}

	private View.OnClickListener check_button_clicklisten = new View.OnClickListener() {
		public void onClick(View v) {
			// Selection state lives in the bean, so a recycled cell shows the right mark once
			// getView binds it again.
			int index = Integer.parseInt(v.getTag().toString());
			if (v.isSelected()) {
				v.setSelected(false);
				mObjects.get(index).setmFSelect(false);
			} else {
				v.setSelected(true);
				mObjects.get(index).setmFSelect(true);
			}

			// Both are sent after every toggle so listeners see the new selection.
			handler.sendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
			handler.sendEmptyMessage(MainBrowerActivity.MAIN_BOTTOM_ENABLE);

		}
	};

}
