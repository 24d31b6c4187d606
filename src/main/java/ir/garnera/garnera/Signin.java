/*
 * Sign-in tab fragment. It inflates its layout, and if the default preferences already hold an
 * "Email" value, it shows a toast and opens MainMadahList while still returning its view. The
 * sign-in button and the help text are handed to listeners that receive this fragment; the
 * button's listener also gets the inflated view and the wait overlay. isEmailValid is a static
 * regex check of address format.
 */
package ir.garnera.garnera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.handlers.LoginClickListener;
import app.handlers.SigninHelpClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Signin extends Fragment {

    public String email;
    public Button signinButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab_signin, container, false);
        FrameLayout waitLayout = view.findViewById(R.id.wait);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Null means no address has been stored, so the user has not signed in yet.
        email = prefs.getString("Email", null);
        TextView help = view.findViewById(R.id.txt_help);

        help.setOnClickListener(new SigninHelpClickListener(Signin.this));


        if (email != null) {
            Toast.makeText(getContext(), "شما قبلا وارد شده اید!", Toast.LENGTH_LONG).show();
            startActivity(new Intent(getContext(), MainMadahList.class));
        }

        signinButton = view.findViewById(R.id.btn_signin);

        signinButton.setOnClickListener(new LoginClickListener(Signin.this, view, waitLayout));


        return view;
    }

    public static boolean isEmailValid(String email) {
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public interface OnFragmentInteractionListener {

    }

}
