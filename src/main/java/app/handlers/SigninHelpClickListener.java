/*
 * Opens the help activity from the sign-in fragment, using the fragment's host activity as the
 * intent's context.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainHelp;
import ir.garnera.garnera.Signin;

public class SigninHelpClickListener implements View.OnClickListener {

    public final Signin signin;

    public SigninHelpClickListener(Signin signin) {
        this.signin = signin;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(signin.getActivity(), MainHelp.class);
        signin.startActivity(intent);
    }
}
