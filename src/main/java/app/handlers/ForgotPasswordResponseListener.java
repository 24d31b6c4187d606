/*
 * Handles the string reply to the forgot-password request for the ForgotPasswordListener that
 * created it. It uses that owner's layout as the progress overlay and its help field as the
 * Context for toasts and navigation. Only an exact "ok" navigates, opening MainChangePassword with
 * the email under "Email_Forgot". An exact "no" shows a toast instead.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import ir.garnera.garnera.MainChangePassword;

/**
 * StringRequestListener for the forgot-password identification response.
 * On success, navigates to MainChangePassword with the email.
 */
public class ForgotPasswordResponseListener implements StringRequestListener {

    public final ForgotPasswordListener owner;
    /**
     * The email sent with the request, kept so it can be forwarded once the server confirms it.
     */
    public final String email;

    public ForgotPasswordResponseListener(ForgotPasswordListener owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public void onError(ANError anError) {
        // A nonzero code comes from an HTTP error response the server actually sent, and gets one
        // toast. Zero means no response was received, and gets the other. Both branches hide the
        // layout first.
        if (anError.getErrorCode() != 0) {
            owner.layout.setVisibility(View.GONE);
            Toast.makeText(owner.help, "درحال حاضر امکان اتصال به سرور وجود ندارد لطفا بعدا تلاش کنید!", Toast.LENGTH_SHORT).show();
        } else {
            owner.layout.setVisibility(View.GONE);
            Toast.makeText(owner.help, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(String response) {
        // The comparisons below are exact and case-sensitive, so a reply such as "OK" or "ok "
        // matches neither branch.
        String state = new String(response);
        if (state.equals("ok")) {
            owner.layout.setVisibility(View.GONE);
            Intent intent = new Intent(owner.help, MainChangePassword.class);
            intent.putExtra("Email_Forgot", email);
            owner.help.startActivity(intent);
        }
        // Any reply other than "ok" or "no" falls through both checks and leaves the layout as it
        // is.
        if (state.equals("no")) {
            owner.layout.setVisibility(View.GONE);
            Toast.makeText(owner.help, "مقادیر وارده اشتباه می باشد!", Toast.LENGTH_SHORT).show();
        }
    }
}
