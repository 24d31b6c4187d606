/*
 * Handles the server reply to the password update posted by ResetPasswordClickListener. It reads
 * that owner's activity and progressView. Every error and every recognised reply hides the
 * progress view before its toast. "ok" additionally opens MainMadahList.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import ir.garnera.garnera.MainMadahList;

/**
 * StringRequestListener for the password-reset response.
 * Handles error display, progress hiding, and success navigation.
 */
public class PasswordResetResponseListener implements StringRequestListener {

    public final ResetPasswordClickListener owner;

    public PasswordResetResponseListener(ResetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ANError anError) {
        // A nonzero code means the server returned an HTTP error. Zero means no response arrived
        // at all. Each case gets its own toast.
        if (anError.getErrorCode() != 0) {
            owner.progressView.setVisibility(View.GONE);
            Toast.makeText(owner.activity, "درحال حاضر امکان اتصال به سرور وجود ندارد لطفا بعدا تلاش کنید!", Toast.LENGTH_SHORT).show();
        } else {
            owner.progressView.setVisibility(View.GONE);
            Toast.makeText(owner.activity, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(String response) {
        String state = new String(response);
        if (state.equals("ok")) {
            owner.progressView.setVisibility(View.GONE);
            Toast.makeText(owner.activity, "پسورد با موفقیت تغیر یافت!", Toast.LENGTH_SHORT).show();
            // MainChangePassword is not finished here, so it stays in the back stack beneath
            // MainMadahList.
            Intent intent = new Intent(owner.activity, MainMadahList.class);
            owner.activity.startActivity(intent);
        }
        // A reply other than "ok" or "no" matches neither check, so the progress view stays
        // visible.
        if (state.equals("no")) {
            owner.progressView.setVisibility(View.GONE);
            Toast.makeText(owner.activity, "مقادیر وارده اشتباه می باشد!", Toast.LENGTH_SHORT).show();
        }
    }
}
