package com.wd.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * ListView inside a ScrollView: while a finger is on the list, the ScrollView does not take the
 * touch, so the list itself scrolls.
 */
public class SetScrollListView extends ListView {
	private ScrollView parentScrollView;

	public SetScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParentScrollView(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView != null) {
			int action = ev.getAction();
			// True from the first event until up or cancel, then false so the ScrollView can
			// intercept the next gesture again.
			parentScrollView.requestDisallowInterceptTouchEvent(
					action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
