/*
 * Lists finished transfers with a success or failure mark. A failed row whose bean allows buttons
 * offers re-transfer, plus "continue" for uploads and downloads. Each button carries the item's
 * mDPath as its tag. On a click, setTransfer finds that path in App.downUpOptList's complete list
 * and clones the entry into the task list with a new delete tab and the chosen transfer flag. It
 * removes the entry from both the complete list and mObjects, then posts refresh and send messages
 * to the handler.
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
import android.widget.TextView;

import com.wd.app.App;
import com.wd.bean.DownUpBean;
import com.wd.common.CommonConst;
import com.wd.common.UtilTools;
import com.wd.logic.DownUpOptList;
import com.wd.pop.DownUpLoadWin;

import java.util.List;

import taiwan.iodata.wd.activities.R;

public class DownupFinishListAdapter extends ArrayAdapter<DownUpBean> {

	private LayoutInflater inflater;
	private List<DownUpBean> mObjects;

	private Handler mHandler;

	public DownupFinishListAdapter(Context context, List<DownUpBean> objects, Handler handler) {
		super(context, R.layout.down_up_finishitem_view, android.R.id.text1, objects);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mObjects = objects;
		mHandler = handler;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.down_up_finishitem_view, null);
			holder.down_up_finishitem_name_tx = (TextView) convertView.findViewById(R.id.down_up_finishitem_name_tx);
			holder.down_up_finishitem_size_tx = (TextView) convertView.findViewById(R.id.down_up_finishitem_size_tx);
			holder.down_up_finishitem_date_tx = (TextView) convertView.findViewById(R.id.down_up_finishitem_date_tx);
			holder.down_up_finishitem_file_image = (ImageView) convertView
					.findViewById(R.id.down_up_finishitem_file_image);
			holder.down_up_finishitem_file_image_select = (ImageView) convertView
					.findViewById(R.id.down_up_finishitem_file_image_select);
			holder.down_up_finishitem_file_image_continuedown = (ImageView) convertView
					.findViewById(R.id.down_up_finishitem_file_image_continuedown);
			holder.down_up_finishitem_file_image_continueup = (ImageView) convertView
					.findViewById(R.id.down_up_finishitem_file_image_continueup);
			holder.down_up_finishitem_file_image_re = (ImageView) convertView
					.findViewById(R.id.down_up_finishitem_file_image_re);

			holder.down_up_finishitem_layout_03 = (LinearLayout) convertView
					.findViewById(R.id.down_up_finishitem_layout_03);

			// One listener serves all three buttons; it is attached only when a row is inflated,
			// and the view id decides the flag.
			holder.down_up_finishitem_file_image_continuedown.setOnClickListener(imbtin_onClick);
			holder.down_up_finishitem_file_image_continueup.setOnClickListener(imbtin_onClick);
			holder.down_up_finishitem_file_image_re.setOnClickListener(imbtin_onClick);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With an empty list no row content is set, and the recycled or fresh view is returned as
		// is.
		if (mObjects.size() != 0) {
			DownUpBean object = mObjects.get(position);

			// All buttons are hidden first on every bind, because a reused row may still show
			// buttons from an earlier failed item.
			holder.down_up_finishitem_layout_03.setVisibility(View.INVISIBLE);
			holder.down_up_finishitem_file_image_continuedown.setVisibility(View.GONE);
			holder.down_up_finishitem_file_image_continueup.setVisibility(View.GONE);
			holder.down_up_finishitem_file_image_re.setVisibility(View.GONE);

			holder.down_up_finishitem_file_image.setImageResource(UtilTools.getImageResource(object.getmDType()));

			holder.down_up_finishitem_name_tx.setText(UtilTools.getInfoUTF8toStr(object.getmDSavePath() + "/"
					+ object.getmDName()));

			holder.down_up_finishitem_size_tx.setText(object.getmDSize());
			// The date text is always cleared.
			holder.down_up_finishitem_date_tx.setText("");

			if (object.getmCompareType() == DownUpLoadWin.DU_COMPLETE_FLAG) {
				holder.down_up_finishitem_file_image_select.setImageResource(R.drawable.transfer_sucess);
			} else if (object.getmCompareType() == DownUpLoadWin.DU_ERROR_FLAG) {
				holder.down_up_finishitem_file_image_select.setImageResource(R.drawable.transfer_fail);
				if (object.ismIsShowBtn()) {
					holder.down_up_finishitem_layout_03.setVisibility(View.VISIBLE);
					holder.down_up_finishitem_file_image_re.setVisibility(View.VISIBLE);
					// a device-to-device copy can only be transferred again
					if (object.getmOptType() != DownUpLoadWin.DU_COPY_FLAG) {
						if (object.getmOptType() == DownUpLoadWin.DU_UPLOAD_FLAG) {
							holder.down_up_finishitem_file_image_continueup.setVisibility(View.VISIBLE);
						} else if (object.getmOptType() == DownUpLoadWin.DU_DOWNLOAD_FLAG) {
							holder.down_up_finishitem_file_image_continuedown.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			// The path tags are the keys setTransfer matches on. A copy tags only the re-transfer
			// button, while an upload or download also tags its continue button.
			if (object.getmOptType() == DownUpLoadWin.DU_COPY_FLAG) {
				holder.down_up_finishitem_file_image_re.setTag(object.getmDPath());
			} else if (object.getmOptType() == DownUpLoadWin.DU_DOWNLOAD_FLAG) {
				holder.down_up_finishitem_file_image_continuedown.setTag(object.getmDPath());
				holder.down_up_finishitem_file_image_re.setTag(object.getmDPath());
			} else if (object.getmOptType() == DownUpLoadWin.DU_UPLOAD_FLAG) {
				holder.down_up_finishitem_file_image_continueup.setTag(object.getmDPath());
				holder.down_up_finishitem_file_image_re.setTag(object.getmDPath());
			}
		}
		return convertView;
	}

	View.OnClickListener imbtin_onClick = new View.OnClickListener() {
		public void onClick(View v) {

			// While offline no transfer is queued; DEVICE_OFF_LINE is sent instead.
			if (!App.isOffLine()) {

				if (v.getId() == R.id.down_up_finishitem_file_image_continuedown) {
					setTransfer(v.getTag(), DownUpLoadWin.DU_TT_BREAK_DOWNLOAD);
				} else if (v.getId() == R.id.down_up_finishitem_file_image_continueup) {
					setTransfer(v.getTag(), DownUpLoadWin.DU_TT_BREAK_UPLOAD);
				} else if (v.getId() == R.id.down_up_finishitem_file_image_re) {
					setTransfer(v.getTag(), DownUpLoadWin.DU_TT_TRANSFER);
				}
			} else {
				mHandler.sendEmptyMessage(CommonConst.DEVICE_OFF_LINE);
			}
		}
	};

	private void setTransfer(Object object, int ttflag) {

		int i = 0;
		boolean bFind = false;
		// This is a linear search over the complete list for the first entry with an equal mDPath.
		// If none matches, i ends at the list size and bFind stays false.
		for (i = 0; i < App.downUpOptList.getmDownUpCompleteList().size(); i++) {
			if (object.equals(App.downUpOptList.getmDownUpCompleteList().get(i).getmDPath())) {
				bFind = true;
				break;
			}
		}

		if (bFind) {

			DownUpBean dub = new DownUpBean();
			// The entry is cloned, then given a fresh delete tab from
			// DownUpOptList.getDeleteIdx(), which is the key DownupListAdapter matches when
			// deleting from the task list.
			dub.cloneBean(App.downUpOptList.getmDownUpCompleteList().get(i));
			dub.setDeleteTab(DownUpOptList.getDeleteIdx());

			dub.setmReTransfer(ttflag);
			
			// only a continued transfer keeps its progress
			if(ttflag != DownUpLoadWin.DU_TT_BREAK_DOWNLOAD && ttflag != DownUpLoadWin.DU_TT_BREAK_UPLOAD){
				// For example, a failed download at "45" restarts at "0" when re-transferred, but
				// keeps "45" when continued.
				dub.setmDPercent("0");
			}
			
			App.downUpOptList.getmDownUpTaskList().add(dub);
			// Index i is removed from both the complete list and mObjects, so the two lists must
			// hold the same entries in the same order.
			App.downUpOptList.getmDownUpCompleteList().remove(i);
			mObjects.remove(i);
		}
		
		// Both are sent even when no entry matched, so the screens refresh either way.
		mHandler.sendEmptyMessage(DownUpLoadWin.DU_MSG_RETRANSFER);
		mHandler.sendEmptyMessage(DownUpLoadWin.DU_MSG_SENDCOMMAND);
	}

	private final class ViewHolder {
		LinearLayout down_up_finishitem_layout_03;
		TextView down_up_finishitem_name_tx;
		TextView down_up_finishitem_size_tx;
		TextView down_up_finishitem_date_tx;

		ImageView down_up_finishitem_file_image;
		ImageView down_up_finishitem_file_image_select;
		ImageView down_up_finishitem_file_image_continuedown;
		ImageView down_up_finishitem_file_image_continueup;
		ImageView down_up_finishitem_file_image_re;

	}

}
