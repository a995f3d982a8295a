/*
 * Builds FileListAdapter rows for FileinfoBean entries and checks the name, size and icon views of
 * one bound row.
 */
package com.wd.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import taiwan.iodata.wd.activities.R;

import com.wd.bean.FileinfoBean;

@RunWith(RobolectricTestRunner.class)
public class FileListAdapterTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final List<FileinfoBean> files = new ArrayList<FileinfoBean>();

	/**
	 * Each call adds the entry to the shared list, makes a new adapter over all of it and binds
	 * the last row without a recycled view.
	 */
	private View bind(String name, String type, String size) {
		FileinfoBean f = new FileinfoBean();
		f.setmFName(name);
		f.setmFType(type);
		f.setmFSize(size);
		f.setmFPath("/sdcard/" + name);
		files.add(f);
		ListView list = new ListView(ctx);
		return new FileListAdapter(ctx, files, list, null).getView(files.size() - 1, null, list);
	}

	@Test
	public void rowShowsNameSizeAndTypeIcon() {
		View row = bind("song.mp3", "2", "3.00MB");
		assertEquals("song.mp3", ((TextView) row.findViewById(R.id.file_list_text)).getText().toString());
		assertEquals("3.00MB", ((TextView) row.findViewById(R.id.file_list_text_size)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.file_list_image);
		// The icon for type "2" must be a loaded bitmap.
		assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
	}

	@Test
	public void folderRowHidesTheSize() {
		View row = bind("Music", "0", "");
		// Type "0" is a folder row: its size is INVISIBLE, so it keeps its space, and the row
		// still gets an icon.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.file_list_text_size).getVisibility());
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.file_list_image)).getDrawable()).getBitmap());
	}
}
