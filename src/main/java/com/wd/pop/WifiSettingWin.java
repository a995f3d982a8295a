/*
 * Shows and changes the device's WiFi settings on five pages of one inflated layout, only one of
 * them visible at a time. Each request goes to the device through DeviceJNIDaoImpl with
 * mRecallHandle as its receiver. The answer comes back on the device's thread to
 * RecallHandleTaskReceiveInfo, which posts it to mHandler. On the UI thread, recallSuccess or
 * recallError then update the row beans and their adapters. The scan answer rebuilds mApList,
 * which joinAp reads through mJoinIndex, and the device's last read WiFi in mDevWifi supplies the
 * fields that saveDevWifi keeps.
 */
package com.wd.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.wd.activities.MainBrowerActivity;
import com.wd.adapter.WSContextAdapter;
import com.wd.adapter.WSDHCPAdapter;
import com.wd.adapter.WSModeAdapter;
import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.app.AppVendor;
import com.wd.bean.WSApInfoBean;
import com.wd.bean.WSContextBean;
import com.wd.bean.WSDHCPBean;
import com.wd.bean.WSModeBean;
import com.wd.common.UtilTools;
import com.wd.common.WLANConst;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;
import com.wd.jnibean.sendstruct.sendservicestruct.SetDlnaInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetApList;
import com.wd.jnibean.sendstruct.sendwifinetstruct.RestartWifiDev;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetCurAp;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.jnibean.tasksend.TaskSendInfo;

import java.util.ArrayList;
import java.util.List;

import taiwan.iodata.wd.activities.R;

/**
 * The device's WiFi settings: its own WiFi (name, password, security), the network it joins for
 * the internet (scan, join by DHCP or with a fixed address), that network's IP settings and DLNA.
 * Shown as a popup, or as the screen of WifiSettingUI through getView(); both use this content.
 */
public class WifiSettingWin {

	/**
	 * True while the settings are open. Only the user's closing clears it, so when a WiFi drop
	 * closes them, loadData opens them again after the next login.
	 */
	public static boolean WSWIN_IS_OPEN = false;

	/**
	 * Indices into mPages, so they must follow the order of the views in the array built in init.
	 */
	private static final int PAGE_MAIN = 0;
	private static final int PAGE_WIFI = 1;
	private static final int PAGE_SCAN = 2;
	private static final int PAGE_JOIN = 3;
	private static final int PAGE_IP = 4;

	private Context context;
	private View popviewlayout;
	private View parent;
	private PopupWindow mPopupWindow = null;
	/** Receives the device's answers; it passes them on to RecallHandleTaskReceiveInfo here. */
	private Object mRecallHandle;

	/**
	 * showPage makes exactly one of these visible and records its index in mPage.
	 */
	private View[] mPages;
	/**
	 * clickBack and isIPSettingOpen read this to decide where BACK goes.
	 */
	private int mPage = PAGE_MAIN;
	private EditText ws_ssid_et, ws_pwd_et, ws_join_pwd_et;
	private EditText ws_ip_et, ws_mask_et, ws_gw_et, ws_dns1_et, ws_dns2_et;
	private CheckBox ws_static_cb;
	private TextView ws_join_tv;
	private ListView ws_main_lv;

	/**
	 * One row per addRow call: three, or four when init adds the DLNA row.
	 */
	private List<WSContextBean> mMainList = new ArrayList<WSContextBean>();
	private WSContextAdapter mMainAdapter;
	/**
	 * init always sets the first three; mDlnaBean stays null unless the vendor check in init adds
	 * the DLNA row.
	 */
	private WSContextBean mWifiBean, mInternetBean, mIPBean, mDlnaBean = null;
	private List<WSModeBean> mModeList = new ArrayList<WSModeBean>();
	private WSModeAdapter mModeAdapter;
	/**
	 * mApRows and mApList are rebuilt together by showApList, so index i of each is the same
	 * scanned network and a tapped row's position also selects its mApList entry.
	 */
	private List<WSContextBean> mApRows = new ArrayList<WSContextBean>();
	private List<WSApInfoBean> mApList = new ArrayList<WSApInfoBean>();
	private WSContextAdapter mApAdapter;
	private List<WSDHCPBean> mIPList = new ArrayList<WSDHCPBean>();
	private WSDHCPAdapter mIPAdapter;

	/** The device's own WiFi as last read, and the one being saved. */
	private WifiInfo mDevWifi = new WifiInfo();
	/**
	 * Set by saveDevWifi and shown only once the device confirms the save.
	 */
	private WifiInfo mNewWifi = null;
	/**
	 * Position of the network tapped in the scan list; item_onClick sets it and joinAp reads it.
	 */
	private int mJoinIndex = 0;

	/**
	 * mainHandler is the main screen's; it is not kept, as the popup closes through PopWinLogic.
	 */
	public WifiSettingWin(Context context, View parent, Handler mainHandler) {
		// A null recall handle makes this object receive the answers.
		this(context, parent, mainHandler, null);
	}

	/**
	 * recallHandle gets the device's answers and must pass them to RecallHandleTaskReceiveInfo
	 * here; null means this object.
	 */
	public WifiSettingWin(Context context, View parent, Handler mainHandler, Object recallHandle) {
		this.context = context;
		this.parent = parent;
		this.mRecallHandle = recallHandle == null ? this : recallHandle;
		init();
		// Asked once the owner holds this object, as the answers may come back at once.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// Reads the device's own WiFi, then scans for networks; DLNA state is asked only
				// when the DLNA row exists.
				sendTask(WLANConst.COMMAND_SEND_WIFINET_WIFI_INFO_GET, new SendStandardParam(getIP(),
						UtilTools.DEVICE_HTTP_PORT, "protocol.csp", "net", "wifi_ap", "get"));
				sendTask(WLANConst.COMMAND_SEND_WIFINET_AP_LIST_GET, new GetApList(getIP()));
				if (mDlnaBean != null) {
					sendTask(WLANConst.COMMAND_SEND_SERVICE_GET_DLNA_INFO, new SendStandardParam(getIP(),
							UtilTools.DEVICE_HTTP_PORT, "protocol.csp", "service", "dlna", "get"));
				}
			}
		});
	}

	/**
	 * Must run before any answer is handled, as every show method writes to the views and beans
	 * made here.
	 */
	private void init() {
		popviewlayout = View.inflate(context, R.layout.wifi_setting_ui, null);
		// The order here must match PAGE_MAIN through PAGE_IP.
		mPages = new View[] { popviewlayout.findViewById(R.id.ws_main_lv),
				popviewlayout.findViewById(R.id.ws_wifi_ll), popviewlayout.findViewById(R.id.ws_scan_ll),
				popviewlayout.findViewById(R.id.ws_join_sv), popviewlayout.findViewById(R.id.ws_ip_lv) };
		ws_ssid_et = (EditText) popviewlayout.findViewById(R.id.ws_ssid_et);
		ws_pwd_et = (EditText) popviewlayout.findViewById(R.id.ws_pwd_et);
		ws_join_pwd_et = (EditText) popviewlayout.findViewById(R.id.ws_join_pwd_et);
		ws_ip_et = (EditText) popviewlayout.findViewById(R.id.ws_ip_et);
		ws_mask_et = (EditText) popviewlayout.findViewById(R.id.ws_mask_et);
		ws_gw_et = (EditText) popviewlayout.findViewById(R.id.ws_gw_et);
		ws_dns1_et = (EditText) popviewlayout.findViewById(R.id.ws_dns1_et);
		ws_dns2_et = (EditText) popviewlayout.findViewById(R.id.ws_dns2_et);
		ws_static_cb = (CheckBox) popviewlayout.findViewById(R.id.ws_static_cb);
		ws_join_tv = (TextView) popviewlayout.findViewById(R.id.ws_join_tv);
		// All four buttons share bt_onClick, which tells them apart by view id.
		int[] buttons = { R.id.ws_back_bt, R.id.ws_save_bt, R.id.ws_scan_bt, R.id.ws_join_bt };
		for (int i = 0; i < buttons.length; i++) {
			((Button) popviewlayout.findViewById(buttons[i])).setOnClickListener(bt_onClick);
		}

		mWifiBean = addRow(WSContextBean.IS_WIFIDISK, R.string.ws_row_wifi);
		mInternetBean = addRow(WSContextBean.IS_INTERNET, R.string.ws_row_internet);
		mIPBean = addRow(WSContextBean.IS_WIFILAN, R.string.ws_row_ip);
		// The DLNA row is added unless the vendor is marked as having no DLNA, or whenever it is
		// marked as having it.
		if (!AppVendor.isNotDLNA() || AppVendor.isHasDLNA()) {
			mDlnaBean = addRow(WSContextBean.IS_SETTINGS, R.string.ws_row_dlna);
			mDlnaBean.setHasDlna(true);
		}
		mMainAdapter = new WSContextAdapter(context, mMainList, mHandler);
		ws_main_lv = (ListView) mPages[PAGE_MAIN];
		ws_main_lv.setAdapter(mMainAdapter);
		ws_main_lv.setOnItemClickListener(item_onClick);

		// Order matters: saveDevWifi falls back to entry 0 when none is selected, and
		// securityTitle returns the first match. WPA2 and mixed share the AES encryption type.
		addMode(R.string.ws_sec_none, WifiInfo.WIFINET_WIFI_INFO_SECURITY_NONE, WifiInfo.WIFINET_WIFI_INFO_ENCRYPTYPE_NONE);
		addMode(R.string.ws_sec_wep, WifiInfo.WIFINET_WIFI_INFO_SECURITY_OPENWEP, WifiInfo.WIFINET_WIFI_INFO_ENCRYPTYPE_WEP);
		addMode(R.string.ws_sec_wpa, WifiInfo.WIFINET_WIFI_INFO_SECURITY_WPAPSK, WifiInfo.WIFINET_WIFI_INFO_ENCRYPTYPE_TKIP);
		addMode(R.string.ws_sec_wpa2, WifiInfo.WIFINET_WIFI_INFO_SECURITY_WPA2PSK, WifiInfo.WIFINET_WIFI_INFO_ENCRYPTYPE_AES);
		addMode(R.string.ws_sec_mixed, WifiInfo.WIFINET_WIFI_INFO_SECURITY_MIXED, WifiInfo.WIFINET_WIFI_INFO_ENCRYPTYPE_AES);
		mModeAdapter = new WSModeAdapter(context, mModeList, mHandler);
		ListView lv = (ListView) popviewlayout.findViewById(R.id.ws_security_lv);
		lv.setAdapter(mModeAdapter);
		lv.setOnItemClickListener(item_onClick);

		mApAdapter = new WSContextAdapter(context, mApRows, mHandler);
		lv = (ListView) popviewlayout.findViewById(R.id.ws_ap_lv);
		lv.setAdapter(mApAdapter);
		lv.setOnItemClickListener(item_onClick);

		mIPAdapter = new WSDHCPAdapter(context, mIPList, mHandler);
		((ListView) mPages[PAGE_IP]).setAdapter(mIPAdapter);
		// Until the device answers, the fields and the WiFi row show a fresh WifiInfo.
		showDevWifi(mDevWifi);
		// With no network, the IP rows show a new WifiWanIP and the mode reads as DHCP.
		showCurAp(null);
	}

	private WSContextBean addRow(int which, int title) {
		WSContextBean wsb = new WSContextBean();
		wsb.setWhichSelect(which);
		wsb.setWSTitle(context.getString(title));
		mMainList.add(wsb);
		return wsb;
	}

	private void addMode(int title, int security, int encrypType) {
		WSModeBean wsm = new WSModeBean();
		wsm.setWSTitle(context.getString(title));
		wsm.setSecurity(security);
		wsm.setMode(encrypType);
		mModeList.add(wsm);
	}

	private String getIP() {
		// The device address comes from the login record, so requests need a completed login.
		return AppInitGlobal.login_registerinfo.getIP();
	}

	private void sendTask(int taskType, Object para) {
		DeviceJNIDaoImpl.sendTaskSendcommand(new TaskSendInfo(taskType, 1, para, 30L), mRecallHandle);
	}

	/**
	 * Called on the device's thread; the answer is handled on the UI thread as
	 * what = recall type, arg1 = task type, obj = received data.
	 */
	public void RecallHandleTaskReceiveInfo(TaskSend tasksend, TaskReceive taskreceive) {
		// Answers of the PROCESS recall type are dropped; any other type is treated as final, so
		// the task leaves the app's pending list before going to the UI thread.
		if (taskreceive.getRecallType() != WLANConst.FUNC_RECALL_TYPE_PROCESS) {
			App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
			mHandler.obtainMessage(taskreceive.getRecallType(),
					tasksend.getTaskSendInfo().getTaskTypeID(), 0, taskreceive.getReceiveData())
					.sendToTarget();
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 24:
			case 25:
				// The DLNA button of the main list: 24 turns it on, 25 off.
				sendTask(WLANConst.COMMAND_SEND_SERVICE_SET_DLNA_INFO, new SetDlnaInfo(msg.what == 24, getIP()));
				break;
			case WLANConst.FUNC_RECALL_TYPE_SUCCESS:
				recallSuccess(msg.arg1, msg.obj);
				break;
			case WLANConst.FUNC_RECALL_TYPE_ERRORCODE:
			// An error code and an exception are handled alike: a failure toast, then whatever
			// state the task left pending is restored.
			case WLANConst.FUNC_RECALL_TYPE_EXCEPTION:
				recallError(msg.arg1);
				break;
			default:
				break;
			}
		}
	};

	@SuppressWarnings("unchecked")
	private void recallSuccess(int taskType, Object data) {
		switch (taskType) {
		case WLANConst.COMMAND_SEND_WIFINET_WIFI_INFO_GET:
			showDevWifi((WifiInfo) data);
			break;
		case WLANConst.COMMAND_SEND_WIFINET_WIFI_INFO_SET:
			// Shows the values that were sent, without reading them back from the device.
			showDevWifi(mNewWifi);
			// The new WiFi takes effect when the device restarts it; the phone then loses it.
			RestartWifiDev restart = new RestartWifiDev(getIP());
			// Only wifi_ap is listed for restart.
			restart.getListActive().add("wifi_ap");
			sendTask(WLANConst.COMMAND_SEND_WIFINET_WIFI_DEV_RESTART, restart);
			Toast.makeText(context, R.string.ws_saved, Toast.LENGTH_LONG).show();
			break;
		case WLANConst.COMMAND_SEND_WIFINET_AP_LIST_GET:
			showApList((List<ApInfo>) data);
			break;
		case WLANConst.COMMAND_SEND_WIFINET_AP_CUR_SET:
			// Clears the joining mark and scans again, so that showApList finds the newly joined
			// network marked as default and refreshes the internet and IP rows.
			mInternetBean.setJoining(false);
			mMainAdapter.notifyDataSetChanged();
			sendTask(WLANConst.COMMAND_SEND_WIFINET_AP_LIST_GET, new GetApList(getIP()));
			break;
		case WLANConst.COMMAND_SEND_SERVICE_GET_DLNA_INFO:
			// For this task the received data is a Boolean.
			mDlnaBean.setDlnaOn((Boolean) data);
			mMainAdapter.notifyDataSetChanged();
			break;
		case WLANConst.COMMAND_SEND_SERVICE_SET_DLNA_INFO:
			// A confirmed set flips the stored state rather than asking again, then has the
			// adapter enable the button.
			mDlnaBean.setDlnaOn(!mDlnaBean.isDlnaOn());
			mMainAdapter.mHandler.sendEmptyMessage(WSContextAdapter.BTN_ENBLE);
			break;
		default:
			break;
		}
	}

	private void recallError(int taskType) {
		Toast.makeText(context, R.string.ws_failed, Toast.LENGTH_SHORT).show();
		if (taskType == WLANConst.COMMAND_SEND_WIFINET_AP_CUR_SET) {
			mInternetBean.setJoining(false);
			mMainAdapter.notifyDataSetChanged();
		} else if (taskType == WLANConst.COMMAND_SEND_SERVICE_SET_DLNA_INFO) {
			// The DLNA button stays as it was, enabled again (every row has one; only this row shows it).
			View row = ws_main_lv.getChildAt(mMainList.indexOf(mDlnaBean) - ws_main_lv.getFirstVisiblePosition());
			if (row != null) {
				row.findViewById(R.id.ws_ci_ll_dlna_bt).setEnabled(true);
			}
		}
	}

	private void showDevWifi(WifiInfo wi) {
		// Kept so saveDevWifi can reuse its mode, channel and MAC.
		mDevWifi = wi;
		mWifiBean.setWSName(wi.getSSID());
		mWifiBean.setWSMode(securityTitle(wi.getSecurity()));
		ws_ssid_et.setText(wi.getSSID());
		ws_pwd_et.setText(wi.getPasswd());
		// Selects every mode whose security matches; an unknown code leaves none selected.
		for (int i = 0; i < mModeList.size(); i++) {
			mModeList.get(i).setSelect(mModeList.get(i).getSecurity() == wi.getSecurity());
		}
		mModeAdapter.notifyDataSetChanged();
		mMainAdapter.notifyDataSetChanged();
	}

	/**
	 * Gives the first matching mode's title, or an empty string for a security code not in
	 * mModeList.
	 */
	private String securityTitle(int security) {
		for (int i = 0; i < mModeList.size(); i++) {
			if (mModeList.get(i).getSecurity() == security) {
				return mModeList.get(i).getWSTitle();
			}
		}
		return "";
	}

	/** The scanned networks; the one marked default is the network the device has joined. */
	private void showApList(List<ApInfo> list) {
		// Stays null when no network is marked default; when several are, the last one wins.
		ApInfo curAp = null;
		mApList.clear();
		mApRows.clear();
		for (int i = 0; i < list.size(); i++) {
			WSApInfoBean wab = new WSApInfoBean();
			wab.setApInfo(list.get(i));
			wab.setJoin(list.get(i).getDefault() == ApInfo.WIFINET_AP_INFO_DEFAULT_TURE);
			if (wab.isJoin()) {
				curAp = wab.getApInfo();
			}
			mApList.add(wab);
			WSContextBean row = new WSContextBean();
			row.setWSTitle(wab.getApInfo().getWifiInfo().getSSID());
			row.setWSName(wab.isJoin() ? context.getString(R.string.ws_joined) : "");
			// A security title T and a signal S give "T  S", joined by two spaces.
			row.setWSMode(securityTitle(wab.getApInfo().getWifiInfo().getSecurity()) + "  "
					+ wab.getApInfo().getDbm());
			mApRows.add(row);
		}
		mApAdapter.notifyDataSetChanged();
		showCurAp(curAp);
	}

	private void showCurAp(ApInfo curAp) {
		// Falls back to a new WifiWanIP when there is no joined network or it has no address.
		WifiWanIP wan = curAp == null || curAp.getWanIP() == null ? new WifiWanIP() : curAp.getWanIP();
		String how = context.getString(curAp != null
				&& curAp.getDhcpStatus() == ApInfo.WIFINET_AP_INFO_DHCP_STATUS_STATIC ? R.string.ws_static
				: R.string.ws_dhcp);
		mInternetBean.setWSName(curAp == null ? "" : curAp.getWifiInfo().getSSID());
		mInternetBean.setWSMode(context.getString(R.string.ws_not_joined));
		mIPBean.setWSName(wan.getIP());
		mIPBean.setWSMode(how);
		mMainAdapter.notifyDataSetChanged();
		mIPList.clear();
		// The six titles pair by index with the six values below, so both arrays must keep the
		// same length and order.
		int[] titles = { R.string.ws_ip_mode, R.string.ws_ip, R.string.ws_mask, R.string.ws_gateway,
				R.string.ws_dns1, R.string.ws_dns2 };
		String[] infos = { how, wan.getIP(), wan.getMask(), wan.getGateWay(), wan.getDNS1(), wan.getDNS2() };
		for (int i = 0; i < titles.length; i++) {
			WSDHCPBean wdb = new WSDHCPBean();
			wdb.setWSTitle(context.getString(titles[i]));
			wdb.setWSDHCPInfo(infos[i]);
			mIPList.add(wdb);
		}
		mIPAdapter.notifyDataSetChanged();
	}

	/** WEP takes 5 or 13 characters, the WPA kinds 8 to 63; an open network none. */
	private boolean isPwdRight(int security, String pwd) {
		if (security == WifiInfo.WIFINET_WIFI_INFO_SECURITY_NONE) {
			return true;
		} else if (security == WifiInfo.WIFINET_WIFI_INFO_SECURITY_OPENWEP) {
			return pwd.length() == 5 || pwd.length() == 13;
		}
		// WPA, WPA2, mixed and any other code land here: 7 characters are refused, 8 to 63
		// accepted, 64 refused.
		return pwd.length() >= 8 && pwd.length() <= 63;
	}

	private void saveDevWifi() {
		// Defaults to the first mode; if more than one were selected, the last would win.
		WSModeBean wsm = mModeList.get(0);
		for (int i = 0; i < mModeList.size(); i++) {
			if (mModeList.get(i).isSelect()) {
				wsm = mModeList.get(i);
			}
		}
		String ssid = ws_ssid_et.getText().toString();
		// An open network always sends an empty password, whatever the field holds.
		String pwd = wsm.getSecurity() == WifiInfo.WIFINET_WIFI_INFO_SECURITY_NONE ? "" : ws_pwd_et.getText().toString();
		// An empty name is refused with the same toast as a bad password.
		if (ssid.length() == 0 || !isPwdRight(wsm.getSecurity(), pwd)) {
			Toast.makeText(context, R.string.ws_pwd_refused, Toast.LENGTH_SHORT).show();
			return;
		}
		mNewWifi = new WifiInfo();
		// Mode, channel and MAC come from the last read WiFi; the name, password, security and the
		// mode's encryption type (for example AES for WPA2) are new.
		mNewWifi.setValue(ssid, pwd, wsm.getSecurity(), mDevWifi.getMode(), mDevWifi.getChannel(),
				wsm.getMode(), mDevWifi.getMac());
		sendTask(WLANConst.COMMAND_SEND_WIFINET_WIFI_INFO_SET, new SetWifiInfo(mNewWifi, getIP()));
	}

	private void joinAp() {
		// The network tapped in the scan list, found by its index in mApList.
		WifiInfo sel = mApList.get(mJoinIndex).getApInfo().getWifiInfo();
		String pwd = ws_join_pwd_et.getText().toString();
		// The password is checked against that network's own security.
		if (!isPwdRight(sel.getSecurity(), pwd)) {
			Toast.makeText(context, R.string.ws_pwd_refused, Toast.LENGTH_SHORT).show();
			return;
		}
		WifiInfo wi = new WifiInfo();
		// Everything except the password is copied from the scan result.
		wi.setValue(sel.getSSID(), pwd, sel.getSecurity(), sel.getMode(), sel.getChannel(),
				sel.getEncrypType(), sel.getMac());
		ApInfo ap = new ApInfo();
		ap.setWifiInfo(wi);
		WifiWanIP wan = new WifiWanIP();
		// With the box checked, the five address fields are sent as typed; otherwise an empty
		// WifiWanIP goes with the dynamic status.
		if (ws_static_cb.isChecked()) {
			wan.setValue(ws_ip_et.getText().toString(), ws_mask_et.getText().toString(),
					ws_gw_et.getText().toString(), ws_dns1_et.getText().toString(),
					ws_dns2_et.getText().toString());
			ap.setDhcpStatus(ApInfo.WIFINET_AP_INFO_DHCP_STATUS_STATIC);
		} else {
			ap.setDhcpStatus(ApInfo.WIFINET_AP_INFO_DHCP_STATUS_DYNAMIC);
		}
		ap.setWanIP(wan);
		// The joining mark is shown and the main page opened before sending; recallSuccess or
		// recallError clears the mark.
		mInternetBean.setJoining(true);
		mMainAdapter.notifyDataSetChanged();
		showPage(PAGE_MAIN);
		sendTask(WLANConst.COMMAND_SEND_WIFINET_AP_CUR_SET, new SetCurAp(ap, 1, getIP()));
	}

	private void showPage(int page) {
		for (int i = 0; i < mPages.length; i++) {
			mPages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
		}
		mPage = page;
	}

	AdapterView.OnItemClickListener item_onClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> av, View v, int position, long id) {
			// One listener serves three lists, told apart by the list's view id.
			switch (av.getId()) {
			case R.id.ws_main_lv:
				WSContextBean wsb = mMainList.get(position);
				// Matched by identity with the row beans; tapping the DLNA row opens no page.
				if (wsb == mWifiBean) {
					showPage(PAGE_WIFI);
				} else if (wsb == mInternetBean) {
					showPage(PAGE_SCAN);
				} else if (wsb == mIPBean) {
					showPage(PAGE_IP);
				}
				break;
			case R.id.ws_security_lv:
				// Single choice: only the tapped mode stays selected, and saveDevWifi reads it.
				for (int i = 0; i < mModeList.size(); i++) {
					mModeList.get(i).setSelect(i == position);
				}
				mModeAdapter.notifyDataSetChanged();
				break;
			case R.id.ws_ap_lv:
				mJoinIndex = position;
				ws_join_tv.setText(mApList.get(position).getApInfo().getWifiInfo().getSSID());
				// The password is cleared each time a network is picked.
				ws_join_pwd_et.setText("");
				showPage(PAGE_JOIN);
				break;
			}
		}
	};

	View.OnClickListener bt_onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ws_back_bt:
				clickBack();
				break;
			case R.id.ws_save_bt:
				saveDevWifi();
				break;
			case R.id.ws_scan_bt:
				// The answer rebuilds the list through showApList.
				sendTask(WLANConst.COMMAND_SEND_WIFINET_AP_LIST_GET, new GetApList(getIP()));
				break;
			case R.id.ws_join_bt:
				joinAp();
				break;
			}
		}
	};

	/** True while a page other than the main list shows, so that BACK returns to the list. */
	public boolean isIPSettingOpen() {
		// True for any page other than the main list, not only the IP page.
		return mPage != PAGE_MAIN;
	}

	/** Back from a page to the one before it; on the main list, closes the settings. */
	public void clickBack() {
		// The join page returns to the scan page, every other page to the main list, and the main
		// list closes the settings.
		if (mPage == PAGE_JOIN) {
			showPage(PAGE_SCAN);
		} else if (mPage != PAGE_MAIN) {
			showPage(PAGE_MAIN);
		} else {
			// Only this user path clears the flag.
			WSWIN_IS_OPEN = false;
			// Only Open_Menu_PopWin sets mPopupWindow, so null means the content is an activity's
			// screen, and that activity is finished.
			if (mPopupWindow != null) {
				MainBrowerActivity.mPopWinLogic.CloseWifiSettingWin();
			} else {
				((Activity) context).finish();
			}
		}
	}

	public View getView() {
		return popviewlayout;
	}

	public void Open_Menu_PopWin() {
		WSWIN_IS_OPEN = true;
		// Not focusable, so that the activity keeps receiving BACK (MainBrowerActivity.onKeyDown).
		mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		// update() applies the animation style set after showAtLocation.
		mPopupWindow.update();
	}

	public void Close_Menu_PopWin() {
		// Nulling the field makes a second call do nothing.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
}
