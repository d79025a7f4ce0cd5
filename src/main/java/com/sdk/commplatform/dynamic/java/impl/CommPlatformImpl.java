/*
 * A single shared facade that forwards SDK requests to one of several HTTP adapters, each created
 * once together with the instance. Request methods pass their model or strings and the
 * IRequestCallBack through unchanged, so any result reaches the caller only through that callback.
 * Several other methods return fixed values or do nothing and use no adapter. Callers reach
 * everything through getInstance(), so all of them share the same adapter objects.
 */
package com.sdk.commplatform.dynamic.java.impl;

import android.content.Context;

import com.sdk.commplatform.CallbackListener;
import com.sdk.commplatform.MiscCallbackListener;
import com.sdk.commplatform.PageCallbackListener;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.activerecord.ActiveRecordHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.activerecord.data.ActiveRecordModel;
import com.sdk.commplatform.dynamic.java.http.ads.AdsHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.authsub.AuthSubHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.login.LoginHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.login.data.AutoLoginModel;
import com.sdk.commplatform.dynamic.java.http.login.data.CheckVersionModel;
import com.sdk.commplatform.dynamic.java.http.login.data.GuestLoginModel;
import com.sdk.commplatform.dynamic.java.http.login.data.InitModel;
import com.sdk.commplatform.dynamic.java.http.pay.PayHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.pay.data.UnipayExtModel;
import com.sdk.commplatform.dynamic.java.http.pkg.PkgHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.recorddata.RecordDataHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData2ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData3ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordDataReqModel;
import com.sdk.commplatform.dynamic.java.http.setting.SettingHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.subscribe.SubscribeAdapter;
import com.sdk.commplatform.entry.BuyInfo;
import com.sdk.commplatform.entry.LoginStatus;

public class CommPlatformImpl {

	/**
	 * Created eagerly when the class is initialized, so getInstance() never returns null and needs
	 * no locking.
	 */
	private static CommPlatformImpl instance = new CommPlatformImpl();

	public static CommPlatformImpl getInstance() {
		return instance;
	}

	/**
	 * Returned by getSDKVersion(); nothing shown here changes it.
	 */
	private String sdkVersion = "1.1.1.0";

	/**
	 * Type codes for getSDKType(); sdkType starts at SDK_TYPE_STAND and is never reassigned here,
	 * so getSDKType() returns 1.
	 */
	public static final int SDK_TYPE_STAND = 1;
	public static final int SDK_TYPE_CUT = 2;
	private int sdkType = SDK_TYPE_STAND;

    /**
     * loginAdapter serves autoLogin, logout, initServer, ndLoginEx, refreshSession and
     * checkVersion; payAdapter serves getVirtualBalance, querySkuDetail, checkPaySuccess,
     * directPay and sendSms.
     */
    private LoginHttpAdapter loginAdapter = new LoginHttpAdapter();
    private PkgHttpAdapter pkgAdapter = new PkgHttpAdapter();
    private PayHttpAdapter payAdapter = new PayHttpAdapter();
    private SettingHttpAdapter settingAdapter = new SettingHttpAdapter();

	private AdsHttpAdapter adsAdapter = new AdsHttpAdapter();

	/**
	 * Two separate adapters: authSubscribe goes to subscribeAdapter, while authSubExt and
	 * queryAuthSubExt go to authSubAdapter.
	 */
	private SubscribeAdapter subscribeAdapter = new SubscribeAdapter();
	private ActiveRecordHttpAdapter activeRecordAdapter = new ActiveRecordHttpAdapter();

    private RecordDataHttpAdapter recordDataAdapter = new RecordDataHttpAdapter();

	private AuthSubHttpAdapter authSubAdapter = new AuthSubHttpAdapter();

	public void activeRecord(ActiveRecordModel model, IRequestCallBack callback){
		this.activeRecordAdapter.activeRecord(model,callback);
	}

    /**
     * The three recordData overloads are picked at compile time from the model's static type; a
     * bare null literal as the model would not compile because the call is ambiguous.
     */
    public void recordData(RecordDataReqModel model,IRequestCallBack callback){
        this.recordDataAdapter.recordData(model,callback);
    }

    public void recordData(RecordData2ReqModel model,IRequestCallBack callback){
        this.recordDataAdapter.recordData(model,callback);
    }
    public void recordData(RecordData3ReqModel model,IRequestCallBack callback){
        this.recordDataAdapter.recordData(model,callback);
    }
	public void autoLogin(AutoLoginModel model, IRequestCallBack callback) {
		this.loginAdapter.autoLogin(model, callback);
	}

	/**
	 * No callback is taken, so the caller gets no notice of the logout result from here.
	 */
	public void logout(String arg) {
		this.loginAdapter.logout(arg);
	}

	/**
	 * The facade names differ from the adapter's: initServer calls init, and ndLoginEx calls
	 * loginEx.
	 */
	public void initServer(InitModel model, IRequestCallBack callback){
		this.loginAdapter.init(model,callback);
	}
	public void ndLoginEx(GuestLoginModel model,IRequestCallBack callback){
		this.loginAdapter.loginEx(model,callback);
	}

	public void refreshSession(String userId,IRequestCallBack callback){
        this.loginAdapter.refreshSession(userId,callback);
    }

	public void checkVersion(CheckVersionModel model,IRequestCallBack callback){
        this.loginAdapter.checkVersion(model,callback);
    }

	public void getPkgList(String userId, String pkgType, IRequestCallBack callback) {
		this.pkgAdapter.getPkgList(userId, pkgType, callback);
	}

	public void getPkgInfo(String pkgid, String userId, IRequestCallBack callback) {
		this.pkgAdapter.getPkgInfo(pkgid, userId, callback);
	}

	public void getMyGift(String userId, IRequestCallBack callback) {
		this.pkgAdapter.getMyGift(userId, callback);
	}

	public void getAds(int type,IRequestCallBack callback){
		this.adsAdapter.getAds(type,callback);
	}

    public void getVirtualBalance(String userId,IRequestCallBack callback){
        this.payAdapter.getVirtualBalance(userId,callback);
    }

    /**
     * Arguments are forwarded in the same order; the parameter is named _package because package
     * is a reserved word in Java.
     */
    public void querySkuDetail(String token,String product,String _package,
                               String sign,IRequestCallBack callback){
        this.payAdapter.querySkuDetail(token,product,_package,sign,callback);
    }

    public void checkPaySuccess(String orderId, String token, String receipt, IRequestCallBack callback){
        this.payAdapter.checkPaySuccess(orderId,token,receipt,callback);
    }
    /**
     * Returns 0 as soon as the request has been handed to settingAdapter; the real outcome comes
     * only through the callback.
     */
    public int userFeedback(String userId, String msg, String contact,IRequestCallBack callback){
        this.settingAdapter.feedback(userId,msg,contact,callback);
        return 0;
    }

    public void directPay(UnipayExtModel model, IRequestCallBack callback){
        this.payAdapter.directPay(model,callback);
    }

	/**
	 * Always returns an empty string and does not consult loginAdapter or any session state.
	 */
	public String getSessionId(){
		return "";
	}
	public void authSubscribe(String subsID,String userId,IRequestCallBack callback){
		this.subscribeAdapter.authSubscribe(subsID,userId,callback);
	}

	public void authSubExt(String userId,int paytype,IRequestCallBack callback){
		this.authSubAdapter.authSubExt(userId,paytype,callback);
	}

	public void queryAuthSubExt(String userId,int paytype,String subsID,IRequestCallBack callback){
		this.authSubAdapter.queryAuthSubExt(userId,paytype,subsID,callback);
	}

    /**
     * Returns null, so callers that use the name must check for null.
     */
    public String getAppName(){
        return null;
    }

    /**
     * The body is empty: neither resumeCallback nor exitCallback is ever invoked.
     */
    public void gameResumeOrExit(Context context, CallbackListener<Integer>resumeCallback, CallbackListener<Integer>exitCallback) {

    }

    /**
     * Always 0, and setDebugMode below ignores its argument.
     */
    public int getAppId() {
        return 0;
    }

    public void setDebugMode(int debugMode) {

    }

    public void destroy() {
    }

    /**
     * The listener is never called.
     */
    public void login(MiscCallbackListener.OnLoginProcessListener listener) {

    }

    public void pause(PageCallbackListener.OnPauseCompleteListener listener) {

    }

    public String getSDKVersion() {
        return this.sdkVersion;
    }

    public int getSDKType() {
        return sdkType;
    }

	/**
	 * Returns 0 without using payAdapter or notifying the listener; ndUniPayForCoin likewise
	 * ignores its arguments.
	 */
	public int uniPay(BuyInfo payInfo, MiscCallbackListener.OnPayProcessListener listener) {
        return 0;
    }

    public int ndUniPayForCoin(String serialNumber, int needPayRMB, String customInfo) {
        return 0;
    }

    /**
     * Reports NotLogin whatever autoLogin or ndLoginEx returned, and isLogined() likewise always
     * answers false.
     */
    public LoginStatus getLoginStatus() {
        return LoginStatus.NotLogin;
    }

    public boolean isLogined() {
        return false;
    }
	
	/**
	 * The amount is forwarded as a double, exactly as given, along with the user and SMS ids.
	 */
	public void sendSms(String userId, String smsid, double amount, IRequestCallBack callback){
		this.payAdapter.sendSms(userId,smsid,amount,callback);
	}

}
