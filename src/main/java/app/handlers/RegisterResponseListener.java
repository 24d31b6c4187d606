/*
 * Handles the server reply to a sign-up request sent by SignupClickListener. It hides that form's
 * progress view and shows a toast for the result. On ok it also empties all five form fields.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import app.toast.ToastHelper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

public class RegisterResponseListener implements StringRequestListener {
    public final SignupClickListener registerForm;

    public RegisterResponseListener(SignupClickListener registerForm) {
        this.registerForm = registerForm;
    }

    @Override
    public void onResponse(String response) {
        // The reply is compared as an exact string. Any answer other than ok, no or old_user
        // matches no branch and leaves the progress view visible.
        String res = new String(response);
        if (res.equals("ok")) {
            registerForm.progressView.setVisibility(View.GONE);
            ToastHelper.showToast(registerForm.signup, "شما با موفقیت ثبت نام شدید", Toast.LENGTH_SHORT);
            // The fields are cleared only on success. After no or old_user the typed values
            // remain, so the user can correct them.
            registerForm.emailField.setText("");
            registerForm.phoneField.setText("");
            registerForm.forgotField.setText("");
            registerForm.passwordField.setText("");
            registerForm.repeatPasswordField.setText("");
        }
        if (res.equals("no")) {
            registerForm.progressView.setVisibility(View.GONE);
            ToastHelper.showToast(registerForm.signup, "ثبت نام شما با موفقیت انجام نشد!", Toast.LENGTH_SHORT);
        }
        if (res.equals("old_user")) {
            registerForm.progressView.setVisibility(View.GONE);
            ToastHelper.showToast(registerForm.signup, "این ایمیل در سیستم ثبت شده است لطفا وارد شوید!", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(ANError anError) {
        // A zero code means the request got no HTTP response, so the user is asked to check the
        // connection. Any other code is a server status and gets the try-later toast.
        if (anError.getErrorCode() != 0) {
            registerForm.progressView.setVisibility(View.GONE);
            ToastHelper.showToast(registerForm.signup, "درحال حاضر امکان اتصال به سرور وجود ندارد لطفا بعدا تلاش کنید!", Toast.LENGTH_SHORT);

        } else {
            registerForm.progressView.setVisibility(View.GONE);
            ToastHelper.showToast(registerForm.signup, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_SHORT);
        }
    }
}
