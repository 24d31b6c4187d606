/*
 * Validates the two password fields of MainChangePassword. If they pass, it shows the progress
 * overlay and posts the activity's email with the new password. The reply goes to a
 * PasswordResetResponseListener, which reads this object's public activity and progressView. The
 * checks form an else-if chain, so only the first failing rule shows a toast.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import ir.garnera.garnera.MainChangePassword;
import ir.garnera.garnera.R;

/**
 * OnClickListener in MainChangePassword.
 * Validates password fields and sends the update request.
 */
public class ResetPasswordClickListener implements View.OnClickListener {

    public final MainChangePassword activity;
    public final FrameLayout progressView;

    public ResetPasswordClickListener(MainChangePassword activity, FrameLayout progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    @Override
    public void onClick(View view) {
        // The fields are looked up on each click, so the current text is read rather than a value
        // captured when the listener was built.
        EditText et_newPass = activity.findViewById(R.id.et_newPass);
        EditText et_passAgain = activity.findViewById(R.id.et_passAgain);
        String newPass = et_newPass.getText().toString();
        String passAgain = et_passAgain.getText().toString();

        if (et_newPass.getText().toString().equals("")) {
            Toast.makeText(activity, "لطفا تکرار پسورد خود را وارد کنید", Toast.LENGTH_LONG).show();
        } else if (!passAgain.equals(newPass)) {
            Toast.makeText(activity, "مقدار تکرار پسورد با پسورد برابر نیست!", Toast.LENGTH_LONG).show();
        } else if (et_newPass.length() <= 5) {
            Toast.makeText(activity, "پسورد حد اقل باید از 6 کارکتر تشکیل شده باشد!", Toast.LENGTH_LONG).show();
        } else {
            // The overlay is shown before the request starts. Only the response listener hides it
            // again.
            progressView.setVisibility(View.VISIBLE);

            ANRequest.PostRequestBuilder updateRequest = AndroidNetworking.post("https://poems.example/update_pass.php")
                    .addBodyParameter("Email", activity.email)
                    .addBodyParameter("NewPass", newPass)
                    .setPriority(Priority.MEDIUM);

            // The request runs asynchronously; onClick returns right away and a second click can
            // send another request.
            updateRequest.build().getAsString(new PasswordResetResponseListener(this));
        }
    }
}
