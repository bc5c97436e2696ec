/*
 * Every value lives in one private SharedPreferences file named DataUtil and reads as a fixed
 * default when unset. Per-screen keys append the enum name, so getTanSize for LEDText reads key
 * TanSizeLEDText, while radius, space, speed, move type and fill type are shared by all screens.
 * Writes use apply, so a later read sees the value at once while the disk write runs in the
 * background.
 */
package com.cyvidor.xycledtip.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvidor.xycledtip.LED.ScreenEnum;

/**
 * Settings kept in SharedPreferences. The Tan* values given a ScreenEnum are kept per screen.
 */
public class DataUtil {
    //提词器的内容
    public static String nowTitle = "";
    /**
     * nowTitle and nowDetail live only in memory and are lost when the process ends.
     */
    public static String nowDetail = "";

    private static SharedPreferences sp(Context context) {
        // Changing the file name would make every saved setting read as its default.
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, String key, int def) {
        // Reading a key that was stored with another type throws ClassCastException.
        return sp(context).getInt(key, def);
    }

    private static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    private static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    private static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    //提词器：速度和字号
    public static int getReadSpeed(Context context) {
        // Key strings are the names the values are stored under as written; changing one strands
        // its saved value and returns the default.
        return getInt(context, "ReadSeed", 1);
    }

    public static void setReadSpeed(Context context, int value) {
        setInt(context, "ReadSeed", value);
    }

    public static int getReadSize(Context context) {
        return getInt(context, "ReadSize", 50);
    }

    public static void setReadSize(Context context, int value) {
        setInt(context, "ReadSize", value);
    }

    public static boolean getMirrorShow(Context context) {
        return sp(context).getBoolean("MirrorShow", false);
    }

    //LED：文字、颜色、字号
    public static String getTanTextValue(Context context, ScreenEnum screenEnum) {
        return getString(context, "TanTextVluae" + screenEnum, "HELLO");
    }

    public static void setTanTextValue(Context context, ScreenEnum screenEnum, String value) {
        setString(context, "TanTextVluae" + screenEnum, value);
    }

    public static String getTanBgColor(Context context, ScreenEnum screenEnum) {
        return getString(context, "TanBgColor" + screenEnum, "#000000");
    }

    public static void setTanBgColor(Context context, ScreenEnum screenEnum, String value) {
        setString(context, "TanBgColor" + screenEnum, value);
    }

    public static String getTanTextColor(Context context, ScreenEnum screenEnum) {
        return getString(context, "TanTextColor" + screenEnum, "#FF0000");
    }

    public static void setTanTextColor(Context context, ScreenEnum screenEnum, String value) {
        setString(context, "TanTextColor" + screenEnum, value);
    }

    public static int getTanSize(Context context, ScreenEnum screenEnum) {
        // Size 120 equals XYLEDTextView's own default text size, and red equals its default dot
        // colour.
        return getInt(context, "TanSize" + screenEnum, 120);
    }

    public static void setTanSize(Context context, ScreenEnum screenEnum, int value) {
        setInt(context, "TanSize" + screenEnum, value);
    }

    //LED：点的半径和间距，移动速度
    public static int getTanRadius(Context context) {
        // Radius 3 and space 2 equal XYLEDTextView's defaults, and speed 3 equals XYMarqueeView's.
        return getInt(context, "TanRadio", 3);
    }

    public static void setTanRadius(Context context, int value) {
        setInt(context, "TanRadio", value);
    }

    public static int getTanSpace(Context context) {
        return getInt(context, "TanSpace", 2);
    }

    public static void setTanSpace(Context context, int value) {
        setInt(context, "TanSpace", value);
    }

    public static int getTanSpeed(Context context) {
        return getInt(context, "TanSeed", 3);
    }

    public static void setTanSpeed(Context context, int value) {
        setInt(context, "TanSeed", value);
    }

    //移动方向：0 停止，1 左，2 右，3 上，4 下
    public static int getMoveType(Context context) {
        // Default 1 scrolls left on a first run.
        return getInt(context, "MoveType", 1);
    }

    public static void setMoveType(Context context, int value) {
        setInt(context, "MoveType", value);
    }

    //点的形状：1 圆，2 方，3 图片
    public static int getFillType(Context context) {
        // Default 1 draws round dots.
        return getInt(context, "FillType", 1);
    }

    public static void setFillType(Context context, int value) {
        setInt(context, "FillType", value);
    }
}
