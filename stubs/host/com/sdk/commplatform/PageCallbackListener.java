// Stand-in for the host framework's PageCallbackListener: the plug-in only names its pause listener type.
package com.sdk.commplatform;

public class PageCallbackListener {

	public interface OnPauseCompleteListener {
	}
}
