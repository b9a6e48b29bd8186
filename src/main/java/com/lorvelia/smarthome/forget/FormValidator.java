/*
 * Wraps a Saripaar Validator for one annotated target object and routes its results to a shared
 * ValidationResultListener, which the focus listener also uses. Callers register a success
 * callback, attach getFocusChangeListener to fields, and call validate to check the whole form.
 */
package com.lorvelia.smarthome.forget;

import android.view.View;

import com.mobsandgeeks.saripaar.Validator;

public class FormValidator {
    private ValidationResultListener validationResultListener;
    private FocusValidationListener focusValidationListener;
    private Validator validator;

    public FormValidator(Object object) {
        validator = new Validator(object);//创建目标对象的校验器

        validationResultListener = new ValidationResultListener();//校验结果监听
        validator.setValidationListener(validationResultListener);//设置校验结果监听

        focusValidationListener = new FocusValidationListener(validator, validationResultListener);//控件焦点变化监听
    }

    public void setValidationCallback(ValidationResultListener.SuccessCallback callback) {
        validationResultListener.setCallback(callback);
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusValidationListener;
    }

    public void validate() {
        validationResultListener.setValidationEnabled(true);//开始校验
        // A null focused view lets onValidationFailed report every failing rule, not only the one
        // for a single focused field.
        validationResultListener.setFocusedView(null);//清空当前焦点view
        validator.validate();
    }
}
