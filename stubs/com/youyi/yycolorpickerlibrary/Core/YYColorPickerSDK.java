// Stand-in for the maker's colour picker: a dialog listing a few named colours.
package com.youyi.yycolorpickerlibrary.Core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

public class YYColorPickerSDK {
    private static final YYColorPickerSDK ourInstance = new YYColorPickerSDK();
    private static final String[] NAMES = {"Red", "Green", "Blue", "Yellow", "White", "Black"};
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.WHITE, Color.BLACK};

    public static YYColorPickerSDK getInstance() {
        return ourInstance;
    }

    public void choseColor(Context context, int color, boolean showAlpha, final OnColorListener listener) {
        new AlertDialog.Builder(context).setItems(NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.result(COLORS[which], String.format("#%06X", COLORS[which] & 0xFFFFFF));
            }
        }).show();
    }

    public interface OnColorListener {
        void result(int color, String hexCol);
    }
}
