/*
 * Reports true only when external storage is in the mounted, read-write state.
 */
package ir.garnera.garnera;

import android.os.Environment;

public class CheckForSDCard {
    public static boolean isSDCardPresent() {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
