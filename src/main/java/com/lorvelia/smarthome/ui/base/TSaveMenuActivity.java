/*
 * Gives a screen a save item in its options menu and routes that item to the subclass's save();
 * every other item goes to the base class.
 */
package com.lorvelia.smarthome.ui.base;

import android.view.Menu;
import android.view.MenuItem;

import com.lorvelia.smarthome.R;

/**
 * A screen whose toolbar carries the save menu; its item calls save().
 */
public abstract class TSaveMenuActivity extends TBaseActivity {

    protected abstract void save();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            save();
            return true;
        }
        // Other items, such as the toolbar's home button, keep the default handling.
        return super.onOptionsItemSelected(item);
    }
}
