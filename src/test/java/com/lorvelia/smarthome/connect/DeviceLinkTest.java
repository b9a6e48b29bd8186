package com.lorvelia.smarthome.connect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.connect.service.MessageService;
import com.lorvelia.smarthome.connect.tcp.ApplicationLifecycleManager;
import com.lorvelia.smarthome.connect.tcp.ConnectionStateHandler;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.connect.tcp.TcpClient;
import com.lorvelia.smarthome.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.link.LinkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live link to the devices: the TLS/CoAP session against the link stand-in, found through the name server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {

    private CloudServer cloud;
    private LinkServer link;

    @Before
    public void start() throws Exception {
        cloud = AppRun.cloud();
        link = LinkServer.start(cloud.state);
    }

    @After
    public void stop() {
        TcpClient.getInstance().logout();
        link.stop();
        cloud.stop();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the login screen does and runs the link service the session starts. */
    static void linkUp(CloudServer cloud, String uid, String token) {
        AppRun.signIn(cloud, uid, token);
        SessionManager.getInstance().updateSession(uid, token);
        Intent[] service = new Intent[1];
        await(() -> (service[0] = startedService(MessageService.class)) != null);
        assertTrue(service[0].hasExtra("tcpdns"));
        Robolectric.buildService(MessageService.class, service[0]).create().startCommand(0, 1);
    }

    /** The next service the app asked to start of this class, null when none. */
    static Intent startedService(Class<?> type) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (type.getName().equals(i.getComponent().getClassName()))
                return i;
        return null;
    }

    @Test
    public void sessionConnectsAndReconnectsFromTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        linkUp(cloud, "7", "tok7secretsession");
        await(() -> link.isLinked("7"));
        assertTrue(cloud.calls.contains("/nameserver.php"));
        assertTrue(link.isLinked("7"));
        await(ApplicationLifecycleManager::isRegistered);
        assertTrue(ApplicationLifecycleManager.isRegistered());

        // The automatic retries are used up when the link drops: the main screen asks, "重连" connects again.
        ConnectionStateHandler.setReconnectAttempts(15);
        link.dropLinks();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("与服务器的连接好像出了些问题，是否重连", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> link.isLinked("7"));
        assertTrue(link.isLinked("7"));
    }
}
