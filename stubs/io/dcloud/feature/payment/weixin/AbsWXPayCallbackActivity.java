/*
 * Stand-in for the hybrid app runtime's WeChat pay callback screen, which no registry serves.
 * A pay answer is read and handed on as any other WeChat answer.
 */
package io.dcloud.feature.payment.weixin;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
