/*
 * Guide screen for a selected device category. It shows the category name as the title, a guide
 * image loaded from its URL, and the guide text with one phrase highlighted in the app's main
 * color. Next, through GuideNextClickListener, moves on to Wi-Fi confirmation. A missing subDevice
 * closes the screen with a toast.
 */
package com.lorvelia.smarthome.haier.add;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * 海尔设备添加指南界面
 */
public class THaierGuideActivity extends TBaseActivity
{
    /*** 指南图**/
    private SimpleDraweeView guideImage;
    private TextView txtGuide;
    private Button btnNext;
    SubDevice subDevice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_guide);

        initView();
    }

    @Override
    protected void initView()
    {
        setToolbar();

        subDevice = (SubDevice) getIntent().getSerializableExtra("subDevice");

        guideImage = (SimpleDraweeView) findViewById(R.id.image_guide);
        txtGuide = (TextView) findViewById(R.id.txt_guide);
        // Scrolling movement lets a long guide text scroll inside its TextView.
        txtGuide.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnNext = (Button) findViewById(R.id.btn_next_step);
        btnNext.setOnClickListener(new GuideNextClickListener(this));

        //显示子设备分类详情
        if(subDevice != null)
        {
            setPageTitle(subDevice.getCatname());

            guideImage.setImageURI(Uri.parse(subDevice.getGuide_image()));

            String guide = subDevice.getGuide();
            // The highlight range is found by text search: guide "Press the WPS key" with color
            // guide "WPS key" gives start 10 and end 17. A phrase that is not found gives -1, and
            // the text is shown plain.
            int startPos = guide.indexOf(subDevice.getColor_guide());
            int endPos = startPos + subDevice.getColor_guide().length();
            if(startPos < 0)
            {
                txtGuide.setText(guide);
            }
            else
            {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(guide);
                int textColor = getResources().getColor(R.color.main_color_style);
                // The span covers start up to end exclusive; SPAN_EXCLUSIVE_INCLUSIVE means text
                // inserted right after the phrase would also take the color.
                stringBuilder.setSpan(new ForegroundColorSpan(textColor), startPos,
                        endPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                txtGuide.setText(stringBuilder);
            }
        }
        else
        {
            ToastUtil.showToast(this, "设备分类信息获取失败");
            finish();
        }
    }
}
