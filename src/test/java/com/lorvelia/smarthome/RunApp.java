/*
 * Launches the app from TLaunchActivity under Robolectric and prints the screen it reaches, with a
 * CloudServer and a LinkServer running. The app.state system property picks the stored state
 * before launch. If the launcher starts another activity, that activity is built from the same
 * intent and becomes the printed screen. Each MessageService start that carries a tcpdns extra is
 * then run by hand. For "signedin" only, the output also says whether LinkServer counts user 1001
 * as linked. Both servers are stopped only when no earlier step throws.
 */
package com.lorvelia.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.connect.service.MessageService;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.util.common.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudServer;
import standin.link.LinkServer;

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
        // The link server is given the cloud's own state object, so it shares the state the cloud
        // holds, including the sign-in made below.
        LinkServer link = LinkServer.start(cloud.state);
        // With the default "first", neither branch runs and nothing is stored before the launch.
        String state = System.getProperty("app.state", "first");
        if (state.equals("signedin")) {
            AppRun.signIn(cloud, "1001", "token1001");
            // What TApplication.onCreate does for a stored user (here the app started before the sign-in).
            SessionManager.getInstance().updateSession("1001", "token1001");
        }
        else if (state.equals("signedout"))
            PrefsUtils.putBoolean("welcome_guide", true);
        // setup() takes the launcher through create, start and resume. The screen it chooses only
        // shows up as a started intent, read on the next line.
        Activity screen = Robolectric.buildActivity(TLaunchActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A null intent means the launcher started nothing, and the launcher itself is the screen
        // that gets printed.
        if (next != null)
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // This settle comes before started services are read, so services started while the new
        // screen settles are in the list.
        AppRun.settle();
        // Robolectric does not run the services the app starts: the session's link service is run here.
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (MessageService.class.getName().equals(s.getComponent().getClassName()) && s.hasExtra("tcpdns"))
                Robolectric.buildService(MessageService.class, s).create().startCommand(0, 1);
        // The second settle lets work queued by the service's startCommand run before isLinked is
        // asked.
        AppRun.settle();
        StringBuilder out = new StringBuilder("screen: " + screen.getClass().getName() + "\n");
        if (state.equals("signedin"))
            out.append("device link: ").append(link.isLinked("1001") ? "signed in" : "not signed in").append('\n');
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
        link.stop();
        cloud.stop();
    }

    /**
     * Appends the text of every non-empty TextView, depth first in child order. A view that is not
     * VISIBLE ends the walk for its whole subtree, whatever its children's own visibility.
     * Position on screen is not checked.
     */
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
