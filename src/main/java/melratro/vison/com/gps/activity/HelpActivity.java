/*
 * Full-screen screen that shows the activity_help layout. Binding after setContentView wires
 * help_close to onClick, which finishes the activity and takes it off the back stack.
 */
package melratro.vison.com.gps.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vison.baselibrary.base.BaseActivity;

import melratro.vison.com.gps.R;

public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen();
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.help_close)
    void onClick() {
        finish();
    }

}
