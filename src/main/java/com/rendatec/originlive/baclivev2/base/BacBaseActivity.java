/*
 * Base activity that adds clipboard-driven live links, status bar tinting and an animated finish
 * on top of BacBaseFragmentActivity. onCreate fetches the application, the clipboard service and
 * the chat settings. On every onResume, unless autoCheckClipboard is false, it reads plain text
 * from the clipboard, pulls a live ID out of it and sends the ID to the server, whose reply goes
 * to CheckLiveIdCallback. Calling finish slides the page out, while finishActivity(false) closes
 * it without the transition.
 */
package com.rendatec.originlive.baclivev2.base;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.CheckLiveIdResp;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.StatusBarUtils;
import com.rendatec.originlive.baclivev2.util.SystemBarTint;
import com.rendatec.originlive.baclivev2.util.TransitionUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BacBaseActivity extends BacBaseFragmentActivity {

    protected MyApplication app;
    //剪贴板
    protected ClipboardManager clipboardManager;
    ClipData primaryClip;
    protected ClipData.Item primaryItem;
    public int requestCode = -1;
    public int resultCode = -1;
    protected Dialog clipboardDialog;

    protected ChatSettings chatSettings;

    /**
     * Subclasses set this to false to skip the clipboard check in onResume.
     */
    protected boolean autoCheckClipboard = true;

    /**
     * Subclasses clear this before onCreate runs to keep applyStatusBarTint from colouring the
     * status bar.
     */
    protected boolean tintStatusBar = true;

    /**
     * Builds the clipboard dialog from the given bundle, keeps it in clipboardDialog and shows it.
     * Its dismissal is handled by ClipboardDismissListener.
     */
    void showClipboardDialog(Bundle data)
    {
        clipboardDialog = DialogFactory.showClipboardDialog(this,data);

        clipboardDialog.setOnDismissListener(new ClipboardDismissListener(this));

        clipboardDialog.show();
    }
    /**
     * 校验剪贴板中分享进来的直播ID，结果由回调处理
     *
     * @param liveId
     */
    private void checkLiveId(final String liveId) {
        // The server's answer goes to CheckLiveIdCallback, which parses it as CheckLiveIdResp.
        ApiRequests.checkLiveId(liveId, new CheckLiveIdCallback(this, CheckLiveIdResp.class));
    }


    private String extractLiveId(String content)
    {
        String liveId = "";
        // The capture is greedy and runs up to the last "&from=": "liveID=abc&from=share" gives
        // "abc", while "liveID=a&from=x&from=y" gives "a&from=x". With no match the result stays
        // empty.
        Pattern pattern = Pattern.compile("liveID=(.*)&from=");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            System.out.println(matcher.group(1));
            liveId = matcher.group(1);
        }
        return liveId;
    }

    /**
     * 设置状态栏
     */
    private void applyStatusBarTint() {
        if (tintStatusBar) {
            StatusBarUtils.setStatusBarColor(this,
                    getResources().getColor(R.color.bg_header), 0);
        }
    }
    public String parseLiveId(String clipString)
    {
        String liveId="";
        // Text with this fixed prefix is cut at its '=' characters and the second piece is taken:
        // "…?id=42" gives "42", and "…?id=42&k=v" gives "42&k". Text with no '=', or nothing after
        // it, gives an empty ID.
        if(clipString.startsWith("http://img.example"))
        {
            String[] stringArray = clipString.split("=");
            if(stringArray.length>=2)
            {
                if(TextUtils.isEmpty(stringArray[1]))
                {
                    liveId="";
                }else
                {
                    liveId=stringArray[1];
                }
            }
        }else
        {
            // Any other text must carry the liveID=…&from= form to yield an ID.
            liveId = extractLiveId(clipString);
        }

        return liveId;

    }

    public void finishActivity(boolean withAnimation) {
        if (withAnimation) {
            // Calls super.finish rather than finish, because finish routes back here and would
            // loop.
            super.finish();
            TransitionUtil.applySlideLeftTransition(this);
        } else {
            super.finish();
        }
    }

    /**
     * 关闭页面,页面关闭带动画
     */
    @Override
    public void finish() {
        finishActivity(true);
    }
    protected void setTranslucentStatusBar() {

        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    @Override
    public Resources getResources() {
        // Every lookup resets the shared Resources to a default Configuration. For example, a
        // larger system font scale is forced back to 1, so text sizes do not follow the user's
        // setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }
    @Override
    protected void setupStatusBar() {
        // The base onCreate builds statusBarHelper only when isStatusBarTintEnabled is true and
        // then calls this method, so the same check keeps statusBarHelper non-null here.
        if (isStatusBarTintEnabled()) {
            statusBarHelper.setTintColor(getResources().getColor(R.color.main_color));
        }
    }
    @Override
    protected boolean isStatusBarTintEnabled() {
        // Tinting follows device support instead of the base class's fixed true.
        return isStatusBarTintDefault();
    }

    protected boolean isStatusBarTintDefault() {
        return SystemBarTint.supportsTint();
    }

    protected void checkClipboard() {
        // 剪贴板有内容且为文本类型
        if (clipboardManager.hasPrimaryClip()
                && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            primaryClip = clipboardManager.getPrimaryClip();
            primaryItem = primaryClip.getItemAt(0);
            if (!TextUtils.isEmpty(primaryItem.getText())) {
                String liveId = parseLiveId(primaryItem.getText().toString());
                if (!TextUtils.isEmpty(liveId)) {
                    checkLiveId(liveId);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so anything the base onCreate runs, such as
        // setupStatusBar, cannot use app or chatSettings yet.
        app = MyApplication.getInstance();
        clipboardManager = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        chatSettings = ChatSettings.getInstance();
        applyStatusBarTint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(autoCheckClipboard)
        {
            checkClipboard();
        }
    }
}
