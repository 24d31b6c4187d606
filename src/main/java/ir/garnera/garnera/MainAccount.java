/*
 * Hosts the sign-in and sign-up pages as two tabs backed by a view pager. The tabs are added
 * first, and the pager adapter is sized from the resulting tab count. The pager then reports page
 * changes to the tab layout, while the tab listener is given the pager. The back button goes to a
 * listener holding this activity.
 */
package ir.garnera.garnera;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.widget.ImageButton;

import app.handlers.AccountMadahNavListener;
import app.handlers.TabSelectedListener;

public class MainAccount extends AppCompatActivity implements Signin.OnFragmentInteractionListener, Signup.OnFragmentInteractionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.darkthem);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_account);

        TabLayout tabLayout = findViewById(R.id.tablayout);
        ImageButton backButton = findViewById(R.id.btn_back);

        // These two addTab calls fix the tab count at 2, and that count sizes the adapter below.
        tabLayout.addTab(tabLayout.newTab().setText("ورود"));
        tabLayout.addTab(tabLayout.newTab().setText("ثبت نام"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        ViewPager viewPager = findViewById(R.id.pager);
        // Built after the tabs exist, so getTabCount() is 2 here. Adding or removing a tab above
        // changes how many pages the adapter is told about.
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);
        // Swiping pages updates the selected tab. The tab listener below receives the pager, which
        // covers the opposite direction.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabSelectedListener(MainAccount.this, viewPager));
        backButton.setOnClickListener(new AccountMadahNavListener(MainAccount.this));
    }
}
