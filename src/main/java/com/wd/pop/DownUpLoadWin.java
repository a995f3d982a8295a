/*
 * Shows the transfer manager popup, both read from the shared App.downUpOptList. It holds a list
 * of queued or running upload, download and copy tasks, and a list of recent completed ones. Each
 * list view's adapter works on a local list. That list is refilled from the shared lists when
 * mHandler receives a message, and the adapter is then told to redraw. mHandler is the hub: button
 * clicks and row taps post to it. Its cases also issue task commands such as sending, cancelling
 * or skipping. Opening the window posts DU_MSG_SENDCOMMAND so task commands go out once it is
 * shown.
 */
package com.wd.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.wd.activities.MainBrowerActivity;
import com.wd.adapter.DownupFinishListAdapter;
import com.wd.adapter.DownupListAdapter;
import com.wd.adapter.SetScrollListView;
import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.DownUpBean;
import com.wd.common.CommonConst;
import com.wd.dialog.MsgShowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import taiwan.iodata.wd.activities.R;

public class DownUpLoadWin {

	/**
	 * These codes are what mHandler switches on, so any used as case labels must stay distinct or
	 * the switch will not compile. DU_DOWNLOAD_FLAG, DU_UPLOAD_FLAG and DU_COPY_FLAG are also
	 * compared with a task's operation type. DU_COMPLETE_FLAG is compared with a completed bean's
	 * compare type.
	 */
	public static final int DU_COMPLETE_FLAG = 2003;
	public static final int DU_COPY_FLAG = 1005;
	public static final int DU_DOWNLOAD_FLAG = 1002;
	public static final int DU_ERROR_FLAG = 2004;
	public static final int DU_MSG_CLEAR = 3005;
	public static final int DU_MSG_COMREFRESH = 3007;
	public static final int DU_MSG_DELETE = 3006;
	public static final int DU_MSG_DELETECUR = 3010;
	public static final int DU_MSG_ERROR = 3003;
	public static final int DU_MSG_EXIST = 3011;
	public static final int DU_MSG_FINISH = 3002;
	public static final int DU_MSG_MEMORYNOTCANCEL = 2014;
	public static final int DU_MSG_NOOVERRIDE = 2013;
	public static final int DU_MSG_OVERRIDE = 3012;
	public static final int DU_MSG_PROCESS = 3004;
	public static final int DU_MSG_REFRESH = 3001;
	public static final int DU_MSG_RETRANSFER = 3009;
	public static final int DU_MSG_SCANFILE = 2015;
	public static final int DU_MSG_SENDCOMMAND = 3008;
	public static final int DU_NONE_FLAG = 1000;
	public static final int DU_TT_BREAK_DOWNLOAD = 4002;
	public static final int DU_TT_BREAK_UPLOAD = 4003;
	public static final int DU_TT_TRANSFER = 4001;
	public static final int DU_UPLOAD_FLAG = 1001;

	private Context context;
	private View popviewlayout;
	private View parent;
	private Handler mParentHandler;
	private PopupWindow downupLoad_Win = null;

	private LinearLayout down_up_load_layout;
	private TextView down_up_load_trans_tx_show;
	private ImageButton ib_closewin;
	private TextView tvTransporting;
	private TextView tvTransfer;
	private TextView tvRecent;
	private SetScrollListView lvTransporting;
	private SetScrollListView lvRecent;
	private Button btnClear, btnDelete;
	private int fileCount = 0;
	private String showTransCount = "";
	private ScrollView downScrollView;
	
	/**
	 * These local lists back the two adapters and hold the same DownUpBean references as the
	 * shared lists. Changes to a bean show on the next redraw, but added or removed tasks show
	 * only after a refill.
	 */
	private List<DownUpBean> mLoadingList;
	private List<DownUpBean> mFinishList;
	private DownupListAdapter mDownUpAdapter;
	private DownupFinishListAdapter mDownupFinishAdapter;

	private DownUpBean currDub;
	
	private MsgShowDialog msDialog=null;
	
	private Lock lock=new ReentrantLock(); 

	public DownUpLoadWin(Context context, View parent,Handler handler) {
		this.context = context;
		this.parent = parent;
		this.mParentHandler= handler;
		init();

	}

	private void init() {	
		popviewlayout = View.inflate(context, R.layout.down_up_load_win2, null);
		down_up_load_layout = (LinearLayout) popviewlayout.findViewById(R.id.down_up_load_layout);
		tvTransporting = (TextView) popviewlayout.findViewById(R.id.down_up_load_title_tx);
		tvTransfer = (TextView) popviewlayout.findViewById(R.id.down_up_load_trans_tx);
		tvRecent = (TextView) popviewlayout.findViewById(R.id.down_up_load_recent_tx);
		down_up_load_trans_tx_show = (TextView) popviewlayout.findViewById(R.id.down_up_load_trans_tx_show);
		btnClear = (Button) popviewlayout.findViewById(R.id.down_up_load_clear_bt);
		btnDelete=(Button) popviewlayout.findViewById(R.id.down_up_load_bt_delete);
		lvTransporting = (SetScrollListView) popviewlayout.findViewById(R.id.down_up_load_transporting_listview);
		lvRecent = (SetScrollListView) popviewlayout.findViewById(R.id.down_up_load_recent_listview);
		downScrollView=(ScrollView)popviewlayout.findViewById(R.id.loadScroll);
		lvTransporting.setParentScrollView(downScrollView);
		lvRecent.setParentScrollView(downScrollView);

		ib_closewin = (ImageButton) popviewlayout.findViewById(R.id.down_up_load_ib_closewin);
		tvTransporting.setText(R.string.downupload_title);
		tvTransfer.setText(R.string.downuplaod_transfer_list);
		tvRecent.setText(R.string.downupload_recent);
		btnClear.setText(R.string.downupload_btn_clear);
		
		btnClear.setOnClickListener(btn_onClick);
		btnDelete.setOnClickListener(btn_onClick);
		ib_closewin.setOnClickListener(btn_onClick);
		
		// 載入listview
		mLoadingList = new ArrayList<DownUpBean>();
		mFinishList = new ArrayList<DownUpBean>();
		
		msDialog = new MsgShowDialog(context, R.style.wdDialog);
		msDialog.setHandler(mHandler);
		
		// The local lists must exist before this refill and before the adapters below are built on
		// them.
		AlterOptTaskForOptList(App.downUpOptList.getmDownUpTaskList());
		AlterFinishTaskForFinishList(App.downUpOptList.getmDownUpCompleteList());
		App.downUpOptList.setHandler(mHandler);
		App.downUpOptList.setContext(context);
		
		mDownUpAdapter = new DownupListAdapter(context, mLoadingList,mHandler);
		mDownupFinishAdapter = new DownupFinishListAdapter(context, mFinishList,mHandler);
		lvTransporting.setAdapter(mDownUpAdapter);
		lvTransporting.setOnItemClickListener(downupdelete);
		lvRecent.setAdapter(mDownupFinishAdapter);
		lvRecent.setOnItemClickListener(OnItem);
		

		// 創建PopupWindow實例
		downupLoad_Win = new PopupWindow(popviewlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		downupLoad_Win.setBackgroundDrawable(new BitmapDrawable());
		downupLoad_Win.setFocusable(true);
	}

	public void Open_Menu_PopWin() {
		downupLoad_Win.showAtLocation(parent, Gravity.CENTER, 0, 0);
		downupLoad_Win.setAnimationStyle(R.style.PopupAnimation);
		downupLoad_Win.update();
	
		// The command is posted rather than called, so sendTaskCommand runs on a later pass of
		// mHandler's looper, after the show has been queued.
		mHandler.sendEmptyMessage(DU_MSG_SENDCOMMAND);		
	}

	/**
	 * Acts only while the window is shown. Afterwards downupLoad_Win is null, so reopening needs a
	 * new DownUpLoadWin.
	 */
	public void Close_Menu_PopWin() {
		if (downupLoad_Win != null && downupLoad_Win.isShowing()) {
			downupLoad_Win.dismiss();
			while (downupLoad_Win.isShowing())
				;
			LinearLayout layout = (LinearLayout) popviewlayout.findViewById(R.id.down_up_load_layout);
			layout.setBackgroundDrawable(null);
			downupLoad_Win = null;
			System.gc();
		}
	}

	/**
	 * Example: with 3 entries in mLoadingList, every "__" in the downupload_Show_Transferring text
	 * becomes "3". With 0 entries the label is set to an empty string, which hides the count.
	 */
	private void showTransCount() {
		
		showTransCount=context.getString(R.string.downupload_Show_Transferring);
		fileCount = mLoadingList.size();
		String strRe = "";
		if (fileCount != 0) {
			strRe = showTransCount.replaceAll("__", fileCount+"");
		}
		down_up_load_trans_tx_show.setText(strRe);
	}

	/**
	 * Bound to the looper of the thread that constructs DownUpLoadWin. List refills and adapter
	 * notifications happen here, so that thread must be the one that owns the views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 處理添加任務到任務列表
			case DU_MSG_REFRESH:
				// Redraws without refilling mLoadingList. Only field changes on the beans already
				// listed, such as progress, show up.
				mDownUpAdapter.notifyDataSetChanged();
				showTransCount();
				break;
			case DU_MSG_FINISH:
			// A finished or failed task moves between the shared lists, so both local lists are
			// refilled.
			case DU_MSG_ERROR:
				AlterOptTaskForOptList(App.downUpOptList.getmDownUpTaskList());
				AlterFinishTaskForFinishList(App.downUpOptList.getmDownUpCompleteList());
				mDownUpAdapter.notifyDataSetChanged();
				mDownupFinishAdapter.notifyDataSetChanged();
				showTransCount();
				break;
			case DU_MSG_PROCESS:
				AlterOptTaskForOptList(App.downUpOptList.getmDownUpTaskList());
				mDownUpAdapter.notifyDataSetChanged();
				showTransCount();
				break;
			case DU_MSG_CLEAR:
				// Follows clear_bt_onClick, which has emptied the shared completed list, so
				// mFinishList becomes empty.
				AlterFinishTaskForFinishList(App.downUpOptList.getmDownUpCompleteList());
				mDownupFinishAdapter.notifyDataSetChanged();
				break;
			case DU_MSG_COMREFRESH:
				// Only redraws the recent list, after OnItem has changed a bean's button flag.
				mDownupFinishAdapter.notifyDataSetChanged();
				break;
			case DU_MSG_DELETE:
				AlterOptTaskForOptList(App.downUpOptList.getmDownUpTaskList());
				mDownUpAdapter.notifyDataSetChanged();
				showTransCount();
				break;	
			case DU_MSG_DELETECUR:
				App.downUpOptList.cancelTask();		
				break;				
			case DU_MSG_SENDCOMMAND:
				App.downUpOptList.sendTaskCommand();
				break;	
			// The operation flags also arrive as messages here, each choosing the text of the
			// memory dialog.
			case DU_DOWNLOAD_FLAG:
				showMomoryDialog(context.getString(R.string.downupload_sd_download));
				break;	
			case DU_COPY_FLAG:
				showMomoryDialog(context.getString(R.string.downupload_disk_download));
				break;
			case DU_UPLOAD_FLAG:
				showMomoryDialog(context.getString(R.string.downupload_disk_upload));
				break;	
			case DU_MSG_RETRANSFER:
				// Handled by posting DU_MSG_ERROR, so a retransfer refreshes both lists one
				// message later.
				addForOptList();
				break;				
			case DU_MSG_EXIST:
				showExistDialog();
				break;	
			case DU_MSG_OVERRIDE:
				App.downUpOptList.sendNextTaskCommandFindMemory();
				break;	
			case DU_MSG_NOOVERRIDE:
				// DU_MSG_NOOVERRIDE and DU_MSG_MEMORYNOTCANCEL take the same path, while
				// DU_MSG_OVERRIDE calls a different command.
				App.downUpOptList.sendNextComdAnddelNoOverrideF();
				break;	
			case DU_MSG_MEMORYNOTCANCEL:
				App.downUpOptList.sendNextComdAnddelNoOverrideF();
				break;	
			case DU_MSG_SCANFILE:
				scanTheFile();
				break;
			case CommonConst.DEVICE_OFF_LINE:
				showDeviceOffLine();
				break;
			}
		}
	};

	
	/**
	 * These are static, so every window shares them. scanPath must be set before DU_MSG_SCANFILE
	 * arrives.
	 */
	public static String scanPath="";
	public static int count=0;
	public static List<String> mPath=new ArrayList<String>();
	private void scanTheFile() {
		Uri data = Uri.parse("file:///mnt"+scanPath);
	    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", data));
		
	}

	/**
	 * Refills in place instead of assigning a new list, so the list object given to mDownUpAdapter
	 * is the one that changes. An empty beanList leaves it empty.
	 */
	public void AlterOptTaskForOptList(List<DownUpBean> beanList) {	
		mLoadingList.clear();
		mLoadingList.addAll(beanList);
	}

	/**
	 * Does the same in-place refill for mFinishList and its adapter.
	 */
	public void AlterFinishTaskForFinishList(List<DownUpBean> beanList) {
		mFinishList.clear();
		mFinishList.addAll(beanList);
	}

	private void addForOptList() {
		mHandler.sendEmptyMessage(DU_MSG_ERROR);
	}

	/**
	 * Tapping a row of the transfer list passes its position to the adapter's itemDelete.
	 */
	AdapterView.OnItemClickListener downupdelete = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			mDownUpAdapter.itemDelete(arg2);			
		}
	};

	View.OnClickListener btn_onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.down_up_load_ib_closewin:
				close_win();
				break;
			case R.id.down_up_load_clear_bt:
				clear_bt_onClick();
				break;
			case R.id.down_up_load_bt_delete:
				deleteAllFile();
				break;		
			}
		}
	};

	private void deleteAllFile(){
		// Walks from the end so that removing entry i never shifts the indices still to visit.
		// With 3 tasks it checks 2, 1, then 0.
		for(int i=App.downUpOptList.getmDownUpTaskList().size()-1; i >=0;i--){
			// Tasks not currently running are removed. A running task is cancelled unless it is a
			// copy, which is left in the list and keeps running.
			if(!App.downUpOptList.getmDownUpTaskList().get(i).getIsCurOpt()){
				App.downUpOptList.getmDownUpTaskList().remove(i);
			}else if(App.downUpOptList.getmDownUpTaskList().get(i).getmOptType()!=DU_COPY_FLAG){
				App.downUpOptList.cancelTask();
			}
		}		
		// The delete message refills mLoadingList from the shared list, so removed tasks leave the
		// window at once.
		mHandler.sendEmptyMessage(DU_MSG_DELETE);
	}
	
	private void clear_bt_onClick() {
		App.downUpOptList.getmDownUpCompleteList().clear();
		mHandler.sendEmptyMessage(DU_MSG_CLEAR);
	}

	private void close_win() {
		MainBrowerActivity.mPopWinLogic.CloseDownUpLoadWin();
	}

	AdapterView.OnItemClickListener OnItem = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {	
			
			// Resets the button flags first, then shows the buttons on the tapped completed row
			// only.
			visableBtn();
			currDub =(DownUpBean)arg0.getItemAtPosition(position);
			currDub.setmIsShowBtn(true);
						
			mHandler.sendEmptyMessage(DU_MSG_COMREFRESH);
		}
	};

	//初始按鈕不顯示
	
	private void visableBtn(){			
			// Entries whose compare type is DU_COMPLETE_FLAG keep their flag. Every other
			// completed entry has its buttons hidden.
			for(int i = 0;i<App.downUpOptList.getmDownUpCompleteList().size();i++){
				DownUpBean dub = App.downUpOptList.getmDownUpCompleteList().get(i);
				if(dub.getmCompareType()!=DU_COMPLETE_FLAG){
					App.downUpOptList.getmDownUpCompleteList().get(i).setmIsShowBtn(false);
				}				
			}
	}
	
	private void showDeviceOffLine(){
		Toast.makeText(context, context.getText(R.string.Device_Not_Connect).toString(), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Unlike the memory dialog, this one keeps its cancel button. setTV and setBtnCancel are
	 * called after show.
	 */
	private void showExistDialog(){
		msDialog.setMsgShow(context.getText(R.string.downupload_file_exists).toString());
		msDialog.setShowType(102);
		msDialog.show();
		msDialog.setTV();
		msDialog.setBtnCancel(View.VISIBLE);
	}
	
	private void showMomoryDialog(String memory){
		msDialog.setMsgShow(memory);
		msDialog.setShowType(103);
		msDialog.show();
		msDialog.setTV();
		msDialog.setBtnCancel(View.GONE);
	}
	
	/**
	 * Sets AppInitGlobal.isNeedScanSDcard when any queued task is a download whose mDType is "1",
	 * "2" or "3". The loop stops at the first match and never clears the flag.
	 */
	private void isNeedScanSdcard(){
		for(int i=0;i<App.downUpOptList.getmDownUpTaskList().size();i++){
			if((App.downUpOptList.getmDownUpTaskList().get(i).getmDType().equals("2")||App.downUpOptList.getmDownUpTaskList().get(i).getmDType().equals("1")||App.downUpOptList.getmDownUpTaskList().get(i).getmDType().equals("3"))&&App.downUpOptList.getmDownUpTaskList().get(i).getmOptType()==DU_DOWNLOAD_FLAG){
				AppInitGlobal.isNeedScanSDcard = true;
				break;
			}
		}
	}
}
