/*
 * Builds the sign-up screen: it inflates the layout and finds the email, phone, et_forgot,
 * password and repeat-password fields plus the wait overlay. It hands all of them, with the
 * fragment itself, to a SignupClickListener on the button. isEmailValid is a separate static regex
 * check that callers can use.
 */
package ir.garnera.garnera;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.handlers.SignupClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Signup extends Fragment  {

    public Button btn_signup;
    public static boolean isEmailValid(String email)
    {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches())
        {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_tab_signup, container, false);
        EditText et_email=view.findViewById(R.id.et_email);
        EditText et_phone=view.findViewById(R.id.et_phone);
        EditText et_forgot=view.findViewById(R.id.et_forgot);
        EditText et_password=view.findViewById(R.id.et_password);
        EditText re_password=view.findViewById(R.id.re_password);
        FrameLayout wait=view.findViewById(R.id.wait);
        btn_signup=view.findViewById(R.id.btn_signup);
        btn_signup.setOnClickListener(new SignupClickListener(this,et_email,et_phone,et_forgot,et_password,re_password,wait));

        return view;
    }

    public interface OnFragmentInteractionListener {

    }
}
