// Stand-in for the camera library's video player (no video is decoded): shows the file it was given.
package com.vison.baselibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VideoPlayFilterActivity extends Activity {
    public static final String EXTRA_PATH = "path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra(EXTRA_PATH));
        setContentView(name);
    }
}
