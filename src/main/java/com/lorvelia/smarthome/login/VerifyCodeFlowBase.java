/*
 * Shared state for verify-code flows: the screen, phone, mobile and token given at construction,
 * with getters for subclasses and their callbacks.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.crypto.RsaEncryptor;

public abstract class VerifyCodeFlowBase implements VerifyCodeFlow {
    private String token;
    private String codes;
    private String phone;
    private TVerifyCodeActivity activity;
    private String mobile;
    public VerifyCodeFlowBase(TVerifyCodeActivity activity, String codes, String phone, String mobile, String token) {
        this.activity = activity;
        this.codes = codes;
        this.phone = phone;
        this.mobile = mobile;
        this.token = token;
    }
    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getEncodedPhone() {
        // Encrypts the phone again on every call; no encrypted copy is kept in the object.
        return RsaEncryptor.encrypt(phone);
    }

    public String getMobile() {
        return mobile;
    }

    public TVerifyCodeActivity getActivity() {
        return activity;
    }
}
