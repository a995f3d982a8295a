/*
 * Keeps one reference for each kind of popup window shown over the main screen. Most Show methods
 * first call their own Close so that only one window of each kind is up, then build a new one and
 * open it. Their Close methods dismiss the window and set the field to null. SelectInOrExWin is
 * built once and reused. The download window closes itself and keeps its reference, so
 * isDownladfile also asks it whether it is still showing. closePop lets a caller clear the
 * menu-type windows while keeping one.
 */
package com.wd.logic;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.wd.activities.MainBrowerActivity;
import com.wd.activities.WifiSettingUI;
import com.wd.bean.DownUpBean;
import com.wd.bean.FileinfoBean;
import com.wd.pop.AboutPopWin;
import com.wd.pop.CutWifiWin;
import com.wd.pop.DownUpLoadWin;
import com.wd.pop.DownloadFileWin;
import com.wd.pop.LoginPopWin;
import com.wd.pop.MoreDevcieLoginPopWin;
import com.wd.pop.MorePopWin2;
import com.wd.pop.ProgressWin;
import com.wd.pop.SelectInOrExWin;
import com.wd.pop.SelectSavePathWin;
import com.wd.pop.ShowInfoWin;
import com.wd.pop.WifiSettingWin;

import java.util.List;

/**
 * 主画面所有弹出窗口的管理：每个 Show 新建窗口并打开，Close 关闭后把引用置空（get 为 null 表示未打开）。
 */
public class PopWinLogic {

	/**
	 * The short Show methods build their windows from these three; the cut-WiFi, login and
	 * multi-device login variants take their own context, layout and handler instead.
	 */
	private Context context;
	private Handler mainHandler;
	private RelativeLayout parent;

	private AboutPopWin apw = null;
	private MorePopWin2 mpw = null;
	private ShowInfoWin siw = null;
	/**
	 * Kind string of the last info window opened; it is not reset on close, which is why
	 * isDeleteShow also requires siw to be non-null.
	 */
	private String siwWhat = "";
	private ProgressWin pwin = null;
	private DownUpLoadWin dulw = null;
	private SelectSavePathWin ssp = null;
	private SelectInOrExWin sioew = null;
	private CutWifiWin cww = null;
	private LoginPopWin lpw = null;
	private MoreDevcieLoginPopWin mdlp = null;
	private WifiSettingWin wsw = null;
	private DownloadFileWin dfilew = null;
	private WifiSettingUI wSettingUI = null;

	public PopWinLogic(Context context, Handler handler, RelativeLayout parent) {
		this.context = context;
		this.mainHandler = handler;
		this.parent = parent;
	}

	/**
	 * 关闭除 keep 以外的菜单类窗口
	 */
	public void closePop(Object keep) {
		// Compares references. For example, closePop(getMpw()) leaves the more-menu open and
		// closes the about, info, transfer and save-path windows. Progress, WiFi, login and
		// cut-WiFi windows are never touched here.
		if (apw != keep) CloseAboutPopWin();
		if (mpw != keep) CloseMorePopWin();
		if (siw != keep) CloseShowInfoWin();
		if (dulw != keep) CloseDownUpLoadWin();
		if (ssp != keep) CloseSelectSavePathWin();
	}

	public void ShowAboutPopWin() {
		// Closing first means a second Show call never leaves an earlier window on screen after
		// its reference has been replaced.
		CloseAboutPopWin();
		apw = new AboutPopWin(context, parent);
		apw.Open_Menu_PopWin();
	}

	public void CloseAboutPopWin() {
		if (apw != null) {
			apw.Close_Menu_PopWin();
			apw = null;
		}
	}

	public AboutPopWin getApw() {
		return apw;
	}

	public void ShowMorePopWin(View anchor) {
		CloseMorePopWin();
		mpw = new MorePopWin2(context, parent, anchor);
		mpw.Open_Menu_PopWin();
	}

	public void CloseMorePopWin() {
		if (mpw != null) {
			mpw.Close_Menu_PopWin();
			mpw = null;
		}
	}

	public MorePopWin2 getMpw() {
		return mpw;
	}

	public void ShowDownUpLoadWin() {
		CloseDownUpLoadWin();
		dulw = new DownUpLoadWin(context, parent, mainHandler);
		dulw.Open_Menu_PopWin();
	}

	public void CloseDownUpLoadWin() {
		if (dulw != null) {
			dulw.Close_Menu_PopWin();
			dulw = null;
		}
	}

	public DownUpLoadWin getDownUpLoadWin() {
		return dulw;
	}

	public void ShowShowInfoWin(String what) {
		CloseShowInfoWin();
		siw = new ShowInfoWin(context, parent, mainHandler, what);
		siwWhat = what;
		siw.Open_Menu_PopWin();
	}

	public void CloseShowInfoWin() {
		if (siw != null) {
			siw.Close_Menu_PopWin();
			siw = null;
		}
	}

	public ShowInfoWin getSiw() {
		return siw;
	}

	public boolean isDeleteShow() {
		// True only while an info window opened with the exact string "delete" is still
		// referenced.
		return siw != null && siwWhat.equals("delete");
	}

	public void ShowProgressWin(int kind) {
		CloseProgressWin();
		pwin = new ProgressWin(context, parent, kind);
		pwin.Open_Menu_PopWin();
	}

	public void CloseProgressWin() {
		if (pwin != null) {
			pwin.Close_Menu_PopWin();
			pwin = null;
		}
	}

	public ProgressWin getPwin() {
		return pwin;
	}

	/**
	 * 选择保存路径窗口；logic 为设备视图时为下载/设备内复制，否则为上传
	 */
	public void ShowSelectSavePathWin(Handler h, List<DownUpBean> dubList, MainHandleLogicImpl logic) {
		CloseSelectSavePathWin();
		ssp = new SelectSavePathWin(context, parent, h, dubList, logic instanceof DeviceHandleLogicImpl);
		ssp.Open_Menu_PopWin();
	}

	public void CloseSelectSavePathWin() {
		if (ssp != null) {
			ssp.Close_Menu_PopWin();
			ssp = null;
		}
	}

	public SelectSavePathWin getSsp() {
		return ssp;
	}

	public boolean isSelectShow() {
		// Checks isShowing as well, since the window can be dismissed without going through
		// CloseSelectSavePathWin, which leaves ssp set.
		return ssp != null && ssp.isShowing();
	}

	public void ShowSelectInOrExWin() {
		// Built only on the first call; later calls reopen the same instance. No Close method
		// exists for it here.
		if (sioew == null) {
			sioew = new SelectInOrExWin(context, parent, mainHandler);
		}
		sioew.Open_Menu_PopWin();
	}

	public void ShowCutWifiWin(Context ctx, RelativeLayout v, MainBrowerActivity ac, Handler h) {
		// Defaults isCutWifi to true.
		ShowCutWifiWin(ctx, v, ac, h, true);
	}

	public void ShowCutWifiWin(Context ctx, RelativeLayout v, MainBrowerActivity ac, Handler h, boolean isCutWifi) {
		CloseCutWifiWin();
		cww = new CutWifiWin(ctx, v, ac, h, isCutWifi);
		cww.Open_Menu_PopWin();
	}

	public void CloseCutWifiWin() {
		if (cww != null) {
			cww.Close_Menu_PopWin();
			cww = null;
		}
	}

	public CutWifiWin getCww() {
		return cww;
	}

	public void ShowLoginPopWin(Context ctx, RelativeLayout v, MainBrowerActivity ac, Handler h) {
		CloseLoginPopWin();
		// ac is accepted but not passed on; only ctx, v and h reach the window.
		lpw = new LoginPopWin(ctx, v, h);
		lpw.Open_Menu_PopWin();
	}

	public void CloseLoginPopWin() {
		if (lpw != null) {
			lpw.Close_Menu_PopWin();
			lpw = null;
		}
	}

	public LoginPopWin getLpw() {
		return lpw;
	}

	public void ShowMoreDevcieLoginPopWin(Context ctx, RelativeLayout v, MainBrowerActivity ac, Handler h) {
		CloseMoreDevcieLoginPopWin();
		mdlp = new MoreDevcieLoginPopWin(ctx, v, h);
		mdlp.Open_Menu_PopWin();
	}

	public void CloseMoreDevcieLoginPopWin() {
		if (mdlp != null) {
			mdlp.Close_Menu_PopWin();
			mdlp = null;
		}
	}

	public MoreDevcieLoginPopWin getMdlp() {
		return mdlp;
	}

	public void ShowWifiSettingWin() {
		CloseWifiSettingWin();
		wsw = new WifiSettingWin(context, parent, mainHandler);
		wsw.Open_Menu_PopWin();
	}

	public void CloseWifiSettingWin() {
		if (wsw != null) {
			wsw.Close_Menu_PopWin();
			wsw = null;
		}
	}

	public WifiSettingWin getWsw() {
		return wsw;
	}

	public boolean isIPSettingOpen() {
		// Returns false when no WiFi setting window is referenced; otherwise it asks the open
		// window.
		return wsw != null && wsw.isIPSettingOpen();
	}

	public void setwSettingUI(WifiSettingUI ui) {
		// Only stored and returned here; this class never reads it.
		this.wSettingUI = ui;
	}

	public WifiSettingUI getwSettingUI() {
		return wSettingUI;
	}

	/**
	 * 把设备文件下载到 savePath 后向 h 发送 what（obj = savePath）；被中止时不发送。窗口下载完自行关闭
	 */
	public void ShowDownloadFileWin(FileinfoBean fib, String savePath, Handler h, int what) {
		// Tells the earlier download to stop through its public dao before dismissing its window
		// and replacing the reference.
		if (dfilew != null) {
			dfilew.hcdao.setDownloadTempStop(true);
			dfilew.Close_Menu_PopWin();
		}
		dfilew = new DownloadFileWin(context, parent, fib, savePath, h, what);
		dfilew.Open_Menu_PopWin();
	}

	public DownloadFileWin getDfilew() {
		return dfilew;
	}

	public boolean isDownladfile() {
		return dfilew != null && dfilew.isShowing();
	}
}
