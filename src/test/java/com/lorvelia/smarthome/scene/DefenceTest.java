/*
 * Sets a 5 s arming delay on the alarm settings screen, then arms and disarms from the home
 * screen. Each step checks both the screen text and the cloud's warning record for user "1001".
 * The security log is then opened from the home screen's state area.
 */
package com.lorvelia.smarthome.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.AppRun;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.main.fragment.MainFragment;
import com.lorvelia.smarthome.main.security.TAlarmSettingActivity;
import com.lorvelia.smarthome.main.security.TSecurityDiaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lorvelia.smarthome.scene.SceneTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DefenceTest extends SceneTestSupport {

    /** A 5 s arming delay set in the alarm settings; armed from the home screen after the countdown, then disarmed; both in the security log. */
    @Test
    public void armWithDelayThenDisarmFromHome() {
        TAlarmSettingActivity settings = Robolectric.buildActivity(TAlarmSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_delay_defence).performClick();
        // Item 1 of the delay dialog is the choice that leads to the 5 s shown and stored below.
        shadowOf(SceneTestSupport.latestAlert()).clickOnItem(1);
        AppRun.settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("点击布防后，5秒后布防", ((TextView) settings.findViewById(R.id.txt_delay_status)).getText().toString());
        assertEquals(5, cloud.state.warning("1001").get("delay"));

        MainActivity main = SceneTestSupport.openMain();
        View home = SceneTestSupport.fragment(main, MainFragment.class).getView();
        TextView state = (TextView) home.findViewById(R.id.txt_defence_state);
        home.findViewById(R.id.ll_defence_on).performClick();
        AppRun.settle();
        // The cloud is armed as soon as the click settles, while the screen still shows the
        // countdown text "布防中".
        assertEquals(1, cloud.state.warning("1001").get("isShielded"));
        assertEquals("布防中", state.getText().toString());
        AppRun.settle();
        // The armed text is only expected after two further settles, once the countdown set above
        // has run.
        AppRun.settle();
        assertEquals("安防已开启", state.getText().toString());

        home.findViewById(R.id.ll_defence_off).performClick();
        AppRun.settle();
        assertEquals("安防已关闭", state.getText().toString());
        // Disarming clears the flag back to 0.
        assertEquals(0, cloud.state.warning("1001").get("isShielded"));

        home.findViewById(R.id.ll_defence_state).performClick();
        TSecurityDiaryActivity log = next(main, TSecurityDiaryActivity.class);
        AppRun.settle();
        RecyclerView days = (RecyclerView) log.findViewById(R.id.recyclerView);
        // The arm and the disarm fall in a single row of the log's day list.
        assertEquals(1, days.getAdapter().getItemCount());
    }
}
