/*
 * Builds the same kind of menu as a view tree in code. Between the about/transfer/now-playing
 * buttons and the exit button, it adds one button per disk from MoreWinLogic. MoreWinLogic is
 * created with this class's Handler, and messages on that Handler drive later UI changes: adding
 * disk buttons, resizing the panel, moving the popup, and showing the removal dialog and result
 * toasts. Panel height and popup offset each grow by 37 dp per disk, which matches a 35 dp button
 * plus its 1 dp top and bottom margins.
 */
package com.wd.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.wd.activities.AudioPlayUI;
import com.wd.activities.MainBrowerActivity;
import com.wd.app.App;
import com.wd.bean.DiskInfoBean;
import com.wd.dialog.MsgShowDialog;
import com.wd.logic.MoreWinLogic;

import taiwan.iodata.wd.activities.R;

public class MorePopWin2 {
	private Context context;
	private View parent;
	private PopupWindow mPopupWindow = null;
	private RelativeLayout popviewlayout;
	private View anchor;
	private LinearLayout llMain,llContect,lltop,llcenter,llbottom;
	private LinearLayout.LayoutParams params;
	private Button bt;
	/**
	 * Panel width and height in pixels, recomputed from the disk count by init and setLlMainWH.
	 */
	int w=0,h=0;
	private MoreWinLogic mwl=null;
	private MsgShowDialog msDialog=null;
	
	
	
	/**
	 * Message codes for mHandler, the Handler passed into MoreWinLogic.
	 */
	public final static int	SHOW_INIT_UI=1001;
	public final static int	SHOW_MSG=1002;
	public final static int	SHOW_REMOVING=1003;
	public final static int	SHOW_REMOVED=1004;
	/**
	 * Created on the constructing thread, so handleMessage runs on that thread's looper and can
	 * touch the views.
	 */
	private Handler mHandler =new  Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case SHOW_INIT_UI:{
				// Disk info is refreshed before buttons are added. The panel height and popup
				// offset are then recomputed, so the taller panel keeps its place relative to the
				// anchor.
				mwl.insertedDiskInfo();
				AddDiskBtn(params);
				setLlMainWH();
				updateLoaction();
			}break;
			case SHOW_REMOVING:{
				showDialog(context.getText(R.string.Removing_disk).toString());
			}break;
			case SHOW_MSG:{
				
				// The removal dialog opened by SHOW_REMOVING is dismissed before the result text
				// is toasted.
				if(msDialog!=null)
					msDialog.dialogDismiss();
				Toast.makeText(context, mwl.getmShowMsg(), Toast.LENGTH_SHORT).show();
			}
				break;
			}
		}
		
	};
	
	public MorePopWin2(Context mContext, View parent, View anchor) {
		this.context = mContext;
		this.parent = parent;
		this.anchor = anchor;
		// btn_onClick and mHandler are field initializers, so they are set before init runs, even
		// though btn_onClick is declared further down.
		init();
	}

	private void init() {
		
		// This must run first, because everything below reads mwl.getDiskList().
		getDiskList();
		msDialog=new MsgShowDialog(context,R.style.wdDialog);
		popviewlayout = new RelativeLayout(context);
		FrameLayout.LayoutParams rparams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popviewlayout.setLayoutParams(rparams);
		int cw=LayoutParams.WRAP_CONTENT,ch=LayoutParams.WRAP_CONTENT;
		
		llContect=new LinearLayout(context);
		ViewGroup.LayoutParams llTemparams=new ViewGroup.LayoutParams(cw, ch);
		llContect.setLayoutParams(llTemparams);
		
		llMain=new LinearLayout(context);
		// Height is 185 dp plus 37 dp per disk; for example, 2 disks give 259 dp. With no disks,
		// both branches give 185 dp.
		if(mwl.getDiskList().size()>0){
			w=App.dip2px(220);
			h=App.dip2px(mwl.getDiskList().size()*37+185);
		}
		else{
			w=App.dip2px(220);
			h=App.dip2px(185);
		}
		ViewGroup.LayoutParams llSperams=new ViewGroup.LayoutParams(w, h);
		llMain.setLayoutParams(llSperams);
		llMain.setBackgroundResource(R.drawable.popover_r);
		llMain.setOrientation(LinearLayout.VERTICAL);
		
		
		lltop=new LinearLayout(context);
		lltop.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lltopparams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ch);
		// The top margin is 5 dp when disks exist and 10 dp when there are none.
		int topm=5;
		if(mwl.getDiskList().size()==0)
			topm=10;
		lltopparams.setMargins(0, App.dip2px(topm), 0, 0);
		lltop.setLayoutParams(lltopparams);
		int lh=App.dip2px(35);
		// One params object is shared by every button, including disk buttons added later. Each is
		// 35 dp high with 1 dp above and below, so a row takes 37 dp.
		params=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, lh);
		params.setMargins(App.dip2px(5), App.dip2px(1), App.dip2px(5), App.dip2px(1));
		createBtn(R.id.more_pop_about_bt, context.getString(R.string.about), "", params,false,lltop);
		createBtn(R.id.more_pop_transporting_bt, context.getString(R.string.transporting), "", params,false,lltop);
		// Only the now-playing button passes flagMusic, so only it is disabled when there is no
		// media player.
		createBtn(R.id.more_pop_music_bt, context.getString(R.string.nowplaying), "", params,true,lltop);
		
		llcenter=new LinearLayout(context);
		llcenter.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams llcparams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ch);
		llcenter.setLayoutParams(llcparams);
		
		llbottom=new LinearLayout(context);
		llbottom.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams llbparams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ch);
		llbottom.setLayoutParams(llbparams);
		
		createBtn(R.id.more_pop_exit_bt, context.getString(R.string.exitsoft), "", params,false,llbottom);
		llMain.addView(lltop);
		llMain.addView(llcenter);
		llMain.addView(llbottom);
		llContect.addView(llMain);
		popviewlayout.addView(llContect);
		
		mPopupWindow = new PopupWindow(popviewlayout,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		
		// 设置PopupWindow弹出窗体可点击
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(true);
	}
	 
	/**
	 * 获的磁盘设备列表信息（名称 标示）
	 */
	private void getDiskList(){
		mwl=new MoreWinLogic(mHandler, context);
		mwl.getDeviceDiskInfo();
	}
	
	/** PopWindow菜单 **/
	public void Open_Menu_PopWin() {
		// The offset is 215 dp plus 37 dp per disk (3 disks give 326 dp). It stays 30 dp more than
		// the panel height, so the panel's bottom edge stays level whatever the disk count.
		int yoff = App.dip2px(215+mwl.getDiskList().size()*37);
		mPopupWindow.showAsDropDown(anchor, 0, -yoff);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.update();
	}

	public void Close_Menu_PopWin() {
		if ((mPopupWindow != null) && (mPopupWindow.isShowing())) {
			mPopupWindow.dismiss();
			while (mPopupWindow.isShowing()) {

			}

			// The layout is dropped along with the window, so later handler messages must not
			// touch the popup. updateLoaction checks for a null window.
			popviewlayout=null;
			mPopupWindow = null;
			System.gc();

		}
	}

	public void updateLoaction() {
		// Uses the same offset as Open_Menu_PopWin and does nothing once the window is closed.
		int yoff = App.dip2px(215+mwl.getDiskList().size()*37);
		if(anchor!=null&&mPopupWindow!=null)
			mPopupWindow.update(anchor,0, -yoff,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	}
	
	private void AddDiskBtn(LinearLayout.LayoutParams params){
		
		for(int i=0; i<mwl.getDiskList().size();i++){
			DiskInfoBean diskinfobean=mwl.getDiskList().get(i);
			// getDiskID must parse as an int, or Integer.parseInt throws. The parsed ID becomes
			// the button ID, and the disk name becomes the tag that is read back on click.
			createBtn(Integer.parseInt(diskinfobean.getDiskID()),mwl.getRemoveName(diskinfobean.getNickySecond()), diskinfobean.getDiskName(), params,false,llcenter);
		}
	}
	
	private void createBtn(int id,String btntxt,String btnTag,LinearLayout.LayoutParams params,boolean flagMusic,LinearLayout linLayout){
		// bt only holds the most recently created button.
		bt=new Button(context);
		bt.setId(id);
		bt.setText(btntxt);
		bt.setTag(btnTag);
		bt.setTextColor(Color.BLACK);
		bt.setBackgroundResource(R.drawable.draw_forwordfile_button);
		bt.setLayoutParams(params);
		bt.setOnClickListener(btn_onClick);
		linLayout.addView(bt);
		// The button is disabled after it is added, based on the static player at build time.
		if (flagMusic&&AudioPlayUI.mediaPlayer == null) {
			bt.setEnabled(false);
		}
		
	}
	
	View.OnClickListener btn_onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Close_Menu_PopWin();
			switch (v.getId()) {
			
			case R.id.more_pop_music_bt:
				if (AudioPlayUI.mediaPlayer != null) {
					Close_Menu_PopWin();
					Intent intent = new Intent(context, AudioPlayUI.class);
					context.startActivity(intent);
				}
				break;
			case R.id.more_pop_transporting_bt:
				if (MainBrowerActivity.mPopWinLogic.getDownUpLoadWin() == null) {
					MainBrowerActivity.mPopWinLogic.ShowDownUpLoadWin();
				}
				break;
			case R.id.more_pop_exit_bt:
				MainBrowerActivity.mPopWinLogic.ShowShowInfoWin("exit");
				break;
			case R.id.more_pop_about_bt:
				MainBrowerActivity.mPopWinLogic.getApw();
				MainBrowerActivity.mPopWinLogic.ShowAboutPopWin();
				break;
			// Only a disk button whose parsed ID equals CloseDiskBtnID reaches this case. Any
			// other disk ID falls through to default and only closes the menu.
			case CloseDiskBtnID:
				sendExtractDiskUI(v.getTag().toString());
				break;
				
			default:
				break;
			}
		}
	};
	
	private void sendExtractDiskUI(String strDiskName){
		mwl.sendExtractDiskLogic(strDiskName);
	}
	private static final int CloseDiskBtnID=100000;
	private void showDialog(String errStr){
		
		msDialog.setMsgShow(errStr);
		msDialog.setShowType(105);
		msDialog.show();
		// setTV runs after show; keep that order.
		msDialog.setTV();
		
	}
	private void setLlMainWH(){
		if(mwl.getDiskList().size()>0){
			w=App.dip2px(220);
			h=App.dip2px(mwl.getDiskList().size()*37+185);
		}
		else{
			w=App.dip2px(220);
			h=App.dip2px(185);
		}
		// A fresh LayoutParams replaces the one set in init, applying the height from the current
		// disk list.
		llMain.setLayoutParams(new LinearLayout.LayoutParams(w,h));
	}
	
	
}
