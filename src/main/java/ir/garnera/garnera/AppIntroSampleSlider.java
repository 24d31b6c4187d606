/*
 * Fragment that inflates a single layout resource chosen when it is created. The factory stores
 * the resource id in the arguments bundle, onCreate copies it into a field, and onCreateView
 * inflates it.
 */
package ir.garnera.garnera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A slide fragment that shows the layout given to {@link #newInstance(int)}.
 */
public class AppIntroSampleSlider extends Fragment {
    public int layoutResId;

    public static AppIntroSampleSlider newInstance(int layoutResId) {
        AppIntroSampleSlider sampleSlide = new AppIntroSampleSlider();
        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutResId);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeping the id in the arguments rather than passing it to a constructor lets it survive
        // when the system recreates the fragment. If the key is absent, the field keeps its
        // default of 0.
        if(getArguments() != null && getArguments().containsKey("layoutResId")) {
            layoutResId = getArguments().getInt("layoutResId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With false, the container only supplies layout parameters, and the returned view is
        // attached by the fragment machinery.
        return inflater.inflate(layoutResId, container, false);
    }
}
