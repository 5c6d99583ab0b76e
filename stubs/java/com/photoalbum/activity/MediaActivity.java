// Stand-in for the photo album: lists a folder's photos and recordings, opens a tapped recording
// in the player Setting names, and on back starts the screen it was given and closes.
package com.photoalbum.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.photoalbum.entity.Setting;
import com.vison.baselibrary.activity.VideoPlayFilterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaActivity extends Activity {
    private static final String EXTRA_BACK = "back";
    private static final String EXTRA_FOLDER = "folder";

    public static Intent intent(Context context, Class<?> backClass, String folder) {
        return new Intent(context, MediaActivity.class)
                .putExtra(EXTRA_BACK, backClass)
                .putExtra(EXTRA_FOLDER, folder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] found = new File(getIntent().getStringExtra(EXTRA_FOLDER)).listFiles();
        final List<File> files = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (found != null) {
            Arrays.sort(found);
            for (File file : found) {
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4")) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.getName().endsWith(".mp4")) {
                startActivity(new Intent(this, Setting.player())
                        .putExtra(VideoPlayFilterActivity.EXTRA_PATH, file.getPath()));
            }
        });
        setContentView(list);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, (Class<?>) getIntent().getSerializableExtra(EXTRA_BACK)));
        finish();
    }
}
