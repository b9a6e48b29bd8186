/*
 * Edits the remark name shown for one shared user and sends it to the server. onCreate reads the
 * TShareInfo and the ismaster flag from the intent extras and takes the current user id from
 * UserUtils. initView then fills the field with any existing remark name. save runs from the
 * toolbar save item: it validates the text and calls ShareApi.updateShareMark, whose result goes
 * to EditMarkNameCallback. The clear icon and the text watcher are separate listener classes that
 * act on this activity's fields.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.forget.ValidationResultListener;
import com.lorvelia.smarthome.net.api.ShareApi;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.TNoSpaceTextView;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.UserUtils;

public class TEditMarkNameActivity extends TBaseActivity {

    ImageView deleteInput;

    TNoSpaceTextView editMarkName;

    TShareInfo shareInfo;

    String markName;

    private int ismaster;

    LiteOrm liteOrm;

    private int uid;

    private ValidationResultListener.SuccessCallback onSuccessListener = new EditMarkNameSaveListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mark_name);
        shareInfo = (TShareInfo) getIntent().getSerializableExtra("shareinfo");
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getMarkName()))
            markName = shareInfo.getMarkName();
        // -1 is the value used when the extra is missing. save treats it as a parameter error and
        // stops before sending any request.
        ismaster = getIntent().getIntExtra("ismaster", -1);
        // Integer.parseInt throws NumberFormatException if the stored user id is null or not a
        // decimal integer, and that would end onCreate before initView runs.
        uid = Integer.parseInt(UserUtils.getUserId());
        initView();
    }

    @Override
    protected void initView() {

        setToolbar();

        setTitle("备注名称");

        liteOrm = TApplication.getLiteOrm();

        editMarkName = (TNoSpaceTextView) findViewById(R.id.edit_mark_name);

        deleteInput = (ImageView) findViewById(R.id.icon_search_delete);

        if (!TextUtils.isEmpty(markName))
            editMarkName.setText(markName);

        // Puts the cursor after any prefilled text; for example, it lands at index 4 for a
        // four-character remark.
        editMarkName.setSelection(editMarkName.getText().length());

        deleteInput.setOnClickListener(new EditMarkNameClearListener(this));

        if (editMarkName.getText().toString().length() > 0)
            deleteInput.setVisibility(View.VISIBLE);

        // The watcher is attached after the prefilled text is set, so filling the field does not
        // trigger it.
        editMarkName.addTextChangedListener(new MarkNameTextWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final void save() {
        // The remark-name check runs first. The shareInfo and ismaster checks only run on text it
        // accepts, and the loading indicator appears only when the request is about to be sent.
        if (CommonUtils.checkRemarkName(editMarkName, context)) {
            markName = editMarkName.getText().toString();
            if (shareInfo == null) {
                Toast.makeText(this, "分享用户信息错误，请退出当前页面重试", Toast.LENGTH_SHORT).show();
                return;
            }
            if (ismaster == -1) {
                Toast.makeText(this, "参数错误，请退出当前页面重试", Toast.LENGTH_SHORT).show();
                return;
            }
            showLoadding(getString(R.string.loaddding_message));
            new ShareApi().updateShareMark(uid, shareInfo.getUid(), markName, ismaster, new EditMarkNameCallback(this));
        }
    }
}
