/*
 * Adds three slides in a fixed order, each built from a layout. The skip and done callbacks both
 * let the intro library run its own handling first, then share one exit path that starts
 * MainMadahList.
 */
package ir.garnera.garnera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

/**
 * The intro shown on the first start. Skipping it or finishing it opens the reciter list.
 */
public class MyIntro extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(AppIntroSampleSlider.newInstance(R.layout.slide_1));
        addSlide(AppIntroSampleSlider.newInstance(R.layout.slide_2));
        addSlide(AppIntroSampleSlider.newInstance(R.layout.slide_3));
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        openMadahList();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        openMadahList();
    }

    public void openMadahList() {
        startActivity(new Intent(this, MainMadahList.class));
        // Finishing drops the intro from the back stack, so pressing back on the list does not
        // come back here.
        finish();
    }
}
