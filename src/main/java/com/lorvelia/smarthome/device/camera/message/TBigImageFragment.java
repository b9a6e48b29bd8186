/*
 * Shows one alarm picture full size as a pager page and saves it to the gallery on request. The
 * alarm arrives in the fragment arguments as one of two kinds: the first loads through
 * AlarmPicLoader with an ImageLoadHandler that later sets the drawable, the second loads straight
 * into the view with ImageLoader. The fragment registers on the main-thread bus in onCreateView
 * and unregisters in onDestroy. While registered, savePicture writes the shown bitmap to
 * MediaStore when the posted alarm equals this page's alarm.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.lc.business.image.AlarmPicLoader;
import com.lorvelia.smarthome.net.entity.camera.lc.AlarmMessageInfo;
import com.lorvelia.smarthome.ui.base.TBaseFragment;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.image.ImageLoader;
import com.videogo.openapi.bean.EZAlarmInfo;

public class TBigImageFragment extends TBaseFragment {

    /**
     * Package-visible so ImageLoadHandler can set the result drawable on it.
     */
    SimpleDraweeView imageDetail;
    private View rootView;
    private AlarmMessageInfo alarmMessageInfo;
    private EZAlarmInfo ezAlarmInfo;

    /**
     * One of the two alarms is expected to be non-null; onCreateView picks the loader by which one
     * is set, checking the first kind first.
     */
    public static TBigImageFragment newInstance(AlarmMessageInfo alarmInfo, EZAlarmInfo ezAlarmInfo) {

        Bundle args = new Bundle();
        args.putSerializable("lc_alarm_info", alarmInfo);
        args.putParcelable("hk_alarm_info", ezAlarmInfo);
        TBigImageFragment fragment = new TBigImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MainThreadBus.getInstance().register(this);
        alarmMessageInfo = (AlarmMessageInfo) getArguments().getSerializable("lc_alarm_info");
        ezAlarmInfo = getArguments().getParcelable("hk_alarm_info");
        rootView = inflater.inflate(R.layout.fragment_image_detail, null);

        imageDetail = (SimpleDraweeView) rootView.findViewById(R.id.image_detail);
        // Clears any leftover image so the view stays empty until a load finishes.
        imageDetail.setImageDrawable(null);
        if (alarmMessageInfo != null) {
            AlarmPicLoader.loadPicture(alarmMessageInfo.getPicUrl(),alarmMessageInfo.getDeviceId(), new ImageLoadHandler(this));
        } else if (ezAlarmInfo != null) {
            ImageLoader.load(getContext(), imageDetail, ezAlarmInfo.getAlarmPicUrl(), ezAlarmInfo.getDeviceSerial());
        }
        imageDetail.setOnClickListener(new ImageFullScreenClickListener(this));
        return rootView;
    }

    // Saves the shown picture to the gallery when the posted alarm belongs to this page
    @com.squareup.otto.Subscribe
    public void savePicture(Object object) {
        // Every registered page fragment receives each posted object, so the equals check limits
        // saving to the page whose alarm was posted.
        if (object instanceof AlarmMessageInfo || object instanceof EZAlarmInfo) {
            if (object.equals(alarmMessageInfo) || object.equals(ezAlarmInfo)) {

                try {
                    // A failed cast, a missing drawable or a failed insert all land in the catch
                    // and show the failure toast instead.
                    String title = CommonUtils.currentDateTime() + ".jpg";
                    Bitmap b = ((BitmapDrawable) imageDetail.getDrawable()).getBitmap();
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), b, title, "报警图片");
                    ToastUtil.showToast(getContext(), "图片保存成功");
                } catch (Exception e) {
                    ToastUtil.showToast(getContext(), "图片保存失败");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageDetail != null) {
            imageDetail.setImageDrawable(null);
        }
        MainThreadBus.getInstance().unregister(this);
    }
}
