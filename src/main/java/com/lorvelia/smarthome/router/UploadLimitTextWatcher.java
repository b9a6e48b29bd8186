/*
 * Checks the upload limit field as the user types and warns with a toast when the value is below 0
 * or above 1024. It never rejects or changes the text; RateLimitConfirmListener checks the same
 * range again on confirm.
 */
package com.lorvelia.smarthome.router;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class UploadLimitTextWatcher implements TextWatcher {

    final TRouterDeviceEditActivity activity;
    final EditText editText;

    UploadLimitTextWatcher(TRouterDeviceEditActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Empty text and a leading dot are skipped. Text that still fails to parse, such as "-" or
        // "1.2.3", returns silently without a toast.
        if (!TextUtils.isEmpty(charSequence) && !charSequence.toString().startsWith(".")) {
            double speed;
            try {
                speed = Double.parseDouble(charSequence.toString());
            } catch (NumberFormatException e) {
                return;
            }
            // An out-of-range value such as 2048 only triggers a warning, and the text stays as
            // typed.
            if (speed < 0) {
                Toast.makeText(activity, "上传限速值不可小于0", Toast.LENGTH_SHORT).show();
            }
            if (speed > 1024) {
                Toast.makeText(activity, "上传限速值不可大于1024", Toast.LENGTH_SHORT).show();
            }
            // Moves the cursor to the end after every parsed change, including valid values such
            // as 512.
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
