/*
 * Shows the pairing guide of the device category passed as the serializable "subDevice" extra: a
 * picture from its guide image URL and the guide text, with the first occurrence of color_guide
 * tinted in the main colour. Next picks the following screen: devtype 0 goes to
 * TFindDevListActivity with the same subDevice, the sn "Tu8tu_Router" to the router set-up guide,
 * and any other category to the code scanner with its sn as "device_sn". initView runs from
 * onCreate after the layout is set, and onClick relies on subDevice having been read there.
 */
package com.lorvelia.smarthome.device.add.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.router.TRouterConfigGuideActivity;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

/**
 * Pairing guide of a device type ("subDevice"): picture and steps, with the colour text
 * highlighted. Next waits for joining devices (devtype 0), opens the router's set-up wizard, or
 * opens the scanner for the device's code.
 */
public class TAddGuideActivity extends TBaseActivity implements View.OnClickListener {

    private SimpleDraweeView guideImage;
    private TextView txtGuide;
    private Button btnNext;
    SubDevice subDevice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_guide);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        subDevice = (SubDevice) getIntent().getSerializableExtra("subDevice");
        // Without the extra the screen closes before any view is bound, so the click listener is
        // never attached and onClick cannot see a null subDevice.
        if (subDevice == null) {
            ToastUtil.showToast(this, "设备分类信息获取失败");
            finish();
            return;
        }
        setPageTitle(subDevice.getCatname());
        guideImage = (SimpleDraweeView) findViewById(R.id.image_guide);
        txtGuide = (TextView) findViewById(R.id.txt_guide);
        txtGuide.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnNext = (Button) findViewById(R.id.btn_next_step);
        btnNext.setOnClickListener(this);

        if (!TextUtils.isEmpty(subDevice.getGuide_image())) {
            guideImage.setImageURI(Uri.parse(subDevice.getGuide_image()));
        }
        String guide = subDevice.getGuide() == null ? "" : subDevice.getGuide();
        // Gives -1 when color_guide is empty or absent from the guide; e.g. guide "Press the key"
        // with color_guide "key" gives 10, so characters 10 to 13 are tinted.
        int startPos = TextUtils.isEmpty(subDevice.getColor_guide()) ? -1 : guide.indexOf(subDevice.getColor_guide());
        if (startPos < 0) {
            txtGuide.setText(guide);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(guide);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_style)), startPos,
                    startPos + subDevice.getColor_guide().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            txtGuide.setText(builder);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (subDevice.getDevtype() == 0) {
            intent = new Intent(this, TFindDevListActivity.class);
            intent.putExtra("subDevice", subDevice);
        } else if (TextUtils.equals("Tu8tu_Router", subDevice.getSn())) {
            intent = new Intent(this, TRouterConfigGuideActivity.class);
        } else {
            intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("device_sn", subDevice.getSn());
        }
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back on the next screen skips it.
        finish();
    }
}
