/*
 * Runs a number-reading chart. The chart starts with a large "28", and each press of next adds a
 * number to the row and shrinks the text. Stop turns the number of rows reached into a verdict
 * string. That verdict goes into the "file" preferences under "result" before ResultEyeFragment
 * replaces this fragment in R.id.fragment. The fragment also loads a banner ad, plus an
 * interstitial ad that is shown once it loads. A back key press goes to VisualAcuityFragment with
 * a custom animation.
 */
package com.mellerel.www.visualacuitytest.visual;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mellerel.www.visualacuitytest.R;
import com.mellerel.www.visualacuitytest.result.ResultEyeFragment;

public class LeftRightVisualFragment extends Fragment implements View.OnClickListener {

    Button stop, next;
    String result;
    TextView text;
    int j[] = {26,20,16,12,10};
    /**
     * This counts how many times next was pressed. At 0 the single "28" is showing, and each value
     * from 1 to 10 matches one row shown in onClick.
     */
    int count = 0;

    String MY_FILE = "file";
    SharedPreferences sharedPreferences;

    InterstitialAd mInterstitialAd;
    AdView mAdView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container attaches the view itself, which is why attachToRoot is false.
        return inflater.inflate(R.layout.left_right_main,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedPreferences = getActivity().getSharedPreferences(MY_FILE, Context.MODE_PRIVATE);
        text = (TextView) view.findViewById(R.id.text_visual);
        stop = (Button) view.findViewById(R.id.stop);
        next = (Button) view.findViewById(R.id.next);
        stop.setOnClickListener(this);
        next.setOnClickListener(this);
        // The int argument is treated as sp. The starting size of 100 is much larger than the
        // first row's size of 35.
        text.setTextSize(100);
        text.setText("28");
        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // A new interstitial is created and requested each time the view is created.
        showFullAd();
    }

    @Override
    public void onPause() {
        // onPause pauses the banner and onDestroy destroys it, so it stops working with the
        // fragment's lifecycle.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Only called from onAdLoaded, and it shows nothing unless the ad reports that it is loaded.
     */
    private void showInterstitial() {
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }

    private void showFullAd() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.home_full_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Showing is driven by the load callback, not by the call to loadAd, so the ad appears
        // whenever its loading finishes.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * commit() writes synchronously, so the verdict is already stored when each caller goes on to
     * replace this fragment with ResultEyeFragment.
     */
    public void writeToPreferences(String result) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("result", result);
        editor.commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stop:
                // The count is grouped into four verdicts: 0 to 3, 4 to 6, 7 and 8, and 9 and 10.
                // For example, five presses of next then stop gives count 5, which is the
                // below-normal verdict. A count outside 0 to 10 matches no case, so nothing
                // happens.
                switch (count) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        String result_low = "You Seems to have problem with seeing details at certain distance. Check your eye with Specialist";
                        writeToPreferences(result_low);
                        getFragmentManager().beginTransaction().replace(R.id.fragment, new ResultEyeFragment()).commit();
                        break;
                    case 4:
                    case 5:
                    case 6:
                        String result_below = "Your visual acuity is low than normal";
                        writeToPreferences(result_below);
                        getFragmentManager().beginTransaction().replace(R.id.fragment, new ResultEyeFragment()).commit();
                        break;
                    case 7:
                    case 8:
                        String result_normal = "Congratulation !!! \n Your visual acuity is normal";
                        writeToPreferences(result_normal);
                        getFragmentManager().beginTransaction().replace(R.id.fragment, new ResultEyeFragment()).commit();
                        break;
                    case 9:
                    case 10:
                        String result_superb = "Congratulation !!! \n Your visual acuity  is superb";
                        writeToPreferences(result_superb);
                        getFragmentManager().beginTransaction().replace(R.id.fragment, new ResultEyeFragment()).commit();
                        break;

                }
                break;

            case R.id.next:
                // The count is increased before the switch, so the first press shows case 1. Third
                // press: count is 3, and four numbers appear at size 25.
                count++;
                switch (count) {
                    case 1:
                        text.setTextSize(35);
                        text.setText("26  29");
                        break;
                    case 2:
                        text.setTextSize(30);
                        text.setText("22  29  66");
                        break;
                    case 3:
                        text.setTextSize(25);
                        text.setText("20  29  65  53");
                        break;
                    case 4:
                        text.setTextSize(20);
                        text.setText("19  22  61  52  99");
                        break;
                    case 5:
                        text.setTextSize(18);
                        text.setText("19  22  41  52  99  89");
                        break;
                    case 6:
                        text.setTextSize(16);
                        text.setText("19  02  13  52  99  98  89");
                        break;
                    case 7:
                        text.setTextSize(14);
                        text.setText("29  02  13  52  99  98  89  44");
                        break;
                    case 8:
                        text.setTextSize(12);
                        text.setText("29  02  13  52  19  98  89  44  87");
                        break;
                    case 9:
                        text.setTextSize(10);
                        text.setText("29  02  13  52  19  98  89  44  87  77");
                        break;
                    case 10:
                        text.setTextSize(8);
                        text.setText("29  02  12  57  19  78  89  44  87  77  54");
                        break;

                    // An eleventh press, after the smallest row at size 8, counts as reading every
                    // row and gives the superb verdict without pressing stop. Later presses match
                    // no case.
                    case 11:
                        String result_superb = "Congratulation !!! \n Your visual acuity  is superb";
                        writeToPreferences(result_superb);
                        getFragmentManager().beginTransaction().replace(R.id.fragment, new ResultEyeFragment()).commit();
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and have focus to receive key events. The listener is
        // set again on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Checking ACTION_UP makes one back press act once, even though both its down and
                // up events arrive.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                    // handle back button's click listener
                    VisualAcuityFragment mainFragment = new VisualAcuityFragment();
                    // The animations are set before replace so that they apply to this
                    // transaction.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_one_activity,R.anim.animation_two_activity);
                    fragmentTransaction.replace(R.id.fragment, mainFragment);
                    fragmentTransaction.commit();
                    // Returning true marks the back key as handled, while other keys return false
                    // and pass on.
                    return true;
                }
                return false;
            }
        });
    }

}
