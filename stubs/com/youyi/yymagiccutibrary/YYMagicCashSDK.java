// Plain stand-in for the maker's image cut-out engine: there is no engine, so it reports an error.
package com.youyi.yymagiccutibrary;

import android.content.Context;
import android.graphics.Bitmap;

public class YYMagicCashSDK {
    private static final YYMagicCashSDK ourInstance = new YYMagicCashSDK();

    public static YYMagicCashSDK getInstance() {
        return ourInstance;
    }

    public void start(Context context, String path, OnFileResult listener) {
        listener.error("no cut-out engine in this build");
    }

    public interface OnFileResult {
        void result(Bitmap bmp);

        void error(String e);
    }
}
