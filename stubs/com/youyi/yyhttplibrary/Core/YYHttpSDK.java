// Stand-in for the maker's HTTP SDK: keeps the context, app version and device id it is given.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();
    private Context mContext;
    private String mVersion;
    private String mImei;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context, String version, String imei) {
        mContext = context;
        mVersion = version;
        mImei = imei;
    }
}
