/*
 * Gives one identifier string for the device.
 */
package com.cyvidor.xycledtip.wxapi;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class PhoneUtil {

    //设备号；系统不给时用 ANDROID_ID
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            // A SecurityException, thrown when phone-state access is not granted, is logged and
            // leaves imei null, so the ANDROID_ID fallback applies.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null != imei ? imei : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
