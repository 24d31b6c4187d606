/* Stand-in for JcPlayer: formats a time in whole seconds as "mm:ss" (65 -> "01:05"). */
package com.example.jean.jcplayer.general;

import java.util.Locale;

public final class PlayerUtil {

    private PlayerUtil() {
    }

    public static String toTimeSongString(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
