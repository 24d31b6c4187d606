/*
 * Screen for setting a new password. It reads the email passed by the launching intent, then hands
 * this activity and a waiting overlay to the reset listener on the change button. The back button
 * goes to a help listener.
 */
package ir.garnera.garnera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.handlers.ChangePasswordHelpListener;
import app.handlers.ResetPasswordClickListener;

public class MainChangePassword extends AppCompatActivity {
    public ImageButton backButton;
    public Button changeButton;
    public String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.darkthem);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_change_password);

        // getExtras() is dereferenced directly, so this activity must be started with extras
        // present. The value under Email_Forgot is kept in a public field of the activity.
        email = getIntent().getExtras().getString("Email_Forgot");

        FrameLayout frameLayout = findViewById(R.id.wait);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ChangePasswordHelpListener(MainChangePassword.this));

        changeButton = findViewById(R.id.btn_change);
        changeButton.setOnClickListener(new ResetPasswordClickListener(MainChangePassword.this, frameLayout));
    }
}
