/*
 * Robolectric tests of the screen's traffic with the device: a loopback socket, its port placed in
 * device.port, takes the app's datagrams and answers with two-byte typed datagrams. Replies go to
 * the address of the last datagram received, so each test makes the app send before the drone can
 * answer. Frames are read fresh through frame(), and a SocketTimeoutException proves the app has
 * stopped sending; system properties and PlayInfo statics outlive a test, so stopDrone resets
 * them.
 */
package melratro.vison.com.gps.activity;

import static melratro.vison.com.gps.activity.Ui.click;
import static melratro.vison.com.gps.activity.Ui.idle;
import static melratro.vison.com.gps.activity.Ui.nextStarted;
import static melratro.vison.com.gps.activity.Ui.touch;
import static melratro.vison.com.gps.activity.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.view.MotionEvent;
import android.view.View;

import com.fh.lib.PlayInfo;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A UDP peer on 127.0.0.1 plays the drone. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {
    private DatagramSocket drone;
    private SocketAddress app;

    @Before
    public void startDrone() throws IOException {
        drone = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // A second's timeout turns a missing datagram into an exception instead of a hang.
        drone.setSoTimeout(1000);
        System.setProperty("device.port", String.valueOf(drone.getLocalPort()));
        MyApplication.getInstance().initMainSaveFilePath();
    }

    @After
    public void stopDrone() {
        drone.close();
        System.setProperty("device.port", "9");
        PlayInfo.mirror = false;
    }

    private byte[] receive() throws IOException {
        DatagramPacket packet = new DatagramPacket(new byte[64], 64);
        drone.receive(packet);
        app = packet.getSocketAddress();
        return Arrays.copyOf(packet.getData(), packet.getLength());
    }

    /** A frame built after this call: the queued ones and the one in flight are skipped. */
    private byte[] frame() throws IOException {
        drone.setSoTimeout(1);
        try {
            while (true) {
                receive();
            }
        } catch (SocketTimeoutException drained) {
            // The long timeout comes back before the two reads; if nothing arrives within a second
            // the exception passes up to the test.
            drone.setSoTimeout(1000);
        }
        receive();
        return receive();
    }

    private void send(int type) throws IOException {
        // Big-endian, as MyApplication reads it: 2008 goes out as 0x07, 0xD8.
        drone.send(new DatagramPacket(new byte[]{(byte) (type >> 8), (byte) type}, 2, app));
    }

    private ControlActivity connectedControl() throws Exception {
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();
        // A reverse click makes the app send, giving the drone its address; the type-0 answer sets
        // the connected flag on the app's receive thread, hence waitFor.
        click(control, R.id.reverse);
        receive();
        send(0);
        waitFor(MyApplication::isDeviceConnected);
        return control;
    }

    private int count(String suffix) {
        return new File(MyApplication.SAVE_PATH).list((dir, name) -> name.endsWith(suffix)).length;
    }

    @Test
    public void framesStreamWhileOnAndFollowTheSticksAndSpeed() throws IOException {
        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class).setup();
        ControlActivity control = controller.get();
        click(control, R.id.on_off);
        assertEquals(View.VISIBLE, control.middleLayout.getVisibility());
        byte[] frame = frame();
        // The frame is 11 bytes whose last is 0xFF minus the sum of bytes 1 to 9 cut to one byte;
        // summing them as signed bytes leaves the low eight bits the same, so the cast makes the
        // check hold.
        assertEquals(11, frame.length);
        assertArrayEquals(new byte[]{(byte) 0xFF, 0x08, (byte) 0xFE, 0x00, 64, 63, (byte) 0x90},
                Arrays.copyOf(frame, 7));
        int sum = 0;
        for (int i = 1; i < 10; i++) {
            sum += frame[i];
        }
        assertEquals((byte) (0xFF - sum), frame[10]);

        touch(control.leftRocker, MotionEvent.ACTION_DOWN, 80, 0);
        touch(control.rightRocker, MotionEvent.ACTION_DOWN, 160, 80);
        frame = frame();
        // Top of the left stick and right edge of the right stick both give 127.
        assertEquals(127, frame[4]);
        assertEquals(127, frame[5]);
        click(control, R.id.speed);
        // The speed button rescales the same stick: its top now gives 106 and its bottom 22.
        assertEquals(106, frame()[4]);
        touch(control.leftRocker, MotionEvent.ACTION_MOVE, 80, 160);
        assertEquals(22, frame()[4]);

        click(control, R.id.on_off);
        assertEquals(View.GONE, control.middleLayout.getVisibility());
        try {
            // Off hides the middle row and stops the frames, so this read must time out.
            frame();
            fail("frames still sent after off");
        } catch (SocketTimeoutException expected) {
        }

        click(control, R.id.on_off);
        frame();
        // Destroying the screen stops frames that were running.
        controller.pause().stop().destroy();
        try {
            frame();
            fail("frames still sent after the screen went");
        } catch (SocketTimeoutException expected) {
        }
    }

    @Test
    public void flyLineSendsTheDrawnTrack() throws IOException {
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();
        click(control, R.id.on_off);
        click(control, R.id.fly_line);
        // Fly line swaps the left stick for the track view and locks on/off and gravity.
        assertEquals(View.GONE, control.leftRocker.getVisibility());
        assertEquals(View.VISIBLE, control.trackView.getVisibility());
        assertFalse(control.onOffBtn.isEnabled());
        assertFalse(control.gravityBtn.isEnabled());
        touch(control.trackView, MotionEvent.ACTION_DOWN, 100, 200);
        touch(control.trackView, MotionEvent.ACTION_MOVE, 100, 100);
        touch(control.trackView, MotionEvent.ACTION_MOVE, 200, 100);
        touch(control.trackView, MotionEvent.ACTION_UP, 200, 100);
        // The track is drawn up then right: the first leg shows as 127 in byte 4 and 63 in byte 5,
        // the second, 400 ms on, as 64 and 127.
        idle(40);
        byte[] frame = frame();
        assertEquals(127, frame[4]);
        assertEquals(63, frame[5]);
        idle(400);
        frame = frame();
        assertEquals(64, frame[4]);
        assertEquals(127, frame[5]);

        click(control, R.id.fly_line);
        assertEquals(View.VISIBLE, control.leftRocker.getVisibility());
        assertEquals(View.GONE, control.trackView.getVisibility());
        click(control, R.id.on_off);
    }

    @Test
    public void reverseSendsItsCommand() throws IOException {
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();
        click(control, R.id.reverse);
        // The reverse command depends on PlayInfo.mirror: 0x02 while false, 0x01 while true.
        assertArrayEquals(new byte[]{0x02}, receive());
        PlayInfo.mirror = true;
        click(control, R.id.reverse);
        assertArrayEquals(new byte[]{0x01}, receive());
    }

    @Test
    public void anAnsweringDeviceStopsTheConnectPrompt() throws Exception {
        // Robolectric makes a new application for each test, whose onCreate clears the flag.
        assertFalse(MyApplication.isDeviceConnected());
        connectedControl();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen's connect prompt, due at 1500 ms without a device, stays closed.
        idle(1500);
        assertNull(nextStarted(welcome));
    }

    @Test
    public void recordRunsTheTimerAndStopsWhenTheScreenGoes() throws Exception {
        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class).setup();
        ControlActivity control = controller.get();
        click(control, R.id.video);
        // Before the device answers, a record click starts nothing.
        assertEquals(false, control.videoBtn.getTag());
        click(control, R.id.reverse);
        receive();
        send(0);
        waitFor(MyApplication::isDeviceConnected);

        // Recording makes one .mp4, shows the timer and locks the photo button; a second click
        // stops it.
        click(control, R.id.video);
        assertEquals(1, count(".mp4"));
        assertEquals(View.VISIBLE, control.videoTimeButton.getVisibility());
        assertFalse(control.photoBtn.isEnabled());
        click(control, R.id.video);
        assertEquals(View.GONE, control.videoTimeButton.getVisibility());
        idle(1000);
        click(control, R.id.video);
        assertEquals(2, count(".mp4"));
        // Destroying the screen mid-recording ends it, leaving the tag false.
        controller.pause().stop().destroy();
        assertEquals(false, control.videoBtn.getTag());
    }

    @Test
    public void deviceKeysTakePhotosAndRecord() throws Exception {
        ControlActivity control = connectedControl();
        // Device types: 2008 takes a photo, 2009 toggles recording, 2010 starts and 2011 stops it.
        send(2008);
        waitFor(() -> count(".jpg") == 1);
        send(2009);
        waitFor(() -> Boolean.TRUE.equals(control.videoBtn.getTag()));
        send(2009);
        waitFor(() -> Boolean.FALSE.equals(control.videoBtn.getTag()));
        send(2010);
        waitFor(() -> Boolean.TRUE.equals(control.videoBtn.getTag()));
        send(2011);
        waitFor(() -> Boolean.FALSE.equals(control.videoBtn.getTag()));
    }
}
