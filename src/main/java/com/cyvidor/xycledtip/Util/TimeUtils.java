/*
 * Makes random UUID strings usable as IDs and formats the current time as text in the device's
 * default locale and time zone.
 */
package com.cyvidor.xycledtip.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TimeUtils {

    public static String createID() {
        return UUID.randomUUID().toString();
    }

    public static String getCurrentTime() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
