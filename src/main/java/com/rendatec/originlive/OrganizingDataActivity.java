/*
 * A profile screen that shows the avatar and nickname from a PersonalInfoResp extra and lets the
 * user change them. A new avatar goes through a chooser dialog, then a camera result (7) or
 * content pick (8), then the crop screen (9). The crop output is compressed into the image cache
 * directory, and that path is kept in the head image's tag. On confirm, the nickname is validated.
 * Without a new image, updateProfile sends the nickname with an empty picture URL; with one,
 * HttpUploader uploads the file using the callback from createUploadCallback.
 */
package com.rendatec.originlive;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.bean.UploadDeviceInfoMsg;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;
import com.rendatec.originlive.baclivev2.util.HttpUploader;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ImageUtils;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.TextFilter;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.cropimage.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OrganizingDataActivity extends BacBaseActivity implements View.OnClickListener {
    
	@ViewInject(R.id.organizing_data_iv_head)
	ImageView headImage;
	@ViewInject(R.id.organizing_data_et_name)
	EditText nameEdit;
	@ViewInject(R.id.organizing_data_btn_confirm)
	Button confirmButton;
	@ViewInject(R.id.progress_bar_layout)
    LinearLayout progressLayout;
	Dialog avatarDialog;
    private String picUrl;
    
    String nickname;
    /**
     * Starts empty; showAvatarDialog sets it, and onCropResult replaces it with the compressed
     * file's path.
     */
    String imagePath = "";
    
	/**
	 * The crop is square (4:4); request code 9 brings the result to onCropResult.
	 */
	private void startCrop(int rotation) {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", imagePath);
		intent.putExtra("scale", true);
		intent.putExtra("DEGREE", rotation);
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 4);
		startActivityForResult(intent, 9);
	}
	
	private void onCropResult(int resultCode, Intent data) {
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// The compressed copy in the image cache directory replaces the crop output as the avatar
		// file. If the result is empty or missing on disk, the view is left unchanged.
		imagePath = ImageUtils.compressToFile(data.getStringExtra("image-path"), MyApplication.getInstance().getImageCacheDir());
		if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
			return;
		}
		headImage.setTag(imagePath);
		headImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(imagePath, headImage.getWidth(), headImage.getHeight()));
		
	}
	
	private void saveImageFromUri(Intent data) {
		// An empty path is restored from the copy saved in showAvatarDialog, and the app_excep
		// flag is set when that happens.
		if (TextUtils.isEmpty(imagePath)) {
			SharedPrefs.putBoolean("app_excep", true);
			imagePath = SharedPrefs.getString("temp_avatar_path", "");
		}
		try {
			InputStream inputStream = getContentResolver().openInputStream(data.getData());
			FileOutputStream fileOutputStream = new FileOutputStream(new File(imagePath));
			AppUtils.copyStream(inputStream, fileOutputStream);
			fileOutputStream.close();
			inputStream.close();
			startCrop(ImageUtils.getExifRotation(imagePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organizing_data);
		ViewUtils.inject(this);
		showProfile();
		bindListeners();
	}
	
	
	private void showProfile() {
		   // Requires an "organizingdata" extra holding a PersonalInfoResp; only the first data
		   // entry is shown, and an empty list leaves the fields blank.
		   PersonalInfoResp resp =(PersonalInfoResp)getIntent().getExtras().get("organizingdata");
		   if(!ListUtils.isEmpty(resp.result.data)){
			   picUrl = resp.result.data.get(0).Pic_Url;
			   String userName=resp.result.data.get(0).NickName;
			   if (!TextUtils.isEmpty(picUrl)) {
			       ImageLoader.getInstance().displayImage(picUrl,headImage,ImageOptions.getAvatarOptions());
			   }
			   nameEdit.setText(userName);
			   if (!TextUtils.isEmpty(userName)) {
				   nameEdit.setSelection(userName.length());
			   }
		   }
	}

	/**
	 * The toast is posted to the UI thread, so this method can be called from any thread.
	 */
	final void showMessage(String message) {
		ThreadUtils.runOnUiThread(new ShowToastTask(this, message));
	}
	
	private void bindListeners() {
		headImage.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	final void updateProfile(final String picUrl) {
		// The picture URL comes from the parameter, while the nickname comes from the field that
		// onClick set before calling.
		ApiRequests.updateNickname(picUrl, nickname, new UploadDeviceInfoCallback(this, UploadDeviceInfoMsg.class));
	}
	
	private void showAvatarDialog() {
		imagePath = AppUtils.getImageFilePath();
		// Saving the path to SharedPrefs lets saveImageFromUri recover it when the field is empty.
		SharedPrefs.putString("temp_avatar_path", imagePath);
		if (avatarDialog == null) {
			avatarDialog = DialogFactory.showImageSourceDialog(this, new OrganizingDataMoreMenuListener(this));
		}
		avatarDialog.show();
	}
	
	private ResponseCallback<UploadFileResp> createUploadCallback() {
		return new OrganizingDataUploadCallback(this, UploadFileResp.class);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 7 and 8 act only on RESULT_OK; code 9 passes every result to onCropResult, which
		// checks it there.
		switch (requestCode) {
			case 7://camera picture
				if (resultCode == RESULT_OK) {
					startCrop(ImageUtils.getExifRotation(imagePath));
				}
			break;
			case 8:
				if (resultCode == RESULT_OK) {
					saveImageFromUri(data);
				}
				break;
			case 9:
				onCropResult(resultCode, data);
				break;
		}
	}
    
	@Override
    public void onClick(View v) {
    	switch (v.getId()) {
            case R.id.organizing_data_iv_head:
            	showAvatarDialog();
            	break;
            case R.id.organizing_data_btn_confirm:

            	// Three checks run in turn: the name must not be empty, must be at most 10
            	// characters, and must come back unchanged from TextFilter.filter.
            	nickname = nameEdit.getText().toString().trim();
            	if (TextUtils.isEmpty(nickname)) {
            		showMessage("昵称不能为空");
            		return;
            	} else if (nickname.length() > 10) {
            		showMessage("昵称不能多于10个字");
            		return;
            	} else if (!nickname.equals(TextFilter.filter(nickname))) {
            		showMessage("非法昵称！");
            		return;
            	}
                progressLayout.setVisibility(View.VISIBLE);
            	// With no picked image the device info is sent with an empty id and no file upload
            	// takes place. The picked image is the one a finished crop put in the head image's
            	// tag; imagePath alone may name the target of a pick left without a picture.
            	imagePath = headImage.getTag() == null ? "" : (String) headImage.getTag();
            	if (TextUtils.isEmpty(imagePath)) {
            		updateProfile("");
            		return;
            	}
            	
            	HttpUploader.getInstance().uploadImage(imagePath, createUploadCallback());
            	break;
        }
    }
    
}
