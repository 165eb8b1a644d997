/*
 * Adds nothing to its DCloud WeChat callback base class; all handling is inherited.
 */
package com.jalbedex.find.accompany.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
