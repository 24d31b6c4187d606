/*
 * Forgotten-password screen. The confirm button goes to a listener that receives this activity and
 * a waiting overlay, and the back button goes to a navigation listener. It also holds a static
 * email format check.
 */
package ir.garnera.garnera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.handlers.ForgotPasswordListener;
import app.handlers.HelpAccountNavListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainHelp extends AppCompatActivity {
    public Button confirmButton;
    public ImageButton backButton;

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String reg = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        String emailInput = email;

        // The pattern is compiled on every call, and CASE_INSENSITIVE lets the A-Z range accept
        // lowercase endings too.
        Pattern pattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emailInput);

        if (matcher.matches()) {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.darkthem);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_help);

        FrameLayout waitLayout = findViewById(R.id.wait);

        confirmButton = findViewById(R.id.btn_confirm);
        backButton = findViewById(R.id.btn_back);

        backButton.setOnClickListener(new HelpAccountNavListener(MainHelp.this));
        confirmButton.setOnClickListener(new ForgotPasswordListener(MainHelp.this, waitLayout));
    }
}
