/*
 * Drives MainActivity under Robolectric through the home screen, the rows of the test, the result
 * messages and the rating dialog shown on exit. Each test begins from a fresh launch in start().
 * The click helper idles the main looper after each click, so fragment transactions and dialogs
 * have settled before assertions read the screen.
 */
package com.mellerel.www.visualacuitytest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mellerel.www.visualacuitytest.result.ResultEyeFragment;
import com.mellerel.www.visualacuitytest.visual.LeftRightVisualFragment;
import com.mellerel.www.visualacuitytest.visual.VisualAcuityFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Compared character for character with the displayed text, including its spacing.
     */
    private static final String SUPERB = "Congratulation !!! \n Your visual acuity  is superb";

    private MainActivity activity;

    @Before
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Lets the home fragment's commit run before any test looks for it.
        idle();
    }

    private void idle() {
        shadowOf(activity.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Fragment screen() {
        // Returns whichever fragment currently fills the activity's container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithToolbarAndHomeScreen() {
        assertEquals("Visual Acuity Test", text(R.id.toolbar_title));
        assertTrue(screen() instanceof VisualAcuityFragment);
    }

    @Test
    public void startButtonOpensTestAndBackKeyReturnsHome() {
        click(R.id.start);
        assertTrue(screen() instanceof LeftRightVisualFragment);
        // The first row of the test shows a single number.
        assertEquals("28", text(R.id.text_visual));

        // Only an ACTION_UP event is sent, and the activity must report it handled.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        idle();
        assertTrue(screen() instanceof VisualAcuityFragment);
    }

    @Test
    public void nextShowsSmallerLongerRows() {
        click(R.id.start);
        for (int i = 0; i < 3; i++) {
            click(R.id.next);
        }
        // After three nexts, the fourth row shows four numbers.
        assertEquals("20  29  65  53", text(R.id.text_visual));
        // The expected 25sp is converted to pixels with the same display metrics, because
        // getTextSize reports pixels.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25,
                activity.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) activity.findViewById(R.id.text_visual)).getTextSize(), 0.01f);
    }

    @Test
    public void stopShowsTheBucketOfTheRowReached() {
        // Pairs each count of nexts before stop with the message expected: 0 gives the first
        // message, 4 the low one, 7 normal and 9 superb.
        int[] nexts = {0, 4, 7, 9};
        String[] messages = {
                "You Seems to have problem with seeing details at certain distance. Check your eye with Specialist",
                "Your visual acuity is low than normal",
                "Congratulation !!! \n Your visual acuity is normal",
                SUPERB};
        for (int i = 0; i < nexts.length; i++) {
            // Relaunches for each case, so every count starts again from the first row.
            start();
            click(R.id.start);
            for (int n = 0; n < nexts[i]; n++) {
                click(R.id.next);
            }
            click(R.id.stop);
            assertTrue(screen() instanceof ResultEyeFragment);
            assertEquals(messages[i], text(R.id.result_text));
        }
    }

    @Test
    public void passingTheLastRowIsSuperb() {
        click(R.id.start);
        // Eleven nexts go past the last row, and the result screen opens with no stop click.
        for (int n = 0; n < 11; n++) {
            click(R.id.next);
        }
        assertTrue(screen() instanceof ResultEyeFragment);
        assertEquals(SUPERB, text(R.id.result_text));
        assertEquals("Result", text(R.id.toolbar_title));
    }

    @Test
    public void rateOpensStorePageAndStopsThePrompt() {
        // A back press on the home screen brings up the rating dialog instead of closing.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.proceed_txt).performClick();

        // Accepting stores "done" under "rate" in the "rate" preferences.
        assertEquals("done", activity.getSharedPreferences("rate", Context.MODE_PRIVATE).getString("rate", null));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mellerel.www.visualacuitytest", store.getDataString());

        // Now that the rating is done, back finishes the activity, and the shown-dialog count
        // stays at one, so no second prompt appears.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void declineClosesTheApp() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining both dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.proceed_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
