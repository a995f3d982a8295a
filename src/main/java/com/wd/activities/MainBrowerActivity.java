/*
 * Drives the main file-browsing screen, which switches between a local source and a device source,
 * shows each as a thumbnail grid or a list, and handles edit, drag, transfer, delete and search
 * actions. Most control runs through mHandler, which is passed to the source logic objects,
 * adapters, list views, login logic and pop-up logic; handleMessage maps each MAIN_* code to a UI
 * method here. The static mCurrHandleLogic points at whichever of the two static source logics is
 * current. It stays null until loadData, a source switch or a MAIN_CURRSET_* code picks one, so
 * many paths check it first. Startup goes from onCreate through MAIN_LOGINMODE into getWayLogin,
 * and loadData, run on MAIN_INTO, reads the entry mode held by that login logic. Each source's
 * grid-or-list choice is kept in shared preferences and read back when that source is entered.
 */
package com.wd.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wd.adapter.FileGridAdapter;
import com.wd.adapter.FileListAdapter;
import com.wd.adapter.TweenAnimView;
import com.wd.adapter.WdGridView;
import com.wd.adapter.WdListView;
import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.app.AppVendor;
import com.wd.bean.FileinfoBean;
import com.wd.common.CommonConst;
import com.wd.common.UtilTools;
import com.wd.dao.LoadingDao;
import com.wd.dialog.MsgShowDialog;
import com.wd.drag.DragPopWin;
import com.wd.logic.DeviceHandleLogicImpl;
import com.wd.logic.LocalHandleLogicImpl;
import com.wd.logic.MainHandleLogicImpl;
import com.wd.logic.MainLoginHandleLogic;
import com.wd.logic.PopWinLogic;
import com.wd.pop.WifiSettingWin;
import com.wd.receiver.WIFIReceiver;
import com.wd.uiadjust.UIAdjust;

import taiwan.iodata.wd.activities.R;

public class MainBrowerActivity extends Activity implements OnTouchListener {

	private static final String TAG = "Main";
	/**
	 * Progress page inflated into the center area; showView hides it together with the other five
	 * center pages.
	 */
	private TweenAnimView progressview;
	private TextView progress_view_iv_info;

	private TweenAnimView localThumbnailView;
	private TweenAnimView localFilelistView;
	private WdGridView myLocalGridview;
	private WdListView myLocalListview;
	private FileListAdapter localListviewAdapter;
	private FileGridAdapter localGridviewAdapter;

	private TweenAnimView deviceThumbnailView;
	private TweenAnimView deviceFilelistView;
	private WdGridView myDeviceGridview;
	private WdListView myDeviceListview;
	private FileListAdapter deviceListviewAdapter;
	private FileGridAdapter deviceGridviewAdapter;
	/**
	 * Shown in place of the file pages by notifyDataSetChanged when the current source's file list
	 * has zero entries.
	 */
	private TweenAnimView emptyFolderView;

	/**
	 * Both source logics are static and are built only on the first-entry branch of onCreate,
	 * before intiUI, because initCenterUI binds the adapters to their file lists.
	 */
	private static LocalHandleLogicImpl localHandleLogic;
	private static DeviceHandleLogicImpl deviceHandleLogic;
	/**
	 * The source every handler and button acts on; null until loadData, a source switch,
	 * setCurrHandle or a MAIN_CURRSET_* code sets it.
	 */
	public static MainHandleLogicImpl mCurrHandleLogic;
	/**
	 * Pop-up controller built in onCreate around device_filelist_mainwin; the back key, the click
	 * filter in bt_onClick and several handler codes call it directly, so it must exist before any
	 * of them runs.
	 */
	public static PopWinLogic mPopWinLogic;

	private MainLoginHandleLogic mMainLH;
	private App mApp;
	private LinearLayout center_layoutview;
	MsgShowDialog msDialog;
	private LinearLayout center_layoutview_02;
	private RelativeLayout device_filelist_mainwin;
	/**
	 * This mode and file name hold the per-source display choice under keys "device" and
	 * "local".
	 */
	private final int MODE = Context.MODE_PRIVATE;
	private final String PREFERENCE_NAME = "DISPLAY_MODE";
	private SharedPreferences sharedpreferences = null;
	/**
	 * Opened once by getSp and reused; the grid/list toggle puts one value on it and then commits.
	 */
	private SharedPreferences.Editor editor = null;
	private AudioManager mAudioManager;
	/**
	 * Codes handled by mHandler; each value from 2001 to 2041 is only compared with msg.what to
	 * pick a branch.
	 */
	public static final int MAIN_INTO = 2001;
	public static final int MAIN_REFRESHLIST = 2002;
	public static final int MAIN_NOTIFY = 2003;
	public static final int MAIN_DELETEFILE = 2004;
	public static final int MAIN_DELRECALL = 2005;
	public static final int MAIN_LOGINMODE = 2006;
	public static final int MAIN_CANCEL = 2007;
	public static final int MAIN_LOAD_THUMB_FINISH = 2008;
	public static final int MAIN_HANDLE_THUMB = 2009;
	public static final int MAIN_SHOW_MORE = 2010;
	public static final int MAIN_INTO_LOCAL = 2011;
	public static final int MAIN_INTO_DEVICE = 2012;
	public static final int MAIN_QUERY_ERROR = 2013;
	public static final int MAIN_INIT_INTO = 2014;
	public static final int MAIN_CLOSE_WIN = 2015;
	public static final int MAIN_INTO_EDIT = 2016;
	public static final int MAIN_ALLSELECT_CANCEL = 2017;
	public static final int MAIN_BTN_ENABLE = 2018;
	public static final int MAIN_INOT_HOME = 2019;
	public static final int MAIN_LONG_ITEM = 2020;
	public static final int MAIN_SHOW_DRAG = 2021;
	public static final int MAIN_UPDATE_DRAGPOP = 2022;
	public static final int MAIN_CLOSE_DRAGPOP = 2023;
	public static final int MAIN_DRAG_POSITION = 2024;
	public static final int MAIN_DOWNORUPLOAD = 2025;
	public static final int MAIN_SELECT_POSITION = 2026;
	public static final int MAIN_SPLASH = 2027;
	public static final int MAIN_SD_OUT = 2028;
	public static final int MAIN_SD_INSERT = 2029;
	public static final int MAIN_CANCEL_EDIT = 2030;
	public static final int MAIN_CURRSET_LOCAL = 2031;
	public static final int MAIN_CURRSET_DEVICE = 2032;
	public static final int MAIN_CLOSE_WIFISET = 2033;
	public static final int MAIN_OPEN_WIFISET = 2034;
	public static final int MAIN_WIFI_CHECK_LOCAL = 2035;
	public static final int MAIN_WIFI_CHECK_DEVICE = 2036;
	public static final int MAIN_SREACH_DEVICE = 2037;
	public static final int MAIN_BOTTOM_ENABLE = 2038;
	public static final int MAIN_OPEN = 2039;
	public static final int MAIN_OPEN_INTENAL = 2040;
	public static final int MAIN_OPEN_EXTENAL = 2041;
	
	private TextView top_back_tv;
	private ImageButton top_back_bt;
	private TextView top_search_tv;
	private ImageButton top_search_bt;
	private TextView top_edit_tv;
	private ImageButton top_edit_bt;
	private TextView top_home_tv;
	private ImageButton top_home_bt;
	private TextView top_setting_tv;
	private ImageButton top_setting_bt;
	private ImageButton top_listorthumbnail_bt;
	private TextView top_listorthumbnail_tv;
	private EditText menu_search_et;
	private ImageButton menu_searchdel_bt;
	private ImageButton menu_local_bt;
	private TextView menu_local_tx;
	private ImageButton menu_device_bt;
	private TextView menu_device_tx;
	private ImageButton menu_more_bt;

	private ImageButton menu_select_bt;
	private TextView menu_select_tv;
	private ImageButton menu_downorupload_bt;
	private TextView menu_downorupload_tv;
	private ImageButton menu_transport_bt;
	private TextView menu_transport_tv;
	private ImageButton menu_delete_bt;
	private TextView menu_delete_tv;

	private ProgressBar center_progressBar1;
	private TextView center_progressBartv;
	private TextView center_tv;
	
	private LinearLayout bottom_layout_menu;
	private LinearLayout bottom_layout_edit;
	private LinearLayout top_layout_1;
	private LinearLayout top1_layout_1;
	private LinearLayout top_layout_1_1;
	private LinearLayout top_layout_1_2;
	private LinearLayout top_layout_1_3;
	private LinearLayout top_layout_1_4;
	private LinearLayout top_layout_1_5;
	private LinearLayout top_layout_1_6;
	private LinearLayout bottom_layout;
	private LinearLayout top_layout;

	private LinearLayout bottom_layout_menu_1;
	private LinearLayout bottom_layout_menu_2;
	private LinearLayout bottom_layout_menu_3;

	private UIAdjust uiAdjust;
	/**
	 * Drag pop-up; it is non-null only while a pop-up is open, because openDragPop creates it only
	 * when null and closeDragPop closes it and clears the field.
	 */
	private DragPopWin dpw = null;
	/**
	 * Created on the activity's own thread, so every branch can touch views directly; codes with
	 * no branch fall to default and are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case MAIN_INTO:
				loadData();
				break;
			case MAIN_REFRESHLIST:
				if (mCurrHandleLogic != null) {
					mCurrHandleLogic.refreshFileInfoList();
				}
				break;
			case MAIN_NOTIFY:

				notifyDataSetChanged();
				break;
			case MAIN_DELETEFILE:
				deleteFile();
				break;
			case MAIN_DELRECALL:
				delrecallHandle();
				break;
			case MAIN_LOGINMODE:
				getWayLogin();
				break;
			
			case MAIN_CANCEL:
				mPopWinLogic.CloseShowInfoWin();
				break;
			case MAIN_LOAD_THUMB_FINISH:
				refreshThumbFile();
				break;
			case MAIN_HANDLE_THUMB:

				getGenerateItem();
				break;

			case MAIN_SHOW_MORE:

				moreIsShow();
				break;
			case MAIN_INTO_LOCAL:

				menu_local_bt_onClick();
				break;
			case MAIN_INTO_DEVICE:
				menu_device_bt_onClick();
				break;

			case MAIN_SREACH_DEVICE:
				intoDevie(false);
				break;

			case MAIN_QUERY_ERROR:
				if (mCurrHandleLogic != null) {
					mCurrHandleLogic.showErrorInfo();
				}
				break;
			case MAIN_INIT_INTO:
				initIntoBtn();
				break;

			case MAIN_INTO_EDIT:

				// Enters edit mode only when not already in it, because device_top_edit_bt_onClick
				// toggles and would otherwise leave edit mode.
				if(!mCurrHandleLogic.isEditMode()){
					device_top_edit_bt_onClick();
				}
				break;
			case MAIN_ALLSELECT_CANCEL:
				menu_select_tv.setText(R.string.Menu_Bottom_select);
				menu_select_bt.setSelected(false);
				break;

			// MAIN_BTN_ENABLE and MAIN_BOTTOM_ENABLE refresh the edit bar in exactly the same way.
			case MAIN_BTN_ENABLE:
				isBottomEnable();
				break;
			case MAIN_BOTTOM_ENABLE:
				isBottomEnable();
				break;
			case MAIN_INOT_HOME:

				device_top_home_bt_onClick();
				break;
			case MAIN_LONG_ITEM:
				// The long-pressed item comes from the static MainHandleLogicImpl.mCurrFib, not
				// from the message.
				longItemHandle(MainHandleLogicImpl.mCurrFib);
				break;

			case MAIN_SHOW_DRAG:

				// Button positions are captured before the drag pop-up opens, and isDragState then
				// marks a drag as in progress.
				getDragHandlePosition();
				openDragPop();
				DragPopWin.isDragState = true;
				break;
			case MAIN_UPDATE_DRAGPOP:
				// While dragging in edit mode, the pop-up follows the recorded point and one
				// target button is highlighted; transfer is tested first, so it wins when both
				// isCanTransfer and isCanDelete are true.
				if (mCurrHandleLogic.isEditMode()) {
					getDragHandlePosition();
					updateDragPop();
					menu_downorupload_bt.setSelected(false);
					menu_delete_bt.setSelected(false);
					if (DragPopWin.isCanTransfer()) {
						menu_downorupload_bt.setSelected(true);
					} else if (DragPopWin.isCanDelete()) {
						menu_delete_bt.setSelected(true);
					}
				}
				break;

			// On release in edit mode the pop-up closes, and a drop over a target runs its action
			// unless isSelectShow or isDeleteShow reports that window already showing, so a
			// repeated drop does not open it twice.
			case MAIN_CLOSE_DRAGPOP:

				if (mCurrHandleLogic != null) {
					if (mCurrHandleLogic.isEditMode()) {
						closeDragPop();
						DragPopWin.isDragState = false;
						menu_downorupload_bt.setSelected(false);
						menu_delete_bt.setSelected(false);
						if (DragPopWin.isCanTransfer()) {

							if (!mPopWinLogic.isSelectShow()) {
								menu_downorupload_bt_onClick();
							}
						} else if (DragPopWin.isCanDelete()) {
							if (!mPopWinLogic.isDeleteShow()) {
								menu_delete_bt_onClick();
							}
						}
					}

				}

				break;
			case MAIN_DRAG_POSITION:

				getDragHandlePosition();
				break;
			case MAIN_DOWNORUPLOAD:
				menu_downorupload_bt_onClick();
				break;

			case MAIN_SELECT_POSITION:

				selectPositon();
				break;
			case MAIN_SPLASH:
				// isProgress also disables home and back and hides the four file pages while the
				// loading window shows.
				isProgress(CommonConst.PROGRESS_LOADING);
				break;
			case MAIN_SD_OUT:
				showSDChange(3);
				break;
			case MAIN_SD_INSERT:
				showSDChange(2);
				break;
			case MAIN_CANCEL_EDIT:
				cancelEditMode();
				break;
			case MAIN_CURRSET_LOCAL:
				// These two codes only repoint the current source; they refresh no views or
				// buttons.
				mCurrHandleLogic = localHandleLogic;
				break;
			case MAIN_CURRSET_DEVICE:
				mCurrHandleLogic = deviceHandleLogic;

				break;
				
			case MAIN_CLOSE_WIFISET:
			
				closeWIFISetWin();
				
				break;
				
			case MAIN_OPEN_WIFISET:
				// Closes the WiFi setting pop-up, then opens the WifiSettingUI activity, which
				// device_top_setting_bt_onClick does only while a source is current.
				mPopWinLogic.CloseWifiSettingWin();
				device_top_setting_bt_onClick();
				break;
				
			case MAIN_WIFI_CHECK_LOCAL:
				// Both WiFi-check codes start a device search only while no source is current, as
				// after loadData took the WiFi settings path.
				if(mCurrHandleLogic == null){
					intoDevie(false);
				}
				break;
				
			case MAIN_WIFI_CHECK_DEVICE:
				if(mCurrHandleLogic == null){
					intoDevie(false);
				}
				break;
			// MAIN_OPEN shows the in-or-ex selection window; the next two codes pass playback to
			// the current source's internal or external play method.
			case MAIN_OPEN:
				
				openPlay();
				
				break;
			case MAIN_OPEN_INTENAL:
				
				mp3IntenalPlay();
				
				break;
			case MAIN_OPEN_EXTENAL:
				
				mp3ExtenalPlay();
				
				break;
			default:
				break;
			}
		};
	};

	/**
	 * On a later entry, once loadData has set isNotFristInto, the screen is not rebuilt:
	 * intoLoadingUI restarts through LoadingActivity and ends this process. On the first entry the
	 * source logics are built before intiUI, and mPopWinLogic is built after it because it needs
	 * device_filelist_mainwin, which intiUI looks up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Preferences are opened before any view is built, since intoDeviceOrLocal reads them.
		getSp();
		mApp = new App(this);
		// The platform requires window features to be requested before setContentView; calling it
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.device_main_view);
		if (AppInitGlobal.isNotFristInto) {
			
			intoLoadingUI();
			
		} else {
			mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

			localHandleLogic = new LocalHandleLogicImpl(mHandler, this);
			deviceHandleLogic = new DeviceHandleLogicImpl(mHandler, this);
			createTmpdir();
			intiUI();
			WIFIReceiver.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// Keeps the current connection's network ID in AppInitGlobal; the platform reports -1
			// when no network is connected.
			AppInitGlobal.curWifiNetworkId = WIFIReceiver.wifiManager.getConnectionInfo().getNetworkId();
			
			mPopWinLogic = new PopWinLogic(this, mHandler,
					device_filelist_mainwin);
			// Login is posted rather than called, so it runs after onCreate returns, on a later
			// pass of the message loop; msDialog below is already built by then.
			mHandler.sendEmptyMessage(MAIN_LOGINMODE);
			msDialog = new MsgShowDialog(this, R.style.wdDialog);
		}
	}

	/**
	 * Asks the input method service to hide the soft keyboard on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		InputMethodManager immCreateCancel = (InputMethodManager) this
				.getApplicationContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		if (null != immCreateCancel) {
			immCreateCancel.hideSoftInputFromWindow(null, 0);
		}
	}

	/**
	 * Opens the DISPLAY_MODE preferences and keeps one editor for all later writes.
	 */
	private void getSp() {
		sharedpreferences = getSharedPreferences(PREFERENCE_NAME, MODE);
		editor = sharedpreferences.edit();
	}

	/**
	 * Closes the more pop-up, recomputes grid columns and bottom layout for the new display, and
	 * ends any drag through MAIN_CLOSE_DRAGPOP so its pop-up is not left at an old position.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mPopWinLogic.CloseMorePopWin();
		changeView();
		if (dpw != null) {
			mHandler.sendEmptyMessage(MAIN_CLOSE_DRAGPOP);
		}
	}

	/**
	 * Looks up every view, wires all buttons and the three bottom menu cells to bt_onClick, and
	 * sizes them through UIAdjust. initCenterUI must run first because it creates the grids that
	 * changeView, at the end, reads.
	 */
	private void intiUI() {
		initCenterUI();

		device_filelist_mainwin = (RelativeLayout) findViewById(R.id.filelist_mainwin);

		top_home_bt = (ImageButton) findViewById(R.id.top_home_bt);
		top_listorthumbnail_bt = (ImageButton) findViewById(R.id.top_listorthumbnail_bt);
		top_setting_bt = (ImageButton) findViewById(R.id.top_setting_bt);
		top_back_bt = (ImageButton) findViewById(R.id.top_back_bt);
		top_edit_bt = (ImageButton) findViewById(R.id.top_edit_bt);
		top_search_bt = (ImageButton) findViewById(R.id.top_search_bt);
		menu_searchdel_bt = (ImageButton) findViewById(R.id.menu_searchdel_bt);

		menu_local_bt = (ImageButton) findViewById(R.id.menu_local_bt);
		menu_device_bt = (ImageButton) findViewById(R.id.menu_device_bt);
		menu_more_bt = (ImageButton) findViewById(R.id.menu_more_bt);

		menu_select_bt = (ImageButton) findViewById(R.id.menu_select_bt);
		menu_downorupload_bt = (ImageButton) findViewById(R.id.menu_downorupload_bt);
		menu_transport_bt = (ImageButton) findViewById(R.id.menu_transport_bt);
		menu_delete_bt = (ImageButton) findViewById(R.id.menu_delete_bt);

		top_home_tv = (TextView) findViewById(R.id.top_home_tv);
		top_listorthumbnail_tv = (TextView) findViewById(R.id.top_listorthumbnail_tv);
		top_setting_tv = (TextView) findViewById(R.id.top_setting_tv);
		top_edit_tv = (TextView) findViewById(R.id.top_edit_tv);
		top_back_tv = (TextView) findViewById(R.id.top_back_tv);
		top_search_tv = (TextView) findViewById(R.id.top_search_tv);
		
		progress_view_iv_info = (TextView) findViewById(R.id.progress_view_iv_info);
		progress_view_iv_info.setText(
			UtilTools.replaceWifiDiskNmae(R.string.app_err_info,this));
		
		menu_select_tv = (TextView) findViewById(R.id.menu_select_tv);
		menu_downorupload_tv = (TextView) findViewById(R.id.menu_downorupload_tv);
		menu_transport_tv = (TextView) findViewById(R.id.menu_transport_tv);
		menu_delete_tv = (TextView) findViewById(R.id.menu_delete_tv);

		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
		bottom_layout_menu = (LinearLayout) findViewById(R.id.bottom_layout_menu);

		bottom_layout_menu_1 = (LinearLayout) findViewById(R.id.bottom_layout_menu_1);
		bottom_layout_menu_2 = (LinearLayout) findViewById(R.id.bottom_layout_menu_2);
		bottom_layout_menu_3 = (LinearLayout) findViewById(R.id.bottom_layout_menu_3);
		top_layout_1_1 = (LinearLayout) findViewById(R.id.top_layout_1_1);
		top_layout_1_2 = (LinearLayout) findViewById(R.id.top_layout_1_2);
		top_layout_1_3 = (LinearLayout) findViewById(R.id.top_layout_1_3);
		top_layout_1_4 = (LinearLayout) findViewById(R.id.top_layout_1_4);
		top_layout_1_5 = (LinearLayout) findViewById(R.id.top_layout_1_5);
		top_layout_1_6 = (LinearLayout) findViewById(R.id.top_layout_1_6);
		top1_layout_1 = (LinearLayout) findViewById(R.id.top1_layout_1);
		top_layout_1 = (LinearLayout) findViewById(R.id.top_layout_1);
		top_layout = (LinearLayout) findViewById(R.id.top_layout);

		// The search row starts hidden; device_top_search_bt_onClick toggles it and resizes the
		// top bar.
		top1_layout_1.setVisibility(View.GONE);

		bottom_layout_edit = (LinearLayout) findViewById(R.id.bottom_layout_edit);

		menu_local_tx = (TextView) findViewById(R.id.menu_local_tx);
		menu_device_tx = (TextView) findViewById(R.id.menu_device_tx);

		menu_search_et = (EditText) findViewById(R.id.menu_search_et);
		menu_search_et.addTextChangedListener(tw_list);

		top_home_bt.setOnClickListener(bt_onClick);
		top_listorthumbnail_bt.setOnClickListener(bt_onClick);
		top_setting_bt.setOnClickListener(bt_onClick);
		top_back_bt.setOnClickListener(bt_onClick);
		top_edit_bt.setOnClickListener(bt_onClick);
		top_search_bt.setOnClickListener(bt_onClick);
		menu_searchdel_bt.setOnClickListener(bt_onClick);
		menu_local_bt.setOnClickListener(bt_onClick);
		menu_device_bt.setOnClickListener(bt_onClick);
		menu_more_bt.setOnClickListener(bt_onClick);
		menu_select_bt.setOnClickListener(bt_onClick);
		menu_downorupload_bt.setOnClickListener(bt_onClick);
		menu_transport_bt.setOnClickListener(bt_onClick);
		menu_delete_bt.setOnClickListener(bt_onClick);
		bottom_layout_menu_1.setOnClickListener(bt_onClick);
		bottom_layout_menu_2.setOnClickListener(bt_onClick);
		bottom_layout_menu_3.setOnClickListener(bt_onClick);

		menu_local_tx.setText(R.string.device);
		
		menu_device_tx.setText(R.string.equipment);
		
		
		// The clear-search button stays hidden until tw_list sees non-empty text.
		menu_searchdel_bt.setVisibility(View.GONE);
		initTVColor();
		mApp.getDisplay();
		uiAdjust = new UIAdjust();
		uiAdjust.setTopLayoutOrienttaion(this.top_layout);
		uiAdjust.setTopLayoutHeight(this.top_layout);
		uiAdjust.setTopImageButtonSize(top_home_bt);
		uiAdjust.setTopImageButtonSize(top_listorthumbnail_bt);
		uiAdjust.setTopImageButtonSize(top_back_bt);
		uiAdjust.setTopImageButtonSize(top_setting_bt);
		uiAdjust.setTopImageButtonSize(top_edit_bt);
		
		uiAdjust.isGoneSearch(top1_layout_1, top_search_bt);

		uiAdjust.setBottomTextView(menu_local_tx, menu_device_tx);
		
		uiAdjust.setBottomImageButtonSize(this.menu_local_bt);
		uiAdjust.setBottomImageButtonSize(this.menu_device_bt);
		uiAdjust.setBottomImageButtonSize(this.menu_more_bt);
		uiAdjust.setBottomImageButtonSize(this.menu_select_bt);
		uiAdjust.setBottomImageButtonSize(this.menu_downorupload_bt);
		uiAdjust.setBottomImageButtonSize(this.menu_transport_bt);
		uiAdjust.setBottomImageButtonSize(this.menu_delete_bt);
		
		changeView();
	}

	/**
	 * Off-white RGB 255,251,240 is the plain label colour; initIntoBtn uses the same value for
	 * unselected source labels.
	 */
	private void initTVColor() {
		top_home_tv.setTextColor(Color.rgb(255, 251, 240));
		top_listorthumbnail_tv.setTextColor(Color.rgb(255, 251, 240));
		top_setting_tv.setTextColor(Color.rgb(255, 251, 240));
		top_back_tv.setTextColor(Color.rgb(255, 251, 240));
		top_edit_tv.setTextColor(Color.rgb(255, 251, 240));
		top_search_tv.setTextColor(Color.rgb(255, 251, 240));
		menu_select_tv.setTextColor(Color.rgb(255, 251, 240));
		menu_downorupload_tv.setTextColor(Color.rgb(255, 251, 240));
		menu_transport_tv.setTextColor(Color.rgb(255, 251, 240));
		menu_delete_tv.setTextColor(Color.rgb(255, 251, 240));
	}

	/**
	 * Inflates six pages into one center layout: progress, empty folder, and a list page and a
	 * grid page for each source. The same two layouts are inflated twice, so each source has its
	 * own views and adapters, while all four share the click listener, the scroll listener and
	 * mHandler. showView keeps only one page visible at a time.
	 */
	private void initCenterUI() {

		center_layoutview = (LinearLayout) findViewById(R.id.center_layout);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		progressview = (TweenAnimView) inflater.inflate(R.layout.progress_view,
				null);

		emptyFolderView = (TweenAnimView) inflater.inflate(R.layout.emptyfolder,
				null);
		deviceThumbnailView = (TweenAnimView) inflater.inflate(
				R.layout.device_filethumbnail_view, null);

		deviceFilelistView = (TweenAnimView) inflater.inflate(
				R.layout.device_filelist_view, null);

		myDeviceGridview = (WdGridView) deviceThumbnailView
				.findViewById(R.id.file_gridview);

		myDeviceListview = (WdListView) deviceFilelistView
				.findViewById(R.id.file_listview);

		deviceGridviewAdapter = new FileGridAdapter(this,
				deviceHandleLogic.getFileInfoList(), myDeviceGridview, mHandler);
		myDeviceGridview.setAdapter(deviceGridviewAdapter);
		deviceListviewAdapter = new FileListAdapter(this,
				deviceHandleLogic.getFileInfoList(), myDeviceListview, mHandler);
		myDeviceListview.setAdapter(deviceListviewAdapter);

		myDeviceGridview.setOnItemClickListener(list_ItemClickListener);
		myDeviceListview.setOnItemClickListener(list_ItemClickListener);

		myDeviceGridview.setOnScrollListener(onScroll);
		myDeviceListview.setOnScrollListener(onScroll);

		myDeviceGridview.setHandler(mHandler);
		myDeviceListview.setHandler(mHandler);
		
		localThumbnailView = (TweenAnimView) inflater.inflate(
				R.layout.device_filethumbnail_view, null);
		localFilelistView = (TweenAnimView) inflater.inflate(
				R.layout.device_filelist_view, null);

		myLocalGridview = (WdGridView) localThumbnailView
				.findViewById(R.id.file_gridview);
		
		myLocalListview = (WdListView) localFilelistView
				.findViewById(R.id.file_listview);
		
		localGridviewAdapter = new FileGridAdapter(this,
				localHandleLogic.getFileInfoList(), myLocalGridview, mHandler);
		myLocalGridview.setAdapter(localGridviewAdapter);
		
		localListviewAdapter = new FileListAdapter(this,
				localHandleLogic.getFileInfoList(), myLocalListview, mHandler);
		myLocalListview.setAdapter(localListviewAdapter);

		myLocalGridview.setOnItemClickListener(list_ItemClickListener);
		myLocalListview.setOnItemClickListener(list_ItemClickListener);

		myLocalGridview.setOnScrollListener(onScroll);
		
		myLocalListview.setOnScrollListener(onScroll);
		
		myLocalGridview.setHandler(mHandler);
		myLocalListview.setHandler(mHandler);
	
		
		
		
		
		center_layoutview.addView(progressview);
		center_layoutview.addView(emptyFolderView);
		center_layoutview.addView(deviceFilelistView);
		center_layoutview.addView(deviceThumbnailView);

		center_layoutview.addView(localFilelistView);
		center_layoutview.addView(localThumbnailView);

		// The screen starts on the progress page until a source is chosen.
		showView(progressview);
		
		center_layoutview_02 = (LinearLayout) findViewById(R.id.center_layout_02);
		center_progressBartv = (TextView) findViewById(R.id.center_progressBartv);
		center_progressBar1 = (ProgressBar) findViewById(R.id.center_progressBar1);
		center_tv = (TextView) findViewById(R.id.center_tv);
		// This bar starts hidden; a click on it goes through bt_onClick to
		// center_layout_02_onClick, which acts only for the device source.
		center_layoutview_02.setVisibility(View.GONE);
		center_layoutview_02.setOnClickListener(bt_onClick);

	}

	/**
	 * Reapplies display-dependent layout: column counts for both grids and bottom bar parameters.
	 * When a source is current, both grids scroll to the first visible item recorded by that
	 * source's thumbnail handler, so the place is kept across a configuration change.
	 */
	public void changeView() {
		
		
		mApp.getDisplay();
	
		uiAdjust.setGridViewNumColumns(this.myLocalGridview,this.myDeviceGridview);
				
		if(this.mCurrHandleLogic!=null){
			
			this.myLocalGridview.setSelection(mCurrHandleLogic.mHandleThumb.getFirstVisibleItem());
			
			this.myDeviceGridview.setSelection(mCurrHandleLogic.mHandleThumb.getFirstVisibleItem());
		}
		uiAdjust.setBottomLayoutParams(this.bottom_layout_menu,
		this.bottom_layout_edit,
		this.bottom_layout_menu_1,
		this.bottom_layout_menu_2,
		this.bottom_layout_menu_3, true);
	}

	/**
	 * The tmp folders are created only when external storage is mounted; otherwise nothing is
	 * created and nothing is reported.
	 */
	private void createTmpdir() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			UtilTools.createFolderInSdcard("/sdcard/WDisk/tmp/music/");
			UtilTools.createFolderInSdcard("/sdcard/WDisk/tmp/picture/");
			UtilTools.createFolderInSdcard("/sdcard/WDisk/tmp/file/");
			UtilTools.createFolderInSdcard("/sdcard/WDisk/tmp/thumb/");

		}
	}

	/**
	 * A new login logic is built for each MAIN_LOGINMODE; loadData asks it for the entry mode, so
	 * this must run before MAIN_INTO is handled.
	 */
	private void getWayLogin() {
		mMainLH = new MainLoginHandleLogic(this, mHandler, this,
				device_filelist_mainwin);
		mMainLH.intiLogin();

	}

	/**
	 * Chooses the current source from the login entry mode. Local and device modes show progress,
	 * restyle the bars and query the root folder; the WiFi-settings mode opens the system screen
	 * instead, and any other value leaves mCurrHandleLogic unchanged. Disk info is then fetched
	 * for whichever source is current.
	 */
	private void loadData() {

		// From now on a new onCreate in this process takes the intoLoadingUI path instead of
		// building the screen.
		AppInitGlobal.isNotFristInto = true;

		if (mMainLH.getIntoMainMode() == MainLoginHandleLogic.INTO_LOCAL) {
			mCurrHandleLogic = localHandleLogic;
			isProgress(CommonConst.PROGRESS_INTO_LOCAL);
			intoDeviceOrLocal();

			queryRootFileList();

		} else if (mMainLH.getIntoMainMode() == MainLoginHandleLogic.INTO_DEVICE) {
			mCurrHandleLogic = deviceHandleLogic;
			isProgress(CommonConst.PROGRESS_INTO_DEVCIE);
			// Pending transfer tasks, if the list exists and holds any, are sent through
			// sendTaskCommand on entry to the device source.
			if (App.downUpOptList != null) {
				if (App.downUpOptList.getmDownUpTaskList().size() > 0) {
					App.downUpOptList.sendTaskCommand();

				}
			}
			intoDeviceOrLocal();

			queryRootFileList();
		} else if (mMainLH.getIntoMainMode() == MainLoginHandleLogic.INTO_WIFISETTING) {
			// When the WiFi connection failed, no source becomes current. The system WiFi settings
			// screen opens and mCurrHandleLogic stays null, so the block below is skipped.
			showView(this.progressview);
			mPopWinLogic.CloseProgressWin();
			selectWifiHandle();
		}
		if(mCurrHandleLogic!=null){
			
			mCurrHandleLogic.getDiskInfo();
			// If the WiFi setting window was open, the current source reopens it.
			if(WifiSettingWin.WSWIN_IS_OPEN){
				
				mCurrHandleLogic.openWifiSettingWin();	
			}			

		}
	}

	private void queryRootFileList() {
		mCurrHandleLogic.queryRootFileList();
	}

	/**
	 * Resets both source buttons to unselected with the plain label colour; intoDeviceOrLocal then
	 * highlights one of them.
	 */
	private void initIntoBtn() {
		this.menu_local_tx.setTextColor(Color.rgb(255, 251, 240));
		this.menu_device_tx.setTextColor(Color.rgb(255, 251, 240));
		this.menu_local_bt.setSelected(false);
		this.menu_device_bt.setSelected(false);
	}

	private void initBtn(){
		
		
		
	}
	
	
	/**
	 * Styles the bars for the current source: the device source gets the download label and icon
	 * and shows top_layout_1_3, while the local source gets upload and hides it. The saved choice
	 * is read under "device" or "local"; "thumbnail" makes the list page visible and selects the
	 * toggle, and any other saved value shows the grid. With nothing saved, getString returns the
	 * "" default passed in and visibility is left as it was.
	 */
	private void intoDeviceOrLocal() {

		initIntoBtn();
		if (mCurrHandleLogic instanceof DeviceHandleLogicImpl) {
			this.top_layout_1_3.setVisibility(View.VISIBLE);
			this.menu_device_tx.setTextColor(Color.rgb(78, 195, 240));
			this.menu_device_bt.setSelected(true);
			menu_downorupload_tv.setText(R.string.Menu_Bottom_Downloading);
			menu_downorupload_bt.setImageResource(R.drawable.draw_menu_download_bt);
			String s = sharedpreferences.getString("device", "");
			if (s != "") {
				if ("thumbnail".equals(s)) {
					deviceFilelistView.setVisibility(View.VISIBLE);
					deviceThumbnailView.setVisibility(View.GONE);
					this.top_listorthumbnail_bt.setSelected(true);
				} else {
					deviceFilelistView.setVisibility(View.GONE);
					deviceThumbnailView.setVisibility(View.VISIBLE);
					top_listorthumbnail_bt.setSelected(false);
				}
			}
			showView(deviceThumbnailView, deviceFilelistView);

		} else if (mCurrHandleLogic instanceof LocalHandleLogicImpl) {
			this.top_layout_1_3.setVisibility(View.GONE);

			this.menu_local_tx.setTextColor(Color.rgb(78, 195, 240));
			this.menu_local_bt.setSelected(true);
			menu_downorupload_tv.setText(R.string.Menu_Bottom_Uploading);
			menu_downorupload_bt.setImageResource(R.drawable.draw_menu_upload_bt);
			String ssb = sharedpreferences.getString("local", "");
			if (ssb != "") {
				if ("thumbnail".equals(ssb)) {
					localThumbnailView.setVisibility(View.GONE);

					localFilelistView.setVisibility(View.VISIBLE);
					this.top_listorthumbnail_bt.setSelected(true);
				} else {
					localThumbnailView.setVisibility(View.VISIBLE);

					localFilelistView.setVisibility(View.GONE);
					top_listorthumbnail_bt.setSelected(false);
				}
			}

			showView(localThumbnailView, localFilelistView);

		}
	}

	/**
	 * Shows the grid page when the toggle is unselected and the list page when it is selected, but
	 * only when that page is already visible; otherwise nothing changes, so pages hidden by
	 * isProgress stay hidden until notifyDataSetChanged shows one.
	 */
	private void showView(final View showThumbView, final View showListView) {

		if (!top_listorthumbnail_bt.isSelected()) {
			if (showThumbView.getVisibility() == View.VISIBLE)
				showView(showThumbView);
		} else {
			if (showListView.getVisibility() == View.VISIBLE) 
				showView(showListView);
		}

	}

	/**
	 * Returns the extra-page bar to its text state and hides it: center_tv visible, progress bar
	 * and its text gone, bar gone.
	 */
	private void moreIsShow() {	
		center_tv.setVisibility(View.VISIBLE);
		center_progressBar1.setVisibility(View.GONE);
		center_progressBartv.setVisibility(View.GONE);
		center_layoutview_02.setVisibility(View.GONE);
	}


	/**
	 * Refreshes the edit bar from the current source's selection: transfer is enabled by
	 * isSelectFileAtEdit and delete by isSelectOnFolderAtEdit. The grid and list branches run
	 * identical steps, and nothing happens while no source is current.
	 */
	private void isBottomEnable() {
		boolean isBottomEnable;
		if (mCurrHandleLogic != null) {
			if (mCurrHandleLogic.isThumbShow()) {
				isBottomEnable = mCurrHandleLogic.isSelectFileAtEdit();
				this.menu_downorupload_bt.setEnabled(isBottomEnable);
				isBottomEnable = mCurrHandleLogic.isSelectOnFolderAtEdit();
				this.menu_delete_bt.setEnabled(isBottomEnable);
				// 0 disables select; 2 shows the unselect label with the button enabled and
				// selected, so the next press sends onBtnSelectClick(false); any other value shows
				// select, enabled and unselected.
				int isAllSelect = mCurrHandleLogic.isAllSelectAtEdit();
				if (isAllSelect == 0) {
					this.menu_select_tv.setText(R.string.Menu_Bottom_UnSelect);
					this.menu_select_bt.setEnabled(false);
				} else if (isAllSelect == 2) {
					this.menu_select_tv.setText(R.string.Menu_Bottom_UnSelect);
					this.menu_select_bt.setEnabled(true);
					this.menu_select_bt.setSelected(true);

				} else {
					this.menu_select_tv.setText(R.string.Menu_Bottom_select);
					this.menu_select_bt.setEnabled(true);
					this.menu_select_bt.setSelected(false);
				}
			} else {

				isBottomEnable = mCurrHandleLogic.isSelectFileAtEdit();
				this.menu_downorupload_bt.setEnabled(isBottomEnable);
				isBottomEnable = mCurrHandleLogic.isSelectOnFolderAtEdit();
				this.menu_delete_bt.setEnabled(isBottomEnable);
				int isAllSelect = mCurrHandleLogic.isAllSelectAtEdit();
				if (isAllSelect == 0) {
					this.menu_select_tv.setText(R.string.Menu_Bottom_UnSelect);
					this.menu_select_bt.setEnabled(false);
				} else if (isAllSelect == 2) {

					this.menu_select_tv.setText(R.string.Menu_Bottom_UnSelect);
					this.menu_select_bt.setEnabled(true);
					this.menu_select_bt.setSelected(true);
				} else {
					this.menu_select_tv.setText(R.string.Menu_Bottom_select);
					this.menu_select_bt.setEnabled(true);
					this.menu_select_bt.setSelected(false);
				}
			}

		}

	}

	/**
	 * Does nothing when the device source is already current. Otherwise it leaves edit mode, shows
	 * progress, switches to the device source and restyles the bars. When isNotCompareFirmware
	 * returns 2 the login logic takes over; otherwise deviceAndLocalSwitch chooses between a full
	 * device login, intoDevie(true), and reusing the content already loaded.
	 */
	private void menu_device_bt_onClick() {

		if (!(mCurrHandleLogic instanceof DeviceHandleLogicImpl)) {
			cancelEditMode();
			if (mCurrHandleLogic != null) {
				if (mCurrHandleLogic.isDeviceShowMore()) {
					center_layoutview_02.setVisibility(View.VISIBLE);
				}
			}
			System.out.println("是这里吗");
			isProgress(CommonConst.PROGRESS_INTO_DEVCIE);
			mCurrHandleLogic = deviceHandleLogic;
			intoDeviceOrLocal();
			if ((mCurrHandleLogic instanceof DeviceHandleLogicImpl)
					&& (AppVendor.isNotCompareFirmware() == 2)) {
				mMainLH.login_isCompareWirm();

			} else {
				if (mCurrHandleLogic.deviceAndLocalSwitch()) {

					intoDevie(true);
				} else {

					if (mCurrHandleLogic.isHaveFileThisDir()) {
						mCurrHandleLogic.setThumbFrist(true);
					}

					// isShowProgress closes the switch progress first; if a folder load is still
					// running, MAIN_SPLASH reopens it with the loading kind, otherwise the loaded
					// list is shown at once.
					if (mCurrHandleLogic.isIntoingDir()) {
						isShowProgress();
						mHandler.sendEmptyMessage(MAIN_SPLASH);
					} else {
						notifyDataSetChanged();
					}
					App.downUpOptList.clearFileCompareList();

				}

			}
		}
	}

	/**
	 * Mirrors the device switch with the branches swapped: when deviceAndLocalSwitch is true the
	 * loaded local content is shown, or progress stays up for a running load; otherwise the local
	 * root is queried. The extra-page bar is hidden because isShowMore and
	 * center_layout_02_onClick ignore the local source.
	 */
	private void menu_local_bt_onClick() {
		if (!(mCurrHandleLogic instanceof LocalHandleLogicImpl)) {

			cancelEditMode();
			if (mCurrHandleLogic != null) {
				center_layoutview_02.setVisibility(View.GONE);
			}

			isProgress(CommonConst.PROGRESS_INTO_LOCAL);
			mCurrHandleLogic = localHandleLogic;
			intoDeviceOrLocal();

			if (mCurrHandleLogic.deviceAndLocalSwitch()) {

				if (mCurrHandleLogic.isHaveFileThisDir()) {
					mCurrHandleLogic.setThumbFrist(true);
				}

				if (mCurrHandleLogic.isIntoingDir()) {
					mHandler.sendEmptyMessage(MAIN_SPLASH);
				} else {

					notifyDataSetChanged();
				}
				App.downUpOptList.clearFileCompareList();

			} else {

				queryRootFileList();
			}

		}

	}

	/**
	 * Hands the current transfer window to closePop before showing the transfer window again.
	 */
	private void menu_transport_bt_onClick() {

		mPopWinLogic.closePop(mPopWinLogic.getDownUpLoadWin());
		mPopWinLogic.ShowDownUpLoadWin();

	}

	/**
	 * Lets the current source prepare the transfer, closes any earlier save-path window, zeroes
	 * the stored drag transfer position and opens the save-path window with the source's dub list.
	 */
	private void menu_downorupload_bt_onClick() {

		mCurrHandleLogic.downorupload();
		mPopWinLogic.closePop(mPopWinLogic.getSsp());
		DragPopWin.mDragTransferlocation[0] = 0;
		DragPopWin.mDragTransferlocation[1] = 0;
		mPopWinLogic.ShowSelectSavePathWin(mHandler,
				mCurrHandleLogic.getDubList(), mCurrHandleLogic);

	}

	private void menu_more_bt_onClick() {
		mPopWinLogic.closePop(mPopWinLogic.getMpw());
		mPopWinLogic.ShowMorePopWin(menu_more_bt);

	}

	/**
	 * Toggles select-all and passes the new state to the source; the label names the next action,
	 * so a selected button shows the unselect text.
	 */
	private void menu_select_bt_onClick() {
		progressview.setVisibility(View.GONE);
		if (menu_select_bt.isSelected()) {
			menu_select_tv.setText(R.string.Menu_Bottom_select);
			menu_select_bt.setSelected(false);
		} else {
			menu_select_tv.setText(R.string.Menu_Bottom_UnSelect);
			menu_select_bt.setSelected(true);
		}
		mCurrHandleLogic.onBtnSelectClick(menu_select_bt.isSelected());

	}

	/**
	 * Switches the current source between grid and list with a fade and saves the choice. Going to
	 * the list stores "thumbnail" and going to the grid stores "filelist", the mapping
	 * intoDeviceOrLocal reads back. If neither page is visible, as while isProgress has hidden
	 * them, nothing switches, but the editor is still committed and the list refreshed.
	 */
	private void device_top_listorthumbnail_bt_onClick() {

		if (mCurrHandleLogic != null) {
			
			if (mCurrHandleLogic != null) {
				
				mCurrHandleLogic.setThumbFrist(true);
				
			}
			if (mCurrHandleLogic instanceof DeviceHandleLogicImpl) {
				if (deviceThumbnailView.getVisibility() == View.VISIBLE) {
					top_listorthumbnail_bt.setSelected(true);
					mCurrHandleLogic.setThumbShow(false);
					deviceFilelistView.animAlpha();
					showView(deviceFilelistView);
					editor.putString("device", "thumbnail");
				} else if (deviceFilelistView.getVisibility() == View.VISIBLE) {
					deviceThumbnailView.animAlpha();
					showView(deviceThumbnailView);
					top_listorthumbnail_bt.setSelected(false);
					mCurrHandleLogic.setThumbShow(true);
					editor.putString("device", "filelist");
				}
			} else if (mCurrHandleLogic instanceof LocalHandleLogicImpl) {
				if (localThumbnailView.getVisibility() == View.VISIBLE) {
					top_listorthumbnail_bt.setSelected(true);
					mCurrHandleLogic.setThumbShow(false);
					localFilelistView.animAlpha();
					showView(localFilelistView);
					editor.putString("local", "thumbnail");
				} else if (localFilelistView.getVisibility() == View.VISIBLE) {
					localThumbnailView.animAlpha();
					showView(localThumbnailView);
					top_listorthumbnail_bt.setSelected(false);
					mCurrHandleLogic.setThumbShow(true);
					editor.putString("local", "filelist");
				}
			}
			// Resetting is_what_click to 0 lets the next item click through, since onItemClick
			// ignores clicks while it is 1.
			editor.commit();
			DragPopWin.is_what_click = 0;
			notifyDataSetChanged();

		}
	}

	/**
	 * Toggles the search row and sets the top bar height to 112 dp when it opens and 56 dp when it
	 * closes, converted by App.dip2px.
	 */
	private void device_top_search_bt_onClick() {

		if (top1_layout_1.getVisibility() == View.GONE) {
			this.top1_layout_1.setVisibility(View.VISIBLE);
			this.top_layout.setLayoutParams(new RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
					App.dip2px(112)));
		} else {
			top_layout.setLayoutParams(new RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
					App.dip2px(56)));
			this.top1_layout_1.setVisibility(View.GONE);
		}

	}

	/**
	 * Ignored while a folder load is running. Otherwise it flags a query, records the time, clears
	 * select-all and marks the move as a return, which makes selectPositon restore the saved item
	 * position.
	 */
	private void device_top_back_bt_onClick() {

		if(mCurrHandleLogic != null){
			if(!mCurrHandleLogic.isIntoingDir()){
				
				MainHandleLogicImpl.isQuerying = true;
				mCurrHandleLogic.recordTime();
				menu_select_bt.setSelected(false);		
				menu_select_tv.setText(R.string.Menu_Bottom_select);		
				mCurrHandleLogic.setReturn(true);
				mCurrHandleLogic.onBtnBackClick();
			}
		}
	}

	/**
	 * Unlike back, home neither checks isIntoingDir nor sets the return flag before querying the
	 * root, so the views scroll to the top.
	 */
	private void device_top_home_bt_onClick() {
		if(mCurrHandleLogic != null){
			MainHandleLogicImpl.isQuerying = true;
			mCurrHandleLogic.recordTime();
			
			menu_select_bt.setSelected(false);		
			menu_select_tv.setText(R.string.Menu_Bottom_select);		
			
			mCurrHandleLogic.queryRootFileList();
		
		}
		
	}

	/**
	 * Toggles edit mode by the bottom menu's visibility: visible means browsing, so the menu is
	 * hidden, the Menu_Mangeer_Exit label set and onBtnEditClick(true, true) called; gone reverses
	 * all three. Any drag pop-up is closed first, and isBottomEnable runs before the switch.
	 */
	private void device_top_edit_bt_onClick() {
		
		if(mCurrHandleLogic!=null){
			
			isBottomEnable();	
			menu_select_bt.setSelected(false);		
			menu_select_tv.setText(R.string.Menu_Bottom_select);		
			DragPopWin.isDragState = false;
	
			this.closeDragPop();
			if (bottom_layout_menu.getVisibility() == View.VISIBLE) {
				bottom_layout_menu.setVisibility(View.GONE);
				top_edit_bt.setSelected(true);
				top_edit_tv.setText(R.string.Menu_Mangeer_Exit);
				mCurrHandleLogic.onBtnEditClick(true, true);
			} else if (bottom_layout_menu.getVisibility() == View.GONE) {
				bottom_layout_menu.setVisibility(View.VISIBLE);
				top_edit_bt.setSelected(false);
				top_edit_tv.setText(R.string.Menu_Manager);
				mCurrHandleLogic.onBtnEditClick(false, true);
			}
		}
		
	}

	/**
	 * Opens WifiSettingUI only while a source is current.
	 */
	private void device_top_setting_bt_onClick() {

		if(mCurrHandleLogic!=null){
			Intent intent = new Intent(this, WifiSettingUI.class);
			startActivity(intent);
		}

	}

	/**
	 * Refuses with a dialog when partInfoSaveList reports the current browse path's part
	 * read-only. With items selected, a press opens the delete info window, or closes it when
	 * getSiw already holds one, so a second press dismisses it; with no selection a toast explains
	 * the rule.
	 */
	private void menu_delete_bt_onClick() {
		
		if(AppInitGlobal.partInfoSaveList.isThePartReadOnly(
				this.mCurrHandleLogic.getBrowse_path()
			.toString()))
		{
			msDialog.setMsgShow(
			getString(R.string.DISK_IS_READ_ONLY));
			msDialog.show();
			msDialog.setTV();
		}
		else{
			if (mCurrHandleLogic.isHaveSelectItem()) {
			
					if(this.mPopWinLogic.getSiw()==null){

						DragPopWin.mDragDeleteLocation[0] = 0;
						DragPopWin.mDragDeleteLocation[1] = 0;
							mPopWinLogic.ShowShowInfoWin("delete");
					}else{
			
						mPopWinLogic.CloseShowInfoWin();
			
					}
			} else {
			App.get(this).showToast(
				getString(R.string.delete_condition), 100);
			
			}
		}
	}

	/**
	 * Acts only for the device source and only while center_tv is visible; hiding it here makes
	 * later clicks do nothing until moreIsShow restores it, and the progress bar shows while
	 * intoPage loads.
	 */
	private void center_layout_02_onClick() {

		if (!(mCurrHandleLogic instanceof LocalHandleLogicImpl)) {
			if (center_tv.getVisibility() == View.VISIBLE) {
				center_tv.setVisibility(View.GONE);
				center_progressBar1.setVisibility(View.VISIBLE);
				center_progressBartv.setVisibility(View.VISIBLE);
				mCurrHandleLogic.intoPage();
			}

		}

	}

	private void deleteFile() {
		mCurrHandleLogic.onBtnDeleteClick();
	}

	private void delrecallHandle() {
		mCurrHandleLogic.delrecallHandle();
	}

	/**
	 * Closes progress, shows the current source's grid or list page according to the toggle and
	 * refreshes only that adapter, then re-enables home and back through btnIsEnabled.
	 */
	private void notifyDataSetChanged() {
		isShowProgress();
		if (mCurrHandleLogic instanceof DeviceHandleLogicImpl) {
			if (!top_listorthumbnail_bt.isSelected()) {
				showView(deviceThumbnailView);
				deviceGridviewAdapter.notifyDataSetChanged();
			} else {
				showView(deviceFilelistView);
				deviceListviewAdapter.notifyDataSetChanged();

			}
		} else if (mCurrHandleLogic instanceof LocalHandleLogicImpl) {
			if (!top_listorthumbnail_bt.isSelected()) {
				showView(localThumbnailView);
				localGridviewAdapter.notifyDataSetChanged();
			} else {
				showView(localFilelistView);
				localListviewAdapter.notifyDataSetChanged();
			}
		}
		if (mCurrHandleLogic != null) {

			if (mCurrHandleLogic.getFileInfoList() != null) {

				// Example: a folder with zero entries switches to emptyFolderView, while a null
				// list leaves the file page showing.
				if (mCurrHandleLogic.getFileInfoList().size() == 0) {

					showView(emptyFolderView);
				}
			}

			btnIsEnabled();
		}

	}

	/**
	 * After a return the current source's grid and list both scroll to the stored position;
	 * otherwise both go to index 0. The index-0 case is posted to each view's queue, while a
	 * stored position is applied at once.
	 */
	private void selectPositon() {
		int position = 0;
		if (mCurrHandleLogic.isReturn()) {
			position = mCurrHandleLogic.getCurrSelPosition();
		}

		if (mCurrHandleLogic instanceof DeviceHandleLogicImpl) {

			if (position == 0) {

				myDeviceGridview.post(new Runnable() {
					@Override
					public void run() {

						myDeviceGridview.setSelection(0);

					}
				});
				myDeviceListview.post(new Runnable() {
					@Override
					public void run() {

						myDeviceListview.setSelection(0);
					}
				});
			} else {
				myDeviceGridview.setSelection(position);
				myDeviceListview.setSelection(position);
			}

		} else if (mCurrHandleLogic instanceof LocalHandleLogicImpl) {
			if (position == 0) {
				myLocalGridview.post(new Runnable() {
					@Override
					public void run() {

						myLocalGridview.setSelection(0);

					}
				});
				myLocalListview.post(new Runnable() {
					@Override
					public void run() {

						myLocalListview.setSelection(0);

					}
				});

			} else {
				myLocalGridview.setSelection(position);
				myLocalListview.setSelection(position);
			}

		}

	}

	/**
	 * Home stays enabled; back is disabled while the current source reports isFromBootIn. With no
	 * source current, neither button changes.
	 */
	public void btnIsEnabled() {

		if (mCurrHandleLogic != null) {
			if (mCurrHandleLogic.isFromBootIn()) {
				this.top_home_bt.setEnabled(true);
				this.top_back_bt.setEnabled(false);

			} else {
				this.top_home_bt.setEnabled(true);
				this.top_back_bt.setEnabled(true);

			}
		}
	}

	/**
	 * Called by isProgress so navigation is blocked while progress shows; btnIsEnabled turns the
	 * buttons back on.
	 */
	public void btnUnEnabled() {
		this.top_home_bt.setEnabled(false);
		this.top_back_bt.setEnabled(false);

	}

	/**
	 * Shared by all four file views. When scrolling stops, thumbnails are generated through
	 * MAIN_HANDLE_THUMB and the stored offsets are read from myDeviceGridview; while scrolling,
	 * the visible range goes to the source and the extra-page bar is updated.
	 */
	OnScrollListener onScroll = new OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (mCurrHandleLogic != null) {
					mCurrHandleLogic.setThumbFrist(false);
					mHandler.sendEmptyMessage(MAIN_HANDLE_THUMB);
					mCurrHandleLogic.scrolledX = myDeviceGridview.getScrollX();
					mCurrHandleLogic.scrolledY = myDeviceGridview.getScrollY();
				}
			}

		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			if (mCurrHandleLogic != null) {
				mCurrHandleLogic.getNeedGenerateThumeItem(firstVisibleItem,
						visibleItemCount, totalItemCount);
				isShowMore();

			}

		}

	};

	/**
	 * Disables home and back, opens the progress window of the given kind and hides the progress
	 * page and all four file pages, leaving emptyFolderView as it was. It returns false every
	 * time, and no caller here reads the result.
	 */
	public boolean isProgress(
			int kind) {
		btnUnEnabled();
		mPopWinLogic.ShowProgressWin(kind);

		progressview.setVisibility(View.GONE);
		localFilelistView.setVisibility(View.GONE);
		localThumbnailView.setVisibility(View.GONE);
		deviceFilelistView.setVisibility(View.GONE);
		deviceThumbnailView.setVisibility(View.GONE);

		return false;
	}


	/**
	 * Closes the progress window and hides the progress page; the buttons stay disabled until
	 * btnIsEnabled runs from notifyDataSetChanged.
	 */
	public void isShowProgress() {
		mPopWinLogic.CloseProgressWin();
		progressview.setVisibility(View.GONE);
	}

	OnTouchListener onTouch = new OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	};


	/**
	 * Opens the system WiFi settings screen.
	 */
	private void selectWifiHandle() {

		startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));

	}

	private void isCloseWin(View v) {
		if (v.getId() == R.id.menu_downorupload_bt
				|| v.getId() == R.id.menu_transport_bt
				|| v.getId() == R.id.menu_more_bt
				|| v.getId() == R.id.bottom_layout_menu_3) {

		} else {
			mPopWinLogic.closePop(new Object());
		}

	}

	/**
	 * Runs on MAIN_HANDLE_THUMB after scrolling stops.
	 */
	private void getGenerateItem() {

		if (mCurrHandleLogic != null) {
			mCurrHandleLogic.generateThume();

		}

	}

	private void refreshThumbFile() {
		if (mCurrHandleLogic != null) {
			mCurrHandleLogic.refreshThumbFile();
		}

	}

	/**
	 * Acts only while center_tv is not GONE and the source is not local: it shows or hides the
	 * extra-page bar as the source's isShowMore says and records the result with
	 * setDeviceShowMore, which menu_device_bt_onClick reads when the device source is entered
	 * again.
	 */
	private void isShowMore() {
		if (center_tv.getVisibility() != View.GONE) {
			if (mCurrHandleLogic instanceof LocalHandleLogicImpl) {

				return;
			}
			if (mCurrHandleLogic.isShowMore()) {
				center_layoutview_02.setVisibility(View.VISIBLE);
				mCurrHandleLogic.setDeviceShowMore(true);
			} else {
				center_layoutview_02.setVisibility(View.GONE);
				mCurrHandleLogic.setDeviceShowMore(false);
			}

		}
	}

	/**
	 * Closes any open drag pop-up first. A click is ignored while is_what_click is 1; otherwise
	 * is_what_click becomes 2, the position is stored and the return flag cleared, so a later back
	 * restores this position, and the item goes to itemHandle. Any exception, such as an item that
	 * is not a FileinfoBean, is printed and dropped.
	 */
	OnItemClickListener list_ItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,

		final int position, long arg3) {
			try {

				Log.i("============onItemClick====position:", position + "");
				if (dpw != null) {
					mHandler.sendEmptyMessage(MAIN_CLOSE_DRAGPOP);
				}
				
				if(DragPopWin.is_what_click==1){
					
				}
				else{
					
					DragPopWin.is_what_click =2;
					
					FileinfoBean object = (FileinfoBean) arg0.getItemAtPosition(position);

					mCurrHandleLogic.setCurrSelPosition(position);
					mCurrHandleLogic.setReturn(false);
					itemHandle(object);
				}

				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Ignored while a folder load runs. An item of type "0" flags a query and records the time, as
	 * back and home do, before the source handles the click; in edit mode the edit bar is then
	 * refreshed.
	 */
	public void itemHandle(final FileinfoBean object) {

		if (!mCurrHandleLogic.isIntoingDir()) {

			if (object.getmFType().equals("0")) {
				MainHandleLogicImpl.isQuerying = true;
				mCurrHandleLogic.recordTime();
			}

			mCurrHandleLogic.onItemClick(object);
			if (mCurrHandleLogic.isEditMode()) {
				isBottomEnable();
			}

		}

	}

	/**
	 * Same steps as itemHandle, except that the source receives onLongItemClick.
	 */
	public void longItemHandle(FileinfoBean object) {

		if (!mCurrHandleLogic.isIntoingDir()) {

			if (object.getmFType().equals("0")) {
				MainHandleLogicImpl.isQuerying = true;
				mCurrHandleLogic.recordTime();
			}

			mCurrHandleLogic.onLongItemClick(object);
			if (mCurrHandleLogic.isEditMode()) {
				isBottomEnable();
			}

		}
	}

	/**
	 * Creates the pop-up once per drag at DragPopWin's recorded point; later moves go through
	 * updateDragPop.
	 */
	private void openDragPop() {

		if (dpw == null) {
			dpw = new DragPopWin(MainBrowerActivity.this,
					device_filelist_mainwin);
			dpw.Open_Menu_PopWin(DragPopWin.mDragX, DragPopWin.mDragY);
		}

	}

	private void updateDragPop() {

		if (dpw != null) {
			dpw.updateLoaction(DragPopWin.mDragX, DragPopWin.mDragY);
		}
	}

	private void closeDragPop() {
		if (dpw != null) {
			dpw.Close_Menu_PopWin();
			dpw = null;
		}
	}

	/**
	 * Writes the screen positions of the transfer and delete buttons into DragPopWin's static
	 * arrays; the transfer and delete handlers zero them again.
	 */
	private void getDragHandlePosition() {

		menu_downorupload_bt.getLocationOnScreen(DragPopWin.mDragTransferlocation);
		menu_delete_bt.getLocationOnScreen(DragPopWin.mDragDeleteLocation);
		getControlSize();
	}

	/**
	 * Sizes are read in global layout listeners because a view's width and height are zero until
	 * it has been laid out; each listener removes itself so it fires only once.
	 */
	private void getControlSize() {

		ViewTreeObserver vto = top_layout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						top_layout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						DragPopWin.mTopHeight = top_layout.getHeight();
					}
				});

		ViewTreeObserver vto2 = menu_delete_bt.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						menu_delete_bt.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						Log.e("Width",
								Integer.toString(menu_delete_bt.getWidth()));
						Log.e("Height",
								Integer.toString(menu_delete_bt.getHeight()));
						DragPopWin.mDeleteBtnWidth = menu_delete_bt.getWidth();
					}
				});

	}
	/**
	 * Every text change sends the full text to onBtnSearchClick and shows the clear button only
	 * while the box has text; the clear button sets "" and so hides itself through this same path.
	 */
	TextWatcher tw_list = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			System.out.println("Shi kong  " + menu_search_et.getText());
			if (menu_search_et.getText().toString().equals("")) {
				menu_searchdel_bt.setVisibility(View.GONE);
			} else {
				menu_searchdel_bt.setVisibility(View.VISIBLE);
			}
			if(mCurrHandleLogic != null){
				mCurrHandleLogic.onBtnSearchClick(s.toString());
			}
			
			
		}
	};
	/**
	 * While getPwin returns a pop-up, only the source buttons, more, edit and the three bottom
	 * menu cells pass; every other click is dropped until it closes. Menu cells 1, 2 and 3 act as
	 * the device, local and more buttons.
	 */
	private View.OnClickListener bt_onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.menu_device_bt
					|| v.getId() == R.id.menu_local_bt
					|| v.getId() == R.id.menu_more_bt
					|| v.getId() == R.id.top_edit_bt
					|| v.getId() == R.id.bottom_layout_menu_1
					|| v.getId() == R.id.bottom_layout_menu_2
					|| v.getId() == R.id.bottom_layout_menu_3
					|| mPopWinLogic.getPwin() == null)

			{
				switch (v.getId()) {
				case R.id.top_home_bt:
					device_top_home_bt_onClick();
					break;
				case R.id.top_listorthumbnail_bt:
					device_top_listorthumbnail_bt_onClick();
					isBottomEnable();
					break;
				case R.id.top_setting_bt:
					device_top_setting_bt_onClick();
					break;

				case R.id.top_back_bt:
					device_top_back_bt_onClick();
					break;
				case R.id.top_edit_bt:
					device_top_edit_bt_onClick();
					break;
				case R.id.top_search_bt:
					device_top_search_bt_onClick();
					break;
				case R.id.menu_searchdel_bt:
					menu_search_et.setText("");
					break;
				case R.id.bottom_layout_menu_1:
					menu_device_bt_onClick();
					break;
				case R.id.menu_device_bt:
					menu_device_bt_onClick();
					break;
				case R.id.bottom_layout_menu_2:
					menu_local_bt_onClick();
					break;
				case R.id.menu_local_bt:
					menu_local_bt_onClick();
					break;
				case R.id.bottom_layout_menu_3:
					menu_more_bt_onClick();
					break;
				case R.id.menu_more_bt:
					menu_more_bt_onClick();
					break;
				case R.id.menu_select_bt:
					menu_select_bt_onClick();
					break;
				case R.id.menu_downorupload_bt:
					menu_downorupload_bt_onClick();
					break;
				case R.id.menu_transport_bt:
					menu_transport_bt_onClick();
					break;
				case R.id.menu_delete_bt:
					menu_delete_bt_onClick();
					break;
				case R.id.center_layout_02:
					center_layout_02_onClick();
					break;

				default:
					break;
				}
			}
		}
	};

	// changeType: 2 = disk inserted, 3 = disk extracted
	private void showSDChange(int changeType) {

		// Any changeType other than 2 or 3 leaves the text empty and still shows the toast.
		String strShow = "";
		if (changeType == 2) {
			strShow = (String) this.getText(R.string.DiskHasInserted);
		} else if (changeType == 3) {
			strShow = (String) this.getText(R.string.DiskHasExtracted);

		}

		Toast.makeText(this, strShow, Toast.LENGTH_LONG).show();

	}

	/**
	 * Leaves edit mode with onBtnEditClick(false, false), unlike the edit button's (false, true),
	 * and restores the browsing menu if it was hidden; both source switches call it before
	 * changing source.
	 */
	private void cancelEditMode() {

		if (mCurrHandleLogic != null) {

			mCurrHandleLogic.onBtnEditClick(false, false);
			if (bottom_layout_menu.getVisibility() == View.GONE) {

				bottom_layout_menu.setVisibility(View.VISIBLE);
				top_edit_bt.setSelected(false);
				top_edit_tv.setText(R.string.Menu_Manager);

			}

		}

	}

	/**
	 * true selects the device source and false the local one; no views are updated.
	 */
	public static void setCurrHandle(boolean b) {

		if (b) {
			mCurrHandleLogic = deviceHandleLogic;
		} else {
			mCurrHandleLogic = localHandleLogic;
		}

	}
	/**
	 * Closes the WiFi setting pop-up when getWsw holds one, then finishes the WifiSettingUI
	 * activity held by the pop-up logic, if any.
	 */
	private void closeWIFISetWin(){
		
		if(this.mPopWinLogic!=null&&this.mPopWinLogic.getWsw()!=null){
			this.mPopWinLogic.CloseWifiSettingWin();
		}
		
		if(this.mPopWinLogic.getwSettingUI()!=null){
			this.mPopWinLogic.getwSettingUI().finish();
		}
		
	}
	
	/**
	 * With compareFirm the LoadingDao runs trainLoginProcess, otherwise searchDeviceHandle; either
	 * way it reports through mHandler.
	 */
	private void intoDevie(boolean compareFirm){
		LoadingDao ldao = new LoadingDao(
				MainBrowerActivity.this, mHandler, 2);
		if (compareFirm) {
			ldao.trainLoginProcess();
		} else {

			ldao.searchDeviceHandle();

		}

	}
	
	/**
	 * Back acts only when getPwin holds no pop-up: it steps back in an open IP setting window,
	 * stops a running download, offers exit when the source reports isFromBootIn, or goes up one
	 * folder. With no source current, exit is offered only after loadData has run. Volume keys
	 * return false so the system still handles them; every other key, menu included, is consumed
	 * by returning true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;

		if (keyCode == KeyEvent.KEYCODE_MENU) {
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mPopWinLogic.getPwin() == null) {

				if(mPopWinLogic.isIPSettingOpen())
				{
					mPopWinLogic.getWsw().clickBack();
				}
				else if(mPopWinLogic.isDownladfile())
				{
					mPopWinLogic.getDfilew().hcdao.setDownloadTempStop(true);
					
				}
				else{
					if (mCurrHandleLogic == null) {
						if(AppInitGlobal.isNotFristInto){
							mPopWinLogic.ShowShowInfoWin("exit");	
						}
						
					} else if (mCurrHandleLogic.isFromBootIn()) {
						mPopWinLogic.ShowShowInfoWin("exit");
					} else {
						device_top_back_bt_onClick();
					}
				}
			}

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			b = false;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			b = false;
		}

		return b;

	}

	/**
	 * Any touch reaching the activity that ends in up or cancel posts MAIN_CLOSE_DRAGPOP, so a
	 * drag ends when the finger lifts; returning false leaves the event unhandled.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (dpw != null) {
				System.out.println("MotionEvent.ACTION_UP");
			}
			mHandler.sendEmptyMessage(MAIN_CLOSE_DRAGPOP);
		}
		return false;
	}


	/**
	 * Starts LoadingActivity, finishes this one and kills the process, which also clears the
	 * static source logics and AppInitGlobal values held in memory.
	 */
	private void intoLoadingUI(){

		Intent intent = new Intent(this, LoadingActivity.class);
		startActivity(intent);
		this.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	/**
	 * Makes exactly one of the six center pages visible by first hiding all of them.
	 */
	private void showView(View showView){
		visView();
		showView.setVisibility(View.VISIBLE);
	}
	
	private void visView(){

		progressview.setVisibility(View.GONE);
		emptyFolderView.setVisibility(View.GONE);
		deviceFilelistView.setVisibility(View.GONE);
		deviceThumbnailView.setVisibility(View.GONE);
		localFilelistView.setVisibility(View.GONE);
		localThumbnailView.setVisibility(View.GONE);
	}
	
	private void openPlay(){
		mPopWinLogic.ShowSelectInOrExWin();
		
	}
	
	/**
	 * Both play paths hand off to the current source, so a source must be current when these codes
	 * arrive.
	 */
	private void mp3IntenalPlay(){
		mCurrHandleLogic.mp3IntenalPlay();
		
	}
	
	private void mp3ExtenalPlay(){
		mCurrHandleLogic.mp3ExtenalPlay();
		
	}

}
