package com.wd.stub;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Stand-in for the Android system around the app (not part of the app): under Robolectric, the app's host, it
 * launches the app's launcher activity, builds each activity that the app starts, finishes the ones that end, keeps
 * the main looper running while the app's threads work, delivers the user's taps, keys and text, and the phone's
 * WiFi changes and calls, and shows where the app got to (top activity, visible texts of every window, a PNG of the screen).
 * Used by the start (AppStart) and by the tests.
 */
public class AppSystem {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private int toastsSeen = 0;
	/** Activities started for a result, with the request code their caller gave. */
	private final Map<Activity, Integer> requestCodes = new HashMap<Activity, Integer>();
	/** The intents the app handed to other apps (no activity of the app takes them), oldest first. */
	public final List<Intent> handed = new ArrayList<Intent>();

	/** Starts the app from its launcher activity and lets it work until it waits for the user. */
	public Activity launch(Class<? extends Activity> launcher) {
		open(launcher);
		settle();
		return top();
	}

	/** Starts an activity of the app without letting the app work yet. */
	public Activity open(Class<? extends Activity> cls) {
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		start(new Intent(RuntimeEnvironment.getApplication(), cls));
		return top();
	}

	/** The user leaves and the system ends the app's process: every activity and window goes. */
	public void stop() {
		for (int n = stack.size() - 1; n >= 0; n--) {
			// A process the system ends gets no lifecycle callbacks on Android; here every
			// activity is paused, stopped and destroyed.
			end(stack.remove(n), n == stack.size());
		}
		for (View w : new ArrayList<View>(WindowManagerGlobal.getInstance().getWindowViews())) {
			WindowManagerGlobal.getInstance().removeView(w, true);
		}
	}

	/** The app's process ended itself: the system takes every activity down. */
	public boolean killed() {
		return ShadowProcess.wasKilled(android.os.Process.myPid());
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper, with the clock, while other threads still post work; starts and ends activities. */
	public void settle() {
		settle(4000);
	}

	public void settle(long maxQuietMs) {
		long end = System.currentTimeMillis() + 60000;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < end) {
			if (killed()) {
				stop();
				System.out.println("[system] the app's process ended");
				return;
			}
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			busy |= startAndFinish();
			if (busy) {
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > Math.min(maxQuietMs, 400) && !workersRunning()) {
				break;
			} else if (System.currentTimeMillis() - quietSince > maxQuietMs) {
				break;
			}
			sleep(20);
		}
	}

	private boolean workersRunning() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && (t.getName().startsWith("Thread-") || t.getName().equals("wdisk-device"))
					&& t.getState() == Thread.State.RUNNABLE) {
				return true;
			}
		}
		return false;
	}

	private boolean startAndFinish() {
		boolean changed = false;
		Application app = RuntimeEnvironment.getApplication();
		List<Intent> started = new ArrayList<Intent>();
		List<IntentForResult> forResult = new ArrayList<IntentForResult>();
		for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(stack)) {
			Intent i;
			while ((i = shadowOf(c.get()).getNextStartedActivity()) != null) {
				started.add(i);
			}
			IntentForResult r;
			while ((r = shadowOf(c.get()).getNextStartedActivityForResult()) != null) {
				forResult.add(r);
			}
		}
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null) {
			started.add(i);
		}
		for (Intent intent : started) {
			int size = stack.size();
			start(intent);
			for (IntentForResult r : forResult) {
				if (r.intent == intent && r.requestCode >= 0 && stack.size() > size) {
					requestCodes.put(top(), r.requestCode);
				}
			}
			changed = true;
		}
		for (int n = stack.size() - 1; n >= 0; n--) {
			ActivityController<? extends Activity> c = stack.get(n);
			if (c.get().isFinishing()) {
				boolean wasTop = n == stack.size() - 1;
				stack.remove(n);
				end(c, wasTop);
				System.out.println("[system] finished " + c.get().getClass().getSimpleName());
				Integer code = requestCodes.remove(c.get());
				if (wasTop && !stack.isEmpty()) {
					// the one beneath started it: its result comes between onStart and onResume
					ActivityController<? extends Activity> below = stack.get(stack.size() - 1).restart();
					if (code != null) {
						shadowOf(below.get()).callOnActivityResult(code, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
					}
					below.resume();
				}
				changed = true;
			}
		}
		return changed;
	}

	private static void end(ActivityController<? extends Activity> c, boolean isTop) {
		if (isTop) {
			c.pause().stop();
		}
		c.destroy();
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
		ComponentName cn = intent.getComponent();
		Class<? extends Activity> cls = null;
		try {
			if (cn != null) {
				cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
			}
		} catch (ClassNotFoundException e) {
			cls = null;
		}
		// An intent without a component is always handed on, even where an activity of the app
		// declares a matching intent filter, unlike Android, which resolves it by those filters.
		if (cls == null) {
			System.out.println("[system] hands to another app: " + intent);
			handed.add(intent);
			return;
		}
		System.out.println("[system] starts " + cls.getSimpleName());
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		// Unlike Android, which honours launch modes and flags and stops the caller only after the
		// new activity resumes, every start pushes a new instance and the caller is paused and
		// stopped first.
		stack.add(Robolectric.buildActivity(cls, intent).setup());
	}

	/** The windows on screen, bottom first: activities, dialogs and popups. */
	public List<View> windows() {
		List<View> out = new ArrayList<View>();
		for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (v.isShown()) {
				out.add(v);
			}
		}
		return out;
	}

	/** Whether a shown view has the text TEXT, or an id named TEXT. */
	public boolean shows(String text) {
		for (View w : windows()) {
			if (find(w, text) != null) {
				return true;
			}
		}
		return false;
	}

	/** The top-most shown view whose text is TEXT, or whose id's name is TEXT. */
	public View find(String text) {
		List<View> ws = windows();
		for (int n = ws.size() - 1; n >= 0; n--) {
			View v = find(ws.get(n), text);
			if (v != null) {
				return v;
			}
		}
		throw new AssertionError("no view shows \"" + text + "\"\n" + screen());
	}

	private View find(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int n = g.getChildCount() - 1; n >= 0; n--) {
				View f = find(g.getChildAt(n), text);
				if (f != null) {
					return f;
				}
			}
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		return text.equals(idName(v)) ? v : null;
	}

	private static String idName(View v) {
		if (v.getId() == View.NO_ID || v.getId() >>> 24 != 0x7f) {
			return null;
		}
		return v.getResources().getResourceEntryName(v.getId());
	}

	/** Taps the view showing TEXT: a row of a list or grid is tapped as its item. */
	public void click(String text) {
		View v = find(text);
		if (!v.hasOnClickListeners()) {
			v = labelled(v);
		}
		if (!v.hasOnClickListeners()) {
			View row = v;
			for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
				if (p instanceof AdapterView) {
					AdapterView<?> av = (AdapterView<?>) p;
					int pos = av.getPositionForView(row);
					av.performItemClick(row, pos, av.getItemIdAtPosition(pos));
					settle();
					return;
				}
				if (((View) p).hasOnClickListeners()) {
					v = (View) p;
					break;
				}
				row = (View) p;
			}
		}
		v.performClick();
		settle();
	}

	/** The button that a label stands beside, alone in their cell outside lists; else the label. */
	private static View labelled(View label) {
		for (ViewParent p = label.getParent(); p instanceof View; p = p.getParent()) {
			if (p instanceof AdapterView) {
				return label;
			}
		}
		ViewGroup cell = (ViewGroup) label.getParent();
		for (int n = 0; n < cell.getChildCount() && cell.getChildCount() == 2; n++) {
			if (cell.getChildAt(n) != label && cell.getChildAt(n).hasOnClickListeners()) {
				return cell.getChildAt(n);
			}
		}
		return label;
	}

	/** Holds a finger on the view showing TEXT, then lifts it, optionally over the view showing TO (a drag). */
	public void press(String text, String to) {
		View v = find(text);
		View root = v.getRootView();
		int[] a = center(v);
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		if (to != null) {
			int[] b = center(find(to));
			for (int s = 1; s <= 10; s++) {
				if (s == 2) {
					b = center(find(to)); // aims again once the drag began: the app may have moved TARGET into sight
				}
				root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
						a[0] + (b[0] - a[0]) * s / 10, a[1] + (b[1] - a[1]) * s / 10, 0));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			}
			a = b;
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, a[0], a[1], 0));
		settle();
	}

	private static int[] center(View v) {
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		return new int[] { xy[0] + v.getWidth() / 2, xy[1] + v.getHeight() / 2 };
	}

	/** The user scrolls the list or grid showing TEXT (or with the id TEXT) to its end. */
	public void scroll(String text) {
		AbsListView lv = (AbsListView) find(text);
		lv.setSelection(lv.getCount() - 1);
		settle();
	}

	public void type(String id, String text) {
		View v = find(id);
		if (!(v instanceof EditText)) {
			throw new AssertionError(id + " is no text field");
		}
		((EditText) v).setText(text);
		settle();
	}

	/** The Back key, to the top-most window that takes keys. */
	public void back() {
		List<View> ws = windows();
		View target = ws.isEmpty() ? top().getWindow().getDecorView() : ws.get(ws.size() - 1);
		for (int n = ws.size() - 1; n >= 0; n--) {
			android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) ws.get(n).getLayoutParams();
			if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
				target = ws.get(n);
				break;
			}
		}
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** The phone's WiFi comes or goes, as the system announces it. */
	@SuppressWarnings("deprecation")
	public void wifi(boolean on) {
		Context ctx = RuntimeEnvironment.getApplication();
		WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		if (on) {
			WifiInfo wi = wm.getConnectionInfo();
			shadowOf(wi).setSSID("device");
			shadowOf(wm).setConnectionInfo(wi);
		}
		NetworkInfo ni = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on ? ni : null);
		ctx.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ni));
		settle();
	}

	/** The phone's call state changes (TelephonyManager.CALL_STATE_*), as the system announces it. */
	public void call(int state) {
		Context ctx = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		ctx.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		settle();
	}

	/** The top activity, new toasts and the visible texts of each window, top window last. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		sb.append("== ").append(top() == null ? "(no activity)" : top().getClass().getSimpleName()).append('\n');
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		for (View w : windows()) {
			sb.append("-- window ").append(w.getClass().getSimpleName()).append('\n');
			texts(w, sb);
		}
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			String name = idName(v);
			if (t.length() > 0 || v instanceof EditText) {
				sb.append("  ").append(v instanceof EditText ? "[edit " + name + "] " : "").append(t).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
				texts(((ViewGroup) v).getChildAt(n), sb);
			}
		}
	}

	/** Draws every shown window, bottom first, into a PNG file. */
	public void png(File file) throws Exception {
		View base = top().getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.BLACK);
		for (View w : windows()) {
			int[] xy = new int[2];
			w.getLocationOnScreen(xy);
			canvas.save();
			canvas.translate(xy[0], xy[1]);
			w.draw(canvas);
			canvas.restore();
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
