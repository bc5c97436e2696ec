/*
 * Draws from one shared Random: min 3 and max 5 compute 3 + nextInt(3), giving 3, 4 or 5.
 */
package com.cyvidor.xycledtip.Util;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    //包含两端
    public static int getRandomNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
