/*
 * Dialog with a title, content text and optional OK and cancel buttons, all inflated from one
 * layout and sized to 90% of the display width. The buttons and content start hidden and appear
 * only once their setters run. Each button dismisses the dialog until a setter gives it a listener
 * of its own. setBackLocked stops a back key-up from reaching the default dialog handling.
 */
package com.rendatec.originlive.baclivev2.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendatec.originlive.R;

/**
 * 自定义的dialog
 * 
 */
public class ConfirmDialog extends Dialog {
	public Button okButton;
	public Button cancelButton;
	private TextView contentText;
	private TextView titleText;
	private Context context;
	private TextView loadingText;
	private ProgressBar progressBar;
	private LinearLayout loadingLayout;
	private boolean backLocked;

	public ConfirmDialog(Context context) {

		// The style passed here sets the dialog window's look, and the content comes from the
		// my_dialog layout.
		super(context, R.style.menus_dialog_style);
		okButton = null;
		cancelButton = null;
		contentText = null;
		titleText = null;
		this.context = null;
		loadingText = null;
		progressBar = null;
		loadingLayout = null;
		backLocked = false;
		this.context = context;
		View myView = LayoutInflater.from(this.context).inflate(
				R.layout.my_dialog, null);
		titleText = (TextView) myView.findViewById(R.id.title_txt);
		okButton = (Button) myView.findViewById(R.id.ok_btn);
		// The default click action is dismissal; setOkButton and setCancelButton replace it only
		// when given a non-null listener.
		this.bindDismiss(okButton);
		cancelButton = (Button) myView.findViewById(R.id.no_btn);
		this.bindDismiss(cancelButton);
		contentText = (TextView) myView.findViewById(R.id.content_txt);
		setContentView(myView);

		loadingLayout = (LinearLayout) myView.findViewById(R.id.loading_layout);
		loadingText = (TextView) myView.findViewById(R.id.loading_txt);
		progressBar = (ProgressBar) myView.findViewById(R.id.down_pb);
		// Only the title shows at first; each setter below makes its view visible.
		okButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		contentText.setVisibility(View.GONE);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The cast requires an Activity context; e.g. a 1080px-wide display gives a 972px dialog.
		lp.width = (int) (((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth() * 0.9);
		this.getWindow().setAttributes(lp);
	}

	private void bindDismiss(View view) {
		view.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * A non-null listener replaces the dismiss listener, so that listener must dismiss the dialog
	 * itself if the dialog should close.
	 */
	public void setOkButton(int resId, android.view.View.OnClickListener listen) {
		okButton.setText(resId);
		if (listen != null)
			okButton.setOnClickListener(listen);
		okButton.setVisibility(View.VISIBLE);
	}

	public void setContent(String content) {
		contentText.setText(content);
		contentText.setVisibility(View.VISIBLE);
	}

	public void setBackLocked(boolean locked) {
		backLocked = locked;
	}

	/**
	 * A null listener keeps the default dismiss action, exactly as in setOkButton.
	 */
	public void setCancelButton(int resId,
			android.view.View.OnClickListener listen) {
		cancelButton.setText(resId);
		if (listen != null)
			cancelButton.setOnClickListener(listen);
		cancelButton.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A locked back key returns false here without calling the base handler, so the dialog
		// stays open on back.
		if (backLocked && keyCode == KeyEvent.KEYCODE_BACK)
			return false;
		else
			return super.onKeyUp(keyCode, event);
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
	}

	@Override
	public void setTitle(int resId) {
		// This sets only the layout's title text view, not the window title.
		titleText.setText(resId);
	}


}
