/*
 * Robolectric tests of the welcome screen: its version line, the one-time connect prompt, the help
 * and connect pages' close buttons, the start button's permission check, and the log opened by
 * taps on the version. Looper time moves only through idle, so the prompt's moment can be pinned
 * to the millisecond.
 */
package melratro.vison.com.gps.activity;

import static melratro.vison.com.gps.activity.Ui.click;
import static melratro.vison.com.gps.activity.Ui.idle;
import static melratro.vison.com.gps.activity.Ui.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fh.lib.PlayInfo;
import com.vison.baselibrary.activity.LogListActivity;
import com.vison.baselibrary.utils.LogUtils;

import java.io.File;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.application.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @After
    public void forgetFirmware() {
        // PlayInfo.firmwareVer is static and would leak into the next test.
        PlayInfo.firmwareVer = null;
    }

    @Test
    public void versionTextGainsTheFirmwareOnceKnown() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView version = welcome.findViewById(R.id.version_tv);
        // Before any firmware is known only the app version shows.
        assertEquals("app ver: 1.2.1", version.getText().toString());
        PlayInfo.firmwareVer = "V3.0";
        // The version line picks up the firmware within 500 ms of it being set, on a second line.
        idle(500);
        assertEquals("app ver: 1.2.1\nfirmware ver: V3.0", version.getText().toString());
    }

    @Test
    public void connectPromptOpensOnceWithNoDevice() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // With no device the prompt opens at 1500 ms, not at 1400, and a pause and resume do not
        // bring it back.
        idle(1400);
        assertNull(nextStarted(controller.get()));
        idle(100);
        assertEquals(ConnectActivity.class.getName(), nextStarted(controller.get()));
        controller.pause().resume();
        idle(1500);
        assertNull(nextStarted(controller.get()));
    }

    @Test
    public void helpButtonOpensHelpAndItsCloseViewClosesIt() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.btn_help);
        assertEquals(HelpActivity.class.getName(), nextStarted(welcome));
        // Robolectric only records the started intent, so HelpActivity is built directly.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        click(help, R.id.help_close);
        assertTrue(help.isFinishing());
    }

    @Test
    public void connectCloseButtonClosesIt() {
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // The close image finishes the connect page.
        click(connect, R.id.image_close);
        assertTrue(connect.isFinishing());
    }

    @Test
    public void startWithPermissionsMakesTheSaveFolderAndOpensControl() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With all five permissions, start creates the save folder and opens the control screen.
        shadowOf(welcome.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        click(welcome, R.id.button_start);
        assertEquals(ControlActivity.class.getName(), nextStarted(welcome));
        assertTrue(new File(MyApplication.SAVE_PATH).isDirectory());
    }

    @Test
    public void startWithoutPermissionsShowsTheError() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With only fine location granted, start warns and asks for four permissions in one
        // request.
        shadowOf(welcome.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(welcome, R.id.button_start);
        assertEquals("Error! Please open permissions", ShadowToast.getTextOfLatestToast());
        assertEquals(4, shadowOf(welcome).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void nineQuickTapsOnTheVersionOpenTheLog() {
        // A log line written before the screen opens must be the last entry the log list shows.
        LogUtils.d("drone", "answered");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Clicks with no time between them: eight open nothing, the ninth opens the log.
        for (int i = 0; i < 8; i++) {
            click(welcome, R.id.version_tv);
        }
        assertNull(nextStarted(welcome));
        click(welcome, R.id.version_tv);
        assertEquals(LogListActivity.class.getName(), nextStarted(welcome));
        LogListActivity log = Robolectric.buildActivity(LogListActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) log.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(list.getAdapter().getItem(list.getCount() - 1).toString().startsWith("drone: answered"));
    }
}
