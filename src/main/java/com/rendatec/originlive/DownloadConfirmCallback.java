/*
 * Confirm button of the update dialog. It replaces the activity's versionUpdater with a new
 * UpdateDownloadDialog that wraps the clicked dialog, then starts downloading downloadUrl, which
 * VersionCheckCallback stores before it shows that dialog.
 */
package com.rendatec.originlive;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rendatec.originlive.baclivev2.util.UpdateDownloadDialog;

class DownloadConfirmCallback implements
		MaterialDialog.SingleButtonCallback {

	private final VersionCheckCallback parent;

	DownloadConfirmCallback(VersionCheckCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		// 自定义下载处理
		this.parent.activity.versionUpdater = new UpdateDownloadDialog(
				this.parent.activity, dialog);
		this.parent.activity.versionUpdater
				.startDownload(this.parent.activity.downloadUrl);
	}
}
