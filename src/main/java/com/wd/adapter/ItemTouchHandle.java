package com.wd.adapter;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.wd.activities.MainBrowerActivity;
import com.wd.bean.FileinfoBean;
import com.wd.drag.DragPopWin;
import com.wd.logic.MainHandleLogicImpl;

/**
 * Touch rules of WdGridView and WdListView, posted to the main screen's handler (messages carry
 * only `what`; the item is MainHandleLogicImpl.mCurrFib, the finger is DragPopWin.mDragX/mDragY).
 * A press on an item held past the long-press time:
 * - released in place: MAIN_LONG_ITEM (open in another app; in edit mode it toggles the item);
 * - then moved, on a file: the drag of the selection. Outside edit mode MAIN_INTO_EDIT first, the
 *   item is selected with MAIN_LONG_ITEM if it is not yet, then MAIN_SHOW_DRAG; each move sends
 *   MAIN_UPDATE_DRAGPOP and the release MAIN_CLOSE_DRAGPOP (the drop).
 * Anything else stays with the list (scroll, item click).
 */
class ItemTouchHandle {
	private Handler mHandler;
	private FileinfoBean downItem;
	private float downX;
	private float downY;
	private boolean moved;
	private boolean dragging;

	void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	/** @return true when the event was used here; the list must then drop the press */
	boolean onTouch(AbsListView view, MotionEvent ev) {
		// The finger position is updated on every event, including ones not used here, so the drag
		// popup follows it.
		DragPopWin.mDragX = (int) ev.getRawX();
		DragPopWin.mDragY = (int) ev.getRawY();
		// Measured from the down time, not by a timer. A still press only counts as held at the
		// next move or the release.
		boolean held = ev.getEventTime() - ev.getDownTime() >= ViewConfiguration.getLongPressTimeout();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int position = view.pointToPosition((int) ev.getX(), (int) ev.getY());
			downItem = (position == AdapterView.INVALID_POSITION) ? null
					: (FileinfoBean) view.getItemAtPosition(position);
			downX = ev.getRawX();
			downY = ev.getRawY();
			moved = false;
			dragging = false;
			// The press is never taken here, so the list still gets its click and scroll.
			return false;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_UPDATE_DRAGPOP);
				return true;
			}
			int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
			// Set only once per gesture. A move past the slop before the long-press time means no
			// drag can start later in that gesture.
			if (!moved && (Math.abs(ev.getRawX() - downX) > slop || Math.abs(ev.getRawY() - downY) > slop)) {
				moved = true;
				// Folders ("0") are never dragged.
				if (held && downItem != null && !downItem.getmFType().equals("0")) {
					startDrag();
					return true;
				}
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Reset before the drop message, just as startDrag sets it to 1 before
				// MAIN_SHOW_DRAG.
				DragPopWin.is_what_click = 0;
				mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_CLOSE_DRAGPOP);
				return true;
			}
			// A CANCEL never counts as a long press.
			if (ev.getAction() == MotionEvent.ACTION_UP && !moved && held && downItem != null) {
				MainHandleLogicImpl.mCurrFib = downItem;
				mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_LONG_ITEM);
				return true;
			}
		}
		return false;
	}

	private void startDrag() {
		boolean isEdit = downItem.ismFEdit();
		if (!isEdit) {
			mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_INTO_EDIT);
		}
		// Entering edit mode clears every selection, so the item is selected after it.
		if (!isEdit || !downItem.ismFSelect()) {
			MainHandleLogicImpl.mCurrFib = downItem;
			mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_LONG_ITEM);
		}
		// The handler runs messages in order, so edit mode and the selection are in place before
		// MAIN_SHOW_DRAG.
		dragging = true;
		DragPopWin.is_what_click = 1;
		mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_SHOW_DRAG);
	}
}
