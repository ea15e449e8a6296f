/*
 * Home screen fragment: it inflates its layout, puts the app name in the toolbar title and wires
 * the start button to swap the test fragment into the activity's container.
 */
package com.mellerel.www.visualacuitytest.visual;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellerel.www.visualacuitytest.MainActivity;
import com.mellerel.www.visualacuitytest.R;

/**
 * Home screen: its start button opens the test.
 */
public class VisualAcuityFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.visual_acuity_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setToolbar_title(getString(R.string.app_name));
        view.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without addToBackStack, the fragment manager keeps no entry for this screen, so
                // a back key does not pop back to it by itself.
                getFragmentManager().beginTransaction().replace(R.id.fragment, new LeftRightVisualFragment()).commit();
            }
        });
    }
}
