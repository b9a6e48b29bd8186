/*
 * Orders main page scenes by their sort value, lowest first.
 */
package com.lorvelia.smarthome.main.fragment;

import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;

import java.util.Comparator;

class SceneSortComparator implements Comparator {

    final MainFragment fragment;

    SceneSortComparator(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public int compare(Object first, Object second) {
        // The raw Comparator casts both arguments, so sorting a list that holds anything other
        // than TMainPageScene throws ClassCastException.
        return this.compareBySort((TMainPageScene) first, (TMainPageScene) second);
    }

    public int compareBySort(TMainPageScene first, TMainPageScene second) {
        Integer otherSort = Integer.valueOf(second.getSort());
        // Example: sorts of 2 and 5 give a negative result, so the scene with 2 comes first; equal
        // sorts give 0.
        return Integer.valueOf(first.getSort()).compareTo(otherSort);
    }

}
