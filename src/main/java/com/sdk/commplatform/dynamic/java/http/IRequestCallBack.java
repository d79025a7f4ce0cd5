package com.sdk.commplatform.dynamic.java.http;

/**
 * The type every request callback is handed as. Each action's own callback interface extends it.
 */
public interface IRequestCallBack {
}
