/*
 * Checks under Robolectric that answers shaped the way WeChat sends them reach the event handler
 * and that the receiving screens close. Each test builds a response, sends it toward a screen with
 * the SDK's MMessageActV2, then creates that screen from the intent Android was asked to start.
 * Setup puts a handler on the static AbsWXCallbackActivity.handler that stores the response in
 * received, and teardown clears it. Assertions read received only after create() returns.
 */
package com.jalbedex.find.accompany.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The test plays WeChat: it sends its answer as WeChat's side does and starts the screen Android would start. */
@RunWith(RobolectricTestRunner.class)
public class WeChatAnswerTest {

    /**
     * Holds the last response given to the handler. It stays null when none arrives, which the
     * tokenless test asserts.
     */
    private BaseResp received;

    @Before
    public void waitForAnswer() {
        // The handler captures this test instance, so each test sees only its own answer. It must
        // be in place before any screen is created.
        AbsWXCallbackActivity.handler = new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                received = resp;
            }
        };
    }

    @After
    public void stopWaiting() {
        // Clearing the static field stops a handler tied to a finished test instance from catching
        // answers in later tests.
        AbsWXCallbackActivity.handler = null;
    }

    /** Sends the answer with WeChat's SDK to the app's screen, and returns the intent Android is asked to start. */
    private static Intent answerAsWeChat(BaseResp resp, Class<? extends Activity> screen, boolean withToken) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle that travels with the intent.
        resp.toBundle(bundle);
        if (withToken) {
            // This entry is added only when withToken is true. The tokenless test expects no
            // answer to reach the handler without it.
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        }
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.bundle = bundle;
        // Robolectric records the started intent instead of launching anything, so the next line
        // can fetch it.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager confirms that the manifest declares the screen
        // under the class name the SDK targeted.
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(resolved);
        assertEquals(screen.getName(), resolved.activityInfo.name);
        return intent;
    }

    private static SendAuth.Resp login() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code-42";
        resp.state = "state-7";
        return resp;
    }

    @Test
    public void loginAnswerReachesTheRuntimeAndTheScreenCloses() {
        Intent intent = answerAsWeChat(login(), WXEntryActivity.class, true);

        // create() runs onCreate, where the answer is expected to reach the handler before the
        // assertions below.
        Activity screen = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

        SendAuth.Resp resp = (SendAuth.Resp) received;
        assertEquals("auth-code-42", resp.code);
        assertEquals("state-7", resp.state);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void answerWithoutWeChatsTokenIsNotHandedOn() {
        Intent intent = answerAsWeChat(login(), WXEntryActivity.class, false);

        Activity screen = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

        assertNull(received);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payAnswerReachesTheRuntimeAndTheScreenCloses() {
        PayResp sent = new PayResp();
        // The same value is checked after the round trip to show that the error code arrives
        // unchanged.
        sent.errCode = -2;
        sent.prepayId = "wx-prepay-1";
        sent.extData = "order-9";
        Intent intent = answerAsWeChat(sent, WXPayEntryActivity.class, true);

        Activity screen = Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();

        PayResp resp = (PayResp) received;
        assertEquals(-2, resp.errCode);
        assertEquals("wx-prepay-1", resp.prepayId);
        assertEquals("order-9", resp.extData);
        assertTrue(screen.isFinishing());
    }
}
