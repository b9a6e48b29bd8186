package com.lorvelia.smarthome.scene;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonParser;
import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.TLaunchActivity;
import com.lorvelia.smarthome.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.robolectric.Shadows.shadowOf;

/** The signed-in app against the cloud stand-in, up to the main screen; scenes seeded as the cloud holds them. */
class SceneTestSupport {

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
        TLaunchActivity launch = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRun.settle();
        return main;
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays a list out so that its rows exist as views. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (AlertDialog) dialog;
    }
}
