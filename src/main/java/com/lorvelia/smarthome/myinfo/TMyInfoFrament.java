/*
 * Builds the "me" tab: it shows the signed-in user's avatar, nickname and masked phone, and each
 * tapped row opens one activity. The user is redrawn from UserUtils on every onResume. It is also
 * redrawn whenever a TUser is posted on MainThreadBus, which the fragment joins in onCreateView
 * and leaves in onDestroyView. NickModifyCallback posts such a TUser after a nickname change, so
 * the tab updates while it stays in view. onClick maps each row id to an activity class and starts
 * it.
 */
package com.lorvelia.smarthome.myinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.security.TAlarmSettingActivity;
import com.lorvelia.smarthome.myinfo.edit.TEditUserInfoAcitvity;
import com.lorvelia.smarthome.myinfo.gateway.TGateWayManageActivity;
import com.lorvelia.smarthome.myinfo.setting.TSettingActivity;
import com.lorvelia.smarthome.myinfo.share.TQrCodeActivity;
import com.lorvelia.smarthome.myinfo.share.TShareDeviceActivity;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.ui.base.TBaseFragment;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

/**
 * The "me" tab: the signed-in user at the top (opens the profile editor) and the entries for
 * device sharing, gateways, the share QR code, the alarm settings and settings. Redraws when a changed user is posted
 * on MainThreadBus.
 */
public class TMyInfoFrament extends TBaseFragment implements View.OnClickListener {

    /**
     * These views are null before onCreateView; showUser checks imgAvatar so that nothing is drawn
     * before they exist.
     */
    private SimpleDraweeView imgAvatar;
    private TextView txtNick;
    private TextView txtPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_info, container, false);
        imgAvatar = (SimpleDraweeView) view.findViewById(R.id.img_user_avatar);
        txtNick = (TextView) view.findViewById(R.id.txt_user_nick);
        txtPhone = (TextView) view.findViewById(R.id.txt_user_phone);
        view.findViewById(R.id.rl_user_info).setOnClickListener(this);
        view.findViewById(R.id.rl_share_device).setOnClickListener(this);
        view.findViewById(R.id.rl_gateway_manage).setOnClickListener(this);
        view.findViewById(R.id.rl_my_qrcode).setOnClickListener(this);
        view.findViewById(R.id.rl_setting).setOnClickListener(this);
        view.findViewById(R.id.rl_alarm_setting).setOnClickListener(this);
        // Registered here and unregistered in onDestroyView, so bus events only arrive while the
        // view exists.
        MainThreadBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from UserUtils every time the tab comes back, which picks up changes saved by
        // other screens such as the profile editor.
        showUser(UserUtils.getUser());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainThreadBus.getInstance().unregister(this);
    }

    /**
     * Called for each TUser posted on MainThreadBus while this fragment is registered.
     */
    @com.squareup.otto.Subscribe
    public void onUserChanged(TUser user) {
        showUser(user);
    }

    private void showUser(TUser user) {
        // A null user is ignored, and imgAvatar stays null until onCreateView has run.
        if (user == null || imgAvatar == null) {
            return;
        }
        // An empty avatar leaves the previous image in place instead of clearing it.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            imgAvatar.setImageURI(Uri.parse(user.getAvatar()));
        }
        // The username is shown when the nickname is empty.
        txtNick.setText(TextUtils.isEmpty(user.getNick()) ? user.getUsername() : user.getNick());
        // With no phone the line is left blank; otherwise CommonUtils.maskPhone formats the
        // number.
        txtPhone.setText(TextUtils.isEmpty(user.getMobiles()) ? "" : CommonUtils.maskPhone(user.getMobiles()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays null for any id not listed below, and then nothing is started.
        Class<?> target = null;
        if (id == R.id.rl_user_info) {
            target = TEditUserInfoAcitvity.class;
        } else if (id == R.id.rl_share_device) {
            target = TShareDeviceActivity.class;
        } else if (id == R.id.rl_gateway_manage) {
            target = TGateWayManageActivity.class;
        } else if (id == R.id.rl_my_qrcode) {
            target = TQrCodeActivity.class;
        } else if (id == R.id.rl_setting) {
            target = TSettingActivity.class;
        } else if (id == R.id.rl_alarm_setting) {
            target = TAlarmSettingActivity.class;
        }
        if (target != null) {
            startActivity(new Intent(getContext(), target));
        }
    }
}
