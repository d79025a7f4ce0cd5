package com.sdk.commplatform.dynamic.java.http.pkg.data;

/**
 * One gift pack; its content comes only with getPkgInfo.
 */
public class GiftPkgModel {
	public String pkgId;
	public String name;
	public String content;
}
