/*
 * Builds the app's dialogs, and none of them is shown here, so the caller must call show() on the
 * result. Each method either inflates a layout into a plain Dialog or configures a MaterialDialog
 * builder, then wires this package's small listener classes to the buttons. Plain dialogs are
 * sized after setContentView: the window attributes are read, the width is set to a fraction of
 * the screen width, and the attributes are written back. What confirming does lives in those
 * listeners or in callbacks the caller passes in, while most cancel buttons only dismiss.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.rendatec.originlive.baclivev2.callback.CompletionListener;
import com.rendatec.originlive.baclivev2.callback.Marker;
import com.rendatec.originlive.baclivev2.callback.SimpleListener;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.util.ScreenUtils;

public class DialogFactory {

    private static DialogInterface.OnClickListener dismissListener = new DialogInterfaceDismissListener();

    /**
     * 选择图片的来源
     * */
    public static Dialog showImageSourceDialog(Activity activity, View.OnClickListener clickListener) {
        Dialog dialog = null;
        // A null activity produces a null return, so callers must check the result before calling
        // show().
        if (activity != null) {
            dialog = new Dialog(activity, R.style.title_choose_dialog);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View chooseImgSrc = inflater.inflate(R.layout.dialog_choose_img_src, null, false);

            dialog.setContentView(chooseImgSrc, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The attributes object is edited in place and then handed back to the dialog through
            // onWindowAttributesChanged below.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.x = 0;
            // Offsets the window downward by the full display height in pixels, with x at 0 and
            // full width.
            layoutParams.y = activity.getWindowManager().getDefaultDisplay().getHeight();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Passes the edited position and size on to the dialog so they take effect.
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.setCanceledOnTouchOutside(true);

            View tvCamera = chooseImgSrc.findViewById(R.id.btn_more_menu_camera);
            View tvGallery = chooseImgSrc.findViewById(R.id.btn_more_menu_chose_from_gallery);
            // Camera and gallery share the caller's listener, which must tell them apart by view
            // id.
            tvCamera.setOnClickListener(clickListener);
            tvGallery.setOnClickListener(clickListener);
            View tvCancel = chooseImgSrc.findViewById(R.id.tv_more_menu_cancel);
            // Cancel only dismisses, and only while the dialog is still showing.
            tvCancel.setOnClickListener(new MenuCancelClickListener(dialog));
        }
        return dialog;
    }

    /**
     * 选择播放的清晰度
     * */
    public static Dialog showDefinitionDialog(Activity ctx, RadioGroup.OnCheckedChangeListener checkedChangeListener) {
        Dialog dialog = null;
        // A null ctx produces a null return.
        if (ctx != null) {
            dialog = new Dialog(ctx, R.style.title_definition_dialog);
            View definition_selector = LayoutInflater.from(ctx).inflate(R.layout.definition_dialog, null, false);
            RadioGroup definitionGroup = (RadioGroup) definition_selector.findViewById(R.id.difinition_selector);
            RadioButton low = (RadioButton) definition_selector.findViewById(R.id.low);
            RadioButton middle = (RadioButton) definition_selector.findViewById(R.id.middle);
            RadioButton high = (RadioButton) definition_selector.findViewById(R.id.high);
            // The saved setting picks the pre-checked button: 1 is low, 2 middle and 3 high. A
            // missing key counts as 1, and any other value leaves no button checked.
            int definition_set = SharedPrefs.getInt("definition_set", 1);
            switch (definition_set) {
                case 1:
                    low.setChecked(true);
                    break;
                case 2:
                    middle.setChecked(true);
                    break;
                case 3:
                    high.setChecked(true);
            }
            dialog.setContentView(definition_selector);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            int screenWidth = AppUtils.getScreenWidth(ctx);
            // Three fifths of the screen in integer pixels: a width of 1080 gives 3240/5 = 648.
            layoutParams.width = screenWidth * 3 / 5;
            dialog.getWindow().setAttributes(layoutParams);

            // Neither an outside touch nor Back closes this dialog, so apart from what the
            // caller's listener does, only close_view dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            // This is attached after the initial setChecked call, so pre-selecting the saved value
            // does not fire the caller's listener.
            definitionGroup.setOnCheckedChangeListener(checkedChangeListener);

            definition_selector.findViewById(R.id.close_view).setOnClickListener(new DismissIfShowingClickListener(dialog));
        }
        return dialog;
    }

    /**
     * 分享窗口
     * */
    public static Dialog showShareDialog(Activity ctx, HomeListJavaBean.Data data) {
        Dialog dialog = null;

        // A null ctx produces a null return.
        if (ctx != null) {
            dialog = new Dialog(ctx, R.style.title_message_dialog);
            View shareMsg = LayoutInflater.from(ctx).inflate(R.layout.view_dialog_share, null, false);
            // One listener serves all three clickable views below, and it dismisses the dialog
            // after any of them.
            ShareDialogClickListener shareDialogClickListener = new ShareDialogClickListener(ctx, data, dialog);

            dialog.setContentView(shareMsg);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

            int screenWidth = AppUtils.getScreenWidth(ctx);
            // Same three-fifths width rule as the definition dialog.
            layoutParams.width = screenWidth * 3 / 5;
            dialog.getWindow().setAttributes(layoutParams);

            dialog.setCanceledOnTouchOutside(true);

            shareMsg.findViewById(R.id.ll_share_to_wx_friends).setOnClickListener(shareDialogClickListener);
            shareMsg.findViewById(R.id.ll_share_to_wx_friends_circle).setOnClickListener(shareDialogClickListener);
            shareMsg.findViewById(R.id.iv_close).setOnClickListener(shareDialogClickListener);
        }
        return dialog;
    }

    /**
     * 删除确认框
     * */
    public static Dialog showDeleteDialog(Context context, int tipResId, View.OnClickListener clickListener) {
        // context must not be null; unlike the activity-based methods above, this one has no null
        // return.
        Dialog dialog = new Dialog(context, R.style.title_non_trans_msg_dialog);
        View view = View.inflate(context, R.layout.dialog_delete, null);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // tipResId is passed to setText as a resource id, so it must name a string resource.
        tvContent.setText(tipResId);

        // The caller's listener receives the confirm click and must dismiss the dialog itself,
        // while cancel only dismisses.
        view.findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new DeleteTextCancelListener(dialog));

        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Five sevenths of the screen: a width of 1080 gives 5400/7, truncated to 771.
        layoutParams.width = ScreenUtils.getScreenWidth(context) * 5 / 7;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 剪切板内容确认框
     * */
    public static Dialog showClipboardDialog(Context context, Bundle bundle) {
        Dialog dialog = new Dialog(context, R.style.title_non_trans_msg_dialog);
        View view = View.inflate(context, R.layout.dialog_clipboard, null);

        // bundle reaches ClipboardConfirmListener unchanged; it reads "live_info_to_play" from it
        // to choose between the live page and the status page.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ClipboardConfirmListener(dialog, context, bundle));
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new ClipboardCancelListener(dialog));

        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int screenWidth = AppUtils.getScreenWidth(context);
        // Same 5/7 width as the delete dialog, but measured with AppUtils instead of ScreenUtils.
        layoutParams.width = screenWidth * 5 / 7;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 设置昵称
     * */
    public static Dialog showNicknameDialog(Context context, CompletionListener completionListener) {
        Dialog dialog = new Dialog(context, R.style.title_non_trans_msg_dialog);
        View view = View.inflate(context, R.layout.dialog_set_nickname, null);
        // The confirm listener reads this field when clicked, so the text is checked as it stands
        // at that moment.
        EditText etNickname = (EditText) view.findViewById(R.id.et_content);
        // Confirm validates and uploads, and the caller's CompletionListener hears only the server
        // outcome, not the click itself.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new NicknameConfirmListener(etNickname,context, dialog,completionListener));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new CancelDialogClickListener(dialog));

        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Four sevenths of the screen: a width of 1080 gives 4320/7, truncated to 617.
        layoutParams.width = screenWidth * 4 / 7;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 删除确认
     * */
    public static Dialog showDeleteConfirmDialog(Context context, String liveId) {
        Dialog dialog = new Dialog(context, R.style.title_non_trans_msg_dialog);
        // Reuses the delete layout but never sets tv_content, so the layout's own text is shown.
        View view = View.inflate(context, R.layout.dialog_delete, null);

        // Confirm dismisses the dialog, deletes liveId through the live manager, and posts the id
        // on the event bus only when the delete reports success.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new DeleteConfirmListener(dialog, liveId));
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new DeleteDialogCancelListener(dialog));

        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(context) * 4 / 7;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * 简单的一个消息框和确定取消按钮
     * */
    public static Dialog showTwoButtonDialog(Context context, String tip, String positive, String negative,
                                             SimpleListener simpleListener, final Marker marker) {
        Dialog dialog = new Dialog(context, R.style.title_message_dialog);
        View viewWithButton = LayoutInflater.from(context).inflate(R.layout.view_dialog_with_two_button, null, false);
        TextView message = (TextView) viewWithButton.findViewById(R.id.message);
        message.setText(tip);
        // An empty or null label keeps the layout's default text for that button.
        if (!TextUtils.isEmpty(positive)) {
            TextView confirm_tv = (TextView) viewWithButton.findViewById(R.id.confirm);
            confirm_tv.setText(positive);
        }
        if (!TextUtils.isEmpty(negative)) {
            TextView cancel_tv = (TextView) viewWithButton.findViewById(R.id.cancel);
            cancel_tv.setText(negative);
        }
        dialog.setContentView(viewWithButton);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Uses the application's stored screen width, four fifths of it: 1080 gives 864.
        layoutParams.width = MyApplication.getInstance().getScreenWidth() * 4 / 5;
        dialog.getWindow().setAttributes(layoutParams);
        // Confirm only calls onDone and leaves the dialog open; the caller closes it if needed.
        viewWithButton.findViewById(R.id.confirm).
                setOnClickListener(new ConfirmClickListener(simpleListener));
        viewWithButton.findViewById(R.id.cancel).
                setOnClickListener(new DismissDialogClickListener(dialog));
        return dialog;
    }

    /**
     * 第三方库 dialog窗口选择的功能
     * */
    public static MaterialDialog showExitDialog(Activity context, MaterialDialog.SingleButtonCallback dismissListener) {
        // Only the positive button gets the caller's callback; the negative button has none
        // attached here.
        return new MaterialDialog.Builder(context)
                .title("等等！")
                .content(R.string.exit_watch_live)
                .positiveText("退出")
                .positiveColorRes(R.color.main_color)
                .onPositive(dismissListener)
                .negativeText("取消")
                .theme(Theme.LIGHT)
                .negativeColorRes(R.color.gray_text)
                .build();
    }

    public static MaterialDialog showClearDialog(Activity context, String message, MaterialDialog.SingleButtonCallback dismissListener) {
        // Same shape as the exit dialog, with the caller's message and a clear label on the
        // positive button.
        return new MaterialDialog.Builder(context)
                .title("提示")
                .content(message)
                .positiveText("清除")
                .positiveColorRes(R.color.main_color)
                .onPositive(dismissListener)
                .negativeText("取消")
                .theme(Theme.LIGHT)
                .negativeColorRes(R.color.gray_text)
                .build();
    }

    public static MaterialDialog showUpdateDialog(Activity context,
                                     boolean forceUpdate_ignoreVersion,
                                     String versionName,
                                     String updateMsg,
                                     boolean canclealbe,
                                     MaterialDialog.SingleButtonCallback dismiss1,
                                     MaterialDialog.SingleButtonCallback dismiss2) {
        // Both branches share the title, message, and a positive button that runs dismiss1.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title("发现新版本")
                .content(updateMsg)
                .positiveText("立即更新")
                .positiveColorRes(R.color.main_color)
                .onPositive(dismiss1);

        MaterialDialog dialog;
        // When canclealbe is true, Back and outside touches cannot close the dialog and the
        // negative button runs dismiss2. When it is false, the negative button has no callback and
        // the version is recorded as ignored on dismissal.
        if (canclealbe) {
            builder.negativeText("退出应用").negativeColorRes(R.color.gray_text);
            builder.onNegative(dismiss2);
            dialog = builder.build();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            builder.negativeText("下次再说").negativeColorRes(R.color.gray_text);
            dialog = builder.build();
            // The listener fires on every dismissal, not only on the negative button, so
            // versionName is stored whichever way the dialog closes.
            dialog.setOnDismissListener(new IgnoreVersionOnDismissListener(versionName));
        }
        return dialog;
    }

    /**
     * 通常用于进度条
     * */
    public static Dialog showProgressDialog(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.title_black_trans_msg_dialog);
        View view = View.inflate(context, R.layout.dialog_progress, null);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvTip.setText(message);
        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Six sevenths of the screen: a width of 1080 gives 6480/7, truncated to 925.
        layoutParams.width = ScreenUtils.getScreenWidth(context) * 6 / 7;
        dialog.getWindow().setAttributes(layoutParams);
        // A touch outside closes it, so callers cannot rely on it staying up until their work
        // finishes.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}
