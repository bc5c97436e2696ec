/*
 * Defines a one-method callback that delivers a boolean flag and a message string.
 */
package com.cyvidor.xycledtip.inteface;

public interface OnBasicListener {
    void result(boolean look,String msg);
}
