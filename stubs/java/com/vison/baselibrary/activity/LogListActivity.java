// Stand-in for the camera library's log screen: lists the lines LogUtils kept.
package com.vison.baselibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vison.baselibrary.utils.LogUtils;

public class LogListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LogUtils.lines()));
        setContentView(list);
    }
}
