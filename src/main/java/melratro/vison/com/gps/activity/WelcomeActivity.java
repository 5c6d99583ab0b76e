/*
 * Launch screen that shows the app and firmware versions, opens help, hides a log viewer behind
 * rapid taps, and has a start button that asks for location, storage and audio permissions before
 * opening ControlActivity. A static Handler holding a weak reference drives two timed tasks.
 * GET_PLAY_INFO repaints the version text every 500 ms. GET_CONNECT_INFO, posted 1.5 s after each
 * resume, opens ConnectActivity once if no device is connected. The click fields near the handler
 * feed the tap detector in onClick.
 */
package melratro.vison.com.gps.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fh.lib.PlayInfo;
import com.photoalbum.entity.Setting;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vison.baselibrary.activity.LogListActivity;
import com.vison.baselibrary.activity.VideoPlayFilterActivity;
import com.vison.baselibrary.activity.VideoPlayH264Activity;
import com.vison.baselibrary.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Locale;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.application.MyApplication;

public class WelcomeActivity extends BaseActivity {
    @Bind(R.id.version_tv)
    TextView versionTv;
    /**
     * Cleared the first time ConnectActivity is shown, so later resumes without a device do not
     * open it again.
     */
    private boolean isFirst = true;

    /**
     * Message codes for myHandler: GET_PLAY_INFO re-posts itself, and GET_CONNECT_INFO is posted
     * once per resume.
     */
    private static final int GET_PLAY_INFO = 1031;
    private static final int GET_CONNECT_INFO = 1032;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen();
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        PlayInfo.decodeType = 0;
        // Starts the version refresh loop immediately; handleMessage then reschedules it every 500
        // ms.
        myHandler.sendEmptyMessage(GET_PLAY_INFO);
        initAlbum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps a single pending check if onResume runs again within the 1.5 s
        // delay.
        myHandler.removeMessages(GET_CONNECT_INFO);
        myHandler.sendEmptyMessageDelayed(GET_CONNECT_INFO, 1500);
    }

    private void initAlbum() {
        Setting.init(Locale.getDefault(), VideoPlayFilterActivity.class,
                VideoPlayH264Activity.class, false, true);
    }

    @OnClick({R.id.btn_help, R.id.btn_video, R.id.button_start, R.id.version_tv})
    void onClick(View view) {
        long upTime, time;
        Intent intent;
        switch (view.getId()) {
            case R.id.version_tv:
                // eight quick taps on the version text open the log list
                upTime = System.currentTimeMillis();
                // clickTime starts at 0, so the first tap sees a huge gap and resets the count to
                // 0. Each later tap within 700 ms adds one, so the ninth rapid tap reaches 8.
                time = upTime - clickTime;
                if (time < 700) {
                    clickCount++;
                } else {
                    clickCount = 0;
                }
                clickTime = upTime;
                if (clickCount >= 8) {
                    // Reset so that another full series of taps is needed to open the log list
                    // again.
                    clickCount = 0;
                    startActivity(LogListActivity.class);
                }
                break;
            case R.id.btn_help:
                intent = new Intent(this, HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.button_start:
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // RxPermissions emits true only when every requested permission
                                // was granted.
                                if (granted) {
                                    // The save path is prepared only once storage permission is
                                    // held.
                                    MyApplication.getInstance().initMainSaveFilePath();
                                    Intent intent = new Intent(WelcomeActivity.this, ControlActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(),
                                            "Error! Please open permissions",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request is reported with the same message as a refusal.
                                Toast.makeText(getContext(),
                                        "Error! Please open permissions",
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Tap detector state: the time of the last version tap and the number of quick taps since the
     * series began.
     */
    private long clickTime = 0;
    private int clickCount = 0;

    private final MyHandler myHandler = new MyHandler(this);

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed activity reachable.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<WelcomeActivity> mActivity;

        public MyHandler(WelcomeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity activity = mActivity.get();
            if (activity == null) {
                // The activity has been collected, so the message is dropped and GET_PLAY_INFO
                // stops re-posting.
                return;
            }
            switch (msg.what) {
                case GET_PLAY_INFO:
                    // versionTv is null after unbind, so the text is touched only while the views
                    // are bound.
                    if (activity.versionTv != null) {
                        activity.versionTv.setText("app ver: 1.2.1");
                        // The firmware line is added only after PlayInfo.firmwareVer holds a
                        // non-empty value; the 500 ms repaint picks it up whenever it arrives.
                        if (PlayInfo.firmwareVer != null && !PlayInfo.firmwareVer.isEmpty()) {
                            activity.versionTv.append("\nfirmware ver: " + PlayInfo.firmwareVer);
                        }
                    }
                    activity.myHandler.sendEmptyMessageDelayed(GET_PLAY_INFO, 500);
                    break;
                case GET_CONNECT_INFO:
                    // Only the first check without a connected device opens ConnectActivity; later
                    // checks do nothing.
                    if (!MyApplication.isDeviceConnected() && activity.isFirst) {
                        activity.isFirst = false;
                        activity.startActivity(new Intent(activity, ConnectActivity.class));
                    }
                    break;
            }
        }
    }
}
