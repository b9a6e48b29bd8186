/*
 * Drives the "me" tab of the app under Robolectric, from MainActivity through each screen it
 * opens, and checks both the views and the records kept by the CloudServer that AppRun supplies.
 * setUp signs in uid 1001 before every test and tearDown stops the server, so each test begins as
 * that account; shareDevice switches accounts with signIn partway through. Screens are chained by
 * hand: fromMeTab or a click yields the next started Intent, open builds that activity and lets
 * AppRun.settle run pending work, and sub-screen results are passed back with receiveResult. Small
 * helpers walk the view tree to find views, buttons and dialog parts.
 */
package com.lorvelia.smarthome;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.google.common.io.Files;
import com.google.common.io.Resources;
import com.lorvelia.media.MediaManager;
import com.lorvelia.media.selectpic.TSelectPicActivity;
import com.lorvelia.media.takephoto.TCropActivity;
import com.lorvelia.media.takephoto.TakePhotoActivity;
import com.lorvelia.smarthome.myinfo.edit.TEditUserInfoAcitvity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.myinfo.InComingMessage;
import com.lorvelia.smarthome.myinfo.share.TAccountSearchAcitvity;
import com.lorvelia.smarthome.myinfo.share.TEditMarkNameActivity;
import com.lorvelia.smarthome.myinfo.share.TShareDeviceActivity;
import com.lorvelia.smarthome.myinfo.share.TShareInfoEditActivity;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.event.TShareDeviceInfo;
import com.lorvelia.smarthome.voice.TVoiceControllActivity;
import com.lorvelia.smarthome.myinfo.share.TQrCodeActivity;
import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import com.lorvelia.social.pay.TAliPayTask;
import com.lorvelia.social.pay.TBasePayTask;
import com.lorvelia.social.pay.TWXPayTask;
import com.iflytek.cloud.SpeechRecognizer;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.myinfo.TMyInfoFrament;
import com.lorvelia.smarthome.myinfo.TMessageDiaryActivity;
import com.lorvelia.smarthome.myinfo.setting.TMessageCenterActivity;
import com.lorvelia.smarthome.myinfo.setting.TMessageSettingActivity;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.myinfo.setting.TSettingActivity;
import com.lorvelia.smarthome.room.channel.TChannelActivity;
import com.lorvelia.smarthome.web.TWebActivity;

import java.io.FileOutputStream;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.android.DownloadProviderShadow;
import standin.android.MediaStoreProvider;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab and what opens from it, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Shared by setUp, the tests and tearDown; tests seed its state before acting on the UI and
     * read it back afterwards to see what the app sent.
     */
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        // The server has to exist before signIn, which passes it to AppRun.signIn.
        cloud = AppRun.cloud();
        signIn("1001");
    }

    /** An account of the stand-in, signed in with its details as the login screen stores them. */
    private TUser signIn(String uid) {
        // For uid "1001" this gives token "tok1001", username "user1001", nick "nick1001" and
        // mobile "1380001001"; fromMeTab asserts that exact nick, so it only passes while 1001 is
        // the saved user.
        TUser user = AppRun.signIn(cloud, uid, "tok" + uid);
        user.setUsername("user" + uid);
        user.setNick("nick" + uid);
        user.setMobiles("138000" + uid);
        // The saved user and the uid and token put into CommonParams are changed together;
        // shareDevice relies on this to switch accounts by calling signIn again.
        UserUtils.saveUser(user);
        CommonParams.put("uid", uid);
        CommonParams.put("to8to_token", user.getToken());
        return user;
    }

    @After
    public void tearDown() {
        // Stopping the server per test keeps one test's server from carrying over into the next.
        cloud.stop();
        // myQrCodeFromTheCloud sets this property, and a system property outlives the test unless
        // it is cleared.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    /** Starts the app signed in, opens the me tab and clicks the entry id; returns the screen it opens. */
    private Intent fromMeTab(int id) {
        // setup() runs create, start and resume so the tab fragments are attached; settle then
        // lets the page finish loading before its views are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        View me = null;
        // The me tab is found by type among the attached fragments; if none matches, me stays null
        // and the nick check below throws a NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof TMyInfoFrament)
                me = fragment.getView();
        assertEquals("nick1001", ((TextView) me.findViewById(R.id.txt_user_nick)).getText().toString());
        me.findViewById(id).performClick();
        // Returns the Intent the click asked to start, or null when the click started nothing;
        // callers hand it straight to open.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A wrong navigation fails here as a class-name mismatch instead of somewhere inside
        // setup; a null intent throws before anything is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Settling after setup lets requests the screen starts on creation finish, so callers can
        // read loaded values at once.
        AppRun.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settings() {
        TSettingActivity settings = open(TSettingActivity.class, fromMeTab(R.id.rl_setting));
        // The version label reads "V1.0"; updateOfferedDownloadedAndInstalled seeds a release with
        // version name 1.1 to be offered over it.
        assertEquals("V1.0", text(settings, R.id.txt_version_code));

        // The click shows a progress text at once, and the size label only changes after a delay.
        settings.findViewById(R.id.rl_clear_ram).performClick();
        assertEquals("正在清理中...", text(settings, R.id.txt_current_ram));
        // idleFor advances the main looper's clock by one second so the delayed update posted by
        // the clear runs; without it the label would keep the progress text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0B", text(settings, R.id.txt_current_ram));

        // No app store is installed in Robolectric's package manager, so this click ends in a
        // toast rather than a started activity.
        settings.findViewById(R.id.rl_give_reputation).performClick();
        assertEquals("没有安装应用市场", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rl_service_terms).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(TWebActivity.class.getName(), terms.getComponent().getClassName());
        // Both web entries open TWebActivity and differ only in the URL's name parameter, which is
        // checked by suffix.
        assertTrue(terms.getStringExtra(TWebActivity.INTENT_URL).endsWith("name=serviceitem"));
        settings.findViewById(R.id.rl_about_us).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra(TWebActivity.INTENT_URL).endsWith("name=us"));

        // the account's own home: room (channel) management is offered
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_room_manage).getVisibility());
        // getNextStartedActivity pops started intents in order, so each click's intent is read
        // right after that click.
        settings.findViewById(R.id.rl_room_manage).performClick();
        assertEquals(TChannelActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.rl_message_reminder).performClick();
        assertEquals(TMessageCenterActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageCentrePushSettingsAndMessageLog() {
        // CloudState.of returns the device list kept for uid 1001; this row is the one the
        // push-settings list shows and whose push_on_off the switch later writes.
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", 501).with("devname", "客厅灯"));
        // This message is what the message log shows at the end of the test.
        cloud.state.me.message("1001", "设备共享", "nick1002正在共享智能设备给你");
        TSettingActivity settings = open(TSettingActivity.class, fromMeTab(R.id.rl_setting));
        settings.findViewById(R.id.rl_message_reminder).performClick();
        TMessageCenterActivity centre = open(TMessageCenterActivity.class, shadowOf(settings).getNextStartedActivity());

        ((CompoundButton) centre.findViewById(R.id.switch_scene_remind)).setChecked(false);
        // setChecked fires the switch's listener; after settle both the server's
        // sceneExecutedWarning for 1001 and the local scene_warning preference are off.
        AppRun.settle();
        assertEquals(0, cloud.state.warning("1001").get("sceneExecutedWarning"));
        assertFalse(PrefsUtils.getBooleanDefault("scene_warning", true));

        centre.findViewById(R.id.rl_push_setting).performClick();
        TMessageSettingActivity push = open(TMessageSettingActivity.class, shadowOf(centre).getNextStartedActivity());
        RecyclerView list = (RecyclerView) push.findViewById(R.id.recyclerView);
        // Child 0 is the row of device 501, the only device seeded.
        View row = list.getChildAt(0);
        assertEquals("客厅灯", ((TextView) row.findViewById(R.id.txt_device_name)).getText().toString());
        CompoundButton pushSwitch = (CompoundButton) row.findViewById(R.id.switch_message_push);
        // The seeded row has no push_on_off field, and its switch still starts checked.
        assertTrue(pushSwitch.isChecked());
        pushSwitch.setChecked(false);
        AppRun.settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Unchecking writes "off" to that device row on the server.
        assertEquals("off", CloudState.of(cloud.state.devices, "1001").get(0).get("push_on_off"));

        // the message log opens from the home tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The log is reached from a fresh MainActivity, not from the settings screens opened
        // above.
        AppRun.settle();
        main.findViewById(R.id.image_push_diary).performClick();
        TMessageDiaryActivity log = open(TMessageDiaryActivity.class, shadowOf(main).getNextStartedActivity());
        // The first row of the log holds the message seeded for 1001.
        View message = ((RecyclerView) log.findViewById(R.id.recycler_message)).getChildAt(0);
        assertEquals("nick1002正在共享智能设备给你", ((TextView) message.findViewById(R.id.txt_message_content)).getText().toString());
    }

    /** The first button showing text inside view. */
    private static View button(View view, String text) {
        // Depth-first, parent before children; a button matches only on exact text, and null comes
        // back when nothing matches.
        if (view instanceof Button && text.equals(((Button) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Types text into the latest dialog's text field and confirms. */
    private static void typeInLatestDialog(String text) {
        // The first EditText in the dialog gets the text; an empty string is still confirmed,
        // which rules uses to check that an empty nickname is refused.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The first view of the given type inside view. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Same walk as button but by class; the starting view itself is returned if it is of the
        // type.
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static void chooseInLatestDialog(int item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Accepts both the support and the framework AlertDialog; any other dialog type throws
        // ClassCastException.
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        // item is passed as both position and id with no view, so a listener reading the clicked
        // view gets null; position 0 is the first entry.
        list.performItemClick(null, item, item);
    }

    @Test
    public void editProfile() throws Exception {
        TEditUserInfoAcitvity edit = open(TEditUserInfoAcitvity.class, fromMeTab(R.id.rl_user_info));
        assertEquals("nick1001", text(edit, R.id.txt_user_nick));
        edit.findViewById(R.id.rl_user_nick).performClick();
        // The nick row opens a text dialog, and the new nick must reach both the label and the
        // server's user record.
        typeInLatestDialog("小明_2");
        AppRun.settle();
        assertEquals("小明_2", text(edit, R.id.txt_user_nick));
        assertEquals("小明_2", cloud.state.users.get("1001").str("nick"));
        edit.findViewById(R.id.rl_user_sex).performClick();
        // The second entry (index 1) shows as its label and is stored as sex 2 in the server
        // record.
        chooseInLatestDialog(1);
        AppRun.settle();
        assertEquals("女", text(edit, R.id.txt_user_sex));
        assertEquals(2, cloud.state.users.get("1001").get("sex"));
        edit.findViewById(R.id.rl_user_birthday).performClick();
        // DatePicker months count from zero, so updateDate(1990, 4, 1) is 1 May 1990, shown and
        // stored as "1990-5-1" without zero padding.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 1);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        AppRun.settle();
        assertEquals("1990-5-1", text(edit, R.id.txt_user_birthday));
        assertEquals("1990-5-1", cloud.state.users.get("1001").str("birthday"));

        // a new avatar from the album: a picture of the media store, picked, cropped, uploaded
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Granted up front so the screen's storage permission check finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "album.jpg");
        // A 300x500 all-red JPEG at quality 90, written to the file behind the new row, is the
        // only picture in the album.
        Bitmap picture = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(media.path(edit.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row)))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        edit.findViewById(R.id.rl_user_portait).performClick();
        // Index 0 in the portrait dialog opens the album; index 1, used below, opens the camera.
        chooseInLatestDialog(0);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        TSelectPicActivity album = open(TSelectPicActivity.class, pick);
        RecyclerView grid = (RecyclerView) album.findViewById(com.lorvelia.media.R.id.recyclerView);
        // RecyclerView creates item views only when laid out, so the grid is measured and laid out
        // at 480x800; without it findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // Position 1 is the picture because position 0 is the camera cell, as
        // avatarAlbumWithNoPictures shows with an empty album.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.lorvelia.media.R.id.img).performClick();
        Intent albumCrop = shadowOf(album).getNextStartedActivity();
        TCropActivity albumCropper = open(TCropActivity.class, albumCrop);
        // The crop screen's confirm button is found by its label.
        button(albumCropper.getWindow().getDecorView(), "确定").performClick();
        // Results go back innermost first: the cropper's to the album, then the album's, which
        // only exists after the album has handled the crop, to the edit screen.
        shadowOf(album).receiveResult(albumCrop, shadowOf(albumCropper).getResultCode(), shadowOf(albumCropper).getResultIntent());
        shadowOf(edit).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        AppRun.settle();
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The avatar field holds a URL served by the cloud; its bytes are fetched and decoded to
        // check what was uploaded.
        byte[] fromAlbum = Resources.toByteArray(new URL(cloud.state.users.get("1001").str("avatar")));
        Bitmap albumSquare = BitmapFactory.decodeByteArray(fromAlbum, 0, fromAlbum.length);
        // The uploaded crop is square even though the source was 300x500.
        assertEquals(albumSquare.getWidth(), albumSquare.getHeight());
        // A red channel above 200 rather than exactly 255 allows for JPEG loss on the all-red
        // source.
        assertTrue(Color.red(albumSquare.getPixel(10, 10)) > 200);

        // a new avatar taken with the camera (a camera app and the media store are on the device), cropped, uploaded
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // The camera activity is registered with an ACTION_IMAGE_CAPTURE filter in the DEFAULT
        // category, which implicit intents need in order to resolve, so the capture has somewhere
        // to go.
        shadowOf(edit.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter takesPictures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takesPictures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(edit.getPackageManager()).addIntentFilterForActivity(camera, takesPictures);
        edit.findViewById(R.id.rl_user_portait).performClick();
        chooseInLatestDialog(1);
        Intent take = shadowOf(edit).getNextStartedActivity();
        TakePhotoActivity taker = open(TakePhotoActivity.class, take);
        // TakePhotoActivity starts the capture itself; that intent carries in EXTRA_OUTPUT the URI
        // where the photo is expected.
        Intent capture = shadowOf(taker).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // A 640x480 blue photo is written to the file behind that URI, doing the camera app's
        // part.
        try (FileOutputStream out = new FileOutputStream(media.path((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with an empty intent, since the photo is already at EXTRA_OUTPUT; the screen
        // answers by starting the crop.
        shadowOf(taker).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(taker).getNextStartedActivity();
        TCropActivity cropper = open(TCropActivity.class, crop);
        button(cropper.getWindow().getDecorView(), "确定").performClick();
        // Same innermost-first order as the album path: crop result to the taker, then the taker's
        // result to the edit screen.
        shadowOf(taker).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(edit).receiveResult(take, shadowOf(taker).getResultCode(), shadowOf(taker).getResultIntent());
        AppRun.settle();
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        String avatar = cloud.state.users.get("1001").str("avatar");
        // The locally saved user gets the same avatar URL the server stored.
        assertEquals(avatar, UserUtils.getUser().getAvatar());
        byte[] uploaded = Resources.toByteArray(new URL(avatar));
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(square.getWidth(), square.getHeight());

        // a birthday the server turns down (an answer without data): the screen keeps the one it took
        cloud.on("User", "Updateforsh", form -> null);
        edit.findViewById(R.id.rl_user_birthday).performClick();
        // updateDate(1991, 5, 2) is 2 June 1991; after the failed update the label keeps
        // "1990-5-1".
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).updateDate(1991, 5, 2);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        AppRun.settle();
        assertEquals("1990-5-1", text(edit, R.id.txt_user_birthday));
    }

    /** The album picker opened for a new avatar on a phone with no pictures: an empty grid, only the camera cell. */
    @Test
    public void avatarAlbumWithNoPictures() {
        MediaManager.instance = null; // a new app process: no folders scanned yet
        // A fresh provider with no rows, so the album has no pictures to list.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TEditUserInfoAcitvity edit = open(TEditUserInfoAcitvity.class, fromMeTab(R.id.rl_user_info));
        edit.findViewById(R.id.rl_user_portait).performClick();
        chooseInLatestDialog(0);
        TSelectPicActivity album = open(TSelectPicActivity.class, shadowOf(edit).getNextStartedActivity());
        // An empty album keeps the picker open, and a count of 1 is the camera cell alone.
        assertFalse(album.isFinishing());
        assertEquals(1, ((RecyclerView) album.findViewById(com.lorvelia.media.R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The message and the button which of the latest dialog (android or support AlertDialog). */
    private static String latestDialogMessage() {
        // Reads the view with id android.R.id.message from the latest dialog; throws if that
        // dialog has no such TextView.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void clickLatestDialog(int which) {
        // which is a DialogInterface.BUTTON_* constant; a dialog of neither AlertDialog class
        // throws ClassCastException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
    }

    /** A second account of the stand-in. */
    private void account(String uid) {
        // Mobile is "1390000" plus the uid, so account "1002" gets "13900001002", the number
        // shareDevice searches for.
        cloud.state.users.put(uid, new CloudState.Row().with("uid", uid).with("token", "tok" + uid)
                .with("username", "user" + uid).with("nick", "nick" + uid).with("mobiles", "1390000" + uid));
    }

    /** The signed-in user's gateway: bound in the cloud, and as the home page stores it in the user's own database. */
    private void ownGateway() {
        // The same devid 900, sn and online flag go into the cloud's device list and into
        // TApplication.getOwnDb(), keeping the two in step.
        CloudState.of(cloud.state.devices, "1001").add(new CloudState.Row().with("devid", 900).with("sn", "gateway").with("online", 1));
        TGateWay gateway = new TGateWay();
        gateway.setDevid(900);
        gateway.setSn("gateway");
        gateway.setOnline(1);
        TApplication.getOwnDb().save(gateway);
    }

    @Test
    public void shareDevice() {
        account("1002");
        ownGateway();
        TShareDeviceActivity shares = open(TShareDeviceActivity.class, fromMeTab(R.id.rl_share_device));
        // The menu item opens the account search.
        shadowOf(shares).clickMenuItem(R.id.share_device);
        TAccountSearchAcitvity search = open(TAccountSearchAcitvity.class, shadowOf(shares).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_search_account)).setText("13900001002");
        // Searching the number account gave 1002 sends the offer; a dialog then stays up waiting
        // for the other side.
        search.findViewById(R.id.btn_add_share).performClick();
        AppRun.settle();
        assertEquals("正在等待对方确认", latestDialogMessage());

        // the other account accepts the offer its app was told of
        signIn("1002");
        // The offer names the sharer by uid 1001 and its nick; InComingMessage reads it from the
        // "sharedeviceinfo" extra and asks 1002 in a dialog.
        TShareDeviceInfo offer = new TShareDeviceInfo();
        offer.setUid(1001);
        offer.setName("nick1001");
        InComingMessage incoming = open(InComingMessage.class, new Intent(RuntimeEnvironment.getApplication(), InComingMessage.class).putExtra("sharedeviceinfo", offer));
        assertEquals("nick1001正在共享智能设备给你", latestDialogMessage());
        // The positive button accepts; after settle the screen toasts and finishes.
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        AppRun.settle();
        assertEquals("已接受共享", ShadowToast.getTextOfLatestToast());
        assertTrue(incoming.isFinishing());

        // the sharer sees the account among the sent shares, gives it a mark name, then deletes the share
        signIn("1001");
        // Back as 1001 before fromMeTab, because it asserts 1001's nick.
        shares = open(TShareDeviceActivity.class, fromMeTab(R.id.rl_share_device));
        // The first fragment holds the sent shares; its first child is the share accepted by 1002.
        RecyclerView sent = (RecyclerView) shares.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        sent.getChildAt(0).performClick();
        TShareInfoEditActivity detail = open(TShareInfoEditActivity.class, shadowOf(shares).getNextStartedActivity());
        assertEquals("nick1002", text(detail, R.id.txt_user_nickname));
        detail.findViewById(R.id.rl_user_markname).performClick();
        Intent markIntent = shadowOf(detail).getNextStartedActivity();
        TEditMarkNameActivity mark = open(TEditMarkNameActivity.class, markIntent);
        ((TextView) mark.findViewById(R.id.edit_mark_name)).setText("老王");
        // Saving from the menu writes masterMark to the share record on the server.
        shadowOf(mark).clickMenuItem(R.id.save);
        AppRun.settle();
        assertEquals("老王", cloud.state.me.shares.get(0).get("masterMark"));
        // The detail label only updates after the mark screen's result is handed back.
        shadowOf(detail).receiveResult(markIntent, shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
        assertEquals("老王", text(detail, R.id.txt_user_markname));

        detail.findViewById(R.id.txt_delete_share).performClick();
        // In this confirm dialog the deletion runs on the negative button, as the empty share list
        // afterwards shows.
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        AppRun.settle();
        assertTrue(detail.isFinishing());
        assertTrue(cloud.state.me.shares.isEmpty());
    }

    @Test
    @Config(shadows = DownloadProviderShadow.class)
    public void updateOfferedDownloadedAndInstalled() throws Exception {
        // A release with version id 2, name "1.1", notes and the file's bytes; the settings screen
        // shows the app itself at "V1.0".
        cloud.state.me.releases.add(new CloudState.Row().with("apkUpdateToVersionId", 2).with("apkUpdateToVersionName", "1.1")
                .with("apkUpdateInfo", "修复了一些问题").with("file", "APK 1.1".getBytes("UTF-8")));
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        // Makes Robolectric's package manager report a package named
        // com.android.providers.downloads as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);

        TSettingActivity settings = open(TSettingActivity.class, fromMeTab(R.id.rl_setting));
        settings.findViewById(R.id.rl_current_version).performClick();
        AppRun.settle();
        // Checking for a version finds the release and shows its notes in info_txt.
        assertEquals("修复了一些问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info_txt)).getText().toString());
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        // Runs what the confirm posted, so any prompt it opens is the latest dialog when read
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // on a mobile network the app asks first
        if ("正在使用非wifi网络，下载将产生流量费用".equals(latestDialogMessage()))
            clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        AppRun.settle();

        // The install Intent is ACTION_VIEW with the APK MIME type and a URI from the app's update
        // file provider.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.lorvelia.smarthome.updatefileprovider", install.getData().getAuthority());
        // the download lies in the app's own folder, where other apps can't replace it
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("update"), "update.apk");
        // The URI path maps to update.apk in getExternalFilesDir("update"), and that file holds
        // exactly the bytes the release served.
        assertEquals("/update/update.apk", install.getData().getPath());
        assertEquals("APK 1.1", new String(Files.toByteArray(apk), "UTF-8"));
    }

    @Test
    public void voiceCommandSwitchesDevices() {
        // The list is the server's own, so reads after the voice commands see the changes the app
        // made.
        List<CloudState.Row> devices = CloudState.of(cloud.state.devices, "1001");
        devices.add(new CloudState.Row().with("devid", 501).with("devname", "客厅灯").with("on", 0));
        devices.add(new CloudState.Row().with("devid", 502).with("devname", "卧室灯").with("on", 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        View fab = main.findViewById(R.id.fab_voice_controll);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState: a down at 0
        // and an up at 10 ms on (1,1) make a short tap on the button.
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        TVoiceControllActivity voice = open(TVoiceControllActivity.class, shadowOf(main).getNextStartedActivity());

        // Called before the click that starts listening, so the phrase is in place when
        // recognition runs.
        SpeechRecognizer.hear("打开客厅灯");
        voice.findViewById(R.id.ripple_image_view).performClick();
        AppRun.settle();
        assertEquals("打开客厅灯", text(voice, R.id.txt_voice_request));
        assertEquals("已为您打开客厅灯", text(voice, R.id.txt_voice_response));
        // Device 501 goes from on 0 to 1.
        assertEquals(1, devices.get(0).get("on"));

        // no device named: the user picks one from the hint card
        SpeechRecognizer.hear("关灯");
        voice.findViewById(R.id.ripple_image_view).performClick();
        AppRun.settle();
        assertEquals(View.VISIBLE, voice.findViewById(R.id.card_hint).getVisibility());
        RecyclerView hints = (RecyclerView) voice.findViewById(R.id.recycler_hint);
        // Laid out at 480x800 so the hint rows exist as children to read and click.
        hints.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        hints.layout(0, 0, 480, 800);
        // Child 1 is device 502's row; picking it completes the command.
        assertEquals("卧室灯", ((TextView) hints.getChildAt(1).findViewById(R.id.txt_device_name)).getText().toString());
        hints.getChildAt(1).performClick();
        AppRun.settle();
        assertEquals("已为您关闭卧室灯", text(voice, R.id.txt_voice_response));
        // Device 502 goes from on 1 to 0.
        assertEquals(0, devices.get(1).get("on"));
    }

    @Test
    public void shareTheApp() {
        TSettingActivity settings = open(TSettingActivity.class, fromMeTab(R.id.rl_setting));
        settings.findViewById(R.id.rl_recommend_others).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // no WeChat on this device: WeChat and Moments say so
        share.findViewById(R.id.share_wechat).performClick();
        assertEquals("没有安装微信客户端，暂不能分享至微信好友", ShadowToast.getTextOfLatestToast());
        // Clears the last toast so the next assertion proves the second channel toasted too,
        // instead of reading the first toast again.
        ShadowToast.reset();
        share.findViewById(R.id.share_wxcircle).performClick();
        assertEquals("没有安装微信客户端，暂不能分享至微信好友", ShadowToast.getTextOfLatestToast());
        // QQ, Qzone and Weibo first ask their clients to sign in (none here); the dialog closes
        for (int channel : new int[]{R.id.share_qq, R.id.share_qqzone, R.id.share_sina}) {
            // Each channel click closes the dialog, so it is reopened on every pass.
            settings.findViewById(R.id.rl_recommend_others).performClick();
            share = ShadowDialog.getLatestDialog();
            share.findViewById(channel).performClick();
            AppRun.settle();
            assertFalse(share.isShowing());
        }
    }

    @Test
    public void payReportsUnpaid() {
        TSettingActivity activity = open(TSettingActivity.class, fromMeTab(R.id.rl_setting));
        // Collects each status the listener receives, in order.
        final List<Integer> results = new ArrayList<>();
        TBasePayTask.PayListener listener = new TBasePayTask.PayListener() {
            @Override
            public void onPayResult(int status, String result) {
                results.add(status);
            }
        };
        TAliPayTask ali = new TAliPayTask(activity, "app_id=2016&biz_content=%7B%22total_amount%22%3A%221.00%22%7D&method=alipay.trade.app.pay");
        ali.setPayListener(listener);
        // checkInstall is false for both tasks on this device, and pay is still called on each.
        assertFalse(ali.checkInstall());
        ali.pay();
        TWXPayTask wx = new TWXPayTask(activity, "{\"appid\":\"wx1\",\"packageValue\":\"Sign=WXPay\",\"prepayId\":\"p1\","
                + "\"timeStamp\":\"1\",\"nonceStr\":\"n\",\"partnerId\":\"m1\",\"sign\":\"s\"}");
        wx.setPayListener(listener);
        assertFalse(wx.checkInstall());
        wx.pay();
        AppRun.settle();
        // Alipay answers with a status other than paid; WeChat Pay never answers (no WeChat here)
        assertEquals(1, results.size());
        assertFalse(results.contains(0));
    }

    /** My QR screen: its picture is fetched from the cloud that the smarthome.server setting names. */
    @Test
    public void myQrCodeFromTheCloud() {
        // windows shown as on a phone: Fresco's view loads its image only while shown. Robolectric's
        // bitmaps ignore the pooled bitmap Fresco decodes into, so the fetch is what is checked.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        open(TQrCodeActivity.class, fromMeTab(R.id.rl_my_qrcode));
        // Waits until the server has recorded the User/Qrcode call; the assertion after it fails
        // if that call never came.
        AppRun.await(() -> cloud.calls.contains("User/Qrcode"));
        assertTrue(cloud.calls.contains("User/Qrcode"));
    }

    /** A camera preview frame (NV21) showing a QR code with text, as the camera of the activity would deliver it. */
    private static void showToCamera(Activity scanner, String text) throws Exception {
        // The activity's private field named camera is read by reflection; the Camera behind it is
        // shadowed by ShadowCamera.
        java.lang.reflect.Field field = scanner.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn at exactly the preview size, so each matrix cell lines up with one
        // luma byte.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 is a full luma plane followed by interleaved chroma at quarter resolution,
        // width*height*3/2 bytes: for 640x480 that is 307200 luma plus 153600 chroma, 460800 in
        // all.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 in the chroma bytes means no colour; the luma plane is overwritten next.
        java.util.Arrays.fill(frame, (byte) 128);
        // Dark modules get luma 0 and light ones 255, then the frame is handed to the camera's
        // preview callback as one delivered frame.
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame);
    }

    @Test
    public void rules() throws Exception {
        // no newer version than the app's
        TSettingActivity settings = open(TSettingActivity.class, fromMeTab(R.id.rl_setting));
        // No release is seeded, so the check finds nothing newer than the app and toasts.
        settings.findViewById(R.id.rl_current_version).performClick();
        AppRun.settle();
        assertEquals("暂时没有检测到新版本", ShadowToast.getTextOfLatestToast());

        // an empty nickname is refused before anything is sent
        TEditUserInfoAcitvity edit = open(TEditUserInfoAcitvity.class, new Intent(settings, TEditUserInfoAcitvity.class));
        // The edit screen is opened directly by Intent rather than through the me tab.
        edit.findViewById(R.id.rl_user_nick).performClick();
        typeInLatestDialog("");
        AppRun.settle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The refused nick never reaches the server, whose record still holds "nick1001".
        assertEquals("nick1001", cloud.state.users.get("1001").str("nick"));

        // a share needs a registered account other than one's own
        ownGateway();
        // 1001's own mobile becomes 13900001001, so a search for that number finds the signed-in
        // account.
        cloud.state.users.get("1001").put("mobiles", "13900001001");
        TAccountSearchAcitvity search = open(TAccountSearchAcitvity.class, new Intent(settings, TAccountSearchAcitvity.class));
        EditText phone = (EditText) search.findViewById(R.id.edit_search_account);
        // 13900009999 matches no account on the server.
        phone.setText("13900009999");
        search.findViewById(R.id.btn_add_share).performClick();
        AppRun.settle();
        assertEquals("该手机号未注册智家账号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900001001");
        search.findViewById(R.id.btn_add_share).performClick();
        AppRun.settle();
        assertEquals("不能共享给自己", ShadowToast.getTextOfLatestToast());

        // the same by QR code: the scan of one's own code
        TQrCodeActivity myCode = open(TQrCodeActivity.class, fromMeTab(R.id.rl_my_qrcode));
        // The scan help link starts CaptureActivity.
        myCode.findViewById(R.id.txt_scan_help).performClick();
        CaptureActivity scanner = open(CaptureActivity.class, shadowOf(myCode).getNextStartedActivity());
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        // Called by hand so the activity runs its surface setup; showToCamera then reads the
        // activity's camera field.
        scanner.surfaceCreated(preview.getHolder());
        // Cleared so the assertion below sees the scan's toast, not the identical one left by the
        // phone search.
        ShadowToast.reset();
        // The payload names type 1 and uid 1001, the signed-in account, so the scan amounts to
        // sharing with oneself.
        showToCamera(scanner, "{\"type\":1,\"uid\":\"1001\"}");
        AppRun.settle();
        assertEquals("不能共享给自己", ShadowToast.getTextOfLatestToast());
        // Neither refusal created a share record on the server.
        assertTrue(cloud.state.me.shares.isEmpty());
    }
}
