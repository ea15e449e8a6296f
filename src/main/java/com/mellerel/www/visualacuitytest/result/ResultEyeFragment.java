/*
 * Shows the end-of-test screen: it inflates its layout, sets the host's toolbar title and fills
 * the result text from the "file" preferences.
 */
package com.mellerel.www.visualacuitytest.result;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellerel.www.visualacuitytest.MainActivity;
import com.mellerel.www.visualacuitytest.R;

/**
 * Shows the message that LeftRightVisualFragment stored under "result" in the "file" preferences.
 */
public class ResultEyeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.result_eye_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setToolbar_title(getString(R.string.result));
        // The empty default means the text stays blank when no result has been stored yet.
        String result = getActivity().getSharedPreferences("file", Context.MODE_PRIVATE).getString("result", "");
        ((TextView) view.findViewById(R.id.result_text)).setText(result);
    }
}
