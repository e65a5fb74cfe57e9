/*
 * Setting tab fragment whose whole view is a single TextView showing the title_setting string.
 */
package com.zalrimex.checklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qingtingxs.R;

/**
 * The Setting destination of the bottom navigation: shows its title.
 */
public class SettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code from the inflater's context; nothing is inflated, the container is not
        // used, and the TextView becomes the fragment's root.
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.title_setting);
        return title;
    }
}
