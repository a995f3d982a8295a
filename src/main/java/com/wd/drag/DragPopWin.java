package com.wd.drag;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.wd.app.App;

import taiwan.iodata.wd.activities.R;

/**
 * Small window that follows the finger while the selected items are dragged in edit mode. The
 * static fields carry the drag between the file views, the main screen and this window: the
 * finger's screen position, and the screen locations of the transfer and delete buttons (the main
 * screen zeroes a location once that action has started, so a later drop there does nothing).
 */
public class DragPopWin {
	public static boolean isDragState = false;
	/** 0 idle, 1 dragging (the item click is swallowed), 2 an item was clicked */
	public static int is_what_click = 0;
	public static int mDragX;
	public static int mDragY;
	/**
	 * Each location is the button's top-left [x, y] on screen; a zeroed y turns the drop there
	 * off.
	 */
	public static int[] mDragTransferlocation = new int[2];
	public static int[] mDragDeleteLocation = new int[2];
	public static int mTopHeight;
	public static int mDeleteBtnWidth;

	private View parent;
	private View popviewlayout;
	private PopupWindow mPopupWindow = null;
	private int size;

	public DragPopWin(Context context, View parent) {
		this.parent = parent;
		// The window is square, 48dp on a side, converted to pixels.
		size = App.dip2px(context, 48);
		ImageView iv = new ImageView(context);
		iv.setImageResource(R.drawable.def);
		popviewlayout = iv;
	}

	/** 在 (x, y) 處彈出, 窗口中心對準手指 */
	public void Open_Menu_PopWin(int x, int y) {
		// Not touchable, so touches still reach the views under the window while dragging.
		mPopupWindow = new PopupWindow(popviewlayout, size, size, false);
		mPopupWindow.setTouchable(false);
		// Offset by half the size to centre it on the finger: with size 96 and a finger at (200,
		// 300) the corner is at (152, 252).
		mPopupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, x - size / 2, y - size / 2);
	}

	public void updateLoaction(int x, int y) {
		if (mPopupWindow != null) {
			// The -1 values keep the current width and height.
			mPopupWindow.update(x - size / 2, y - size / 2, -1, -1);
		}
	}

	public void Close_Menu_PopWin() {
		if ((mPopupWindow != null) && (mPopupWindow.isShowing())) {
			mPopupWindow.dismiss();
		}
		// Cleared even when not showing, so updateLoaction after a close does nothing.
		mPopupWindow = null;
	}

	public static boolean isCanTransfer() {
		return isOnButton(mDragTransferlocation);
	}

	public static boolean isCanDelete() {
		return isOnButton(mDragDeleteLocation);
	}

	/**
	 * The finger is on a bottom button: within the button's width (the buttons are alike) and from
	 * its top down one bar height (mTopHeight, the bars are alike). A zeroed location never matches.
	 */
	private static boolean isOnButton(int[] location) {
		// Bounds are inclusive: a button at (600, 1100), 120 wide, with an 80 bar matches x 600 to
		// 720 and y 1100 to 1180.
		return location[1] > 0 && mDragX >= location[0] && mDragX <= location[0] + mDeleteBtnWidth
				&& mDragY >= location[1] && mDragY <= location[1] + mTopHeight;
	}
}
