/*
 * Reads every stored device category from the local LiteOrm database and hands the result to the
 * attached view. The view is attached in the constructor and dropped again by detachView. loadCats
 * switches to the shared database both before and after its query.
 */
package com.lorvelia.smarthome.device.category;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.DeviceCat;

import java.util.ArrayList;
import java.util.List;

public class DevCatListPresenter {
    private DevCatListContract.DevCatListView view;

    DevCatListPresenter(DevCatListContract.DevCatListView view) {
        setView(view);
    }

    public void loadCats() {
        TApplication.change2ShareDb();
        com.litesuits.orm.db.assit.QueryBuilder query = new com.litesuits.orm.db.assit.QueryBuilder<>(DeviceCat.class);
        List<DeviceCat> list = TApplication.getLiteOrm().query(query);
        // Both size branches pass the query result unchanged, so an empty result still reaches the
        // view. A null result is replaced by a new empty list.
        if (view != null && list != null) {
            if (list.size() > 0) {
                view.showData(list);
            } else {
                view.showData(list);
            }
        } else {
            List<DeviceCat> dd = new ArrayList<>();
            view.showData(dd);
        }
        TApplication.change2ShareDb();
    }

    public void setView(DevCatListContract.DevCatListView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
