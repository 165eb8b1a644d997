/*
 * Adds nothing to its DCloud WeChat Pay callback base class; all handling is inherited.
 */
package com.jalbedex.find.accompany.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
