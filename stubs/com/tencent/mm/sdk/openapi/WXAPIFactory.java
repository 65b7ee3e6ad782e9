// Plain stand-in for the WeChat SDK (a host app's API, served by no registry). WeChat counts as
// installed when the package com.tencent.mm is installed on the phone; registerApp and sendReq
// succeed only then, and a request sent is kept in lastRequest.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    /** The last request that sendReq handed to WeChat, for a test to read. */
    public static volatile SendMessageToWX.Req lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId, checkSignature and registerApp's id go unused, where the SDK checks WeChat's
     * signature when checkSignature is true.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                lastRequest = req;
                return true;
            }
        };
    }
}
