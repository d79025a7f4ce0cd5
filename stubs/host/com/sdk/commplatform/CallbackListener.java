// Stand-in for the host framework's CallbackListener: the plug-in only names the type.
package com.sdk.commplatform;

public interface CallbackListener<T> {
}
