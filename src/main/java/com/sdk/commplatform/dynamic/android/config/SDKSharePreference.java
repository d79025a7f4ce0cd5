/*
 * Persists the SDK's session, login, configuration and tracing values in one private
 * SharedPreferences file named "session", with a static getter and setter for each key. Each
 * accessor opens the file from the given Context, stores the handle in the shared static field,
 * and reads or writes one key. Setters commit immediately. A null Context makes getters return a
 * fixed fallback and setters do nothing. The session id, check-subscribe value and auto-login
 * password pass through AES with AESKEY.getKey1() and are kept as hex text, so only their matching
 * getters read them back usefully. Two setters also push values into HttpHeadConfig.
 */
package com.sdk.commplatform.dynamic.android.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sdk.commplatform.dynamic.android.tools.AES;
import com.sdk.commplatform.dynamic.android.tools.AESKEY;
import com.sdk.commplatform.dynamic.java.http.HttpHeadConfig;
import com.sdk.commplatform.dynamic.java.log.Logger;
import com.sdk.commplatform.entry.LoginStatus;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

/**
 * Has only static members, so callers use it without an instance. The Context argument is the only
 * thing tying a call to an app's storage.
 */
public class SDKSharePreference  {
	private static final String logTag = "SDKSharePreference";
	/**
	 * The key strings below are the exact names written into the "session" file. Renaming one
	 * hides existing stored values from its getter, which then returns its default.
	 */
	private static final String maxQueryIntervalKey = "maxQueryInterVal";
	private static final String autoLoginAccountKey = "autoLoginAccount";
	private static final String autoLoginPasswordKey = "autoLoginPassword";
	
	/**
	 * DEBUG and RELEASE are the run-mode values declared here. getRunMode falls back to RELEASE,
	 * and setRunMode does not check that it is given either of them.
	 */
	public static final String DEBUG = "debug";
	private static final String authSubExpireTimeKey = "authSubExpireTime";
	private static final String adTimeStampKey = "adTimeStamp";
	private static final String gstorePackageNameKey = "gstorePackageName";
	private static final String isTraceKey = "isTrace";
	private static final String traceTimeKey = "Trace_Time";
	private static final String traceExpiresKey = "Trace_expires";
	private static final String skuTimeStampKey = "SkuRequest_timeStamp";
	private static final String countryKey = "Country";
	/**
	 * Candidate values for the login account type. getLoginAccountType returns -1 when the key is
	 * unset or the Context is null, which matches neither constant.
	 */
	public static final int LOGIN_ACCOUNT_TYPE = 1;
	public static final int LOGIN_EX_TYPE = 2;
	private static final String autoLoginFailPolicyKey = "autoLoginFail_policy";
	public static final String RELEASE = "release";
	/**
	 * Name of the single preferences file that every accessor opens with MODE_PRIVATE, so all keys
	 * share one namespace.
	 */
	private static final String sessionName = "session";
	private static final String sessionIdKey = "sessionId";
	private static final String sessionExpiresKey = "sessionExpires";
	private static final String loginStatusKey = "loginstatus";
	private static final String expiresTimeKey = "expiresTime";
	private static final String loginAccountTypeKey = "loginAccountType";
	private static final String loginAccountKey = "account";
	private static final String phoneNumberKey = "phoneNumber";
	private static final String uuidImeiKey = "uuidimei";
	private static final String initAppIdKey = "initappid";
	private static final String sdkAppKeyKey = "sdkappkey";
	private static final String sdkAppIdKey = "sdkappid";
	private static final String screenOrientationKey = "screenOrientation";
	private static final String authAccountKey = "authAccount";
	private static final String checkSubscribeKey = "checkSubscribe";
	private static final String spPhoneNumberKey = "spPhoneNumber";
	private static final String spKeyValueKey = "spKeyValue";
	private static final String isNormalExitKey = "isNormalExit";
	private static final String resolutionKey = "resolution";
	private static final String checkUpdateStartKey = "checkupdatestart";
	private static final String dynamicForceUpgradeRestartKey = "dynamicforceupgraderestart";
	private static final String isFistUseKey = "isfirstuse";
	private static final String queryIntervalsKey = "queryIntervals";
	
	
	private static final String isInitKey = "isinit";
	private static final String runModeKey = "runmode";
	
	/**
	 * Reassigned at the start of every accessor before use, so it only holds the handle from the
	 * most recent call. No method depends on a value left here by another method.
	 */
	private static SharedPreferences preferences;
	/**
	 * Returns "" both for a null Context and when no timestamp has been stored, so callers cannot
	 * tell the two cases apart.
	 */
	public static String getADTimeStamp(Context context) {
		if(context == null) {
			return "";
		}
		preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        return preferences.getString(adTimeStampKey, "");
	}
	
	/**
	 * Defaults to -1 when the Context is null or setAppid has never run. This id is stored as an
	 * int, unlike the init app id, which is a string under a different key.
	 */
	public static int getAppID(Context context) {
	    int appId = -1;
	    if(context != null) {
    	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
    	    appId = preferences.getInt(sdkAppIdKey, appId);
	    }
	    return appId;
	}
	   
	public static String getAppKey(Context context) {
	    if(context == null) {
	        return "";
	    }
	    // Kept as plain text, unlike the session id, which is encrypted.
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(sdkAppKeyKey, "");
	}
	
	public static String getAuthAccount(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        return preferences.getString(authAccountKey, "");
	}
	
	public static String getAuthSubExpireTime(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(authSubExpireTimeKey, "");
	}
	
	public static String getAutoLoginAccount(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(autoLoginAccountKey, "");
	}
	
    /**
     * Returns 0 for both a null Context and an absent key. Otherwise it returns whatever int
     * setAutoLoginFailPolicy last stored.
     */
    public static int getAutoLoginFailPolicy(Context context) {
        int autoLoginFailPolicy = 0;
        if(context == null) {
            return autoLoginFailPolicy;
        }
        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        autoLoginFailPolicy = preferences.getInt(autoLoginFailPolicyKey, 0);
        return autoLoginFailPolicy;
    }
    
    /**
     * Reads the hex text written by setAutoLoginPassword and decrypts it. If decoding or
     * decryption throws, the error is logged and the stored hex string itself is returned rather
     * than "". An empty stored value skips decryption and comes back as "".
     */
    public static String getAutoLoginPassword(Context context) {
        if(context == null) {
            return "";
        }
        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        String password = preferences.getString(autoLoginPasswordKey, "");
        // Empty means nothing was saved, or an empty password was saved, so there is nothing to
        // decrypt and the value is returned as read.
        if(password != null && !password.equals("")) {
            try {
                return AES.aes128decrypt(AES.hexToByte(password), AESKEY.getKey1());
            } catch (Exception e) {
                Logger.e(logTag, "e = ", e);
            }
        }
        return password;
    }
    
    /**
     * Works like getSessionID: the stored hex is decoded and decrypted. Any failure is logged and
     * "" is returned, so a corrupt value looks the same as an unset one.
     */
    public static String getCheckSubscribe(Context context) {
        if(context == null) {
            return "";
        }
        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        String check = preferences.getString(checkSubscribeKey, "");
        // Logs the stored hex form, before decryption.
        Logger.d(logTag, "CHECK_SUBSCRIBE AES checkSubscribe= " + check);
        if(!check.equals("")) {
            try {                
                return AES.aes128decrypt(AES.hexToByte(check), AESKEY.getKey1());
            } catch (InvalidKeyException e) {
                Logger.e(logTag, "e = ", e);
            } catch (NoSuchAlgorithmException e) {
                Logger.e(logTag, "e = ", e);
            } catch (Exception e) {
                Logger.e(logTag, "e = ", e);
            }
        }
        return "";
    }
	
	public static String getCountry(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(countryKey, "");
	}
	
	/**
	 * Read with getLong, so the value must have been written by setExpiresTime. Reading a key
	 * stored as another type throws ClassCastException.
	 */
	public static long getExpiresTime(Context context) {
	    long expiresTime = 0;
	    if(context != null) {
    	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
    	    expiresTime = preferences.getLong(expiresTimeKey, 0);
	    }
	    return expiresTime;
	}
	
	public static String getGstorePackageName(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(gstorePackageNameKey, "");
	}
	
	public static String getInitAppID(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(initAppIdKey, "");
	}
	
	/**
	 * Defaults to true both when the key is missing and when the Context is null, so a fresh
	 * install reports that the check should run.
	 */
	public static boolean getIsCheckUpdateStart(Context context) {
	    boolean isCheck = true;
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            isCheck = preferences.getBoolean(checkUpdateStartKey, true);
        }
        return isCheck;
	}
	
    /**
     * Also true when unset. The first call on a new install reports first use until
     * setIsFirstUse(context, false) has been committed.
     */
    public static boolean getIsFirstUse(Context context) {
        boolean isFirstUse = true;
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            isFirstUse = preferences.getBoolean(isFistUseKey, true);
            Logger.d(logTag, "getIsFirstUse isfirst = " + isFirstUse);
        }
        return isFirstUse;
    }
    
    /**
     * Defaults to false, the opposite of the first-use flag above.
     */
    public static boolean getIsInit(Context context) {
        boolean isInit = false;
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            isInit = preferences.getBoolean(isInitKey, false);
        }
        return isInit;
    }
    
    /**
     * Returns true for a null Context but false when the key has never been set, so the two
     * fallbacks differ.
     */
    public static boolean getIsNeedDynamicForceUpgrade(Context context) {
        if(context == null) {
            return true;
        }
        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        return preferences.getBoolean(dynamicForceUpgradeRestartKey, false);
    }
	
    /**
     * Defaults to false for both a null Context and a missing key. It reads the key written by
     * setIsNormal.
     */
    public static boolean getIsNormalExit(Context context) {
        boolean isNormal = false;
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            isNormal = preferences.getBoolean(isNormalExitKey, false);
        }
        return isNormal;
    }
	
    /**
     * Returns a boxed Boolean. Both fallbacks are false, so the result is never null here.
     */
    public static Boolean getIsTrace(Context context) {
        Boolean isTrace = false;
        if(context == null) {
            return isTrace;
        }
        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        isTrace = preferences.getBoolean(isTraceKey, false);
        Logger.d(logTag, "getIsTrace = " + isTrace);
        return isTrace;
    }
    
	/**
	 * Uses a different key from the auto-login account, so the two can hold different values.
	 */
	public static String getLoginAccount(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(loginAccountKey, "");
	}
	
	/**
	 * Example: after setLoginAccountType(ctx, LOGIN_EX_TYPE) this returns 2; before any call it
	 * returns -1.
	 */
	public static int getLoginAccountType(Context context) {
	    int type = -1;
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            type = preferences.getInt(loginAccountTypeKey, type);
        }
        return type;
    }
	
	/**
	 * Stored as text. When the key is absent the default is "3600", but a null Context yields "",
	 * so callers parsing a number must handle the empty string.
	 */
	public static String getMaxQueryInterval(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(maxQueryIntervalKey, "3600");
	}
	
	public static String getPhoneNumber(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(phoneNumberKey, "");
	}
	
	/**
	 * The status is compared as text. The default is LoginStatus.NotLogin.toString(), and
	 * setLoginStatus stores whatever string it is given.
	 */
	public static String getPreferencesLoginStatus(Context context) {
	    if(context == null) {
            return LoginStatus.NotLogin.toString();
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(loginStatusKey, LoginStatus.NotLogin.toString());
	}
	
	/**
	 * A comma-separated list kept as one string, and callers do the splitting. The default
	 * "10,15,30,60,120,180" has six entries. A null Context gives "", which splits on commas into
	 * a single empty entry.
	 */
	public static String getQueryInterval(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(queryIntervalsKey, "10,15,30,60,120,180");
	}
	
	public static String getResolution(Context context) {
	    if(context == null) {
            return "";
        }
        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        return preferences.getString(resolutionKey, "");
    }
	
	/**
	 * A null Context gives RELEASE, the same result as an unset key.
	 */
	public static String getRunMode(final Context context) {
	    if(context == null) {
            return RELEASE;
        }
        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        return preferences.getString(runModeKey, RELEASE);
	}
	
	public static String getSPKeyValue(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(spKeyValueKey, "");
	}
	
	public static String getSPPhoneNumber(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(spPhoneNumberKey, "");
		
	}
	
	/**
	 * Both fallbacks, for a null Context and for an unset key, are 2.
	 */
	public static int getScreenOrientation(Context context) {
	    int screenOrientation = 2;
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            screenOrientation = preferences.getInt(screenOrientationKey, screenOrientation);
        }
        return screenOrientation;
    }
	
	/**
	 * Returns 0 when the key is unset or when the Context is null.
	 */
	public static int getSessionExpires(Context context) {
	    int sessionExpires = 0;
	    if(context != null) {
    	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
    	    sessionExpires = preferences.getInt(sessionExpiresKey, 0);
	    }
	    return sessionExpires;
	}
	
	// The session id is stored as AES-encrypted hex.
	public static String getSessionID(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    String sess = preferences.getString(sessionIdKey, "");
	    Logger.d(logTag, "getSessionID AES sess= " + sess);
	    if(!sess.equals("")) {
	        try {
                return AES.aes128decrypt(AES.hexToByte(sess), AESKEY.getKey1());
            } catch (InvalidKeyException e) {
                Logger.e(logTag, "e = ", e);
            } catch (NoSuchAlgorithmException e) {
                Logger.e(logTag, "e = ", e);
            } catch (Exception e) {
                Logger.e(logTag, "e = ", e);
            }
	    }
	    return "";
	}
	
	public static String getSkuTimeStamp(Context context) {
	    if(context == null) {
            return "";
        }
	    preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	    return preferences.getString(skuTimeStampKey, "");
	}
	
	/**
	 * Read with getLong, so the value must be written through setTraceExpires, which uses putLong.
	 */
	public static long getTraceExpires(Context context) {
	    long traceExpires = 0;
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            traceExpires = preferences.getLong(traceExpiresKey, 0);
        }
        return traceExpires;
    }
	
	/**
	 * A null Context gives 0 while a missing key gives 60, so the two fallbacks differ.
	 */
	public static int getTraceTime(Context context) {
	    int traceTime = 0;
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            traceTime = preferences.getInt(traceTimeKey, 60);
        }
        return traceTime;
    }
	
	public static String getUuidImei(Context context) {
	    if(context == null) {
            return "";
        }
        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        return preferences.getString(uuidImeiKey, "");
	}
	
	/**
	 * The setters from here on share one shape: open the file, take a fresh Editor, put one key,
	 * and call commit(). commit() writes to disk before returning, and its boolean result is
	 * ignored. A null Context makes the call a no-op.
	 */
	public static void setADTimeStamp(Context context, String adTimeStamp) {
	    if(context != null) {
	        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	        Editor editor = preferences.edit();
	        // Passing null to putString removes the key, after which getADTimeStamp returns "".
	        editor.putString(adTimeStampKey, adTimeStamp);
	        editor.commit();
	    }
	}
	
	public static void setAppKey(Context context, String appKey) {
	    if(context != null) {
	        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	        Editor editor = preferences.edit();
	        editor.putString(sdkAppKeyKey, appKey);
	        editor.commit();
	    }
	}
	
	/**
	 * Writes an int under the same key that getAppID reads with getInt.
	 */
	public static void setAppid(Context context, int appId) {
	    if(context != null) {
	        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	        Editor editor = preferences.edit();
	        editor.putInt(sdkAppIdKey, appId);
	        editor.commit();
	    }
	}
	
	public static void setAuthAccount(Context context, String authAccount) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(authAccountKey, authAccount);
            editor.commit();
        }
	}
	
	public static void setAuthSubExpireTime(Context context, String time) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(authSubExpireTimeKey, time);
            editor.commit();
        }
	}
	
	/**
	 * Stored as plain text, while the matching password is encrypted by setAutoLoginPassword.
	 */
	public static void setAutoLoginAccount(Context context, String account) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(autoLoginAccountKey, account);
            editor.commit();
        }
	}
	
    public static void setAutoLoginFailPolicy(Context context, int policy) {
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putInt(autoLoginFailPolicyKey, policy);
            editor.commit();
        }
    }
    
    /**
     * Empty or null passwords are stored as given, without encryption; a null value removes the
     * key, so getAutoLoginPassword then returns "". Non-empty passwords are encrypted with
     * AESKEY.getKey1() and stored as hex.
     */
    public static void setAutoLoginPassword(Context context, String password) {
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            if(password != null && !password.equals("")) {
                try {
                    editor.putString(autoLoginPasswordKey, AES.bytesToHex(AES.aes128encrypt(password, AESKEY.getKey1())));
                    // commit() sits inside the try, so if encryption throws nothing is written and
                    // any earlier stored password stays in place.
                    editor.commit();
                } catch (InvalidKeyException e) {
                    Logger.e(logTag, "e = ", e);
                } catch (NoSuchAlgorithmException e) {
                    Logger.e(logTag, "e = ", e);
                } catch (Exception e) {
                    Logger.e(logTag, "e = ", e);
                }
            } else {
                editor.putString(autoLoginPasswordKey, password);
                editor.commit();
            }
        }
    }
    
    /**
     * mode must be non-null, since equals is called on it. An empty mode writes nothing and leaves
     * any earlier encrypted value untouched. Unlike setSessionID, there is no branch that clears
     * this key.
     */
    public static void setCheckSubscribe(Context context, String mode) {
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            if(!mode.equals("")) {
                try {
                    editor.putString(checkSubscribeKey, AES.bytesToHex(AES.aes128encrypt(mode, AESKEY.getKey1())));
                    editor.commit();
                } catch (InvalidKeyException e) {
                    Logger.e(logTag, "e = ", e);
                } catch (NoSuchAlgorithmException e) {
                    Logger.e(logTag, "e = ", e);
                } catch (Exception e) {
                    Logger.e(logTag, "e = ", e);
                }
            }
        }
    }
	
	public static void setCountry(Context context, String country) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(countryKey, country);
            editor.commit();
        }
	}
	
	/**
	 * Stored with putLong, so the getLong in getExpiresTime reads it back.
	 */
	public static void setExpiresTime(Context context, long time) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putLong(expiresTimeKey, time);
            editor.commit();
        }
	}
	
	public static void setGstorePackageName(Context context, String packageName) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(gstorePackageNameKey, packageName);
            editor.commit();
        }
	}
	
	public static void setInitAppId(Context context, String initAppId) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(initAppIdKey, initAppId);
            editor.commit();
        }
	}
	
	/**
	 * Uses the same key as getIsCheckUpdateStart, whose default is true, so storing false is the
	 * only way to make it report false.
	 */
	public static void setIsCheckUpdateStart(Context context, boolean isCheck) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putBoolean(checkUpdateStartKey, isCheck);
            editor.commit();
        }
	}
	
    public static void setIsFirstUse(Context context, boolean isFirstUse) {
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putBoolean(isFistUseKey, isFirstUse);
            editor.commit();
        }
    }
    
    public static void setIsInit(Context context, boolean isInit) {
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putBoolean(isInitKey, isInit);
            editor.commit();
        }
    }
    
    /**
     * Writes the key read by getIsNeedDynamicForceUpgrade.
     */
    public static void setIsNeedDynamicForceUpgrade(Context context, boolean isNeed) {
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putBoolean(dynamicForceUpgradeRestartKey, isNeed);
            editor.commit();
        }
    }
	
    /**
     * Stores the flag read by getIsNormalExit. The setter name differs from the getter's, but the
     * key is the same.
     */
    public static void setIsNormal(Context context, boolean isNormal) {
        if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putBoolean(isNormalExitKey, isNormal);
            editor.commit();
        }
    }
    
	/**
	 * isTrace is unboxed for putBoolean, so a null argument throws NullPointerException. The log
	 * line runs before the write.
	 */
	public static void setIsTrace(Context context, Boolean isTrace) {
	    if(context != null) {
	        Logger.d(logTag, "setIsTrace = " + isTrace);
	        preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
	        Editor editor = preferences.edit();
	        editor.putBoolean(isTraceKey, isTrace);
	        editor.commit();
	    }
	}
	
	public static void setLoginAccount(Context context, String account) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(loginAccountKey, account);
            editor.commit();
        }
	}
	
	public static void setLoginAccountType(Context context, int type) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putInt(loginAccountTypeKey, type);
            editor.commit();
        }
	}
	
	/**
	 * After committing, sets the HttpHeadConfig user type from the status: "2" only when the
	 * string equals LoginStatus.AccountLogin.toString(), and "1" for any other value, including
	 * null. Example: storing LoginStatus.NotLogin.toString() sets "1".
	 */
	public static void setLoginStatus(Context context, String loginStatus) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(loginStatusKey, loginStatus);
            editor.commit();
            
            // The constant sits on the left of equals, so a null loginStatus takes the "1" branch
            // instead of throwing.
            if(!LoginStatus.AccountLogin.toString().equals(loginStatus)) {
                HttpHeadConfig.setUserType("1");
            } else {
                HttpHeadConfig.setUserType("2");
            }
            Logger.d(logTag, "setLoginStatus UserType = " + HttpHeadConfig.getUserType());
        }
	}
	
	public static void setMaxQueryInterval(Context context, String maxQueryInterval) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(maxQueryIntervalKey, maxQueryInterval);
            editor.commit();
        }
	}
	
	/**
	 * Besides storing the number, passes it to HttpHeadConfig.setX_hw_user_id so the in-memory
	 * header value matches the stored one. The header is updated only when the Context is
	 * non-null.
	 */
	public static void setPhoneNumber(Context context, String phoneNumber) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            
            Editor editor = preferences.edit();
            editor.putString(phoneNumberKey, phoneNumber);
            editor.commit();
            HttpHeadConfig.setX_hw_user_id(phoneNumber);
        }
	}
	
	/**
	 * Stored as given, with no check that it is a comma-separated list like the default in
	 * getQueryInterval.
	 */
	public static void setQueryInterval(Context context, String queryInterval) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(queryIntervalsKey, queryInterval);
            editor.commit();
        }
	}
	
	public static void setResolution(final Context context, String resolution) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(resolutionKey, resolution);
            editor.commit();
        }
	}
	
	/**
	 * Any string is accepted. DEBUG and RELEASE are the constants declared for this key.
	 */
	public static void setRunMode(Context context, String mode) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(runModeKey, mode);
            editor.commit();
        }
	}
	
	public static void setSPKeyvalue(Context context, String spKeyValue) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(spKeyValueKey, spKeyValue);
            editor.commit();
        }
	}
	
	public static void setSPPhoneNumer(Context context, String spPhoneNumber) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(spPhoneNumberKey, spPhoneNumber);
            editor.commit();
        }
	}
	
	/**
	 * Stored as an int under the key that getScreenOrientation reads.
	 */
	public static void setScreenOrientation(Context context, int screenOrientation) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putInt(screenOrientationKey, screenOrientation);
            editor.commit();
        }
	}
	
	public static void setSessionExpires(Context context, int sessionExpires) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putInt(sessionExpiresKey, sessionExpires);
            editor.commit();
        }
	}
	
	/**
	 * sessionId must be non-null. A non-empty id is encrypted and saved as hex, while "" clears
	 * the stored id by writing "". If encryption throws, nothing is committed and the previous id
	 * remains.
	 */
	public static void setSessionID(Context context, String sessionId) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            if(!sessionId.equals("")) {
                try {
                    // The parameter is overwritten with its encrypted hex form, so the log line
                    // below shows the stored text, not the plain id.
                    sessionId = AES.bytesToHex(AES.aes128encrypt(sessionId, AESKEY.getKey1()));
                    Logger.d(logTag, "setSessionID AES sess= " + sessionId);
                    editor.putString(sessionIdKey, sessionId);
                    editor.commit();
                } catch (InvalidKeyException e) {
                    Logger.e(logTag, "e = ", e);
                } catch (NoSuchAlgorithmException e) {
                    Logger.e(logTag, "e = ", e);
                } catch (Exception e) {
                    Logger.e(logTag, "e = ", e);
                }                
            } else {
                editor.putString(sessionIdKey, "");
                editor.commit();
            }
        }
	}
	
	public static void setSkuTimeStamp(Context context, String timeStamp) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(skuTimeStampKey, timeStamp);
            editor.commit();
        }
	}
	
	
	/**
	 * Stored with putLong to match the getLong in getTraceExpires.
	 */
	public static void setTraceExpires(Context context, long traceExpires) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putLong(traceExpiresKey, traceExpires);
            editor.commit();
        }
	}
	
	/**
	 * Stored as an int. getTraceTime returns 60 until this is first called with a non-null
	 * Context.
	 */
	public static void setTraceTime(Context context, int traceTime) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putInt(traceTimeKey, traceTime);
            editor.commit();
        }
	}
	
	/**
	 * Stored as plain text with no encryption, unlike the session id.
	 */
	public static void setUuidImei(Context context, String uuidImei) {
	    if(context != null) {
            preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString(uuidImeiKey, uuidImei);
            editor.commit();
        }
	}
}
