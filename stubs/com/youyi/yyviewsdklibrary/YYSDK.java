// Stand-in for the maker's view SDK entry: keeps the application context that ToastUtil shows with.
package com.youyi.yyviewsdklibrary;

import android.content.Context;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
