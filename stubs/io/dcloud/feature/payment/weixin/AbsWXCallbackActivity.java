/*
 * Stand-in for the hybrid app runtime's WeChat callback screen, which no registry serves.
 * It lets WeChat's Open SDK read WeChat's answer from the intent, hands what the SDK parsed
 * to the runtime's waiting handler, and closes.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AbsWXCallbackActivity extends Activity {

    /** The runtime's part that waits for WeChat's answer; set before a request goes to WeChat. */
    public static IWXAPIEventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), handler);
        finish();
    }
}
