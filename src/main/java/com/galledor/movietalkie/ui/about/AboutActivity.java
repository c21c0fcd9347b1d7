package com.galledor.movietalkie.ui.about;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galledor.movietalkie.R;

/**
 * Shows the logo, which arrives from the home toolbar as a shared element, and the app's name.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
