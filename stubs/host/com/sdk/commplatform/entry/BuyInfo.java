// Stand-in for the host framework's BuyInfo: the plug-in only names the type.
package com.sdk.commplatform.entry;

public class BuyInfo {
}
