/*
 * Robolectric tests that drive the account screens through their real views: sign up, sign in,
 * password help and password change. The helpers find a page fragment, fill EditTexts in the order
 * of an id array, tap a button, and run the main looper until the wait overlay hides; toasts are
 * read back from ShadowToast. Tests that reach the network call useServer first and register a
 * unique email. Validation tests need no server, because their checks stop before any request is
 * sent.
 */
package ir.garnera.garnera;

import static ir.garnera.garnera.AppTesting.assertOpens;
import static ir.garnera.garnera.AppTesting.open;
import static ir.garnera.garnera.AppTesting.started;
import static ir.garnera.garnera.AppTesting.useNoServer;
import static ir.garnera.garnera.AppTesting.useServer;
import static ir.garnera.garnera.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "09121234567";
    private static final String LONG_PHONE = "091212345678";
    private static final String FEW = "تعداد کارکتر های شماره موبایل وارده  کم است !";
    private static final String MANY = "تعداد کارکتر های شماره موبایل وارده  زیاد است !";
    private static final String FORMAT = "فرمت ایمیل وارده نامعتبر می باشد!";
    private static final String SHORT = "پسورد حد اقل باید از 6 کارکتر تشکیل شده باشد!";
    private static final String MISMATCH = "مقدار تکرار پسورد با پسورد برابر نیست!";
    private static final String WRONG_LOGIN = "ایمیل یا کلمه عبور وارده اشتباه می باشد!";
    private static final String SIGNED_IN = "شما با موفقیت وارد شدید";
    /**
     * Each id array fixes the order in which fill and checks take values, so a row's strings line
     * up with these ids and its extra last entry is the expected toast.
     */
    private static final int[] SIGNUP = {R.id.et_email, R.id.et_phone, R.id.et_forgot, R.id.et_password, R.id.re_password};
    private static final int[] SIGNIN = {R.id.et_email_in, R.id.et_password_in};
    private static final int[] HELP = {R.id.et_email_fo, R.id.et_phone_fo, R.id.et_forgot_fo};
    private static final int[] CHANGE = {R.id.et_newPass, R.id.et_passAgain};

    @Test
    public void tabsAndPagerStayInStep() {
        MainAccount a = open(MainAccount.class);
        TabLayout tabs = a.findViewById(R.id.tablayout);
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("ورود", tabs.getTabAt(0).getText());
        assertEquals("ثبت نام", tabs.getTabAt(1).getText());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Clicking the second tab's view, inside the tab strip that is the layout's first child,
        // must reach the pager through the tab listener.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // Idling lets the page change reach the tabs, so selection also follows from pager to
        // tabs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void signUpRegistersThenRefusesTheSameEmail() throws Exception {
        useServer();
        MainAccount a = open(MainAccount.class);
        String email = register(a);
        View up = page(a, Signup.class);
        // This toast comes from the sign-up that register already sent and waited for; afterwards
        // every sign-up field must be empty.
        assertEquals("شما با موفقیت ثبت نام شدید", toast());
        for (int id : SIGNUP) {
            assertEquals("", ((EditText) up.findViewById(id)).getText().toString());
        }
        // The same email sent a second time must be refused by the server, not by local
        // validation.
        fill(up, SIGNUP, email, PHONE, "answer", "secret1", "secret1");
        send(up, R.id.btn_signup);
        assertEquals("این ایمیل در سیستم ثبت شده است لطفا وارد شوید!", toast());
    }

    @Test
    public void signUpReportsOnlyTheFirstFailingCheck() {
        checks(page(open(MainAccount.class), Signup.class), SIGNUP, R.id.btn_signup, new String[][] {
                {"", "", "", "", "", "لطفا ایمیل خود را وارد کنید"},
                {"a@b", "", "", "", "", "لطفا شماره موبایل خود را وارد کنید"},
                {"a@b", "1", "", "", "", "لطفا پسورد خود را وارد کنید"},
                {"a@b", "1", "", "12345", "", SHORT},
                {"a@b", "1", "", "secret1", "", "لطفاپرسش محرمانه خود را وارد کنید"},
                {"a@b", "1", "x", "secret1", "", "لطفا تکرار پسورد خود را وارد کنید"},
                {"a@b", "1", "x", "secret1", "secret2", MISMATCH},
                {"a@b", "1", "x", "secret1", "secret1", FORMAT},
                {"a@b.com", "1", "x", "secret1", "secret1", FEW},
                {"a@b.com", LONG_PHONE, "x", "secret1", "secret1", MANY}});
    }

    @Test
    public void signInSavesTheEmailAndOpensTheList() throws Exception {
        useServer();
        MainAccount a = open(MainAccount.class);
        String email = register(a);
        View in = page(a, Signin.class);
        // A wrong password must give the login error toast and start no activity.
        fill(in, SIGNIN, email, "wrong12");
        send(in, R.id.btn_signin);
        assertEquals(WRONG_LOGIN, toast());
        assertNull(started(a));
        fill(in, SIGNIN, email, "secret1");
        send(in, R.id.btn_signin);
        assertEquals(SIGNED_IN, toast());
        // A successful sign-in stores the email under the Email key of the default preferences.
        assertEquals(email, PreferenceManager.getDefaultSharedPreferences(a).getString("Email", null));
        assertOpens(MainMadahList.class, started(a));
        // With that key present, a newly opened MainAccount says the user is already signed in and
        // forwards straight to the list.
        MainAccount again = open(MainAccount.class);
        assertEquals("شما قبلا وارد شده اید!", toast());
        assertOpens(MainMadahList.class, started(again));
    }

    @Test
    public void signInReportsOnlyTheFirstFailingCheck() {
        // Email and password are checked for emptiness before the email format is checked, so a@b
        // with a password reaches the format message.
        checks(page(open(MainAccount.class), Signin.class), SIGNIN, R.id.btn_signin, new String[][] {
                {"", "", "لطفا ایمیل خود را وارد کنید"},
                {"a@b", "", "لطفا پسورد خود را وارد کنید"},
                {"a@b", "secret1", FORMAT}});
    }

    @Test
    public void signInReportsServerErrorAndNoConnection() throws Exception {
        // Port 0 lets the system pick a free port, and every path is answered with status 500 and
        // no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        // useNoServer sets the proxy host and evicts pooled connections; then only the http proxy
        // port is pointed at the failing server.
        useNoServer();
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        View in = page(open(MainAccount.class), Signin.class);
        fill(in, SIGNIN, "a@b.com", "secret1");
        send(in, R.id.btn_signin);
        // The server is stopped only after send has seen the overlay hide, so the answer already
        // received was the 500.
        failing.stop(0);
        assertEquals("درحال حاضر امکان اتصال به سرور وجود ندارد لطفا بعدا تلاش کنید!", toast());
        // Calling useNoServer again puts the port back where nothing answers and evicts the
        // connection kept to the stopped server, so the second tap gets the no-connection message
        // instead of the server-error one.
        useNoServer();
        send(in, R.id.btn_signin);
        assertEquals("لطفا اتصالات اینترنت خود را برسی کنید!", toast());
    }

    @Test
    public void forgotPasswordOpensChangePasswordForTheRightAnswers() throws Exception {
        useServer();
        MainAccount a = open(MainAccount.class);
        String email = register(a);
        // The help link on the sign-in page starts MainHelp, and that same intent is then used to
        // build the help activity.
        page(a, Signin.class).findViewById(R.id.txt_help).performClick();
        Intent intent = started(a);
        assertOpens(MainHelp.class, intent);
        MainHelp help = open(MainHelp.class, intent);
        View root = help.getWindow().getDecorView();
        // The help form checks email, phone and answer for emptiness, then the email format, then
        // the phone length, before it asks the server.
        checks(root, HELP, R.id.btn_confirm, new String[][] {
                {"", "", "", "لطفاایمیل خود را وارد کنید"},
                {"a@b", "", "", "لطفا شماره موبایل خود را وارد کنید"},
                {"a@b", "1", "", "لطفا پرسش محرمانه خود را وارد کنید"},
                {"a@b", "1", "x", FORMAT},
                {email, "1", "x", FEW},
                {email, LONG_PHONE, "x", MANY}});
        // A wrong secret answer is rejected by the server. The answer register used opens the
        // change-password screen with the email passed on as Email_Forgot.
        fill(root, HELP, email, PHONE, "wrong");
        send(root, R.id.btn_confirm);
        assertEquals("مقادیر وارده اشتباه می باشد!", toast());
        fill(root, HELP, email, PHONE, "answer");
        send(root, R.id.btn_confirm);
        intent = started(help);
        assertOpens(MainChangePassword.class, intent);
        assertEquals(email, intent.getStringExtra("Email_Forgot"));
    }

    @Test
    public void changePasswordSavesTheNewPassword() throws Exception {
        useServer();
        MainAccount a = open(MainAccount.class);
        String email = register(a);
        MainChangePassword c = change(a, email);
        View root = c.getWindow().getDecorView();
        // The repeat field is checked first, then the match, then the minimum length of 6, so
        // matching five-character values still fail.
        checks(root, CHANGE, R.id.btn_change, new String[][] {
                {"", "", "لطفا تکرار پسورد خود را وارد کنید"},
                {"12345", "", MISMATCH},
                {"12345", "12345", SHORT}});
        // After a successful change, the old password secret1 must fail and newpass must work,
        // which shows the server stored the new one.
        fill(root, CHANGE, "newpass", "newpass");
        send(root, R.id.btn_change);
        assertEquals("پسورد با موفقیت تغیر یافت!", toast());
        assertOpens(MainMadahList.class, started(c));
        View in = page(a, Signin.class);
        fill(in, SIGNIN, email, "secret1");
        send(in, R.id.btn_signin);
        assertEquals(WRONG_LOGIN, toast());
        fill(in, SIGNIN, email, "newpass");
        send(in, R.id.btn_signin);
        assertEquals(SIGNED_IN, toast());
        // An address that was never registered must make the server refuse the change.
        root = change(a, "nobody" + System.nanoTime() + "@mail.com").getWindow().getDecorView();
        fill(root, CHANGE, "newpass", "newpass");
        send(root, R.id.btn_change);
        assertEquals("مقادیر وارده اشتباه می باشد!", toast());
    }

    @Test
    public void backButtonsGoWhereTheirListenersSay() {
        // Screens and targets are paired by index; each back button must start its target and
        // finish its own screen.
        Activity[] screens = {open(MainAccount.class), open(MainHelp.class),
                open(MainChangePassword.class, new Intent().putExtra("Email_Forgot", "a@b.com"))};
        Class<?>[] targets = {MainMadahList.class, MainAccount.class, MainHelp.class};
        for (int i = 0; i < screens.length; i++) {
            screens[i].findViewById(R.id.btn_back).performClick();
            assertOpens(targets[i], started(screens[i]));
            assertTrue(screens[i].isFinishing());
        }
    }

    /**
     * Opens the change-password screen with the email in the Email_Forgot extra, as MainHelp
     * passes it.
     */
    private static MainChangePassword change(Activity from, String email) {
        return open(MainChangePassword.class, new Intent(from, MainChangePassword.class).putExtra("Email_Forgot", email));
    }

    private static String register(MainAccount a) throws InterruptedException {
        // System.nanoTime gives a new address on each call, so every registration creates a new
        // user.
        String email = "u" + System.nanoTime() + "@mail.com";
        View up = page(a, Signup.class);
        fill(up, SIGNUP, email, PHONE, "answer", "secret1", "secret1");
        send(up, R.id.btn_signup);
        return email;
    }

    private static View page(MainAccount a, Class<? extends Fragment> type) {
        // The pager creates its pages as fragments, so the page is found among the manager's
        // fragments; a page not yet created fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " page missing");
    }

    private static void fill(View root, int[] ids, String... values) {
        // Values past the id count are ignored, which lets checks pass a whole row whose last
        // entry is the expected toast.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) root.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Taps the button: the wait overlay shows while the request runs and hides on the answer. */
    private static void send(View root, int button) throws InterruptedException {
        View wait = root.findViewById(R.id.wait);
        root.findViewById(button).performClick();
        // This is checked straight after the click, before the main looper can deliver any answer.
        assertEquals(View.VISIBLE, wait.getVisibility());
        waitFor(() -> wait.getVisibility() == View.GONE);
    }

    /** Each row: field values then the toast; the request is never sent, so the overlay stays gone. */
    private static void checks(View root, int[] ids, int button, String[][] rows) {
        for (String[] row : rows) {
            fill(root, ids, row);
            root.findViewById(button).performClick();
            // row[ids.length] is the entry just after the field values, for example index 5 for
            // the five sign-up fields.
            assertEquals(row[ids.length], toast());
            assertEquals(View.GONE, root.findViewById(R.id.wait).getVisibility());
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
