/*
 * Puts every content layout inside a custom action bar layout and copies title changes into that
 * bar. Instead of a plain submit menu item, it uses the bar's confirm button. The button's enabled
 * state follows isCanSubmit through checkMenu, and its clicks go to a ToolbarMenuClickListener
 * built with this activity. setContentView must run first: until then actionBarLayout is null, so
 * setTitle, onCreateOptionsMenu and setBackListener would fail.
 */
package com.lorvelia.smarthome.login;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.util.common.LogUtils;

abstract public class TCheckCustomBarActivity extends TCheckEditActivity {
    public TextView submitMenuItem;
    private ActionBarLayout actionBarLayout;
    private int headViewHeight;

    private View.OnClickListener menuClick = new ToolbarMenuClickListener(this);


    @Override
    public void setContentView(int layoutResID) {
        LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.activity_custom_action_bar, null);
        View view=View.inflate(this, layoutResID, null);
        // The content view is added after the bar in the vertical LinearLayout and fills the rest
        // of it.
        layout.addView(view,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        super.setContentView(layout);
        actionBarLayout= (ActionBarLayout) layout.findViewById(R.id.my_action_bar);
        // getTitle here returns whatever title the activity already has, such as its manifest
        // label.
        actionBarLayout.setTitleText(getTitle());
        actionBarLayout.setTitleTextColor(getResources().getColor(R.color.main_color_1));

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        actionBarLayout.setTitleText(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        actionBarLayout.setTitleText(titleId);
    }
    MenuItem menuItem;
    @Override
    protected void checkMenu() {
        // This replaces the parent's check, because here the submit control is the bar's TextView,
        // not a MenuItem.
        LogUtils.logInfo("osmd:checkmenue:"+submitMenuItem);
        if (submitMenuItem != null) {
            if (isCanSubmit()) {
                submitMenuItem.setEnabled(true);
            } else {
                submitMenuItem.setEnabled(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LogUtils.logInfo("osmd:onCreateOptionsMenu:");

        // A menu resource of 0 means the screen has no submit action, so the confirm button is
        // hidden.
        if (getMenuResId() == 0) {
            actionBarLayout.hideConfirmBtn();
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(getMenuResId(), menu);
        // The menu item is looked up only to copy its title onto the button, so
        // getListenerMenuItemId must exist in that menu.
        menuItem = menu.findItem(getListenerMenuItemId());
        submitMenuItem =actionBarLayout.getConfirmBtn();
        // The button starts disabled until checkMenu finds the data valid.
        submitMenuItem.setEnabled(false);
        submitMenuItem.setText(menuItem.getTitle());
        submitMenuItem.setOnClickListener(menuClick);
        return true;
    }
    public void setBackListener(View.OnClickListener listener){
        actionBarLayout.setBackOnclickListener(listener);
    }
}
