/*
 * Lets the user type another person's phone number and send them a share request. initView wires
 * the clear icon, the send button and a SearchTextWatcher to the input field. sendShareMessage
 * reads the field, and addShare checks the value before calling ShareApi.addShare with an
 * AccountSearchCallback. accountNotFound and waitForConfirm are the two ways a result is shown: a
 * toast, or a dialog closed through AccountSearchDismissListener.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.ShareApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.PhoneValidator;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.regex.Pattern;

/**
 * 账户查找
 */
public class TAccountSearchAcitvity extends TBaseActivity {

    ImageView btnClearInput;

    EditText editText;

    private Pattern pattern;

    private Button btnAddShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_account);
        pattern = Pattern.compile("[0-9]*");
        initView();
    }

    @Override
    protected void initView() {

        setToolbar();

        setPageTitle("用户查找");

        btnClearInput = ((ImageView) findViewById(R.id.icon_search_delete));

        editText = (EditText) findViewById(R.id.edit_search_account);

        btnAddShare = (Button) findViewById(R.id.btn_add_share);

        btnClearInput.setOnClickListener(new AccountSearchClearListener(this));

        btnAddShare.setOnClickListener(new AccountSearchSendListener(this));

        editText.setHint("请输入对方手机号码");

        editText.addTextChangedListener(new SearchTextWatcher(this));
    }

    final void sendShareMessage() {
        addShare(editText.getText().toString());
    }

    /**
     * The checks run in order. An empty field gives one toast, a value PhoneValidator rejects
     * gives another, and only a value that passes both reaches the server. The first argument to
     * ShareApi.addShare is null.
     */
    private void addShare(String email){
        if (TextUtils.isEmpty(email))
            ToastUtil.showToast(this, "请输入对方手机号码");
        else if (!PhoneValidator.isPhoneNumber(email)){
            ToastUtil.showToast(context, "手机号码格式错误，请重新输入");
        }else {
            ShareApi shareApi = new ShareApi();
            shareApi.addShare(null, email, new AccountSearchCallback(this));
        }
    }

    final void accountNotFound() {
        // Both reporting methods do nothing once the activity is finishing, so a late result shows
        // no toast or dialog on a closing page.
        if (!isFinishing()) {
            ToastUtil.showToast(context, "该手机号未注册智家账号");
        }
    }

    final void waitForConfirm() {
        if (!isFinishing()) {
            DialogUtil.showKnowDialog(this, null, "正在等待对方确认", new AccountSearchDismissListener(this));
        }
    }
}
