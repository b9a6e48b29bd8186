/*
 * Full-screen pager over alarm pictures, opened with one of two alarm lists and a start position
 * in the intent extras. setImageFullScreen slides the toolbar and bottom menu out or back in. The
 * bottom menu saves the current picture by posting its alarm on the main-thread bus for the
 * matching page fragment to write. finish hands the current position and the alarms marked read
 * back to the caller, and a granted storage permission result retries the save.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.camera.lc.AlarmMessageInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.videogo.openapi.bean.EZAlarmInfo;

import java.util.ArrayList;
import java.util.List;

public class TPictureDetailActivity extends TBaseActivity {

    private TBigImagePagerAdapter pagerAdapter;
    private SimpleDraweeView imageDetail;
    private List<AlarmMessageInfo> infoList;
    List<EZAlarmInfo> ezAlarmInfoList;
    private boolean isFull = false;
    private Animation slidInFromTopAnim;
    private Animation slidOutFromTopAnim;
    private Animation slidInFromBottomAnim;
    private Animation slidOutFromBottomAnim;
    LinearLayout layoutBottomMenu;
    private ImageView imageSave;
    ViewPager viewpager;
    LinearLayout toolbarLayout;
    private int position;
    /**
     * Alarms of the second kind that were unread when shown; finish returns them to the caller.
     */
    List<EZAlarmInfo> readList = new ArrayList<>();
    /**
     * Request code compared in onRequestPermissionsResult to pick out the storage permission
     * result.
     */
    int requestStorageCode = 200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("画面变化");
        // Either extra may be absent; the pager adapter uses the first list when present and the
        // second otherwise.
        infoList = (List) getIntent().getSerializableExtra("lc_alarm_info");
        ezAlarmInfoList = getIntent().getParcelableArrayListExtra("hk_alarm_info");
        position = getIntent().getIntExtra("current_position", 0);
        viewpager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new TBigImagePagerAdapter(getSupportFragmentManager(), infoList, ezAlarmInfoList);
        viewpager.setAdapter(pagerAdapter);
        // Only the page opened first is checked here; if its alarm of the second kind has
        // getIsRead 0, it goes into readList.
        viewpager.setCurrentItem(position);
        if (ezAlarmInfoList != null && ezAlarmInfoList.get(position).getIsRead() == 0) {
            readList.add(ezAlarmInfoList.get(position));
        }
        imageDetail = (SimpleDraweeView) findViewById(R.id.image_detail);
        imageSave = (ImageView) findViewById(R.id.image_save);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbar_layout);
        layoutBottomMenu = (LinearLayout) findViewById(R.id.ll_bottom_menu);
        slidInFromTopAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
        slidOutFromTopAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_top);
        slidInFromBottomAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        slidOutFromBottomAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        viewpager.addOnPageChangeListener(new PictureDetailPageListener(this));
        slidInFromTopAnim.setAnimationListener(new ToolbarShowAnimationListener(this));
        slidOutFromTopAnim.setAnimationListener(new ToolbarHideAnimationListener(this));
        slidInFromBottomAnim.setAnimationListener(new BottomMenuShowAnimationListener(this));
        slidOutFromBottomAnim.setAnimationListener(new BottomMenuHideAnimationListener(this));
        // The whole bottom menu layout, not just imageSave, receives the save click.
        layoutBottomMenu.setOnClickListener(new SavePictureClickListener(this));
    }

    // Posts the current alarm so that the matching page fragment saves its picture
    final void savePicture() {
        // Checks the first list before the second, as the pager adapter does, so the posted alarm
        // is the one on the current page. Example: at current item 3 of a first-kind list,
        // infoList.get(3) is posted and only the fragment whose alarm equals it saves.
        if (infoList != null && infoList.size() > 0) {
            MainThreadBus.getInstance().post(infoList.get(viewpager.getCurrentItem()));
        } else if (ezAlarmInfoList != null && ezAlarmInfoList.size() > 0) {
            MainThreadBus.getInstance().post(ezAlarmInfoList.get(viewpager.getCurrentItem()));
        }
    }

    public void setImageFullScreen() {
        // isFull records whether the bars are hidden: when true they slide back in, when false
        // they slide out, and the flag flips after the animations start.
        if (isFull) {
            toolbarLayout.startAnimation(slidInFromTopAnim);
            layoutBottomMenu.startAnimation(slidInFromBottomAnim);
        } else {
            toolbarLayout.startAnimation(slidOutFromTopAnim);
            layoutBottomMenu.startAnimation(slidOutFromBottomAnim);
        }
        isFull = !isFull;
    }

    @Override
    public void finish() {
        // The result is built in finish, so every close that goes through finish gives the caller
        // the last page position and readList.
        Intent data = new Intent();
        data.putExtra("current_position", viewpager.getCurrentItem());
        data.putParcelableArrayListExtra("hk_alarm_info", (ArrayList<? extends Parcelable>) readList);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestStorageCode) {
            // An empty grant array, as after a cancelled request, counts as denied and shows the
            // confirm dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePicture();
            } else {
                DialogUtil.showConfirmDialog(this, null, "需要你的同意才能获取存储权限", new StoragePermissionCancelListener(this));
            }
        }
    }
}
