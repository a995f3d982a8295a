/*
 * Lists queued and running transfers. The running item shows a progress layout; waiting items show
 * a waiting layout. Each row's delete button is tagged with the bean's delete tab. A click looks
 * that tab up in App.downUpOptList's task list and either refuses with DU_MSG_DELETECUR for the
 * running item, or removes the entry from both that list and mObjects and posts DU_MSG_REFRESH.
 * itemDelete applies the same rule by position.
 */
package com.wd.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wd.app.App;
import com.wd.bean.DownUpBean;
import com.wd.common.UtilTools;
import com.wd.pop.DownUpLoadWin;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class DownupListAdapter extends ArrayAdapter<DownUpBean> {

	private Context context;
	private LayoutInflater inflater;
	private List<DownUpBean> mObjects;

	private Handler mHandler;

	public DownupListAdapter(Context context, List<DownUpBean> objects, Handler handler) {
		super(context, R.layout.down_up_item_view, android.R.id.text1, objects);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mObjects = objects;
		mHandler = handler;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.down_up_item_view, null);
			holder.down_up_item_name_tx = (TextView) convertView.findViewById(R.id.down_up_item_name_tx);
			holder.down_up_item_percent_tx = (TextView) convertView.findViewById(R.id.down_up_item_percent_tx);
			holder.down_up_item_size_tx = (TextView) convertView.findViewById(R.id.down_up_item_size_tx);
			holder.down_up_item_wait_name_tx = (TextView) convertView.findViewById(R.id.down_up_item_wait_name_tx);
			holder.down_up_item_file_image = (ImageView) convertView.findViewById(R.id.down_up_item_file_image);
			holder.down_up_item_delete_image = (ImageView) convertView.findViewById(R.id.down_up_item_delete_image);
			holder.down_up_item_downup_image = (ImageView) convertView.findViewById(R.id.down_up_item_downup_image);
			holder.down_up_item_layout_02_ing = (LinearLayout) convertView.findViewById(R.id.down_up_item_layout_02_ing);
			holder.down_up_item_layout_02_wait = (LinearLayout) convertView.findViewById(R.id.down_up_item_layout_02_wait);
			
			holder.down_up_item_process_progressbar = (ProgressBar) convertView
					.findViewById(R.id.down_up_item_process_progressbar);

			// The delete listener is attached once per inflated row; the tag set at bind time
			// tells it which item to remove.
			holder.down_up_item_delete_image.setOnClickListener(imbtin_onClick);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (mObjects.size() != 0) {
			DownUpBean object = mObjects.get(position);

			// The button is made visible first because only a running device-to-device copy hides
			// it, and a reused row must not stay hidden.
			holder.down_up_item_delete_image.setVisibility(View.VISIBLE);

			// getIsCurOpt marks the item in progress, which shows the progress layout instead of
			// the waiting one.
			if (object.getIsCurOpt()) {
				holder.down_up_item_layout_02_ing.setVisibility(View.VISIBLE);
				holder.down_up_item_layout_02_wait.setVisibility(View.GONE);
				if (object.getmOptType() == DownUpLoadWin.DU_COPY_FLAG) {
					holder.down_up_item_delete_image.setVisibility(View.GONE);
				}
			} else {
				holder.down_up_item_layout_02_ing.setVisibility(View.GONE);
				holder.down_up_item_layout_02_wait.setVisibility(View.VISIBLE);
			}

			// A copy uses the same download icon as a download.
			if (object.getmOptType() == DownUpLoadWin.DU_DOWNLOAD_FLAG || object.getmOptType() == DownUpLoadWin.DU_COPY_FLAG) {
				holder.down_up_item_downup_image.setImageResource(R.drawable.download);
			} else if (object.getmOptType() == DownUpLoadWin.DU_UPLOAD_FLAG) {
				holder.down_up_item_downup_image.setImageResource(R.drawable.upload);
			}

			holder.down_up_item_file_image.setImageResource(UtilTools.getImageResource(object.getmDType()));
			holder.down_up_item_name_tx.setText(object.getmDName());
			holder.down_up_item_wait_name_tx.setText(object.getmDName());

			holder.down_up_item_percent_tx.setText(getPercent(object));

			holder.down_up_item_size_tx.setText(object.getmDSize());

			// mDPercent must hold a plain decimal integer such as "45", or parseInt throws. That
			// value sets the bar directly, so "45" gives progress 45.
			int percentint = Integer.parseInt(object.getmDPercent());

			holder.down_up_item_process_progressbar.setProgress(percentint);
			holder.down_up_item_delete_image.setTag(object.getDeleteTab());
		}
		return convertView;
	}

	View.OnClickListener imbtin_onClick = new View.OnClickListener() {
		public void onClick(View v) {

			int i = 0;
			boolean bFind = false;
			boolean bFinsCurOpt = false;
			for (i = 0; i < App.downUpOptList.getmDownUpTaskList().size(); i++) {
				// The match is made on the delete tab held in the button's tag, not on the row
				// position.
				if (v.getTag().equals(App.downUpOptList.getmDownUpTaskList().get(i).getDeleteTab())) {
					bFind = true;
					bFinsCurOpt = App.downUpOptList.getmDownUpTaskList().get(i).getIsCurOpt();
					break;
				}
			}

			if (bFind) {

				// a running transfer can't be removed
				if (!bFinsCurOpt) {
					// The same index i is removed from the task list and mObjects, which assumes
					// both lists share order.
					App.downUpOptList.getmDownUpTaskList().remove(i);
					mObjects.remove(i);
					mHandler.sendEmptyMessage(DownUpLoadWin.DU_MSG_REFRESH);
				} else {
					mHandler.sendEmptyMessage(DownUpLoadWin.DU_MSG_DELETECUR);
				}
			}

		}
	};

	/**
	 * Same rule as the button: a running item is refused with DU_MSG_DELETECUR, any other is removed
	 * and DU_MSG_REFRESH is sent. position must be in range.
	 */
	public void itemDelete(int position) {

		boolean bFinsCurOpt;
		// The position indexes the task list but is also removed from mObjects, so both must line
		// up. An out-of-range position throws.
		if (!App.downUpOptList.getmDownUpTaskList().get(position).getIsCurOpt()) {
			bFinsCurOpt = false;
		} else {
			bFinsCurOpt = true;
		}

		if (!bFinsCurOpt) {
			App.downUpOptList.getmDownUpTaskList().remove(position);
			mObjects.remove(position);
			mHandler.sendEmptyMessage(DownUpLoadWin.DU_MSG_REFRESH);
		} else {
			mHandler.sendEmptyMessage(DownUpLoadWin.DU_MSG_DELETECUR);
		}

	}

	private String getPercent(DownUpBean object) {
		String percentShow;
		// The text is capped below completion. For example, "100" shows "99 %" and "37" shows "37
		// %", while the progress bar still gets 100.
		if (object.getmDPercent().equals("100")) {
			percentShow = "99 %";
		} else {
			percentShow = object.getmDPercent() + " %";
		}
		return percentShow;
	}

	private final class ViewHolder {

		TextView down_up_item_name_tx;
		TextView down_up_item_percent_tx;
		ProgressBar down_up_item_process_progressbar;
		TextView down_up_item_size_tx;
		TextView down_up_item_wait_name_tx;
		ImageView down_up_item_file_image;
		ImageView down_up_item_delete_image;
		ImageView down_up_item_downup_image;

		LinearLayout down_up_item_layout_02_ing;
		LinearLayout down_up_item_layout_02_wait;

	}

}
