/*
 * mPathList is a stack of the folders entered so far; openFolder lists the folder on top of it, or
 * the root when the stack is empty. Device folders are queried through SelectSavePathLogic, which
 * fills the shared mFolderList and mShareList and replies to mHandler with message codes. Phone
 * folders are listed at once in the calling thread. Confirm stamps each DownUpBean with the
 * current folder, the transfer type and a delete index, then queues them. It then switches to the
 * transfer window through the static MainBrowerActivity.mPopWinLogic.
 */
package com.wd.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.wd.activities.MainBrowerActivity;
import com.wd.adapter.Select_Win_ListAdapter;
import com.wd.app.App;
import com.wd.bean.DownUpBean;
import com.wd.bean.FileinfoBean;
import com.wd.common.UtilTools;
import com.wd.dao.LocalHandleDaoImpl;
import com.wd.logic.DownUpOptList;
import com.wd.logic.SelectSavePathLogic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import taiwan.iodata.wd.activities.R;

/**
 * 选择保存路径窗口。根目录列出设备的共享目录（从设备下载时另列出手机存储，并隐藏当前所在磁盘的共享目录），
 * 点选进入文件夹，可新建文件夹；确定后把任务加入 App.downUpOptList 并打开传输窗口开始传输。
 * 目标为手机文件夹时为下载 1002，从设备到设备为复制 1005，从手机到设备为上传 1001。
 */
public class SelectSavePathWin {

	/** 下载时手机存储的根目录 */
	private static final String LOCAL_ROOT = "/sdcard";

	private Context context;
	private View popviewlayout;
	private View parent;
	private PopupWindow mPopupWindow = null;
	private Handler mParentHandler;
	private List<DownUpBean> mDubList;
	/**
	 * True when the files come from the device view. It chooses the transfer type in confirm and
	 * is also passed to the logic.
	 */
	private boolean isDevice;

	private TextView ssp_path_tx;
	private EditText ssp_newfolder_et;
	private Select_Win_ListAdapter mAdapter;
	/** 逻辑类在回调线程中填写 mFolderList，收到消息 0 后再复制到显示列表 */
	private List<FileinfoBean> mFolderList = new ArrayList<FileinfoBean>();
	private List<FileinfoBean> mShowList = new ArrayList<FileinfoBean>();
	/**
	 * Handed to the logic to fill; this class never reads it.
	 */
	private List<String> mShareList = new ArrayList<String>();
	/** 已进入的文件夹，空表示根目录 */
	private List<FileinfoBean> mPathList = new ArrayList<FileinfoBean>();
	private SelectSavePathLogic mLogic;

	public SelectSavePathWin(Context context, View parent, Handler handler, List<DownUpBean> dubList, boolean isDevice) {
		this.context = context;
		this.parent = parent;
		this.mParentHandler = handler;
		this.mDubList = dubList;
		this.isDevice = isDevice;
		init();
	}

	private void init() {
		popviewlayout = View.inflate(context, R.layout.select_save_path_win, null);
		ssp_path_tx = (TextView) popviewlayout.findViewById(R.id.ssp_path_tx);
		ssp_newfolder_et = (EditText) popviewlayout.findViewById(R.id.ssp_newfolder_et);
		ListView lv = (ListView) popviewlayout.findViewById(R.id.ssp_lv);
		mAdapter = new Select_Win_ListAdapter(context, mShowList);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(onItem);
		popviewlayout.findViewById(R.id.ssp_newfolder_bt).setOnClickListener(btn_onClick);
		popviewlayout.findViewById(R.id.ssp_up_bt).setOnClickListener(btn_onClick);
		popviewlayout.findViewById(R.id.ssp_ok_bt).setOnClickListener(btn_onClick);
		popviewlayout.findViewById(R.id.ssp_cancel_bt).setOnClickListener(btn_onClick);
		// The logic receives the same list objects, so it writes into mFolderList directly.
		mLogic = new SelectSavePathLogic(mFolderList, mShareList, mHandler, isDevice);

		mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// With a background set, the focusable window can also be dismissed by an outside touch or
		// the back key, bypassing PopWinLogic.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void Open_Menu_PopWin() {
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.update();
		// Listing starts only after the window is shown, beginning at the root because mPathList
		// starts empty.
		openFolder();
	}

	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public void Close_Menu_PopWin() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	private FileinfoBean currFolder() {
		// Returns null for the root; otherwise the most recently entered folder.
		return mPathList.size() == 0 ? null : mPathList.get(mPathList.size() - 1);
	}

	/**
	 * 列出当前文件夹下的文件夹：设备文件夹经设备查询（回调后消息 0），手机文件夹直接读取
	 */
	private void openFolder() {
		FileinfoBean fib = currFolder();
		ssp_path_tx.setText(fib == null ? "/" : UtilTools.getInfoUTF8toStr(fib.getmFPath()));
		if (fib == null) {
			mLogic.queryRootList();
		} else if (fib.ismIsDevice()) {
			mLogic.queryList(fib.getmFPath());
		} else {
			// The flags are passed as they stand. The listing fills mFolderList synchronously, so
			// showList can run immediately.
			new LocalHandleDaoImpl(context).queryFileList(fib.getmFPath(), mFolderList, true, false, false);
			showList();
		}
	}

	private void showList() {
		mShowList.clear();
		// Copying into a separate list means the adapter's data changes only here, on the handler
		// thread, and not while the logic is filling mFolderList.
		mShowList.addAll(mFolderList);
		mAdapter.notifyDataSetChanged();
	}

	AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			// Pushes the tapped folder. For example, root → share A → folder B leaves two entries,
			// and up returns to A.
			mPathList.add(mShowList.get(position));
			openFolder();
		}
	};

	View.OnClickListener btn_onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ssp_newfolder_bt:
				newFolder();
				break;
			case R.id.ssp_up_bt:
				// At the root, up does nothing.
				if (mPathList.size() > 0) {
					mPathList.remove(mPathList.size() - 1);
					openFolder();
				}
				break;
			case R.id.ssp_ok_bt:
				confirm();
				break;
			case R.id.ssp_cancel_bt:
				MainBrowerActivity.mPopWinLogic.CloseSelectSavePathWin();
				break;
			}
		}
	};

	/**
	 * 在当前文件夹下新建文件夹：设备上发送 MKCOL（结果为消息 3 或 4/8/5），手机上直接创建
	 */
	private void newFolder() {
		FileinfoBean fib = currFolder();
		String name = ssp_newfolder_et.getText().toString().trim();
		// No folder can be created at the root or with a blank name.
		if (fib == null || name.length() == 0) {
			return;
		}
		if (fib.ismIsDevice()) {
			// Only the new name goes through UtilTools.getUTF8Info; the parent path is used as
			// stored.
			mLogic.createFolder(fib.getmFPath() + "/" + UtilTools.getUTF8Info(name));
		} else {
			// mkdirs also creates any missing parents. The list is refreshed right away because
			// local creation is synchronous.
			new File(fib.getmFPath(), name).mkdirs();
			ssp_newfolder_et.setText("");
			openFolder();
		}
	}

	/**
	 * 把所选文件以当前文件夹为保存路径加入传输队列，取消编辑模式，并打开传输窗口（打开时开始发送）
	 */
	private void confirm() {
		FileinfoBean fib = currFolder();
		// Confirming needs an entered folder; at the root nothing happens.
		if (fib == null) {
			return;
		}
		// From the phone view, isDevice is false, so the type is upload wherever the target is.
		// From the device view, a device folder gives copy and a phone folder gives download.
		int optType = !isDevice ? DownUpLoadWin.DU_UPLOAD_FLAG
				: fib.ismIsDevice() ? DownUpLoadWin.DU_COPY_FLAG : DownUpLoadWin.DU_DOWNLOAD_FLAG;
		for (DownUpBean dub : mDubList) {
			dub.setmDSavePath(fib.getmFPath());
			dub.setmOptType(optType);
			dub.setDeleteTab(DownUpOptList.getDeleteIdx());
			App.downUpOptList.getmDownUpTaskList().add(dub);
		}
		// Order matters: editing mode is cancelled, this window closes, and then the transfer
		// window opens and starts sending the queued tasks.
		mParentHandler.sendEmptyMessage(MainBrowerActivity.MAIN_CANCEL_EDIT);
		MainBrowerActivity.mPopWinLogic.CloseSelectSavePathWin();
		MainBrowerActivity.mPopWinLogic.ShowDownUpLoadWin();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				// 设备根目录：另加手机存储
				mLogic.getTotaldir(LOCAL_ROOT);
				break;
			case 0:
				showList();
				break;
			case 3:
				// 3 shows the error the logic stored for the failed request.
				Toast.makeText(context, mLogic.getRecErrorInfo().getEroorCodeString(context), Toast.LENGTH_SHORT).show();
				break;
			case 4:
				ssp_newfolder_et.setText("");
				break;
			case 8:
				((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(ssp_newfolder_et.getWindowToken(), 0);
				break;
			case 5:
				// 5 relists the current folder so that a newly created folder appears.
				openFolder();
				break;
			}
		}
	};
}
