package com.wd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wd.pop.DownUpLoadWin;

import taiwan.iodata.wd.activities.R;

/**
 * Message dialog. The show type decides what the buttons post to the handler: 102 a file exists
 * (OK overwrites, Cancel skips it), 103 low memory (OK skips the file), 105 a notice without
 * buttons that its owner closes with dialogDismiss(); any other type is a message that OK closes.
 * The transfer queue waits for the answer to 102 and 103, so those cannot be cancelled by Back.
 */
public class MsgShowDialog extends Dialog {
	private Handler mHandler;
	private int showType = 0;
	private String msgShow = "";
	private TextView show_info_tx;
	private Button ok_bt;
	private Button cancel_bt;

	public MsgShowDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.show_info_win);
		show_info_tx = (TextView) findViewById(R.id.show_info_tx);
		ok_bt = (Button) findViewById(R.id.show_info_ok_bt);
		cancel_bt = (Button) findViewById(R.id.show_info_cancel_bt);
		cancel_bt.setVisibility(View.GONE);
		ok_bt.setOnClickListener(btn_onClick);
		cancel_bt.setOnClickListener(btn_onClick);
	}

	private View.OnClickListener btn_onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The dialog closes before any answer is posted, whichever button was pressed.
			dismiss();
			// 0 means no message, so types other than 102 and 103 only close.
			int what = 0;
			if (showType == 102) {
				// Both buttons answer 102, so the waiting queue moves on either way; for 103
				// either button skips the file.
				what = (v == ok_bt) ? DownUpLoadWin.DU_MSG_OVERRIDE : DownUpLoadWin.DU_MSG_NOOVERRIDE;
			} else if (showType == 103) {
				what = DownUpLoadWin.DU_MSG_MEMORYNOTCANCEL;
			}
			if (what != 0 && mHandler != null) {
				mHandler.sendEmptyMessage(what);
			}
		}
	};

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	public void setMsgShow(String msg) {
		this.msgShow = msg;
	}

	public void setShowType(int type) {
		this.showType = type;
		// Type 105 hides OK, so only dialogDismiss or Back closes it.
		ok_bt.setVisibility(type == 105 ? View.GONE : View.VISIBLE);
		// Back is disabled for 102 and 103 because the transfer queue waits for their button
		// answer.
		setCancelable(type != 102 && type != 103);
	}

	/**
	 * The text is set only here, so call this after setMsgShow.
	 */
	public void setTV() {
		show_info_tx.setText(msgShow);
	}

	public void setBtnCancel(int visibility) {
		cancel_bt.setVisibility(visibility);
	}

	public void dialogDismiss() {
		if (isShowing()) {
			dismiss();
		}
	}
}
