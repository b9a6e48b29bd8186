package com.lorvelia.smarthome.forget;

import android.view.View;

import com.mobsandgeeks.saripaar.Validator;

/**
 * Validates when a field loses focus and shows only that field's failure. Success is not passed
 * on here: submitting is left to FormValidator.validate().
 */
public class FocusValidationListener implements View.OnFocusChangeListener {
    private Validator validator;
    private ValidationResultListener validationResultListener;

    public FocusValidationListener(Validator validator, ValidationResultListener validationResultListener) {
        this.validator = validator;
        this.validationResultListener = validationResultListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            validationResultListener.setValidationEnabled(false);
            validationResultListener.setFocusedView(v);
            validator.validate();
        }
    }
}
