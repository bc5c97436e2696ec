/*
 * Callback that receives a success flag and a message string.
 */
package com.cyvidor.xycledtip.AD;

public interface OnBasicListener {
    void result(boolean success, String msg);
}
