/*
 * Runs a remote-control screen of rockers, a track pad and buttons. onCreate binds the views and
 * registers for analysis codes, then initView seeds each button's state in its view tag. OnClick
 * routes every button by view id. Turning control on starts SendControlThread, which about every
 * 20 ms builds an 11-byte frame from rocker or track positions plus speed and roll state, and
 * sends it through MyApplication.writeUDPCmd until cancel or onDestroy stops it. Timed UI changes
 * go through MyHandler as what-codes: the photo animation end, the cover fade, the VR auto-hide
 * and the roll reset.
 */
package melratro.vison.com.gps.activity;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fh.lib.PlayInfo;
import com.photoalbum.activity.MediaActivity;
import com.vison.baselibrary.base.BaseFilterActivity;
import com.vison.baselibrary.helper.FunctionHelper;
import com.vison.baselibrary.listeners.AnalysisListener;
import com.vison.baselibrary.listeners.OnPhotographListener;
import com.vison.baselibrary.listeners.OnRecordListener;
import com.vison.baselibrary.listeners.OnSwitchVRModeListener;
import com.vison.baselibrary.utils.LogUtils;
import com.vison.baselibrary.utils.SoundPoolUtil;
import com.vison.baselibrary.utils.ViewUtils;
import com.vison.baselibrary.widgets.CustomButton;
import com.vison.baselibrary.widgets.HeliwayRockerView;
import com.vison.baselibrary.widgets.RockerGroupView;
import com.vison.baselibrary.widgets.TrackView;

import java.lang.ref.WeakReference;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.application.MyApplication;
import melratro.vison.com.gps.utils.AppUtils;
import melratro.vison.com.gps.utils.GravityUtils;

/**
 * Serves as the application's AnalysisListener, registered in onCreate, and as the touch listener
 * for both rockers. It uses BaseFilterActivity's onCbData callback and its contentView.
 */
public class ControlActivity extends BaseFilterActivity implements AnalysisListener,RockerGroupView.OnRockerGroupTouchListener {

    /**
     * trackMode is written on the UI thread by the fly_line button and read every frame by
     * SendControlThread to choose trackView over the rockers; vrMode gates the touch-to-reveal
     * logic in onTouchEvent.
     */
    private boolean trackMode = false;
    private boolean vrMode = false;
    private boolean isMenu = false;
    /**
     * isControl mirrors the on_off button, which is also when mSendControlThread exists.
     */
    private boolean isControl = false;

    /**
     * These are Handler what-codes. MyHandler also receives the literal codes 2004, 2007, 2012 and
     * 2013, so every code posted to it must stay distinct.
     */
    private static final int NOTIFY_TO_360RollClean = 0x05;
    private static final int NOTIFY_TO_PHOTO_ANIM = 0x07;

    private int mToFlyValue;
    private int mToLandValue;
    private int mStopValue;
    private int m360RollValue;
    /**
     * mCalibrationValue is OR-ed into byte 6 shifted left by 6 bits; at its default of 0 it adds
     * nothing.
     */
    private int mCalibrationValue;
    /**
     * mSpeedValue is 0 until the speed button is first pressed, then alternates between 1 and 2;
     * only 1 makes SendControlThread scale the up-down value.
     */
    private int mSpeedValue;
    private int mNoHeadValue;
    /**
     * Starts at 0, so the first photograph call always passes the 500 ms throttle.
     */
    private long mPhotographLastTime;

    /**
     * Non-null only while control is on. OnClick and onDestroy cancel it and set it to null, so a
     * later on press starts a fresh thread; a finished Thread cannot be started again.
     */
    private SendControlThread mSendControlThread;

    @Bind(R.id.rocker_left)
    HeliwayRockerView leftRocker;
    @Bind(R.id.rocker_right)
    HeliwayRockerView rightRocker;
    @Bind(R.id.trackView)
    TrackView trackView;
    @Bind(R.id.imageBg)
    ImageView imageBg;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.speed)
    CustomButton speedBtn;
    @Bind(R.id.vr_mode)
    CustomButton vrBtn;
    @Bind(R.id.video)
    CustomButton videoBtn;
    @Bind(R.id.reverse)
    CustomButton revBtn;
    @Bind(R.id.fly_line)
    CustomButton flyLine;
    @Bind(R.id.video_time_button)
    Chronometer videoTimeButton;
    @Bind(R.id.layout_middle)
    LinearLayout middleLayout;
    @Bind(R.id.left_img)
    RelativeLayout leftImg;
    @Bind(R.id.right_img)
    RelativeLayout rightImg;
    @Bind(R.id.photo_anim)
    ImageView photoAnim;
    @Bind(R.id.mode_switch)
    CustomButton modeSwitchBtn;
    @Bind(R.id.gravity)
    CustomButton gravityBtn;
    @Bind(R.id.camera)
    CustomButton photoBtn;
    @Bind(R.id.text_return)
    TextView returnText;
    @Bind(R.id.text_on_off)
    TextView onOffText;
    @Bind(R.id.text_speed)
    TextView speedText;
    @Bind(R.id.text_gravity)
    TextView gravityText;
    @Bind(R.id.text_fly_line)
    TextView lineText;
    @Bind(R.id.text_switch)
    TextView switchText;
    @Bind(R.id.text_reverse)
    TextView reverseText;
    @Bind(R.id.text_vr)
    TextView vrText;
    @Bind(R.id.text_camera)
    TextView cameraText;
    @Bind(R.id.text_video)
    TextView videoText;
    @Bind(R.id.text_album)
    TextView albumText;
    @Bind(R.id.text_help)
    TextView helpText;
    @Bind(R.id.help_img)
    ImageView helpImg;
    @Bind(R.id.on_off)
    CustomButton onOffBtn;

    private boolean isNoHead = false;

    private boolean isLeft = false;
    private boolean isFine = true;
    /**
     * isRoll arms the edge check in SendControlThread; MyHandler clears it once an axis has been
     * held near an edge long enough.
     */
    private boolean isRoll = false;
    private boolean isSpeed = false;
    /**
     * Counts consecutive frames in which an axis sits at 32 or below or at 96 or above while
     * isRoll holds; any frame outside that range resets it to 0.
     */
    private int m360RollValueCount = 0;

    private GravityUtils gravityUtils;

    /**
     * Built during construction on the main thread, so its messages are handled there; it holds
     * the activity only weakly.
     */
    private final MyHandler myHandler = new MyHandler(this);

    @Override
    public void onCbData(int dataType, byte[] data, int length) {
        // Every callback goes to the base class first. Type 0x05 then posts 2004, which hides
        // progressBar and fades the imageBg cover only the first time.
        super.onCbData(dataType, data, length);
        if (dataType == 0x05) {
            myHandler.sendEmptyMessage(2004);
        }
    }

    @Override
    public void data(int type, byte[] data) {
        // Codes arriving from the application's analysis listener start a photo or a recording.
        // 2009 toggles recording as the video button does, from videoBtn's tag.
        switch (type) {
            case 2008:
                photograph();
                break;
            case 2009:
                record(!(Boolean) videoBtn.getTag());
                break;
            case 2010:
                record(true);
                break;
            case 2011:
                record(false);
                break;
        }
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        // On press, the static image for that side is hidden and the live rocker is shown. On
        // release or cancel the image returns while the rocker stays visible. Cancel is handled
        // like release so an interrupted gesture does not leave the image hidden.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view.getId() == R.id.rocker_right) {
                    rightImg.setVisibility(View.GONE);
                    rightRocker.setVisibility(View.VISIBLE);
                }
                if (view.getId() == R.id.rocker_left) {
                    leftImg.setVisibility(View.GONE);
                    leftRocker.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (view.getId() == R.id.rocker_right) {
                    rightImg.setVisibility(View.VISIBLE);
                }
                if (view.getId() == R.id.rocker_left) {
                    leftImg.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (view.getId() == R.id.rocker_right) {
                    rightImg.setVisibility(View.VISIBLE);
                }
                if (view.getId() == R.id.rocker_left) {
                    leftImg.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which finds views in the inflated
        // layout, and both must come before initView, which uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        ButterKnife.bind(this);
        // From here on MyApplication delivers its codes to data().
        MyApplication.getInstance().setAnalysisListener(this);
        initView();
    }

    /**
     * Tags carry button state: videoBtn false means not recording, imageBg true means the cover
     * has not faded yet, and gravityBtn and flyLine false mean off. data() and OnClick cast these
     * tags to Boolean, so they must be set before any click or code arrives.
     */
    private void initView() {
        gravityUtils = new GravityUtils(getContext());
        videoBtn.setTag(false);
        setMJHideView(progressBar, imageBg);
        revBtn.setTag(true);
        imageBg.setTag(true);
        gravityBtn.setTag(false);
        flyLine.setTag(false);
        vrBtn.setTag(0);
        speedBtn.setTag(0);

        // mode_switch stays disabled until on_off turns control on.
        ViewUtils.setEnabledByAlpha(modeSwitchBtn, false);

        // Rocker and track ranges are capped at 127 so positions from 0 to 127 fit a signed byte
        // of the control frame; for example, maxY 127 minus a y of 0 gives 127.
        leftRocker.setMaxX(127);
        leftRocker.setMaxY(127);
        rightRocker.setMaxX(127);
        rightRocker.setMaxY(127);
        trackView.setMaxX(127);
        trackView.setMaxY(127);
        leftRocker.setOnRockerGroupTouchListener(this);
        rightRocker.setOnRockerGroupTouchListener(this);
    }

    /**
     * With show true, the help overlay fills in every button label and shows helpImg. With false, it
     * blanks the labels and hides the image.
     */
    private void helpView(boolean show) {
        if (show){

            returnText.setText(R.string.text_return);
            onOffText.setText(R.string.text_on_off);
            speedText.setText(R.string.text_speed);
            gravityText.setText(R.string.text_gravity);
            lineText.setText(R.string.text_fly_line);
            switchText.setText(R.string.text_switch);
            reverseText.setText(R.string.text_reverse);
            vrText.setText(R.string.text_vr);
            cameraText.setText(R.string.text_photo);
            videoText.setText(R.string.text_video);
            albumText.setText(R.string.text_folder);
            helpText.setText(R.string.text_help);

            helpImg.setVisibility(View.VISIBLE);

            // Labels are sized after their text is set: 15 sp when AppUtils.isZh is true,
            // otherwise 12 sp, with switchText at 10 sp.
            if (AppUtils.isZh(getContext())) {

                returnText.setTextSize(15);
                onOffText.setTextSize(15);
                speedText.setTextSize(15);
                gravityText.setTextSize(15);
                lineText.setTextSize(15);
                switchText.setTextSize(15);
                reverseText.setTextSize(15);
                vrText.setTextSize(15);
                cameraText.setTextSize(15);
                videoText.setTextSize(15);
                albumText.setTextSize(15);
                helpText.setTextSize(15);

            } else	{

                returnText.setTextSize(12);
                onOffText.setTextSize(12);
                speedText.setTextSize(12);
                gravityText.setTextSize(12);
                lineText.setTextSize(12);
                switchText.setTextSize(10);
                reverseText.setTextSize(12);
                vrText.setTextSize(12);
                cameraText.setTextSize(12);
                videoText.setTextSize(12);
                albumText.setTextSize(12);
                helpText.setTextSize(12);

            }


        }else {

            returnText.setText("");
            onOffText.setText("");
            speedText.setText("");
            gravityText.setText("");
            lineText.setText("");
            switchText.setText("");
            reverseText.setText("");
            vrText.setText("");
            cameraText.setText("");
            videoText.setText("");
            albumText.setText("");
            helpText.setText("");

            helpImg.setVisibility(View.GONE);
        }

    }

    /**
     * A single handler for all thirteen buttons, reached through the debounced listeners that
     * ControlActivity$$ViewBinder installs; it dispatches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.album, R.id.gravity, R.id.fly_line, R.id.video, R.id.camera, R.id.reverse, R.id.speed, R.id.mode_switch, R.id.vr_mode,R.id.btn_home_help,R.id.on_off,R.id.help_img})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.album:
                // Passes this class and MyApplication.SAVE_PATH to MediaActivity, then finishes,
                // which runs onDestroy and so stops recording and sending.
                startActivity(MediaActivity.intent(getContext(), ControlActivity.class, MyApplication.SAVE_PATH));
                finish();
                break;
            case R.id.camera:
                photograph();
                break;

            case R.id.on_off:
                // Each press flips isControl. Turning on shows middleLayout, enables mode_switch
                // and starts a sender unless one exists; turning off reverses all three and
                // cancels the thread.
                isControl = !isControl;
                if (isControl){
                    middleLayout.setVisibility(View.VISIBLE);
                    onOffBtn.setBackgroundResource(R.drawable.icon_on);

                    ViewUtils.setEnabledByAlpha(modeSwitchBtn, true);

                    if(mSendControlThread == null) {
                        mSendControlThread = new SendControlThread();
                        mSendControlThread.start();
                    }

                }else {
                    middleLayout.setVisibility(View.GONE);
                    onOffBtn.setBackgroundResource(R.drawable.icon_off);

                    ViewUtils.setEnabledByAlpha(modeSwitchBtn, false);

                    if(mSendControlThread != null) {
                        mSendControlThread.cancel();
                        mSendControlThread = null;
                    }
                }

                break;
            case R.id.speed:
                // The first press sets 1 because isSpeed starts false; later presses alternate 2,
                // 1, 2.
                isSpeed = !isSpeed;
                if (isSpeed){
                    mSpeedValue = 1;
                    speedBtn.setBackgroundResource(R.drawable.icon_speed_one);

                }else {
                    mSpeedValue = 2;
                    speedBtn.setBackgroundResource(R.drawable.icon_speed_two);

                }
                break;
            case R.id.gravity:
                rightRocker.showRocker(true);
                leftRocker.showRocker(true);
                rightImg.setVisibility(View.GONE);
                leftImg.setVisibility(View.GONE);
                // The new state is stored in the tag only when gravity control actually starts, so
                // on an unsupported device the tag stays false and the next press tries again.
                // While gravity is on, both rockers stop centring and refuse manual and touch
                // input; turning it off restores all three.
                boolean gravityBtnTag = !(boolean) gravityBtn.getTag();
                if (gravityBtnTag) {
                    if (gravityUtils.startGravityControl(leftRocker, rightRocker)) {
                        gravityBtn.setBackgroundResource(R.drawable.icon_gravity_press);
                        rightRocker.setCentre(false);
                        rightRocker.setManual(false);
                        rightRocker.setTouch(false);
                        leftRocker.setCentre(false);
                        leftRocker.setManual(false);
                        leftRocker.setTouch(false);
                        gravityBtn.setTag(gravityBtnTag);
                    } else {
                        showToast("device not support gravity");
                    }
                } else {
                    gravityBtn.setBackgroundResource(R.drawable.icon_gravity);
                    gravityUtils.closeGravityControl();
                    rightRocker.setCentre(true);
                    rightRocker.setManual(true);
                    rightRocker.setTouch(true);
                    leftRocker.setCentre(true);
                    leftRocker.setManual(true);
                    leftRocker.setTouch(true);
                    gravityBtn.setTag(gravityBtnTag);
                }
                break;
            case R.id.mode_switch:
                isLeft = !isLeft;
                if (isLeft) {
                    modeSwitchBtn.setBackgroundResource(R.drawable.icon_switch_press);
                } else {
                    modeSwitchBtn.setBackgroundResource(R.drawable.icon_switch);
                }
                // Reverses the order of middleLayout's first three children, so A B C becomes C B
                // A and a second press restores it. This relies on there being at least three
                // children, because getChildAt returns null past the end.
                View first = middleLayout.getChildAt(0);
                View second = middleLayout.getChildAt(1);
                View third = middleLayout.getChildAt(2);
                middleLayout.removeAllViews();
                middleLayout.addView(third);
                middleLayout.addView(second);
                middleLayout.addView(first);
                break;
            case R.id.video:
                // Ignored when no device is connected; otherwise the wanted state is the opposite
                // of videoBtn's tag.
                if (MyApplication.isDeviceConnected()) {
                    boolean tag = !(boolean) videoBtn.getTag();
                    record(tag);
                }
                break;
            case R.id.vr_mode:
                // Opening VR mode hides the controls after 3 s through message 2012. Closing
                // cancels that and any pending 2013 and shows the controls again.
                FunctionHelper.switchVRMode(this, new OnSwitchVRModeListener() {
                    @Override
                    public void onOpen() {
                        vrMode = true;
                        myHandler.sendEmptyMessageDelayed(2012, 3000);
                    }
                    @Override
                    public void onClose() {
                        vrMode = false;
                        myHandler.removeMessages(2012);
                        myHandler.removeMessages(2013);
                        ControlActivity.this.contentView.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.fly_line:
                // trackMode is both the tag and the field the sender reads, so the next frame
                // switches to trackView values. While it is on, on_off and gravity are disabled.
                trackMode = !(boolean) flyLine.getTag();
                flyLine.setTag(trackMode);
                if (trackMode) {
                    flyLine.setBackgroundResource(R.drawable.icon_line_press);

                    rightRocker.setVisibility(View.GONE);
                    leftRocker.setVisibility(View.GONE);
                    trackView.setVisibility(View.VISIBLE);
                    rightImg.setVisibility(View.GONE);
                    leftImg.setVisibility(View.GONE);
                    ViewUtils.setEnabledByAlpha(onOffBtn, false);
                    ViewUtils.setEnabledByAlpha(gravityBtn, false);

                } else {
                    flyLine.setBackgroundResource(R.drawable.icon_line);

                    leftRocker.setVisibility(View.VISIBLE);
                    rightRocker.setVisibility(View.VISIBLE);
                    trackView.setVisibility(View.GONE);
                    leftImg.setVisibility(View.VISIBLE);
                    rightImg.setVisibility(View.VISIBLE);
                    ViewUtils.setEnabledByAlpha(onOffBtn, true);
                    ViewUtils.setEnabledByAlpha(gravityBtn, true);
                }
                break;
            case R.id.reverse:
                // Nothing here changes PlayInfo.mirror; the byte sent depends only on its value at
                // the moment of the click.
                if (!PlayInfo.mirror){
                    byte[] bytes = new byte[]{0x02};
                    MyApplication.getInstance().writeUDPCmd(bytes);
                }else {
                    byte[] bytes = new byte[]{0x01};
                    MyApplication.getInstance().writeUDPCmd(bytes);
                }
                break;
            case R.id.btn_home_help:

                // The help button fills the labels and shows helpImg; tapping helpImg itself
                // closes the overlay.
                helpView(true);
                break;
            case R.id.help_img:

                helpView(false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In VR mode each finger lift shows the controls and restarts the hide timer. Removing the
        // pending 2013 first keeps only one queued, so the controls disappear 5 s after the last
        // touch. Outside VR nothing changes.
        if(event.getAction() == MotionEvent.ACTION_UP && vrMode){
            contentView.setVisibility(View.VISIBLE);
            myHandler.removeMessages(2013);
            myHandler.sendEmptyMessageDelayed(2013, 5000);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sends one control frame about every 20 ms while isRun is true, reading rocker, track and
     * state fields that the UI thread writes, without locking. Frame layout: bytes 0–3 fixed, 4
     * up-down, 5 left-right, 6 flag bits, 7–9 fixed, 10 checksum.
     */
    private class SendControlThread extends Thread {
        private boolean isRun;

        public SendControlThread() {
            isRun = true;
        }

        @Override
        public void run() {
            while (isRun) {
                // A new buffer on each pass, so byte 6 starts at 0 before its bits are OR-ed in.
                byte[] mCmdBuf = new byte[11];
                mCmdBuf[0] = (byte) 0xFF;
                mCmdBuf[1] = 0x08;
                mCmdBuf[2] = (byte) 0xFE;
                mCmdBuf[3] = 0x00;

                //上下
                mCmdBuf[4] = (byte) (leftRocker.getMaxY() - leftRocker.getYV());
                // Byte 4 is the left rocker's y inverted against its maximum, so a y of 0 gives
                // 127. At speed 1 the value is pulled toward 64 by a third. Upper side: 127 gives
                // 63, then 126, then 42, then 106. Lower side: 0 gives 64, then 42, then 22. A
                // value of 64 stays 64. At speed 0 or 2 the raw value passes through.
                if (mSpeedValue == 1) {

                    if (mCmdBuf[4] > 64){
                        mCmdBuf[4] = (byte) (mCmdBuf[4] - 64);
                        mCmdBuf[4] = (byte) (mCmdBuf[4] * 2);
                        mCmdBuf[4] = (byte) (mCmdBuf[4] / 3);
                        mCmdBuf[4] = (byte) (mCmdBuf[4] + 64);

                    }else {
                        mCmdBuf[4] =(byte) (64-mCmdBuf[4]);

                        // Doubled as an int: 64 * 2 does not fit a byte.
                        mCmdBuf[4] = (byte) (mCmdBuf[4] * 2 / 3);

                        mCmdBuf[4] = (byte) (64 - mCmdBuf[4]);
                    }
                }
                LogUtils.d("da",mCmdBuf[4]);
                // Track mode overwrites byte 4 after the speed scaling, so the scaling never
                // applies to trackView input; byte 5 is never scaled in either mode.
                if (trackMode) {
                    mCmdBuf[4] = (byte) (trackView.getMaxY() - trackView.getYV());
                    mCmdBuf[5] = (byte) trackView.getXV();
                } else {
                    mCmdBuf[5] = (byte) rightRocker.getXV();
                }
                // The signed-byte comparison works because both values stay within 0 to 127. With
                // isRoll set, the fifth consecutive edge frame (about 100 ms) posts
                // NOTIFY_TO_360RollClean, which clears isRoll and m360RollValue on the main
                // thread; edge frames that arrive before that message runs post it again.
                if ((mCmdBuf[4] >= 96 || mCmdBuf[4] <= 32 || mCmdBuf[5] >= 96 || mCmdBuf[5] <= 32) && isRoll) {
                    m360RollValue = 1;
                    m360RollValueCount = m360RollValueCount + 1;
                    if (m360RollValueCount > 4) {
                        myHandler.sendEmptyMessageDelayed(NOTIFY_TO_360RollClean, 0);
                    }
                } else {
                    m360RollValueCount = 0;
                }

                // With mCalibrationValue at 0, byte 6 becomes 0x90; a calibration value of 1 would
                // add 0x40.
                mCmdBuf[6] |= 0x10;

                mCmdBuf[6] |= 0x80;
                mCmdBuf[6] |= mCalibrationValue << 6;

                if (isLeft){
                    mCmdBuf[7] = 0x10;
                }else {
                    mCmdBuf[7] = 0x10;
                }

                mCmdBuf[8] = 0x10;
                mCmdBuf[9] = 0x02;

                // The sum uses signed bytes, but only its low 8 bits reach byte 10, so bytes 1 to
                // 10 add up to 0xFF modulo 256; byte 0 is left out. With both axes at 64 and byte
                // 6 at 0x90: 8+254+0+64+64+144+16+16+2 = 568, whose low byte is 56, and 0xFF−56 =
                // 199 (0xC7).
                int cks = mCmdBuf[1] + mCmdBuf[2] + mCmdBuf[3] + mCmdBuf[4] + mCmdBuf[5] + mCmdBuf[6] + mCmdBuf[7] + mCmdBuf[8] + mCmdBuf[9];
                mCmdBuf[10] = (byte) (0xFF - cks);

                MyApplication.getInstance().writeUDPCmd(mCmdBuf);
                try {
                    // The sleep sets a rate of about 50 frames per second. Cancel's interrupt
                    // wakes it early; the exception is printed, and the loop then sees isRun false
                    // and exits.
                    Thread.sleep(20);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * 中断线程
         */
        public void cancel() {
            // isRun is cleared before the interrupt, so the loop ends at its next check whether it
            // was sleeping or building a frame; a frame already being built may still be sent.
            isRun = false;
            this.interrupt();
        }

        public boolean getRun() {
            return isRun;
        }
    }


    @Override
    protected void onDestroy() {
        // Stops any recording in progress and the sender thread when the screen goes away.
        super.onDestroy();
        record(false);
        if (mSendControlThread != null) {
            mSendControlThread.cancel();
            mSendControlThread = null;
        }
    }

    /**
     * Static with a WeakReference so delayed messages, such as the 5 s VR hide, do not keep a
     * finished activity alive; messages arriving after the activity is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ControlActivity> mActivity;

        public MyHandler(ControlActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ControlActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case NOTIFY_TO_360RollClean:
                        activity.isRoll = false;
                        activity.m360RollValue = 0;
                        break;
                    case NOTIFY_TO_PHOTO_ANIM:
                        activity.photoAnim.setVisibility(View.GONE);
                        ViewUtils.setEnabledByAlpha(activity.photoBtn, true);
                        break;
                    case 2007:
                        activity.mStopValue = 0;
                        break;
                    case 2004:
                        // imageBg's tag makes the fade run once: it flips to false before the 1 s
                        // alpha animation starts, so later 0x05 callbacks do nothing.
                        if ((boolean) activity.imageBg.getTag()) {
                            activity.progressBar.setVisibility(View.GONE);
                            activity.imageBg.setTag(false);
                            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.imageBg, "alpha", 1.0f, 0.0f);
                            animator.setDuration(1000);
                            animator.start();
                        }
                        break;
                    // 2012 (3 s after VR opens) and 2013 (5 s after the last touch in VR) both
                    // hide the whole content view; onTouchEvent and onClose show it again.
                    case 2012:
                    case 2013:
                        activity.contentView.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    // 录像按钮处理
    private void record(boolean record) {
        // Passes the wanted state to FunctionHelper.recordByGL. The UI and videoBtn's tag change
        // only in the callbacks, so the tag follows what actually started or stopped. The photo
        // button is disabled while recording.
        FunctionHelper.recordByGL(this, record, false, new OnRecordListener() {
            @Override
            public void onStart() {
                videoBtn.setTag(true);
                videoTimeButton.setVisibility(View.VISIBLE);
                videoTimeButton.setBase(SystemClock.elapsedRealtime());
                // m is read right after setBase, so it is 0 and the format becomes "00:%s"; the
                // Chronometer fills %s with its elapsed time, showing for example 00:01:05 after
                // 65 s.
                int m = (int) ((SystemClock.elapsedRealtime() - videoTimeButton.getBase()) / 1000 / 60);
                videoTimeButton.setFormat("0" + m + ":%s");
                videoTimeButton.start();
                ViewUtils.setEnabledByAlpha(photoBtn, false);
            }

            @Override
            public void onStop() {
                videoBtn.setTag(false);
                videoTimeButton.setVisibility(View.GONE);
                videoTimeButton.setBase(SystemClock.elapsedRealtime());
                videoTimeButton.stop();
                ViewUtils.setEnabledByAlpha(photoBtn, true);
            }
        });
    }

    // 拍照按钮处理
    private void photograph() {
        // A wall-clock throttle: a call within 500 ms of the last accepted one is ignored, so taps
        // at 1000 and 1300 ms give one photo. The time is stored before the result is known, so a
        // failed capture also starts the wait.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mPhotographLastTime) > 500) {
            mPhotographLastTime = currentTime;
            FunctionHelper.photograph(this, new OnPhotographListener() {
                @Override
                public void onSuccess() {
                    SoundPoolUtil.play(getContext(), R.raw.mic_photograph);
                    // On success a one-shot flash animation plays and the photo button is
                    // disabled; NOTIFY_TO_PHOTO_ANIM hides the animation and re-enables the button
                    // 1 s later.
                    photoAnim.setVisibility(View.VISIBLE);
                    AnimationDrawable mAnimation = (AnimationDrawable) photoAnim.getBackground();
                    mAnimation.setOneShot(true);
                    mAnimation.start();
                    ViewUtils.setEnabledByAlpha(photoBtn, false);
                    myHandler.sendEmptyMessageDelayed(NOTIFY_TO_PHOTO_ANIM, 1000);
                }
            });
        }
    }
}
