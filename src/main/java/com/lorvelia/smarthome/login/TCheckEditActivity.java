/*
 * Base activity for forms whose submit menu item is enabled only while the subclass's checkData
 * passes. Subclasses get the shared watcher from getTextWatcher, and checkMenu re-evaluates the
 * item. checkMenu does nothing until onCreateOptionsMenu has stored the item.
 */
package com.lorvelia.smarthome.login;

import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvelia.smarthome.ui.base.TBaseActivity;

abstract public class TCheckEditActivity extends TBaseActivity {
    private MenuItem submitMenuItem;

    private TextWatcher watcher = new SubmitCheckWatcher(this);

    protected void checkMenu() {
        if (submitMenuItem != null) {
            if (isCanSubmit()) {
                submitMenuItem.setEnabled(true);
            } else {
                submitMenuItem.setEnabled(false);
            }
        }

    }

    /**
     * A NumberFormatException from checkData, such as parsing "12a", counts as not submittable.
     * Any other exception propagates.
     */
    public boolean isCanSubmit() {
        boolean isCan = true;
        try {
            isCan = checkData();

        } catch (NumberFormatException e) {
            e.printStackTrace();
            isCan = false;
        }

        return isCan;
    }
    public TextWatcher getTextWatcher() {
        return watcher;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // A menu resource of 0 means no submit item, so the default menu handling is used.
            if(getMenuResId()==0){
                return super.onCreateOptionsMenu(menu);
            }
            getMenuInflater().inflate(getMenuResId(), menu);
            submitMenuItem = menu.findItem(getListenerMenuItemId());
            // The item starts disabled until checkMenu sees valid data.
            submitMenuItem.setEnabled(false);
            return true;
    }

    protected abstract boolean checkData();

    protected abstract int getMenuResId();

    protected abstract int getListenerMenuItemId();
}
