/*
 * Hosts the visual acuity test and asks for a rating before the user can leave with the back
 * button. onCreate loads VisualAcuityFragment into the R.id.fragment container and caches the
 * "rate" preference in value. onBackPressed reads that cached value to either exit or call
 * rateApp. In the dialog, Rate stores "done" and opens the store through TAG, while the cancel
 * button closes the activity without storing anything. Fragments change the custom toolbar text
 * through setToolbar_title.
 */
package com.mellerel.www.visualacuitytest;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.www.visualacuitytest.main.TAG;
import com.mellerel.www.visualacuitytest.visual.VisualAcuityFragment;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView toolbar_title;
    SharedPreferences sharedPreferences;
    String FILE_NAME = "rate";
    /**
     * Cached copy of the "rate" preference; back exits only when it equals "done".
     */
    String value = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPreferences = getSharedPreferences("com.mycompany.myAppName", Context.MODE_PRIVATE);
        // This reassignment replaces the first one, so the flag is read from and written to the
        // "rate" file only.
        sharedPreferences = getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default "not" means a missing flag behaves like any value other than "done", so the
        // dialog appears on back.
        value = sharedPreferences.getString("rate", "not");
        Log.d("tester", "onCreate: "+value);
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sharedPreferences.getString("firstrun", "0");
        Log.d("tester", "onCreate: " + sharedPreferences.getString("firstrun", "0"));
        // The visual fragment replaces the container R.id.fragment with other fragments, and so do
        // its back handlers.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new VisualAcuityFragment()).commit();

    }

    @Override
    public void onBackPressed() {
        if (value.equals("done")) {
            super.onBackPressed();
        }else {
            // Until the flag is "done", the dialog's two buttons are the only ways out: Rate, or
            // cancel, which finishes the activity.
            rateApp("Rate this application!", "if you love this application please rate us 5 star");
        }
    }

    /**
     * Works only after onCreate, because toolbar_title is assigned there.
     */
    public void setToolbar_title(String title) {
        toolbar_title.setText(title);
    }

    public void rateApp(String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.rate_layout, null);
        TextView dialog_msg = (TextView) v.findViewById(R.id.dialog_msg);
        ImageView dialog_icon = (ImageView) v.findViewById(R.id.dialog_icon);
        TextView rate_app = (TextView) v.findViewById(R.id.rate_app);
        TextView proceed_txt = (TextView) v.findViewById(R.id.proceed_txt);
        proceed_txt.setText("Rate");
        rate_app.setText(title);
        dialog_icon.setImageResource(R.drawable.ic_like);
        dialog_msg.setText(message);
        builder.setView(v);
        // A non-cancelable dialog ignores back presses and outside touches, so it can only close
        // through one of its buttons.
        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        // The transparent window lets the shape drawn in rate_layout show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        proceed_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Writes "done" to the same file and key read in onCreate, and to the cached value
                // field, so the next back leaves without the prompt.
                sharedPreferences = getSharedPreferences(FILE_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("rate", "done");
                editor.commit();
                value = "done";
                new TAG().goToPlayStore(MainActivity.this);
            }
        });
        // Cancel closes the activity without saving the flag, so the dialog comes back on the next
        // back press after a relaunch.
        v.findViewById(R.id.proceed_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
        // The size is applied after show(). It is converted from dp to pixels, so at density 2.0
        // the window is 600 by 640 pixels, centered.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        final float scale = this.getResources().getDisplayMetrics().density;
        lp.width  = (int) (300f * scale);
        lp.height  = (int) (320f * scale);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
    }
}
