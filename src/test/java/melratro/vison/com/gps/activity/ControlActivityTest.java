/*
 * Robolectric tests that open ControlActivity afresh for each case, work it through its buttons,
 * sticks and touches, and check the views and fields it exposes. Looper time moves only through
 * idle, so fades, hiding and click guards are checked at exact moments.
 */
package melratro.vison.com.gps.activity;

import static melratro.vison.com.gps.activity.Ui.click;
import static melratro.vison.com.gps.activity.Ui.idle;
import static melratro.vison.com.gps.activity.Ui.nextStarted;
import static melratro.vison.com.gps.activity.Ui.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.photoalbum.activity.MediaActivity;
import com.vison.baselibrary.activity.VideoPlayH264Activity;

import java.io.File;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {
    private ControlActivity control;

    @Before
    public void openControl() {
        // Photos are counted in SAVE_PATH, so the folder must exist before the screen opens.
        MyApplication.getInstance().initMainSaveFilePath();
        control = Robolectric.buildActivity(ControlActivity.class).setup().get();
    }

    private void tap() {
        // An ACTION_UP at (1, 1) with no DOWN stands for a tap on the screen.
        control.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void loadingOverlayFadesOnceTheStreamReports() {
        assertEquals(View.GONE, control.progressBar.getVisibility());
        idle(1000);
        assertEquals(0f, control.imageBg.getAlpha(), 0f);
    }

    @Test
    public void sticksShowWhilePressed() {
        // A press at the left edge gives an x value of 0 and hides only the left stick's image;
        // release brings back the image and the center 63.
        touch(control.leftRocker, MotionEvent.ACTION_DOWN, 0, 80);
        assertEquals(View.GONE, control.leftImg.getVisibility());
        assertEquals(View.VISIBLE, control.rightImg.getVisibility());
        assertEquals(0, control.leftRocker.getXV());
        touch(control.leftRocker, MotionEvent.ACTION_UP, 0, 80);
        assertEquals(View.VISIBLE, control.leftImg.getVisibility());
        assertEquals(63, control.leftRocker.getXV());
    }

    @Test
    public void gravityNeedsAnAccelerometerAndTiltMovesTheSticks() {
        // The default shadow sensor manager has no accelerometer, so the first click only warns
        // and leaves the tag false.
        click(control, R.id.gravity);
        assertEquals("device not support gravity", ShadowToast.getTextOfLatestToast());
        assertEquals(false, control.gravityBtn.getTag());

        SensorManager sensors = (SensorManager) control.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        click(control, R.id.gravity);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{5, -5, 9}).build());
        assertEquals(127, control.leftRocker.getYV());
        assertEquals(0, control.rightRocker.getXV());
        // A touch at the right stick's right edge leaves it at 0 while tilt drives it.
        touch(control.rightRocker, MotionEvent.ACTION_DOWN, 160, 80);
        assertEquals(0, control.rightRocker.getXV());

        // The third click turns gravity off: the left stick is recentered to 63 and touches move
        // the right stick again.
        click(control, R.id.gravity);
        assertEquals(63, control.leftRocker.getYV());
        touch(control.rightRocker, MotionEvent.ACTION_DOWN, 160, 80);
        assertEquals(127, control.rightRocker.getXV());
    }

    @Test
    public void modeSwitchReversesTheMiddleButtons() {
        // Mode switching is enabled only while on; each switch reverses the middle row, so two
        // switches restore it.
        click(control, R.id.on_off);
        assertTrue(control.modeSwitchBtn.isEnabled());
        View first = control.middleLayout.getChildAt(0);
        click(control, R.id.mode_switch);
        assertSame(first, control.middleLayout.getChildAt(2));
        click(control, R.id.mode_switch);
        assertSame(first, control.middleLayout.getChildAt(0));
        click(control, R.id.on_off);
        assertFalse(control.modeSwitchBtn.isEnabled());
    }

    @Test
    // Instrumented, the screen reads System.currentTimeMillis from the looper's clock, so the
    // repeat lands inside the 500 ms however slowly the first picture is saved.
    @Config(instrumentedPackages = "melratro.vison.com.gps.activity.ControlActivity")
    public void photoSavesAPictureFlashesAndIgnoresAQuickRepeat() {
        click(control, R.id.camera);
        assertEquals(1, new File(MyApplication.SAVE_PATH).list().length);
        assertEquals(View.VISIBLE, control.photoAnim.getVisibility());
        assertFalse(control.photoBtn.isEnabled());
        // A second click inside the 500 ms guard adds no file; after a second of looper time the
        // flash is gone and the button works again.
        click(control, R.id.camera);
        assertEquals(1, new File(MyApplication.SAVE_PATH).list().length);
        idle(1000);
        assertEquals(View.GONE, control.photoAnim.getVisibility());
        assertTrue(control.photoBtn.isEnabled());
    }

    @Test
    public void vrHidesTheControlsUntilATap() {
        View back = control.findViewById(R.id.back);
        click(control, R.id.vr_mode);
        // VR hides the controls after 3000 ms: still shown at 2900, hidden at 3000; a tap shows
        // them again until the next timeout, within 5000 ms.
        idle(2900);
        assertTrue(back.isShown());
        idle(100);
        assertFalse(back.isShown());
        tap();
        assertTrue(back.isShown());
        idle(5000);
        assertFalse(back.isShown());
        tap();
        // Leaving VR stops the hiding: the controls stay up after 5000 ms.
        click(control, R.id.vr_mode);
        idle(5000);
        assertTrue(back.isShown());
    }

    @Test
    public void helpOverlayFillsTheLabelsUntilTapped() {
        // In the default locale the help labels read at size 12; tapping the overlay empties them
        // and hides it.
        click(control, R.id.btn_home_help);
        assertEquals("Back", control.returnText.getText().toString());
        assertEquals(12f, control.returnText.getTextSize(), 0f);
        assertEquals(View.VISIBLE, control.helpImg.getVisibility());
        click(control, R.id.help_img);
        assertEquals("", control.returnText.getText().toString());
        assertEquals(View.GONE, control.helpImg.getVisibility());
    }

    @Test
    @Config(qualifiers = "zh")
    public void helpLabelsAreLargerInChinese() {
        click(control, R.id.btn_home_help);
        assertEquals(15f, control.switchText.getTextSize(), 0f);
    }

    @Test
    public void albumListsTheSavedMediaAndOpensARecording() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        click(control, R.id.camera);
        new File(MyApplication.SAVE_PATH, "video.mp4").createNewFile();
        click(control, R.id.album);
        // The album replaces this screen; Robolectric only records the intent, so MediaActivity is
        // built from it by hand.
        assertTrue(control.isFinishing());
        Intent album = shadowOf(control).getNextStartedActivity();
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, album).setup().get();
        ListView list = (ListView) ((ViewGroup) media.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCount());
        // Item 1 is the recording, so the tap opens the player; back from the album returns to
        // ControlActivity.
        shadowOf(list).performItemClick(1);
        assertEquals(VideoPlayH264Activity.class.getName(), nextStarted(media));
        media.onBackPressed();
        assertEquals(ControlActivity.class.getName(), nextStarted(media));
    }

    @Test
    public void backClosesTheScreen() {
        click(control, R.id.back);
        assertTrue(control.isFinishing());
    }
}
