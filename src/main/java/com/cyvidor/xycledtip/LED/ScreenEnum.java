package com.cyvidor.xycledtip.LED;

/**
 * The screens whose settings DataUtil keeps apart.
 */
public enum ScreenEnum {
    LEDText
}
