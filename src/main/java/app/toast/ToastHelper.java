/*
 * Shows a toast with the fragment's context, so the fragment must be attached when this is called.
 */
package app.toast;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Shows a toast on the context of the fragment that asks for it.
 */
public class ToastHelper {

    public static void showToast(Fragment fragment, String text, int duration) {
        Toast.makeText(fragment.getContext(), text, duration).show();
    }
}
