package com.wd.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView of the main screen's files that carries the long press, the drag of the selection
 * and the entry into edit mode to the main screen's handler (see ItemTouchHandle).
 */
public class WdListView extends ListView {
	private ItemTouchHandle itemTouch = new ItemTouchHandle();

	public WdListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHandler(Handler handler) {
		itemTouch.setHandler(handler);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (itemTouch.onTouch(this, ev)) {
			// The list drops the press, so no item click or scroll follows.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		// Events not used by ItemTouchHandle reach the ListView unchanged.
		return super.onTouchEvent(ev);
	}
}
