/*
 * Shows the details of one shared user, passed in as the "shareInfo" extra, and lets the user
 * rename or remove that share. The "ismaster" extra (0 for a received share, 1 for a sent one, -1
 * when missing) picks the delete button text, the dialog wording and which delete call runs.
 * Renaming starts TEditMarkNameActivity for a result and copies the returned name into shareInfo.
 * Leaving by the back key or the toolbar returns shareInfo with RESULT_OK. The activity registers
 * on MainThreadBus in onCreate and unregisters in onDestroy.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.main.MainContract;
import com.lorvelia.smarthome.main.MainPresenter;
import com.lorvelia.smarthome.net.api.ShareApi;
import com.lorvelia.smarthome.net.entity.main.TMainPageData;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

import java.util.List;

public class TShareInfoEditActivity extends TBaseActivity implements View.OnClickListener,MainContract.MainContractView{

    /**
     * Request code for the mark-name editor; onActivityResult acts only on this code combined with
     * RESULT_OK.
     */
    private static final int EDIT_MARK_NAME = 100;

    private SimpleDraweeView userPortait;
    private RelativeLayout userMarkNameBar;
    private TextView txtMarkName;
    private TextView txtNickName;
    private TextView txtUserSex;
    private TextView txtUserBirthday;
    private TextView deleteShare;

    /**
     * 当前详情的共享用户数据
     */
    TShareInfo shareInfo;
    /**
     * 判断该用户是否为主人
     * 1-是；0-不是
     */
    int ismaster;

    private MainContract.MainContractPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_info_detail);

        shareInfo = (TShareInfo) getIntent().getSerializableExtra("shareInfo");
        // A missing extra gives -1; every check in this class compares against 0 only, so -1 is
        // handled like a sent share (1).
        ismaster = getIntent().getIntExtra("ismaster", -1);
        // The presenter gets this activity as its view, but every view callback below is empty; it
        // is kept so onDestroy can release it.
        presenter = new MainPresenter(this, this);
        initView();
        // This registration is paired with the unregister in onDestroy.
        MainThreadBus.getInstance().register(this);
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("详细信息");

        userPortait = findViewById(R.id.image_user_portait);
        userMarkNameBar = findViewById(R.id.rl_user_markname);
        txtMarkName = findViewById(R.id.txt_user_markname);
        txtNickName = findViewById(R.id.txt_user_nickname);
        txtUserSex = findViewById(R.id.txt_user_sex);
        txtUserBirthday = findViewById(R.id.txt_user_birthday);
        deleteShare = findViewById(R.id.txt_delete_share);
        userMarkNameBar.setOnClickListener(this);
        deleteShare.setOnClickListener(this);

        // Without the extra, the fields keep their layout defaults instead of going through
        // setUserData.
        if (shareInfo != null){
            setUserData(shareInfo);
        }
        if (ismaster == 0){
            deleteShare.setText("退出共享");
        }else{
            deleteShare.setText("删除共享");
        }

        // Toolbar navigation returns the same result as onBackPressed, so a renamed share reaches
        // the caller either way.
        toolbar.setNavigationOnClickListener(new ShareInfoBackListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_user_markname:
                Intent intent = new Intent(this, TEditMarkNameActivity.class);
                intent.putExtra("shareinfo", shareInfo);
                intent.putExtra("ismaster", ismaster);
                startActivityForResult(intent, EDIT_MARK_NAME);
                break;
            case R.id.txt_delete_share:
                // Only 0 gives the leave-share wording; any other value, including -1, gives the
                // delete wording.
                String title = ismaster == 0 ? getString(R.string.delete_accept_share) : getString(R.string.delete_send_share);
                String ok = ismaster == 0 ? "退出" : "删除";
                // The confirm button runs DeleteShareConfirmListener, which repeats the same
                // ismaster test to choose between deleteAccept and deleteShare.
                DialogUtil.showChoiceDialog(this,"提示",title,ok,"取消",new DeleteShareConfirmListener(this));
                break;
            default:
                break;
        }
    }

    private void setUserData(TShareInfo item){
        setPortait(item.getAvatar());
        setViewText(txtNickName, ""+item.getNickName());
        setViewText(txtUserSex, getSexName(""+item.getSex()));

        // A null or empty birthday shows a placeholder instead of blank text.
        String birthday = TextUtils.isEmpty(item.getBirthday()) ?  "未设置" : item.getBirthday();
        setViewText(txtUserBirthday, birthday);

        if (TextUtils.isEmpty(item.getMarkName())){
            setViewText(txtMarkName,  "未设置");
        }else{
            setViewText(txtMarkName, ""+item.getMarkName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_MARK_NAME && resultCode == RESULT_OK){
            String markName = data.getStringExtra("markName");
            // The new name is also stored in shareInfo, so the result sent back on leaving carries
            // it.
            shareInfo.setMarkName(markName);
            setViewText(txtMarkName, "" + markName);
        }
    }

    @NonNull
    private String getSexId(String sexName) {
        // This is the reverse of getSexName: only the exact text "女" maps to "0", and every other
        // text maps to "1".
        return TextUtils.equals(sexName, "女") ? "0" : "1";
    }

    private String getSexName(String sexId){
        // Only "1" maps to the male label, so "0", the text "null" or any other value shows the
        // female label.
        return TextUtils.equals(sexId, "1") ? "男" : "女";
    }

    private void setViewText(TextView textView,String text){
        // Null text is shown as an empty string rather than passed to setText.
        textView.setText(text == null ? "" :text);
    }

    private void setPortait(String url){
        // A null or empty URL leaves whatever image the view already has.
        if (!TextUtils.isEmpty(url)){
            userPortait.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Leaves a received share by sending type 0 with the share's uid. DeleteShareCallback then
     * hides the loading dialog, posts the refresh events and finishes on success.
     */
    final void deleteAccept(TShareInfo item){
        showLoadding("正在删除...");
        new ShareApi().deleteShare(0, item.getUid(),
                new DeleteShareCallback(this, item));
    }

    /**
     * Deletes a sent share by sending type 1 with the share's uid; the reply goes to
     * ShareDeleteCallback.
     */
    final void deleteShare(TShareInfo item){
        showLoadding("正在删除...");
        ShareApi api = new ShareApi();
        api.deleteShare(1, item.getUid(), new ShareDeleteCallback(this));
    }

    @Override
    public void onBackPressed() {
        // super is not called; the result is set and finish is called here, so the caller always
        // receives RESULT_OK with the current shareInfo.
        Intent intent = new Intent();
        intent.putExtra("shareInfo", shareInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setPresenter(Object presenter) {

    }

    /**
     * The MainContractView callbacks are empty, so this screen ignores room, device, share and
     * error updates from the presenter.
     */
    @Override
    public void getRoomUpdate(List listRoom) {

    }

    @Override
    public void getDevUpdate(TMainPageData bean) {

    }

    @Override
    public void getShareUpdate() {

    }

    @Override
    public void showError(String str, int index) {

    }

    public void showEmpty(String str, int index) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
        // The null check guards release when onCreate did not reach the presenter's creation.
        if (presenter != null){
            presenter.release();
        }
    }
}
