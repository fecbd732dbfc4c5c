// Stand-in for the JVerification SDK's JVerificationInterface. One-key sign-in (the carrier confirming the phone
// number of the SIM) is an outside service that is not rebuilt here: loginAuth always reports, on the main thread,
// that it is not available (code 6001, not the success code 6000), so the caller falls back to SMS sign-in.
// The page configuration is accepted and not used.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    /** Code of a failed sign-in: no login token could be obtained. */
    private static final int CODE_NO_TOKEN = 6001;

    private JVerificationInterface() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_NO_TOKEN, "一键登录在此不可用", null);
            }
        });
    }
}
