/*
 * Keeps the pager on the page that matches the chosen tab: selecting tab n sets the pager's
 * current item to n, so tab and page positions must line up. Unselect and reselect do nothing.
 */
package app.handlers;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import ir.garnera.garnera.MainAccount;

/**
 * Moves the account pager to the page of the tab that is selected.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainAccount account;
    public final ViewPager viewPager;

    public TabSelectedListener(MainAccount account, ViewPager viewPager) {
        this.account = account;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
