package com.lorvelia.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.util.common.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command: starts the app from its launcher, with the stand-ins running, and prints
 * the screen it lands on. -Dapp.state=first (default), signedout or signedin.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        CloudServer cloud = AppRun.cloud();
        String state = System.getProperty("app.state", "first");
        if (state.equals("signedin"))
            AppRun.signIn(cloud, "1001", "token1001");
        else if (state.equals("signedout"))
            PrefsUtils.putBoolean("welcome_guide", true);
        Activity screen = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null)
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        AppRun.settle();
        StringBuilder out = new StringBuilder("screen: " + screen.getClass().getName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
        cloud.stop();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("  ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }
}
