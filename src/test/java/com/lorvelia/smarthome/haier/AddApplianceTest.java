/*
 * Runs the appliance-adding flow from guide to Wi-Fi page to bind screen, with a signed-in cloud
 * server and the USdkServer appliance side started in setUp and stopped in tearDown. bindScreen
 * builds each screen from the intent the previous one recorded, and each test then checks where
 * the bind screen goes next: TQuickConfigActivity when the appliance joins the phone's Wi-Fi and
 * the cloud stores it under account "1001", or TAddResultActivity with an error code when another
 * account already holds it. The third test puts a local relay between the app and the SDK server
 * that splits each reply's length header over two writes, and checks the flow still succeeds.
 */
package com.lorvelia.smarthome.haier;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.add.common.TAddResultActivity;
import com.lorvelia.smarthome.device.add.common.TQuickConfigActivity;
import com.lorvelia.smarthome.haier.add.TBindHaierActivity;
import com.lorvelia.smarthome.haier.add.THaierGuideActivity;
import com.lorvelia.smarthome.haier.add.THaierWifiConfigActivity;
import com.lorvelia.smarthome.net.entity.device.SubDevice;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.usdk.Appliances;
import standin.usdk.USdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddApplianceTest {
    /**
     * Cloud server of the signed-in account, kept so tearDown can stop it.
     */
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = ApplianceRun.signedIn();
        ApplianceRun.usdk();
        // Reports the phone as connected to the network "home", the SSID the appliance is expected
        // to receive.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @After
    public void tearDown() {
        ApplianceRun.stop();
        cloud.stop();
    }

    /** Guide -> Wi-Fi page -> bind screen, from the category item as the sub-device list opens it. */
    private TBindHaierActivity bindScreen() {
        // Describes the air conditioner category as it is passed to the guide under the
        // "subDevice" extra.
        SubDevice sub = new SubDevice();
        sub.setCatname("海尔空调");
        sub.setSn("haier.aircondition");
        sub.setTypeIdentifier("AC-TYPE");
        sub.setGuide("长按遥控器上的健康键5秒");
        sub.setColor_guide("健康键");
        sub.setGuide_image("");
        THaierGuideActivity guide = Robolectric.buildActivity(THaierGuideActivity.class,
                new Intent().putExtra("subDevice", sub)).setup().get();
        guide.findViewById(R.id.btn_next_step).performClick();
        THaierWifiConfigActivity wifi = Robolectric.buildActivity(THaierWifiConfigActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        ((EditText) wifi.findViewById(R.id.et_wifi_password)).setText("secret88");
        // Starts connecting; the bind screen built from the recorded intent goes on without
        // further taps, which is why tests settle or wait after this returns.
        wifi.findViewById(R.id.btn_begin_connect).performClick();
        return Robolectric.buildActivity(TBindHaierActivity.class, shadowOf(wifi).getNextStartedActivity()).setup().get();
    }

    @Test
    public void smartLinkJoinsApplianceAndCloudBindsIt() {
        Appliances.Appliance ac = ApplianceRun.airConditioner();
        // The appliance starts in pairing state; after a successful join it reads false and holds
        // the SSID it was given.
        ac.pairing = true;
        TBindHaierActivity bind = bindScreen();
        AppRun.settle();
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(TQuickConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", ac.ssid);
        assertFalse(ac.pairing);
        CloudState.Row row = CloudState.of(cloud.state.devices, "1001").get(0);
        // The cloud row takes the appliance's id as its openid and the category name as its
        // devname.
        assertEquals("0007A8AC0001", row.str("openid"));
        assertEquals("海尔空调", row.str("devname"));
    }

    @Test
    public void applianceBoundToAnotherAccountFails() {
        Appliances.Appliance ac = ApplianceRun.airConditioner();
        ac.pairing = true;
        // Registers this appliance's devId under account "2002" first, so binding it to "1001" is
        // refused.
        CloudState.of(cloud.state.devices, "2002").add(new CloudState.Row().with("devid", 7).with("openid", ac.devId));
        TBindHaierActivity bind = bindScreen();
        AppRun.settle();
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(TAddResultActivity.class.getName(), next.getComponent().getClassName());
        // -1 is only what getIntExtra returns when no "errorcode" extra is present; the test
        // expects 30005.
        assertEquals(30005, next.getIntExtra("errorcode", -1));
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CloudState.of(cloud.state.devices, "1001").size());
    }

    @Test
    public void replyWithLengthHeaderInTwoPartsIsRead() throws Exception {
        Appliances.Appliance ac = ApplianceRun.airConditioner();
        ac.pairing = true;
        int sdkPort;
        // Binding port 0 lets the OS pick a free port, which is closed again and handed to the SDK
        // server.
        try (ServerSocket probe = new ServerSocket(0)) {
            sdkPort = probe.getLocalPort();
        }
        USdkServer.start(sdkPort);
        // The relay listens on loopback at the port given by the "smarthome.usdk.port" system
        // property, so the app's connection goes through the relay instead of straight to the SDK
        // server.
        try (ServerSocket relay = new ServerSocket(Integer.getInteger("smarthome.usdk.port"), 10, InetAddress.getByName("127.0.0.1"))) {
            splitHeaders(relay, sdkPort);
            TBindHaierActivity bind = bindScreen();
            // Replies now cross real socket threads with a 50 ms pause, so the test polls until
            // the bind screen records a start instead of relying on settle.
            AppRun.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
            Intent next = shadowOf(bind).getNextStartedActivity();
            assertEquals(TQuickConfigActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(ac.pairing);
        }
    }

    /** Relays the app's connection to the SDK server, writing each reply's 4-byte length in two parts. */
    private static void splitHeaders(ServerSocket relay, int sdkPort) {
        // One daemon thread serves a single app connection: app-to-SDK bytes are copied unchanged
        // by a second daemon thread, while SDK-to-app replies are reframed here.
        Thread t = new Thread(() -> {
            try (Socket app = relay.accept(); Socket sdk = new Socket("127.0.0.1", sdkPort)) {
                Thread up = new Thread(() -> copy(app, sdk));
                up.setDaemon(true);
                up.start();
                DataInputStream in = new DataInputStream(sdk.getInputStream());
                OutputStream out = app.getOutputStream();
                // The loop runs until a read or write throws, such as when a socket closes, and
                // the catch then ends the thread silently.
                while (true) {
                    // Each reply is a big-endian 4-byte length followed by that many bytes;
                    // readInt and readFully take exactly one frame.
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    byte[] header = ByteBuffer.allocate(4).putInt(frame.length).array();
                    // The length goes back as two 2-byte halves with a flush and 50 ms pause
                    // between, e.g. a 300-byte frame sends 00 00, waits, then 01 2C and the frame,
                    // so the app sees its header arrive over separate reads.
                    out.write(header, 0, 2);
                    out.flush();
                    Thread.sleep(50);
                    out.write(header, 2, 2);
                    out.write(frame);
                    out.flush();
                }
            } catch (Exception closed) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * Copies bytes from one socket to the other, without reframing, until end of stream or an
     * error.
     */
    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; )
                to.getOutputStream().write(b, 0, n);
        } catch (Exception closed) {
        }
    }
}
