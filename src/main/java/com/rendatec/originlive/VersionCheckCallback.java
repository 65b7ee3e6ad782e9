/*
 * Handles the version-check reply on the index screen. Both outcomes dismiss the progress dialog.
 * A newer server version code may show the update dialog, wired to DownloadConfirmCallback and
 * ForceUpdateDismissCallback. When showToast is set, "latest version" or a failure is also
 * reported as a toast.
 */
package com.rendatec.originlive;

import android.util.Log;
import android.widget.Toast;

import com.rendatec.originlive.baclivev2.bean.UpdateVersionResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.squareup.okhttp.Request;

import java.io.IOException;

class VersionCheckCallback extends
		ResponseCallback<UpdateVersionResp> {
	/**
	 * Package-visible so that the two button callbacks can reach the activity and its downloadUrl.
	 */
	final IndexTabHostActivity activity;
	private final boolean showToast;

	VersionCheckCallback(IndexTabHostActivity activity, Class<UpdateVersionResp> clazz, boolean showToast) {
		super(clazz);
		this.activity = activity;
		this.showToast = showToast;
	}

	@Override
	public void onSuccess(UpdateVersionResp result) {
		this.activity.dismissProgressDialog();
		// A null result does nothing beyond dismissing the progress dialog.
		if (result != null) {
			if (result.android_version_code > AppUtils.getVersionCode(activity)) {
				// The update is forced only when the flag's text, trimmed, is exactly "1".
				Log.w("IndexTabHostActivity",
						result.android_force_update.toString());
				// 是否为强制更新
				boolean forceUpdate = result.android_force_update.toString().trim()
						.equals("1");
				// 检查提醒设置
				String ignoredVersion = SharedPrefs.getString(
						"ignore_version_name", "");
				// Example: ignored version "2.1", server version "2.1", not forced and showToast
				// false shows no dialog; with showToast true or a forced update, the dialog is
				// shown anyway. Only the stored name is trimmed before comparing.
				if (!ignoredVersion.trim().equals(result.android_version)
						|| showToast || forceUpdate) {
					// 记录下载地址
					activity.downloadUrl = result.android_url;
					// show update dialog.
					activity.materialDialog = DialogFactory.showUpdateDialog(activity,
							showToast, result.android_version,
							result.android_tips, forceUpdate,
							new DownloadConfirmCallback(VersionCheckCallback.this),
							new ForceUpdateDismissCallback(VersionCheckCallback.this, forceUpdate));
					// downloadUrl is already set at this point, because DownloadConfirmCallback
					// reads it on confirm.
					this.activity.materialDialog.show();
				}
			} else if (showToast) {
				Toast.makeText(this.activity,
						this.activity.getString(R.string.is_latest_version), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onError(Request request, IOException ex, String reason) {
		this.activity.dismissProgressDialog();
		if (showToast) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.version_updating_error), Toast.LENGTH_SHORT).show();
		}
	}
}
