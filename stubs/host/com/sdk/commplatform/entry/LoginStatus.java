// Stand-in for the host framework's LoginStatus: the two states that the plug-in uses.
package com.sdk.commplatform.entry;

public enum LoginStatus {
	NotLogin, AccountLogin
}
