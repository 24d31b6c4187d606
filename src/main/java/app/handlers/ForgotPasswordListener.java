/*
 * Validates the three text fields of the MainHelp password-recovery form and, once they pass,
 * posts them with the Android Networking library. The checks run in a fixed order, and the first
 * failure shows a long toast and returns, so each click produces at most one message. When every
 * check passes, the layout is made visible before the request is sent. The string reply goes to
 * ForgotPasswordResponseListener, which receives this listener and the email.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import ir.garnera.garnera.MainHelp;
import ir.garnera.garnera.R;

public class ForgotPasswordListener implements View.OnClickListener {
    public final MainHelp help;
    /**
     * Overlay shown while the request runs; this class only makes it visible and never hides it
     * again.
     */
    public final FrameLayout layout;

    public ForgotPasswordListener(final MainHelp help, final FrameLayout layout) {
        this.help = help;
        this.layout = layout;
    }

    @Override
    public void onClick(final View view) {
        final EditText Email = help.findViewById(R.id.et_email_fo);
        final EditText Phone = help.findViewById(R.id.et_phone_fo);
        final EditText Question = help.findViewById(R.id.et_forgot_fo);
        // These values are the ones validated and sent; the emptiness checks below re-read the
        // same fields, which cannot change within this click.
        final String email = Email.getText().toString();
        final String phone = Phone.getText().toString();
        final String question = Question.getText().toString();

        if (Email.getText().toString().equals("")) {
            Toast.makeText(help, "لطفاایمیل خود را وارد کنید", Toast.LENGTH_LONG).show();
            return;
        } else if (Phone.getText().toString().equals("")) {
            Toast.makeText(help, "لطفا شماره موبایل خود را وارد کنید", Toast.LENGTH_LONG).show();
            return;
        } else if (Question.getText().toString().equals("")) {
            Toast.makeText(help, "لطفا پرسش محرمانه خود را وارد کنید", Toast.LENGTH_LONG).show();
            return;
        } else if (!MainHelp.isEmailValid(email)) {
            Toast.makeText(help, "فرمت ایمیل وارده نامعتبر می باشد!", Toast.LENGTH_LONG).show();
            return;
        } else if (Phone.length() < 11) {
            Toast.makeText(help, "تعداد کارکتر های شماره موبایل وارده  کم است !", Toast.LENGTH_LONG).show();
            return;
        } else if (Phone.length() > 11) {
            Toast.makeText(help, "تعداد کارکتر های شماره موبایل وارده  زیاد است !", Toast.LENGTH_LONG).show();
            return;
        } else {
            this.layout.setVisibility(View.VISIBLE);
            // The body keys Email, Phone and Forgot carry the three field values in that order.
            new ANRequest.PostRequestBuilder<>("https://app-backend.example/forgot.php")
                    .addBodyParameter("Email", email)
                    .addBodyParameter("Phone", phone)
                    .addBodyParameter("Forgot", question)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsString(new ForgotPasswordResponseListener(this, email));
        }
    }
}
