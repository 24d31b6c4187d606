/*
 * Builds a new page fragment each time the pager asks: position 0 gives Signin and every other
 * position gives Signup. The page count comes only from the tab count passed in.
 */
package ir.garnera.garnera;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The account pages: sign in at position 0, sign up at position 1.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    public final int tabCount;

    public PagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new Signin();
        }
        return new Signup();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
