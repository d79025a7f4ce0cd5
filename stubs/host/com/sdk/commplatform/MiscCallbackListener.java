// Stand-in for the host framework's MiscCallbackListener: the plug-in only names its two listener types.
package com.sdk.commplatform;

public class MiscCallbackListener {

	public interface OnLoginProcessListener {
	}

	public interface OnPayProcessListener {
	}
}
