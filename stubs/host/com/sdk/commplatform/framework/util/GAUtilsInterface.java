// Stand-in for the host framework's GAUtilsInterface: the calls through which the host reaches GAUtils.
package com.sdk.commplatform.framework.util;

import android.content.Context;

public interface GAUtilsInterface {
	void InitGA(Context context, String GATId);

	void SubmitCaughtException(Context context, Exception e, Boolean isFatal);

	void SubmitEvent(String category, String action, String label);
}
