/*
 * Receives Saripaar validation outcomes and turns them into user feedback: success runs the
 * registered callback only once validation is enabled, and failures show as an EditText error or a
 * toast. The focused view, set by the focus listener or cleared by FormValidator.validate, limits
 * feedback to that one view.
 */
package com.lorvelia.smarthome.forget;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.ToastUtil;

public class ValidationResultListener implements Validator.ValidationListener {//校验结果监听
    private SuccessCallback callback;//判断回调
    private View focusedView;//当前获取焦点view
    private boolean validationEnabled = false;//使校验生效，默认不生效

    public void setValidationEnabled(boolean validationEnabled) {
        this.validationEnabled = validationEnabled;
    }

    @Override
    public void onValidationSucceeded() {//校验成功
        if (validationEnabled && callback != null) {//校验生效，且获取callback，则调用onsuccess
            callback.onSuccess();
        }
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {//校验失败
        // With a focused view, failures of other views are ignored; for example, focus on a
        // password field while a name field fails shows nothing. A failing view that is not an
        // EditText gets a toast instead of setError.
        String message = failedRule.getFailureMessage();
        //如果没有view获取焦点，且当前view为editor   或者  失败view即焦点view，且当前view为editor,设置异常提示
        if ((focusedView == null && failedView instanceof EditText)
                || (focusedView == failedView && failedView instanceof EditText)) {
            ((EditText) failedView).setError(message);//设置异常提示
        } else if (focusedView == null || focusedView == failedView) {
            //如果没有view获取焦点或失败view获取焦点，则显示提示
            ToastUtil.showToast(TApplication.getContext(), message);
        }
    }

    public void setCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    public void setFocusedView(View focusedView) {
        this.focusedView = focusedView;
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
