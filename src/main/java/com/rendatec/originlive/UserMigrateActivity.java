/*
 * Moves the user's local live data to or from another device using a migration code. Migrating out
 * opens a dialog in its progress state. If the live manager holds any videos, its database file is
 * uploaded with progress going to MigrateUploadProgressListener; otherwise a code is requested at
 * once through ApiRequests.migrateCode. Migrating in opens a dialog where a code is typed and
 * confirmed through MigrateCodeClickListener. Every callback and listener is constructed with this
 * activity. Its package-level methods cover the follow-up steps: downloading a database, uploading
 * it, showing toasts from any thread, and finishing a successful migration.
 */
package com.rendatec.originlive;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.MigrateCodeResp;
import com.rendatec.originlive.baclivev2.bean.MoveAccountResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.event.InfoChangedEvent;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.FileUploader;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

import java.io.File;

public class UserMigrateActivity extends BacBaseActivity implements OnClickListener {
	
	@ViewInject(R.id.user_migrate_btn_quit)
	ImageView			quitButton;
	
	@ViewInject(R.id.user_migrate_tv_out)
	TextView			outButton;
	
	@ViewInject(R.id.user_migrate_tv_in)
	TextView			inButton;
	
	@ViewInject(R.id.tv_download_info)
	TextView				infoView;
	
	Dialog				outDialog;
	
	Dialog				inDialog;
	
	private TextView	titleView;
	
	/**
	 * This view and the others of the out dialog stay null until showOutDialog first inflates it,
	 * and the same instances are reused after that.
	 */
	RelativeLayout		resultLayout;
	
	RelativeLayout		progressLayout;
	
	TextView			migrateCodeView;
	
	LinearLayout		inLayout;
	
	/**
	 * This view and the others of the in dialog stay null until showInDialog first builds it.
	 */
	RelativeLayout		inProgressLayout;
	
	TextView			migrateCodeInput;
	
	private Handler		focusHandler;
	
	{
		// Created in an instance initializer, so it binds to the looper of the thread that
		// constructs the activity. The message sent by showInDialog reaches this callback, which
		// ignores what and always focuses the code input and shows the keyboard.
		focusHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				migrateCodeInput.setFocusable(true);
				migrateCodeInput.setFocusableInTouchMode(true);
				migrateCodeInput.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) migrateCodeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(migrateCodeInput, 0);
				return false;
			}
		});
	}
	
	private void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Static overload that forwards to the private instance method of the given activity.
	 */
	static void dismissDialog(UserMigrateActivity activity, Dialog dialog) {
		activity.dismissDialog(dialog);
	}
	
	/**
	 * 下载文件
	 */
	final void downloadFile(String fileUrl) {
		String destFileDir = MyApplication.getInstance().liveManager.getDatabasePath();
		File file = new File(destFileDir);
		// Any existing database is cleared through the live manager before the download writes to
		// that same path.
		if (file.exists()) {
			MyApplication.getInstance().liveManager.clearDatabase();
		}
		HttpUtils fileDownLoader = new HttpUtils();
		// The download writes to the database path itself, and MigrateDownloadCallback receives
		// its outcome.
		fileDownLoader.download(fileUrl, destFileDir, true, true, new MigrateDownloadCallback(this));
	}
	
	/*******************************************************************绑定监听器***********************************************************************************/
	
	/**
	 * 绑定点击监听器
	 */
	private void bindListeners() {
		quitButton.setOnClickListener(this);
		outButton.setOnClickListener(this);
		inButton.setOnClickListener(this);
	}
	
	final void showMessage(final String message) {
		// Posting to the UI thread lets callers on network threads show a toast.
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppToast.showToast(message);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_migrate);
		ViewUtils.inject(this);
		initData();
		bindListeners();
	}
	
	/*******************************************************************初始化UI视图***********************************************************************************/
	
	private void initData() {
	}
	
	/**
	 * 开始迁出
	 */
	private void startMigrateOut() {
		//先显示输出页面
		showOutDialog();
		// 有数据时上传数据文件，否则直接获取迁移码
		if (MyApplication.getInstance().liveManager.countVideos() > 0) {
			final String destFileDir = MyApplication.getInstance().liveManager.getDatabasePath();
			File file = new File(destFileDir);
			// When videos exist but the file is missing, nothing is uploaded or requested, and the
			// dialog stays in its progress state.
			if (file.exists()) {
				FileUploader.getInstance().setCallback(new MigrateUploadProgressListener(this));
				FileUploader.getInstance().upload(file, "upload", "https://img.example:443/upload", null);
			}
		} else {
			ApiRequests.migrateCode("", createMigrateCodeCallback());
		}
	}
	
	/*******************************************************************创建各种回调处理***********************************************************************************/
	
	/**
	 * 创建获取迁移码回调
	 */
	final ResponseCallback<MigrateCodeResp> createMigrateCodeCallback() {
		return new MigrateCodeCallback(this, MigrateCodeResp.class);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_migrate_btn_quit: {
				onBackPressed();
				finish();
				break;
			}
			
			case R.id.user_migrate_tv_out: {
				// When AppUtils.isFastClick returns true the tap is ignored, so no second
				// migration is started.
				if (!AppUtils.isFastClick()) {
					startMigrateOut();
				}
				break;
			}
			
			case R.id.user_migrate_tv_in: {
				if (!AppUtils.isFastClick()) {
					startMigrateIn();
				}
				break;
			}
			
			// This id belongs to the out dialog's confirm button, whose listener showOutDialog
			// sets on each show.
			case R.id.user_migrate_out_affirm: {
				dismissDialog(outDialog);
				break;
			}
			
			default:
				break;
		}
	}
	
	/**
	 * 显示迁出二维码页面
	 */
	private void showOutDialog() {
		// On later opens the dialog is reset to its progress state. On the first open these views
		// are still null, and the freshly inflated layout is used as is.
		if (resultLayout != null && progressLayout != null) {
			resultLayout.setVisibility(View.INVISIBLE);
			progressLayout.setVisibility(View.VISIBLE);
		}
		if (outDialog == null) {
			outDialog = new Dialog(this, R.style.moveAccountDialog);
			View dialogView = LayoutInflater.from(ThreadUtils.getAppContext()).inflate(R.layout.user_migrate_out_popwindow, null);
			titleView = (TextView) dialogView.findViewById(R.id.tv_title);
			resultLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_result);
			progressLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_progress);
			migrateCodeView = (TextView) dialogView.findViewById(R.id.tv_migrate_code);
			outDialog.setContentView(dialogView);
			outDialog.setCancelable(true);
			outDialog.setCanceledOnTouchOutside(true);
		}
		outDialog.show();
		Window dialogWindow = outDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The width is recomputed on every show: for example, a 1080 px wide display gives 1080 *
		// 5 / 7 = 771 px with integer division. y = -100 moves the dialog 100 px up from its
		// gravity position.
		lp.width = getWindowManager().getDefaultDisplay().getWidth() * 5 / 7;
		
		lp.y = -100;
		dialogWindow.setAttributes(lp);
		dialogWindow.findViewById(R.id.user_migrate_out_affirm).setOnClickListener(this);
		
	}
	
	/*******************************************************************迁出迁入...***********************************************************************************/
	
	/**
	 * 开始迁入
	 */
	private void startMigrateIn() {
		//先显示输入页面
		showInDialog();
	}
	
	/**
	 * 显示迁入界面
	 */
	private void showInDialog() {
		// Reopening clears the previous code and shows the input rather than the progress view.
		if (inLayout != null && inProgressLayout != null && migrateCodeInput != null) {
			inLayout.setVisibility(View.VISIBLE);
			inProgressLayout.setVisibility(View.INVISIBLE);
			migrateCodeInput.setText("");
		}
		if (inDialog == null) {
			inDialog = new Dialog(this, R.style.versionDialog);
			View dialogView = LayoutInflater.from(ThreadUtils.getAppContext()).inflate(R.layout.user_migrate_in_popwindow, null);
			inLayout = (LinearLayout) dialogView.findViewById(R.id.ll_in);
			inProgressLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_in_progress);
			migrateCodeInput = (TextView) dialogView.findViewById(R.id.et_migrate_code);
			inDialog.setContentView(dialogView);
			inDialog.setCancelable(true);
			inDialog.setCanceledOnTouchOutside(true);
			Window dialogWindow = inDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
			// Unlike the out dialog, the size and position are set only once, when the dialog is
			// first built.
			lp.width = display.getWidth() * 5 / 7;
			lp.y = -100;
			dialogWindow.setAttributes(lp);

			(dialogWindow.findViewById(R.id.user_migrate_in_affirm)).setOnClickListener(new MigrateCodeClickListener(this));
		}
		inDialog.show();
		Message message = Message.obtain();
		message.what = 0;
		// The 100 ms delay lets the dialog window appear before focusHandler focuses the input and
		// asks for the keyboard.
		focusHandler.sendMessageDelayed(message, 100);
	}
	
	/**
	 * 创建账号转移回调
	 */
	final ResponseCallback<MoveAccountResp> createMoveAccountCallback() {
		return new MoveAccountCallback(this, MoveAccountResp.class);
	}
	
	/**
	 * 上传迁移文件
	 */
	final void uploadMigrateFile() {

		String destFileDir = MyApplication.getInstance().liveManager.getDatabasePath();
		// Sets a different listener on the shared FileUploader instance than startMigrateOut does,
		// then uploads the database path without checking that the file exists.
		FileUploader.getInstance().setCallback(new MigrateUploadListener(this));
		FileUploader.getInstance().upload(new File(destFileDir), "upload", "https://img.example:443/upload", null);
	}
	
	final void onMigrateSuccess() {
		AppToast.showToast("迁移成功");
		dismissDialog(inDialog);
		// Subscribers to InfoChangedEvent on the shared event bus are notified after the dialog
		// closes.
		MyApplication.getInstance().getEventBus().post(new InfoChangedEvent());
	}
	
}
