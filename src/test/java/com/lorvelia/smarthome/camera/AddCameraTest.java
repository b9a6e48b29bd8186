/*
 * Drives the camera-adding flows by decoding a generated QR code from a single fake preview frame
 * given to CaptureActivity. Each step reads the intent the current screen started and builds the
 * next activity from it by hand. Tests change the Cameras registry's records, their owner and
 * online fields, before a scan and check them afterwards. Outcomes are also read from the cloud's
 * state, the latest dialog and the latest toast. CameraRun.start supplies the cloud for each test,
 * and it is stopped after each test.
 */
package com.lorvelia.smarthome.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.add.camera.TAddCameraActivity;
import com.lorvelia.smarthome.device.add.camera.TAddCameraWireActivity;
import com.lorvelia.smarthome.device.add.camera.TBindCameraActivity;
import com.lorvelia.smarthome.device.add.camera.TCameraRegisterActivity;
import com.lorvelia.smarthome.device.add.camera.TNoVoiceGuideActivity;
import com.lorvelia.smarthome.device.add.common.TAddResultActivity;
import com.lorvelia.smarthome.device.add.common.TQuickConfigActivity;
import com.lorvelia.smarthome.device.AddDeviceTest;
import com.lorvelia.smarthome.device.RoomsTest;
import com.lorvelia.smarthome.device.category.TDevCatListActivity;
import com.lorvelia.smarthome.device.category.TSubDevListActivity;
import com.lorvelia.smarthome.device.add.camera.TSelectAddWayActivity;
import com.lorvelia.smarthome.device.add.camera.TVoiceGuideActivity;
import com.lorvelia.smarthome.device.add.camera.TWifiConnectActivity;
import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import standin.camera.Cameras;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {
    private CloudServer cloud;

    @After
    public void stop() {
        if (cloud != null) cloud.stop();
    }

    /** The camera's QR code as one preview frame of the scanner (NV21: the code in Y, grey chroma). */
    static void showCode(CaptureActivity capture, String text) throws Exception {
        // Read by reflection. It is only set once the scanner has opened the camera, which
        // scanner() triggers through surfaceCreated.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A square code whose side is the preview height, so every module row fits the frame. With
        // a 640x480 preview, columns 480 to 639 are left white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 is a full-size luma plane followed by interleaved chroma at half height. 640x480
        // gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 128 gives neutral chroma. The luma bytes are all overwritten below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (x < m.getWidth() && y < m.getHeight() && m.get(x, y) ? 0 : 255);
        // Delivers the frame to the preview callback CaptureActivity registered. The settle lets
        // the decode result and whatever it posts run.
        shadowOf(camera).invokePreviewCallback(frame);
        AppRun.settle();
    }

    static CaptureActivity scanner(String productSn) {
        // device_sn names the product serial the scan is for, such as "Ys_C6C" here or
        // "Lecheng_TP1" below.
        Intent scan = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("device_sn", productSn);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Called as if the preview surface had appeared, with a null holder. This opens the camera
        // that showCode() reads.
        ReflectionHelpers.callInstanceMethod(capture, "surfaceCreated",
                ReflectionHelpers.ClassParameter.from(android.view.SurfaceHolder.class, null));
        return capture;
    }

    @Test
    public void addCameraByQrCodeOverWifi() throws Exception {
        cloud = CameraRun.start(true);
        // The serial and code match the second and third of the four CRLF-separated lines in the
        // QR text below.
        Cameras.add("C0001", "ABCDEF", Cameras.EZVIZ);
        CaptureActivity capture = scanner("Ys_C6C");
        showCode(capture, "www.ys7.com\r\nC0001\r\nABCDEF\r\nCS-C6C");

        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(TAddCameraActivity.class.getName(), next.getComponent().getClassName());
        TAddCameraActivity guide = Robolectric.buildActivity(TAddCameraActivity.class, next).setup().get();
        guide.findViewById(R.id.btn_begin_add).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        TSelectAddWayActivity way = Robolectric.buildActivity(TSelectAddWayActivity.class, next).setup().get();
        way.findViewById(R.id.ll_wire_add).performClick();
        // The wired path is checked only by its guide text. The same way screen then offers the
        // wireless path.
        assertEquals("用网线将摄像机接到家中路由器的LAN口，再接通摄像机电源", ((TextView) Robolectric.buildActivity(TAddCameraWireActivity.class,
                shadowOf(way).getNextStartedActivity()).setup().get().findViewById(R.id.txt_guide_content)).getText().toString());
        way.findViewById(R.id.ll_wirelss_add).performClick();
        next = shadowOf(way).getNextStartedActivity();
        TVoiceGuideActivity voice = Robolectric.buildActivity(TVoiceGuideActivity.class, next).setup().get();
        voice.findViewById(R.id.btn_next_step).performClick();
        next = shadowOf(voice).getNextStartedActivity();
        TWifiConnectActivity wifi = Robolectric.buildActivity(TWifiConnectActivity.class, next).setup().get();
        ((EditText) wifi.findViewById(R.id.et_wifi_password)).setText("pass1234");
        wifi.findViewById(R.id.btn_begin_connect).performClick();
        next = shadowOf(wifi).getNextStartedActivity();
        TBindCameraActivity bind = Robolectric.buildActivity(TBindCameraActivity.class, next).setup().get();
        // Settles so the bind screen's requests finish before its started intent is read.
        AppRun.settle();

        next = shadowOf(bind).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.lorvelia.smarthome.device.add.common.TQuickConfigActivity", next.getComponent().getClassName());
        // Binding sets the camera's owner to "ys-" followed by the user id.
        assertEquals("ys-" + CameraRun.UID, Cameras.find("C0001").owner);
        CloudState.Row device = CloudState.of(cloud.state.devices, CameraRun.UID).get(0);
        // The new cloud device stores the camera serial under openid.
        assertEquals("C0001", device.str("openid"));
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void dialogButton(int which) {
        // Clicks a button of the newest alert dialog, then settles so the work the click starts is
        // finished.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        AppRun.settle();
    }

    @Test
    public void addFlowBranches() throws Exception {
        cloud = CameraRun.start(false);
        Cameras.add("C0010", "ABCDEF", Cameras.EZVIZ);
        // Bound, then handed to a different account, so a scan of it is refused.
        Cameras.Camera other = CameraRun.boundEzviz("C0011");
        other.owner = "ys-other";
        Cameras.Camera free = CameraRun.boundEzviz("C0012");
        // A null owner makes this camera free to add directly.
        free.owner = null;
        Cameras.Camera lcOther = Cameras.add("L0014", "LCCODE", Cameras.LECHANGE);
        // An online Lechange camera with another owner gives the same refusal as the Ezviz case.
        lcOther.online = true;
        lcOther.owner = "lc-other";

        // no Ezviz account yet: register one with the SMS code the cloud sends
        CaptureActivity capture = scanner("Ys_C6C");
        showCode(capture, "www.ys7.com\r\nC0010\r\nABCDEF\r\nCS-C6C");
        TAddCameraActivity guide = Robolectric.buildActivity(TAddCameraActivity.class, shadowOf(capture).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.btn_begin_add).performClick();
        assertEquals("需要在第三方平台注册账号才能添加该设备", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        TCameraRegisterActivity register = Robolectric.buildActivity(TCameraRegisterActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        register.findViewById(R.id.txt_verify_code).performClick();
        AppRun.settle();
        // The SMS code is read straight from the cloud's record of the user after the request.
        String sms = cloud.state.users.get(CameraRun.UID).str("sms_yingshi");
        ((TextView) register.findViewById(R.id.edit_verify_code)).setText("000000");
        shadowOf(register).clickMenuItem(R.id.action_finish);
        AppRun.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((TextView) register.findViewById(R.id.edit_verify_code)).setText(sms);
        shadowOf(register).clickMenuItem(R.id.action_finish);
        AppRun.settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // With the account now registered, the same guide's button goes on to choosing a way to
        // add.
        guide.findViewById(R.id.btn_begin_add).performClick();
        assertEquals(TSelectAddWayActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // bound by another account
        capture = scanner("Ys_C6C");
        showCode(capture, "www.ys7.com\r\nC0011\r\nABCDEF\r\nCS-C6C");
        // The refusal is a dialog on the scanner itself, and no screen is started.
        assertEquals("该设备已被其他账号绑定", dialogMessage());

        // online and free: added directly
        capture = scanner("Ys_C6C");
        showCode(capture, "www.ys7.com\r\nC0012\r\nABCDEF\r\nCS-C6C");
        // Only the start of the message is checked.
        assertTrue(dialogMessage().startsWith("发现可直接添加设备"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(TQuickConfigActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
        // Confirming binds the free camera to this user.
        assertEquals("ys-" + CameraRun.UID, free.owner);

        // a Lechange camera bound by another account
        capture = scanner("Lecheng_TP1");
        showCode(capture, "lechange\r\nL0014\r\nLCCODE\r\nTP1");
        assertEquals("该设备已被其他账号绑定", dialogMessage());

        // a Lechange camera that never joins the Wi-Fi (a wrong password): the configuration times out
        Cameras.add("L0015", "LCCODE", Cameras.LECHANGE);
        capture = scanner("Lecheng_TP1");
        showCode(capture, "lechange\r\nL0015\r\nLCCODE\r\nTP1");
        guide = Robolectric.buildActivity(TAddCameraActivity.class, shadowOf(capture).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.btn_begin_add).performClick();
        TSelectAddWayActivity way = Robolectric.buildActivity(TSelectAddWayActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        way.findViewById(R.id.ll_wirelss_add).performClick();
        TNoVoiceGuideActivity noVoice = Robolectric.buildActivity(TNoVoiceGuideActivity.class, shadowOf(way).getNextStartedActivity()).setup().get();
        noVoice.findViewById(R.id.btn_next_step).performClick();
        TWifiConnectActivity wifi = Robolectric.buildActivity(TWifiConnectActivity.class, shadowOf(noVoice).getNextStartedActivity()).setup().get();
        ((EditText) wifi.findViewById(R.id.et_wifi_password)).setText("wrong-pass");
        wifi.findViewById(R.id.btn_begin_connect).performClick();
        TBindCameraActivity bind = Robolectric.buildActivity(TBindCameraActivity.class, shadowOf(wifi).getNextStartedActivity()).setup().get();
        AppRun.settle();
        // Moves the main looper's clock ten minutes ahead, so the configuration timeout fires
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("配置超时", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(bind).getNextStartedActivity();
        assertEquals(TAddResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is true, so this passes only if installResult is present and false.
        assertFalse(result.getBooleanExtra("installResult", true));
        assertFalse(Cameras.find("L0015").online);

        // not a camera's code: the cloud's message, and scanning goes on
        capture = scanner("Ys_C6C");
        showCode(capture, "hello");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        // The private scanning field, read by reflection, is still true after the toast.
        assertTrue(ReflectionHelpers.<Boolean>getField(capture, "scanning"));
    }

    @Test
    public void cameraAlreadyAddedIsReportedAndKept() throws Exception {
        // CameraRun.main is used below, so this test relies on CameraRun.start having opened the
        // main screen.
        cloud = CameraRun.start(true);
        CameraRun.boundEzviz("C0016");
        // The cloud already lists this camera for the user, under openid C0016.
        CloudState.of(cloud.state.devices, CameraRun.UID).add(new CloudState.Row().with("devid", 2001)
                .with("devname", "客厅摄像头").with("sn", "Ys_C6C").with("openid", "C0016"));
        ((TabLayout) CameraRun.main.findViewById(R.id.tab_main_menu)).getTabAt(1).select();
        AppRun.settle();
        CameraRun.deviceList().getView().findViewById(R.id.image_add_device).performClick();
        TDevCatListActivity cats = RoomsTest.started(CameraRun.main, TDevCatListActivity.class);
        AppRun.settle();
        AddDeviceTest.clickItem(cats, R.id.recyclerview_cat_dev, "摄像头");
        TSubDevListActivity types = RoomsTest.started(cats, TSubDevListActivity.class);
        AddDeviceTest.clickItem(types, R.id.recyclerview_sub_dev, "萤石摄像头");
        CaptureActivity capture = RoomsTest.started(types, CaptureActivity.class);
        // Called directly with a null holder, as scanner() does by reflection, so the camera opens
        // before the frame is shown.
        capture.surfaceCreated(null);
        showCode(capture, "www.ys7.com\r\nC0016\r\nABCDEF\r\nCS-C6C");

        // The already-added message comes from the app's string resource.
        assertEquals(capture.getString(R.string.auto_wifi_device_you_added_already), dialogMessage());
        // Still one device, so the scan added nothing to the cloud.
        assertEquals(1, CloudState.of(cloud.state.devices, CameraRun.UID).size());
        // The camera's owner is unchanged by the repeated scan.
        assertEquals("ys-" + CameraRun.UID, Cameras.find("C0016").owner);
    }
}
