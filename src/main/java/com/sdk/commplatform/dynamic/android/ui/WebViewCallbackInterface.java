package com.sdk.commplatform.dynamic.android.ui;

import android.webkit.JavascriptInterface;

/**
 * WebView callback interface.
 */
public interface WebViewCallbackInterface {
    /**
     * 手机号输入框
     */
    public static final int PHONENUMBER_TYPE = 100;

    /**
     * 验证码输入框
     */
    public static final int VERIFICATIONCODE_TYPE = 101;

    /**
     * 密码输入框
     */
    public static final int PASSWORD_TYPE = 102;

    /**
     * 手机号提交按钮
     */
    public static final int PHONE_SUBMIT = 1;

    /**
     * 验证码提交按钮
     */
    public static final int VERIFICATION_SUBMIT = 2;
    /**
     * 刮刮卡输入框
     */
    public static final int GUAGUAKA_PASSWORD_TYPE = 104;

    /**
     * 刮刮卡控件
     */
    public static final int GUAGUAKA_TYPE = 103;

    /**
     * js上报
     *
     * @param category 类别
     * @param action   动作
     * @param label    标签
     */
    @JavascriptInterface
    public void jsReport(String category, String action, String label);

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closeWeb();

    /**
     * 调用native界面
     */
    @JavascriptInterface
    public void showActivity(int action);

    /**
     * 调用native界面
     *
     * @param action    界面类型
     * @param title     标题
     * @param data      数据
     * @param extraData 额外数据
     */
    @JavascriptInterface
    public void showActivityEx(int action, String title, String data,
                               String extraData);

    /**
     * 支付结果处理方法
     *
     * @param isup 支付结果
     */
    @JavascriptInterface
    public void payResult(int isup);

    /**
     * 返回到sdk界面
     */
    @JavascriptInterface
    public void backToSdk();

    /**
     * @param payAction    支付的action
     * @param payExtraData 支付的额外数据
     */
    @JavascriptInterface
    public void payResultEx(String payAction, String payExtraData);

    /**
     * input 获取焦点的提示
     *
     * @param hintData  提示内容
     * @param inputAttr 输入框类型
     * @param inputId   输入框id
     */
    @JavascriptInterface
    public void inputOnFocus(String hintData, int inputAttr, String inputId);

    /**
     * Login succeeded
     */
    @JavascriptInterface
    public void loginSuccess(String phone, String GuaGuaKa, String extra,
                             String gusID, String key);

    /**
     * @param number 电话号码
     * @param code   验证码
     */
    @JavascriptInterface
    public void monitorSMS(String number, String code);

    /**
     * 返回处理结果
     */
    @JavascriptInterface
    public void onResult(int type, int code, String msg, String resultStr,
                         String paramStr);
}
