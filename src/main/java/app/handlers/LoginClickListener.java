/*
 * Validates the sign-in form and, once it passes, posts the email and password and passes the
 * reply to LoginResponseListener. The Signin fragment supplies the form view and a progress
 * layout. This listener shows the layout, and the response listener hides it again for both known
 * answers and for errors.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.toast.ToastHelper;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import ir.garnera.garnera.R;
import ir.garnera.garnera.Signin;

public class LoginClickListener implements View.OnClickListener {
    public final Signin signin;
    public final View view;
    public final FrameLayout layout;

    public LoginClickListener(Signin signin, View view, FrameLayout layout) {
        this.signin = signin;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Both fields are looked up on the held view at every click, so the text read is whatever
        // is typed at that moment.
        final EditText email = view.findViewById(R.id.et_email_in);
        final EditText password = view.findViewById(R.id.et_password_in);
        //---get the email and password---
        String inemail = email.getText().toString();
        String inpassword = password.getText().toString();

        // The checks run in order and stop at the first failure: empty email, then empty password,
        // then the format test. So a click shows at most one toast, for example an empty email
        // hides any password problem.
        if (email.getText().toString().equals("")) {
            ToastHelper.showToast(signin, "لطفا ایمیل خود را وارد کنید", Toast.LENGTH_LONG);
        } else if (password.getText().toString().equals("")) {
            ToastHelper.showToast(signin, "لطفا پسورد خود را وارد کنید", Toast.LENGTH_LONG);
        } else if (!Signin.isEmailValid(inemail)) {
            ToastHelper.showToast(signin, "فرمت ایمیل وارده نامعتبر می باشد!", Toast.LENGTH_LONG);
        } else {
            layout.setVisibility(View.VISIBLE);

            new ANRequest.PostRequestBuilder<>("https://api.example/login.php")
                    .addBodyParameter("Email", inemail)
                    .addBodyParameter("Pass", inpassword)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsString(new LoginResponseListener(LoginClickListener.this, inemail));
        }
    }
}
