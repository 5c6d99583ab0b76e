/*
 * Full-screen screen that shows the activity_connect layout; its close image only finishes the
 * activity. ButterKnife.bind must run after setContentView so that image_close exists to be wired.
 */
package melratro.vison.com.gps.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vison.baselibrary.base.BaseActivity;

import melratro.vison.com.gps.R;

public class ConnectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen();
        setContentView(R.layout.activity_connect);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.image_close)
    void onClick() {
        finish();
    }

}
