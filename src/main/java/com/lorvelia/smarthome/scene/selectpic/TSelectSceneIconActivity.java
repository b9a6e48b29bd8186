/*
 * Lets the user pick a scene icon by showing icon URLs in a four-column grid and returning the
 * tapped URL to the caller. onCreate builds the grid around the urlList field before it requests
 * icons. SceneIconCallback then fills that same list and notifies the adapter, so the list and the
 * adapter must exist before the request is sent. A tap reaches onItemClick through the adapter's
 * listener.
 */
package com.lorvelia.smarthome.scene.selectpic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.SceneApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TSelectSceneIconActivity extends TBaseActivity implements TSelectSceneIconAdapter.OnIconClickListener {

    private RecyclerView recyclerView ;

    /**
     * Shared with the adapter by reference, and SceneIconCallback appends into it, so replacing
     * the list object would disconnect the grid from the data.
     */
    List<String> urlList = new ArrayList<>();

    TSelectSceneIconAdapter adapter ;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_scene_icon);
        // initView must run before initData, because the request callback calls adapter, which
        // stays null until initView assigns it.
        initView();
        initData();
    }



    @Override
    protected void initView() {
        setToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_scene_icon);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        adapter = new TSelectSceneIconAdapter(this, urlList);
        adapter.setOnIconClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        super.initData();
        //获取图标
        new SceneApi().getSceneIcons(new SceneIconCallback(this));
    }


    @Override
    public void onItemClick(View view, int postion, String url) {
        Intent intent = new Intent();
        // The caller reads the chosen icon from the pic_url extra together with RESULT_OK.
        intent.putExtra("pic_url",url);
        setResult(RESULT_OK,intent);
        finish();
    }
}
