package com.sdk.commplatform.dynamic.android.service;

import android.app.Service;
import android.content.Context;

/**
 * A plug-in service: the host's proxy service hands itself and the SDK file through setService, and
 * the plug-in's context through setDynamicContext.
 */
public abstract class BaseService extends Service {
	protected Service that;
	protected Context dynamicContext;
	protected Service mProxyService;
	protected String mDexPath;

	public abstract void setDynamicContext(Context context);

	public abstract void setService(Service proxyService, String dexPath);
}
