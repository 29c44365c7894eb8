/*
 * Inflates activity_about_us and does nothing else: the screen reads no intent extras and keeps no
 * state, so all it shows comes from that layout.
 */
package com.tortero.www.chinadynasty.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tortero.www.chinadynasty.R;

/**
 * About screen, opened from MainActivity's home_aboutus_img.
 */
public class AboutUsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
