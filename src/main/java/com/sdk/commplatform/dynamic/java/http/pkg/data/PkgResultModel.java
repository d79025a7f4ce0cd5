package com.sdk.commplatform.dynamic.java.http.pkg.data;

import java.util.ArrayList;
import java.util.List;

/**
 * What the gift pack actions bring back: the packs, in order.
 */
public class PkgResultModel {
	public int resultCode;
	public String resultDesc;
	public List<GiftPkgModel> pkgList = new ArrayList<GiftPkgModel>();
}
