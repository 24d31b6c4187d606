/*
 * Acts on the login reply. On yes_user it hides the progress layout, saves the email under Email
 * in the default shared preferences and opens the main list. On no_user it hides the layout and
 * reports a wrong email or password. The fragment and layout are reached through the
 * LoginClickListener that created this listener.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.toast.ToastHelper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import ir.garnera.garnera.MainMadahList;

public class LoginResponseListener implements StringRequestListener {
    public final LoginClickListener loginClick;
    public final String email;

    public LoginResponseListener(LoginClickListener loginClick, String email) {
        this.loginClick = loginClick;
        this.email = email;
    }

    @Override
    public void onResponse(String response) {
        // Only yes_user and no_user are handled. Any other reply leaves the progress layout
        // showing.
        String res = new String(response);
        if (res.equals("yes_user")) {
            loginClick.layout.setVisibility(View.GONE);
            ToastHelper.showToast(loginClick.signin, "شما با موفقیت وارد شدید", Toast.LENGTH_SHORT);
            // ShowMatnBookmarkClickListener reads this same Email key to decide whether the user
            // may bookmark.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(loginClick.signin.getContext());
            // apply() writes the change in the background, so the next activity starts without
            // waiting for disk.
            sharedPreferences.edit().putString("Email", email).apply();
            //---move to the main list
            Intent i = new Intent(loginClick.signin.getContext(), MainMadahList.class);
            loginClick.signin.startActivity(i);

        } else if (res.equals("no_user")) {
            loginClick.layout.setVisibility(View.GONE);
            ToastHelper.showToast(loginClick.signin, "ایمیل یا کلمه عبور وارده اشتباه می باشد!", Toast.LENGTH_SHORT);

        }
    }

    @Override
    public void onError(ANError anError) {
        // A zero code means no HTTP response came back and is reported as a connection problem.
        // Any other code is a server status and gets the try-later toast.
        if (anError.getErrorCode() != 0) {
            loginClick.layout.setVisibility(View.GONE);
            ToastHelper.showToast(loginClick.signin, "درحال حاضر امکان اتصال به سرور وجود ندارد لطفا بعدا تلاش کنید!", Toast.LENGTH_SHORT);

        } else {
            loginClick.layout.setVisibility(View.GONE);
            ToastHelper.showToast(loginClick.signin, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_SHORT);
        }
    }
}
