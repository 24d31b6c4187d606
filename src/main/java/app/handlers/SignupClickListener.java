/*
 * Validates the Signup form. When every check passes, it posts email, phone, password and the
 * forgot answer as form fields, and the reply goes to a RegisterResponseListener built with this
 * object. The fields and the progress overlay are passed in by the activity and kept public so
 * that listener can reach them. The checks are an else-if chain in a fixed order, so the first
 * failing rule picks the single toast and later rules are skipped.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import app.toast.ToastHelper;
import ir.garnera.garnera.Signup;

/**
 * OnClickListener for the signup submit button.
 * Validates fields and registers via API.
 */
public class SignupClickListener implements View.OnClickListener {

    public final Signup signup;
    public final EditText emailField;
    public final EditText phoneField;
    public final EditText forgotField;
    public final EditText passwordField;
    public final EditText repeatPasswordField;
    public final FrameLayout progressView;

    public SignupClickListener(Signup signup,
                               EditText emailField,
                               EditText phoneField,
                               EditText forgotField,
                               EditText passwordField,
                               EditText repeatPasswordField,
                               FrameLayout progressView) {
        this.signup = signup;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.forgotField = forgotField;
        this.passwordField = passwordField;
        this.repeatPasswordField = repeatPasswordField;
        this.progressView = progressView;
    }

    @Override
    public void onClick(View view) {
        // All five values are read once at the start, and these strings are what gets sent. Text
        // edited after the click does not change the request.
        String et_email = emailField.getText().toString();
        String et_phone = phoneField.getText().toString();
        String et_forgot = forgotField.getText().toString();
        String et_pass = passwordField.getText().toString();
        String et_repeatPass = repeatPasswordField.getText().toString();

        if (emailField.getText().toString().equals("")) {
            ToastHelper.showToast(signup, "لطفا ایمیل خود را وارد کنید", Toast.LENGTH_LONG);
        } else if (phoneField.getText().toString().equals("")) {
            ToastHelper.showToast(signup, "لطفا شماره موبایل خود را وارد کنید", Toast.LENGTH_LONG);
        } else if (passwordField.getText().toString().equals("")) {
            ToastHelper.showToast(signup, "لطفا پسورد خود را وارد کنید", Toast.LENGTH_LONG);
        } else if (passwordField.length() <= 5) {
            ToastHelper.showToast(signup, "پسورد حد اقل باید از 6 کارکتر تشکیل شده باشد!", Toast.LENGTH_LONG);
        } else if (forgotField.getText().toString().equals("")) {
            ToastHelper.showToast(signup, "لطفاپرسش محرمانه خود را وارد کنید", Toast.LENGTH_LONG);
        } else if (repeatPasswordField.getText().toString().equals("")) {
            ToastHelper.showToast(signup, "لطفا تکرار پسورد خود را وارد کنید", Toast.LENGTH_LONG);
        } else if (!et_repeatPass.equals(et_pass)) {
            ToastHelper.showToast(signup, "مقدار تکرار پسورد با پسورد برابر نیست!", Toast.LENGTH_LONG);
        } else if (!Signup.isEmailValid(et_email)) {
            ToastHelper.showToast(signup, "فرمت ایمیل وارده نامعتبر می باشد!", Toast.LENGTH_LONG);
        } else if (phoneField.length() < 11) {
            ToastHelper.showToast(signup, "تعداد کارکتر های شماره موبایل وارده  کم است !", Toast.LENGTH_LONG);
        } else if (phoneField.length() > 11) {
            ToastHelper.showToast(signup, "تعداد کارکتر های شماره موبایل وارده  زیاد است !", Toast.LENGTH_LONG);
        } else {
            // The overlay is made visible before the request is built. Hiding it is left to the
            // response listener.
            progressView.setVisibility(View.VISIBLE);

            ANRequest.PostRequestBuilder registerRequest = AndroidNetworking
                    .post("https://poems.example/register.php")
                    .addBodyParameter("Email", et_email)
                    .addBodyParameter("Phone", et_phone)
                    .addBodyParameter("Pass", et_pass)
                    .addBodyParameter("Forgot", et_forgot)
                    .setPriority(Priority.MEDIUM);

            // getAsString sends the request asynchronously, so onClick returns before any reply
            // arrives.
            registerRequest.build()
                    .getAsString(new RegisterResponseListener(this));
        }
    }
}
