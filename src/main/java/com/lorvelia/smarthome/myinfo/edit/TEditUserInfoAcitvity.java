/*
 * Shows the signed-in user loaded from UserUtils, and each profile row starts one edit. Nickname,
 * sex and birthday use a dialog, the avatar uses the MediaFactory picker, and the phone uses
 * TCheckBindNumberActivity. Each edit goes through TUserAPI with a callback object that receives
 * this activity; those callbacks read the package-private user and views and call setUserData and
 * dismissLoadding. Every net method shows the loading indicator first, so its callback must hide
 * it. Taps do nothing when no user is stored.
 */
package com.lorvelia.smarthome.myinfo.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.media.MediaFactory;
import com.lorvelia.media.selectpic.data.TPicFile;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.bindphone.TCheckBindNumberActivity;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.UserUtils;

import java.util.List;

/**
 * The signed-in user's profile: nickname, avatar, sex and birthday can be changed here; each change is sent
 * to the server and stored with the user. The phone row opens the change of the bound phone.
 */
public class TEditUserInfoAcitvity extends TBaseActivity implements View.OnClickListener {

    /**
     * Request code passed to MediaFactory; its result carries the chosen pictures under
     * "selectedpics".
     */
    private static final int SELECT_IMG_CODE = 1;
    /**
     * Request code under which onActivityResult reads a single image path from the "imagePath"
     * extra.
     */
    private static final int CAMERA_IMG_CODE = 200;
    /**
     * Request code for TCheckBindNumberActivity; its result only triggers a redraw.
     */
    private static final int MODIFY_PHONE_CODE = 3;

    /**
     * Shared with the modify callbacks, which update it once the server accepts a change. It is
     * null when UserUtils has no user, and then every row is disabled.
     */
    TUser user;
    SimpleDraweeView imagePortait;
    TextView txtBirthday;
    private TextView txtNick;
    private TextView txtPhone;
    private TextView txtSex;
    /** Row order of the sex dialog; netModifySex turns the name into sex id 1 or 2. */
    CharSequence[] sexList = new CharSequence[]{"男", "女"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        user = UserUtils.getUser();
        initView();
        // setUserData dereferences the user, so it runs only when one is stored; otherwise the
        // views keep their layout text.
        if (user != null) {
            setUserData(user);
        }
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("个人信息");
        imagePortait = (SimpleDraweeView) findViewById(R.id.img_user_portait);
        txtNick = (TextView) findViewById(R.id.txt_user_nick);
        txtPhone = (TextView) findViewById(R.id.txt_user_phone);
        txtSex = (TextView) findViewById(R.id.txt_user_sex);
        txtBirthday = (TextView) findViewById(R.id.txt_user_birthday);
        findViewById(R.id.rl_user_nick).setOnClickListener(this);
        findViewById(R.id.rl_user_portait).setOnClickListener(this);
        findViewById(R.id.rl_user_sex).setOnClickListener(this);
        findViewById(R.id.rl_user_birthday).setOnClickListener(this);
        findViewById(R.id.rl_user_phone).setOnClickListener(this);
    }

    final void setUserData(TUser user) {
        if (!TextUtils.isEmpty(user.getAvatar())) {
            imagePortait.setImageURI(Uri.parse(user.getAvatar()));
        }
        txtNick.setText(user.getNick());
        txtPhone.setText(TextUtils.isEmpty(user.getMobiles()) ? "未绑定" : CommonUtils.maskPhone(user.getMobiles()));
        // Sex id 1 shows 男, 2 shows 女, and any other value shows 未设置; these are the same ids that
        // netModifySex sends.
        txtSex.setText(user.getSex() == 1 ? "男" : user.getSex() == 2 ? "女" : "未设置");
        txtBirthday.setText(TextUtils.isEmpty(user.getBirthday()) ? "未设置" : user.getBirthday());
    }

    @Override
    public void onClick(View v) {
        // Every edit needs user.getUserId(), so taps are ignored when there is no user.
        if (user == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_user_nick) {
            // The field starts with the current nickname, so the user edits it instead of retyping
            // it.
            final EditText editNick = new EditText(this);
            editNick.setText(user.getNick());
            new AlertDialog.Builder(this)
                    .setTitle("修改昵称")
                    .setView(editNick)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // the nickname rule of CommonUtils: not empty, at most 15 characters, letters, digits or "_"
                            if (CommonUtils.checkNickname(editNick, TEditUserInfoAcitvity.this)) {
                                // The nickname is not changed locally here; NickModifyCallback
                                // applies it after the server replies.
                                netModifyNick(editNick.getText().toString());
                            }
                        }
                    })
                    .setNegativeButton("取消", new CancelClickListener(this))
                    .show();
        } else if (id == R.id.rl_user_portait) {
            // The picker's result comes back to onActivityResult under SELECT_IMG_CODE.
            MediaFactory.getInstance().show(this, SELECT_IMG_CODE, true);
        } else if (id == R.id.rl_user_sex) {
            new AlertDialog.Builder(this).setItems(sexList, new SexItemClickListener(this)).show();
        } else if (id == R.id.rl_user_birthday) {
            // The picker shown in the dialog is the same instance that is handed to
            // BirthdayPickClickListener.
            DatePicker picker = new DatePicker(this);
            new AlertDialog.Builder(this)
                    .setView(picker)
                    .setPositiveButton("确定", new BirthdayPickClickListener(this, picker))
                    .setNegativeButton("取消", new CancelClickListener(this))
                    .show();
        } else if (id == R.id.rl_user_phone) {
            TCheckBindNumberActivity.startActivity(this, MODIFY_PHONE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the bound phone was changed (RESULT_OK) or taken off (772): the user holds the new number
        if (requestCode == MODIFY_PHONE_CODE && (resultCode == RESULT_OK || resultCode == 772)) {
            // This check runs before the RESULT_OK check below, which would return early for 772.
            // setUserData redraws from the user object this activity already holds.
            setUserData(user);
        }
        // Everything past here handles image results; a cancelled pick or missing data changes
        // nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = null;
        if (requestCode == SELECT_IMG_CODE) {
            // Unchecked cast of the serialized extra. Only the first picture is used, and an empty
            // or absent list leaves path null so nothing is uploaded.
            List<TPicFile> pics = (List<TPicFile>) data.getSerializableExtra("selectedpics");
            if (pics != null && pics.size() != 0) {
                path = pics.get(0).getPath();
            }
        } else if (requestCode == CAMERA_IMG_CODE) {
            path = data.getStringExtra("imagePath");
        }
        if (path != null) {
            netModifyAvatar(path);
        }
    }

    final void netModifyAvatar(String path) {
        showLoadding(getString(R.string.loaddding_message));
        // Sends the local file path together with the user id; AvatarUploadCallback receives this
        // activity to handle the reply.
        new TUserAPI().modifyUserAvatar(user.getUserId(), path, new AvatarUploadCallback(this));
    }

    final void netModifyNick(String nick) {
        showLoadding(getString(R.string.loaddding_message));
        // Only the nickname argument is set while sex and birthday are passed as null, so each
        // change is sent on its own.
        new TUserAPI().modifyUserDetail(user.getUserId(), nick, null, null, new NickModifyCallback(this, nick));
    }

    /**
     * @param sex the sex name as shown in sexList
     */
    final void netModifySex(String sex) {
        // Any name other than 男 maps to 2: 男 gives "1" and 女 gives "2".
        String sexId = "男".equals(sex) ? "1" : "2";
        showLoadding(getString(R.string.loaddding_message));
        new TUserAPI().modifyUserDetail(user.getUserId(), null, sexId, null, new SexModifyCallback(this, sexId));
    }

    final void netModifyBirthday(String birthday) {
        showLoadding(getString(R.string.loaddding_message));
        // The birthday text is sent as given and also handed to BirthdayModifyCallback together
        // with this activity.
        new TUserAPI().modifyUserDetail(user.getUserId(), null, null, birthday, new BirthdayModifyCallback(this, birthday));
    }
}
