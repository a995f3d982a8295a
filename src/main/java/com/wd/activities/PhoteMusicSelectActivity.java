/*
 * Lets the user tick music files on two sources, the phone and the device, each with its own PMS
 * logic, list view and adapter. mPMSCurrHandleLogic points at the logic on screen, and the
 * buttons, list clicks, scroll events and most handler cases act through it. The logics and
 * adapters report back through mHandler, whose cases refresh lists, thumbnails, the select button
 * and the scroll position. Moving up, home or into an item sets PMSMainHandleLogicImpl.isQuerying
 * and records the time before asking the logic to move. OK saves the ticks of both sources and
 * closes the screen.
 */
package com.wd.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wd.adapter.FileListAdapter;
import com.wd.adapter.TweenAnimView;
import com.wd.adapter.WdListView;
import com.wd.bean.FileinfoBean;
import com.wd.logic.PMSDeviceHandleLogicImpl;
import com.wd.logic.PMSLocalHandleLogicImpl;
import com.wd.logic.PMSMainHandleLogicImpl;

import taiwan.iodata.wd.activities.R;

/**
 * 照片背景音乐选择: browses the phone and the device for music, ticks files into
 * App.mPhoteMusicSelectedList and returns to the photo viewer.
 */
public class PhoteMusicSelectActivity extends Activity {

	/** the logic on screen; PMSMainHandleLogicImpl reads it to tell phone from device */
	public static PMSMainHandleLogicImpl mPMSCurrHandleLogic;
	/**
	 * Each logic keeps its own file list; the adapters are built once on each logic's
	 * getFileInfoList() in onCreate.
	 */
	private PMSLocalHandleLogicImpl localHandleLogic;
	private PMSDeviceHandleLogicImpl deviceHandleLogic;

	/**
	 * Holds the progress, empty-folder, local-list and device-list views stacked; showView makes
	 * one of them visible at a time.
	 */
	private LinearLayout pms_center_layout;
	private TweenAnimView progressview;
	private TweenAnimView emptyFolderView;
	private TweenAnimView localFilelistView;
	private TweenAnimView deviceFilelistView;
	private WdListView myLocalListview;
	private WdListView myDeviceListview;
	private FileListAdapter localListviewAdapter;
	private FileListAdapter deviceListviewAdapter;
	private Button pms_back_bt, pms_home_bt, pms_select_bt, pms_ok_bt, pms_local_bt, pms_device_bt;

	/**
	 * The PMS logics send 30xx codes, their base class and the shared adapters and local
	 * thumbnails the main screen's 20xx codes; both mean the same here.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Numbered cases hit a fixed logic (3002 the local list, 3008 and 3013 the device) or
			// whichever logic is current (3009, 3018); codes not listed are ignored.
			switch (msg.what) {
			case 3002:
				localHandleLogic.refreshFileInfoList();
				break;
			case MainBrowerActivity.MAIN_NOTIFY:
			case 3003:
				notifyDataSetChanged();
				break;
			case MainBrowerActivity.MAIN_LOAD_THUMB_FINISH:
				localHandleLogic.refreshThumbFile();
				break;
			case 3008:
				deviceHandleLogic.refreshThumbFile();
				break;
			case 3009:
				mPMSCurrHandleLogic.generateThume();
				break;
			case MainBrowerActivity.MAIN_INTO_LOCAL:
				intoLocal();
				break;
			case MainBrowerActivity.MAIN_INTO_DEVICE:
				intoDevice();
				break;
			case 3013:
				deviceHandleLogic.showErrorInfo();
				break;
			case MainBrowerActivity.MAIN_ALLSELECT_CANCEL:
				setSelectBt(false);
				break;
			case MainBrowerActivity.MAIN_BTN_ENABLE:
			case 3018:
			case MainBrowerActivity.MAIN_BOTTOM_ENABLE:
				setSelectBt(mPMSCurrHandleLogic.isSelectFileAtEdit());
				break;
			case 3026:
				selectPositon();
				break;
			case MainBrowerActivity.MAIN_SPLASH:
				showView(progressview);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phote_music_select);
		// The logics get this handler, which belongs to the main thread, so their results reach
		// the views on that thread.
		localHandleLogic = new PMSLocalHandleLogicImpl(mHandler, this);
		deviceHandleLogic = new PMSDeviceHandleLogicImpl(mHandler, this);
		// the list listeners call it as soon as they are set
		mPMSCurrHandleLogic = localHandleLogic;

		LayoutInflater inflater = getLayoutInflater();
		pms_center_layout = (LinearLayout) findViewById(R.id.pms_center_layout);
		progressview = (TweenAnimView) inflater.inflate(R.layout.progress_view, null);
		((TextView) progressview.findViewById(R.id.progress_view_iv_info)).setText(R.string.waitloading);
		emptyFolderView = (TweenAnimView) inflater.inflate(R.layout.emptyfolder, null);
		// The same layout is inflated twice, so each source has its own list view; each is found
		// inside its own copy by file_listview.
		localFilelistView = (TweenAnimView) inflater.inflate(R.layout.device_filelist_view, null);
		deviceFilelistView = (TweenAnimView) inflater.inflate(R.layout.device_filelist_view, null);
		myLocalListview = (WdListView) localFilelistView.findViewById(R.id.file_listview);
		myDeviceListview = (WdListView) deviceFilelistView.findViewById(R.id.file_listview);
		localListviewAdapter = new FileListAdapter(this,
				localHandleLogic.getFileInfoList(), myLocalListview, mHandler);
		deviceListviewAdapter = new FileListAdapter(this,
				deviceHandleLogic.getFileInfoList(), myDeviceListview, mHandler);
		myLocalListview.setAdapter(localListviewAdapter);
		myDeviceListview.setAdapter(deviceListviewAdapter);
		myLocalListview.setOnItemClickListener(list_ItemClickListener);
		myDeviceListview.setOnItemClickListener(list_ItemClickListener);
		myLocalListview.setOnScrollListener(onScroll);
		myDeviceListview.setOnScrollListener(onScroll);
		// Gives the touch handling of each list this handler as the target of its messages.
		myLocalListview.setHandler(mHandler);
		myDeviceListview.setHandler(mHandler);
		pms_center_layout.addView(progressview);
		pms_center_layout.addView(emptyFolderView);
		pms_center_layout.addView(localFilelistView);
		pms_center_layout.addView(deviceFilelistView);

		pms_back_bt = (Button) findViewById(R.id.pms_back_bt);
		pms_home_bt = (Button) findViewById(R.id.pms_home_bt);
		pms_select_bt = (Button) findViewById(R.id.pms_select_bt);
		pms_ok_bt = (Button) findViewById(R.id.pms_ok_bt);
		pms_local_bt = (Button) findViewById(R.id.pms_local_bt);
		pms_device_bt = (Button) findViewById(R.id.pms_device_bt);
		pms_back_bt.setOnClickListener(bt_onClick);
		pms_home_bt.setOnClickListener(bt_onClick);
		pms_select_bt.setOnClickListener(bt_onClick);
		pms_ok_bt.setOnClickListener(bt_onClick);
		pms_local_bt.setOnClickListener(bt_onClick);
		pms_device_bt.setOnClickListener(bt_onClick);

		// The screen opens on the phone's files.
		intoLocal();
	}

	private View.OnClickListener bt_onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pms_back_bt:
				backClick();
				break;
			case R.id.pms_home_bt:
				homeClick();
				break;
			case R.id.pms_select_bt:
				// Passes the opposite of the button state: a selected button (offering "unselect
				// all") passes false.
				mPMSCurrHandleLogic.onBtnSelectClick(!pms_select_bt.isSelected());
				break;
			case R.id.pms_ok_bt:
				finishSelect();
				break;
			case R.id.pms_local_bt:
				intoLocal();
				break;
			case R.id.pms_device_bt:
				intoDevice();
				break;
			default:
				break;
			}
		}
	};

	/** 本地; the list is queried once and kept when switching back */
	private void intoLocal() {
		mPMSCurrHandleLogic = localHandleLogic;
		// True here means the local list was loaded before, so it is shown again without a new
		// query.
		if (localHandleLogic.deviceAndLocalSwitch()) {
			notifyDataSetChanged();
		} else {
			showView(progressview);
			localHandleLogic.queryRootFileList();
		}
	}

	/** 设备; not while it is offline */
	private void intoDevice() {
		// For the device, true means it is offline: the toast is shown and the current logic is
		// left unchanged.
		if (deviceHandleLogic.deviceAndLocalSwitch()) {
			Toast.makeText(this, R.string.Device_Not_Connect, Toast.LENGTH_SHORT).show();
			return;
		}
		mPMSCurrHandleLogic = deviceHandleLogic;
		// While a folder load is running, only the progress view is shown and its result is
		// awaited instead of starting a new query.
		if (deviceHandleLogic.isIntoingDir()) {
			showView(progressview);
		} else if (deviceHandleLogic.isIntoDevice()) {
			notifyDataSetChanged();
		} else {
			showView(progressview);
			deviceHandleLogic.queryRootFileList();
		}
	}

	private void backClick() {
		// Ignored while a folder is loading, so a second query cannot start on top of the first.
		if (!mPMSCurrHandleLogic.isIntoingDir()) {
			PMSMainHandleLogicImpl.isQuerying = true;
			mPMSCurrHandleLogic.recordTime();
			// setReturn(true) makes selectPositon scroll back to the row that was tapped to enter
			// this folder.
			mPMSCurrHandleLogic.setReturn(true);
			mPMSCurrHandleLogic.onBtnBackClick();
		}
	}

	/** onBtnHomeClick keeps no ticks, so this folder's are saved first. */
	private void homeClick() {
		if (!mPMSCurrHandleLogic.isIntoingDir()) {
			PMSMainHandleLogicImpl.isQuerying = true;
			mPMSCurrHandleLogic.recordTime();
			mPMSCurrHandleLogic.addSelectFileToPhoteMusic();
			mPMSCurrHandleLogic.onBtnHomeClick();
			// After going home the root listing is queried at once, so the list fills without
			// another tap.
			mPMSCurrHandleLogic.queryRootFileList();
		}
	}

	/**
	 * The ticks of the folders on screen are only in their lists, so both are added, each with
	 * its own logic current so it records where the files are.
	 */
	private void finishSelect() {
		// Leaves mPMSCurrHandleLogic on the device logic, which is harmless here because finish
		// follows.
		mPMSCurrHandleLogic = localHandleLogic;
		localHandleLogic.addSelectFileToPhoteMusic();
		mPMSCurrHandleLogic = deviceHandleLogic;
		deviceHandleLogic.addSelectFileToPhoteMusic();
		finish();
	}

	@Override
	public void onBackPressed() {
		// At the root BACK saves and closes like OK; inside a folder it goes up one level, and the
		// back button is disabled at the root.
		if (mPMSCurrHandleLogic.isFromBootIn()) {
			finishSelect();
		} else {
			backClick();
		}
	}

	OnItemClickListener list_ItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			FileinfoBean fib = (FileinfoBean) arg0.getItemAtPosition(position);
			// Taps are ignored while a folder loads; only items of type "0" mark a query as
			// running and record the time.
			if (!mPMSCurrHandleLogic.isIntoingDir()) {
				if (fib.getmFType().equals("0")) {
					PMSMainHandleLogicImpl.isQuerying = true;
					mPMSCurrHandleLogic.recordTime();
				}
				// setReturn(false) and the saved position make the next folder open at its top,
				// and keep this row for a later return.
				mPMSCurrHandleLogic.setCurrSelPosition(position);
				mPMSCurrHandleLogic.setReturn(false);
				mPMSCurrHandleLogic.onItemClick(fib);
			}
		}
	};

	OnScrollListener onScroll = new OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Thumbnails are made only once scrolling stops; while it runs, onScroll just passes
			// the visible range to the logic.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				mPMSCurrHandleLogic.setThumbFrist(false);
				mPMSCurrHandleLogic.generateThume();
			}
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			mPMSCurrHandleLogic.getNeedGenerateThumeItem(firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	};

	private void notifyDataSetChanged() {
		// The identity comparison decides which list and adapter belong to the current source.
		if (mPMSCurrHandleLogic == localHandleLogic) {
			showView(localFilelistView);
			localListviewAdapter.notifyDataSetChanged();
		} else {
			showView(deviceFilelistView);
			deviceListviewAdapter.notifyDataSetChanged();
		}
		// An empty folder replaces the list just shown with the empty-folder view.
		if (mPMSCurrHandleLogic.getFileInfoList().size() == 0) {
			showView(emptyFolderView);
		}
		pms_back_bt.setEnabled(!mPMSCurrHandleLogic.isFromBootIn());
		setSelectBt(mPMSCurrHandleLogic.isSelectFileAtEdit());
	}

	/** selected: the button offers to unselect all */
	private void setSelectBt(boolean selected) {
		pms_select_bt.setSelected(selected);
		pms_select_bt.setText(selected ? R.string.Menu_Bottom_UnSelect : R.string.Menu_Bottom_select);
	}

	/** Back from a folder keeps the tapped position; else the list starts at the top. */
	private void selectPositon() {
		int position = 0;
		// For example, tapping row 12 and later going back scrolls to row 12; opening a new folder
		// scrolls to row 0.
		if (mPMSCurrHandleLogic.isReturn()) {
			position = mPMSCurrHandleLogic.getCurrSelPosition();
		}
		if (mPMSCurrHandleLogic == localHandleLogic) {
			myLocalListview.setSelection(position);
		} else {
			myDeviceListview.setSelection(position);
		}
	}

	/**
	 * Every call hides all four views before showing one, so only the requested view stays
	 * visible.
	 */
	private void showView(View showView) {
		progressview.setVisibility(View.GONE);
		emptyFolderView.setVisibility(View.GONE);
		localFilelistView.setVisibility(View.GONE);
		deviceFilelistView.setVisibility(View.GONE);
		showView.setVisibility(View.VISIBLE);
	}
}
