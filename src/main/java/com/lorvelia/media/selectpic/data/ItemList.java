/*
 * Caches list data in one list instance that is refilled in place, so the list returned by
 * getItems reflects later updates.
 */
package com.lorvelia.media.selectpic.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据的缓存
 */

public class ItemList<T> {

    private List<T> items = new ArrayList<>();
    public List extraItems = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> data) {
        // Null or empty input leaves the previous items untouched.
        if (data != null && data.size() > 0) {
            items.clear();
            items.addAll(data);
        }
    }

}
