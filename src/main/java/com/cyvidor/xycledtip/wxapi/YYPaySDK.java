package com.cyvidor.xycledtip.wxapi;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Billing stand-in: this build has no payment service, so nobody becomes a member here. getVip
 * reads a stored flag that no code of the app sets.
 */
public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    //没有支付服务，无需初始化
    public void init(Context context) {
    }

    public static boolean getVip(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getBoolean("vip", false);
    }

    //只提示，不能支付
    public static void checkVIP(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }
}
