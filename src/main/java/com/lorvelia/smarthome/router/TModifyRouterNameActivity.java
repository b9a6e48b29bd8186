package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.ui.base.TSaveMenuActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Renames the router passed as the "device" extra. The new name goes back to the caller under
 * "routerName" (see RouterNameSaveCallback).
 */
public class TModifyRouterNameActivity extends TSaveMenuActivity {

    EditText editRouterName;
    ImageView deleteInput;
    TDevice device;
    LiteOrm liteOrm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_router_name);
        device = (TDevice) getIntent().getSerializableExtra("device");
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("路由器名称");
        TApplication.change2ShareDb();
        liteOrm = TApplication.getLiteOrm();
        editRouterName = (EditText) findViewById(R.id.edit_router_name);
        deleteInput = (ImageView) findViewById(R.id.icon_search_delete);
        editRouterName.addTextChangedListener(new RouterNameTextWatcher(this));
        deleteInput.setOnClickListener(new ClearNameClickListener(this));
        if (device != null && !TextUtils.isEmpty(device.getDevname())) {
            editRouterName.setText(device.getDevname());
            editRouterName.setSelection(editRouterName.getText().length());
        } else {
            deleteInput.setVisibility(View.GONE);
        }
    }

    @Override
    protected void save() {
        String name = editRouterName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入路由器名称");
        } else if (device == null) {
            ToastUtil.showToast(this, "路由信息获取失败,请重试");
        } else {
            showLoadding(getString(R.string.loaddding_message));
            new DeviceApi().updateDevice(device.getSn(), device.getDevid(), name, null, new RouterNameSaveCallback(this));
        }
    }
}
