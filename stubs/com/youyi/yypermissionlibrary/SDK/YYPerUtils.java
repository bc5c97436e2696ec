// Stand-in for the maker's permission SDK: nothing of it is asked for but the set-up call.
package com.youyi.yypermissionlibrary.SDK;

import android.content.Context;

public class YYPerUtils {

    public static void initContext(Context context) {
    }
}
