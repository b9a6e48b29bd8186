package com.lorvelia.smarthome.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.google.gson.JsonParser;
import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in app against the cloud stand-in, up to the main screen; scenes seeded as the cloud holds them.
 * As base class of the scene tests: account 1001 signed in against a cloud stand-in per test.
 */
abstract class SceneTestSupport {
    CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = AppRun.cloud();
        AppRun.signIn(cloud, "1001", "tok");
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    static CloudState.Row seedScene(CloudServer cloud, String uid, int id, String name) {
        CloudState.Row row = new CloudState.Row().with("id", id).with("gid", 0).with("name", name)
                .with("icon", "http://img.smarthome.example/scene/home.png").with("notice", 0)
                .with("content", JsonParser.parseString("{\"scene_no\":0,\"scene_enable\":1,\"scene_type\":1,"
                        + "\"rule\":[{\"rule_type\":0,\"trigger_devices\":[],\"action\":[{\"action_type\":\"V1.2/switch\","
                        + "\"dev_id\":7,\"time_out\":0,\"commandname\":\"打开\"}]}]}"));
        CloudState.of(cloud.state.scenes, uid).add(row);
        return row;
    }

    /** From the launcher to the main screen of a signed-in account. */
    static MainActivity openMain() {
        return AppRun.launch();
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A row of a list as shown; a list the window has not laid out far enough is laid out here. */
    static View row(RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null)
            return shown.itemView;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A device the app has stored from the device list: controllable and able to trigger. */
    static TDevice storeDevice(int devid, String name) {
        TDevice device = new TDevice();
        device.setDevid(devid);
        device.setDevname(name);
        device.setRoomName("客厅");
        device.setSn("SN" + devid);
        device.setUrl("http://h5.smarthome.example/device.php?sn=SN" + devid);
        SubDevice sub = new SubDevice();
        sub.setSn("SN" + devid);
        sub.setIscontrol(1);
        sub.setIstrigger(1);
        sub.setId(devid);
        for (java.lang.reflect.Field field : SubDevice.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                if (field.getType() == String.class && field.get(sub) == null)
                    field.set(sub, "");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        TApplication.change2ShareDb();
        TApplication.getLiteOrm().save(device);
        TApplication.getLiteOrm().save(sub);
        return device;
    }

    /** The screen the activity started last, created as Android would create it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    /** Picks a time in the open time picker dialog and confirms it. */
    static void pickTime(int hour, int minute) {
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> pickers = new ArrayList<>();
        for (View view : views)
            if (view instanceof NumberPicker)
                pickers.add((NumberPicker) view);
        pickers.get(0).setValue(hour);
        pickers.get(1).setValue(minute);
        for (View view : views)
            if (view instanceof Button && "确定".equals(((Button) view).getText().toString()))
                view.performClick();
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), into);
    }

    static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (AlertDialog) dialog;
    }
}
