/*
 * Wraps the account calls of the smart-home server: third-party sign-in, registration and binding
 * for QQ, Weibo and WeChat; password login; SMS and image codes; password change and reset; phone
 * binding; and profile and avatar updates. Most methods start from the map returned by the
 * inherited createPublicParamter(model, action) and add their own keys. They capture the reply
 * type ApiResponse<T> with a Gson TypeToken and pass both to a RequestFactory builder whose
 * execute() sends the request, with the result going to the listener. Upload methods instead build
 * an ordered list of Part objects and send it through createMultFormRequst or a new Uploader.
 * Several multi-step flows reuse one action value and differ only in the keys each step adds.
 */
package com.lorvelia.smarthome.net.entity.login;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.net.upload.FilePart;
import com.lorvelia.net.upload.ImagePart;
import com.lorvelia.net.upload.ListenerAdapter;
import com.lorvelia.net.upload.Part;
import com.lorvelia.net.upload.TextPart;
import com.lorvelia.net.upload.Uploader;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.AccountUtil;
import com.lorvelia.smarthome.util.common.AppStatusUtil;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends RequestFactory to reuse its common-parameter builder and request constructors. It
 * declares no fields, so one instance can issue any number of calls, and each call builds its own
 * map or part list.
 */
public class TUserAPI extends RequestFactory {

    //登录接口
    public void QQCheckLogin(String qqopenID, String accessToken,
                             ResponseListener<TUserLogin> responseListener) {
        // The model/action pair "user"/"qq" selects the call. The map already holds the common
        // parameters, and the third-party access token goes out under the key "username" rather
        // than a token key.
        Map<String, String> suValue = createPublicParamter("user", "qq");
        suValue.put("openid", qqopenID);
        suValue.put("username", accessToken);
        // The anonymous TypeToken subclass keeps the full generic type ApiResponse<TUserLogin> at
        // runtime, which type erasure would otherwise lose. That type is handed to createRequest
        // as the type of the reply.
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        // Posts the form to index.php. Nothing is sent until execute() is called on the built
        // request, and the outcome reaches responseListener.
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type, responseListener).execute();
    }

    //注册接口
    public void QQLogin(String qqopenID, String accessToken,
                        ResponseListener<TUserLogin> responseListener) {
        // Registration removes any "to8to_token" and "uid" the common map carries, so only the
        // openid and access token identify the caller. The containsKey guards leave a map without
        // those keys unchanged.
        Map<String, String> suValue = createPublicParamter("user", "regqq");
        if (suValue.containsKey("to8to_token"))
            suValue.remove("to8to_token");
        if (suValue.containsKey("uid"))
            suValue.remove("uid");
        suValue.put("openid", qqopenID);
        suValue.put("username", accessToken);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type, responseListener).execute();
    }


    //绑定已有账户
    public void QQBindAccountLogin(String qqopenID, String userName, String passWord,
                                   ResponseListener<TUserLogin> responseListener) {
        // Binding keeps the common token and uid and adds the openid together with the name and
        // password of an existing account.
        Map<String, String> suValue = createPublicParamter("user", "bindqq");
        suValue.put("openid", qqopenID);
        suValue.put("username", userName);
        suValue.put("password", passWord);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type, responseListener).execute();
    }


    //新浪登录接口
    public void sinaCheckLogin(String sinaopenID, String accessToken,
                               ResponseListener<TUserLogin> responseListener) {
        // Same shape as QQCheckLogin; only the action "weibo" differs. The openid and access token
        // go under the same "openid" and "username" keys.
        Map<String, String> suValue = createPublicParamter("user", "weibo");
        suValue.put("openid", sinaopenID);
        suValue.put("username", accessToken);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type, responseListener).execute();
    }


    //新浪注册接口
    public void sinaLogin(String qqopenID, String accessToken,
                          ResponseListener<TUserLogin> responseListener) {
        // Strips the same two keys as the QQ registration. Here the parameter named qqopenID
        // carries the Weibo openid.
        Map<String, String> suValue = createPublicParamter("user", "regweibo");
        if (suValue.containsKey("to8to_token"))
            suValue.remove("to8to_token");
        if (suValue.containsKey("uid"))
            suValue.remove("uid");
        suValue.put("openid", qqopenID);
        suValue.put("username", accessToken);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type, responseListener).execute();
    }


    //绑定已有账户
    public void sinaBindAccountLogin(String qqopenID, String userName, String passWord,
                                     ResponseListener<TUserLogin> responseListener) {
        Map<String, String> suValue = createPublicParamter("user", "bindweibo");
        suValue.put("openid", qqopenID);
        suValue.put("username", userName);
        suValue.put("password", passWord);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type, responseListener).execute();
    }

    //微信登录接口
    public void weixinCheckLogin(String qqopenID, String accessToken, String unnionID,
                                 ResponseListener<TUserLogin> responseListener) {
        // The WeChat calls add "unionid" next to "openid". Action strings keep the capital W
        // exactly as written, e.g. "Weixin", "regWeixin", "bindWeixin".
        Map<String, String> suValue = createPublicParamter("user", "Weixin");
        suValue.put("openid", qqopenID);
        suValue.put("username", accessToken);
        suValue.put("unionid", unnionID);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type, responseListener).execute();
    }


    //微信注册接口
    public void weixinLogin(String qqopenID, String accessToken, String unnionID,
                            ResponseListener<TUserLogin> responseListener) {
        // Unlike the QQ and Weibo registration calls, this one keeps any "to8to_token" and "uid"
        // the common map holds.
        Map<String, String> suValue = createPublicParamter("user", "regWeixin");
        suValue.put("openid", qqopenID);
        suValue.put("username", accessToken);
        suValue.put("unionid", unnionID);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type, responseListener).execute();
    }

    //绑定已有账户
    public void weixinBindAccountLogin(String qqopenID, String userName, String passWord, String unionid,
                                       ResponseListener<TUserLogin> responseListener) {
        // Sends the existing account's name and password together with both WeChat identifiers.
        Map<String, String> suValue = createPublicParamter("user", "bindWeixin");
        suValue.put("openid", qqopenID);
        suValue.put("username", userName);
        suValue.put("password", passWord);
        suValue.put("unionid", unionid);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type, responseListener).execute();
    }

    //正常登录
    public void login(String password, String userName,
                      ResponseListener<TUserLogin> responseListener) {
        // Uses model "User" with a capital U and action "Ownerv2_0", and posts to oauth.php rather
        // than index.php. It removes the common token and uid, so the request carries only the
        // credentials as identity.
        Map<String, String> suValue = createPublicParamter("User", "Ownerv2_0");
        if (suValue.containsKey("to8to_token"))
            suValue.remove("to8to_token");
        if (suValue.containsKey("uid"))
            suValue.remove("uid");
        suValue.put("password", password);
        suValue.put("username", userName);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/oauth.php", "post",
                suValue, type, responseListener).execute();
    }

    //正常登录
    public void loginNew(String password, String userName,
                         ListenerAdapter<TUser> responseListener) {
        // Uses action "owner" and keeps the common token and uid. It parses the reply as
        // ApiResponse<TUser> and reports through a ListenerAdapter instead of a ResponseListener.
        Map<String, String> suValue = createPublicParamter("user", "owner");
        suValue.put("password", password);
        suValue.put("username", userName);
        Type type = new TypeToken<ApiResponse<TUser>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/oauth.php", "post",
                suValue, type, responseListener).execute();
    }


    /**
     * 发短信接口
     *
     * @param type        短信类型
     * @param photoNumber 电话
     */
    public void getVerifyCode(String type, String photoNumber,
                              ResponseListener<TVerifyCode> responseListener) {
        // The String parameter already takes the name type, so the reflection Type below is named
        // type2.
        Map<String, String> suValue = createPublicParamter("user", "regmms");
        suValue.put("mobile", photoNumber);
        suValue.put("type", type);
        Type type2 = new TypeToken<ApiResponse<TVerifyCode>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type2, responseListener).execute();
    }

    /**
     * 新注册
     *
     * @param mobile   电话
     * @param password 密码
     * @param nickName 昵称
     * @param imgUrl   头像图片路径
     */
    public void addUserInfo(String mobile, String password, String nickName, String imgUrl,
                            ResponseListener<TUserLogin> responseListener) {

        // Builds the multipart body by hand as an ordered list. Every TextPart uses "utf-8" except
        // the token part, which passes null as its charset argument.
        List<Part> parts = new ArrayList<>();
        TextPart modelPart = new TextPart("model", "user", "utf-8");
        TextPart ationPart = new TextPart("action", "regedit", "utf-8");
        // The token is read from TToken.getToken() at call time, not from the common parameter
        // map.
        TextPart tokenPart = new TextPart("to8to_token", TToken.getToken(), null);
        TextPart versionPart = new TextPart("version", "2.5", "utf-8");
        TextPart mobilePart = new TextPart("mobile", mobile, "utf-8");
        TextPart passwordPart = new TextPart("password", password, "utf-8");
        TextPart nickNamePart = new TextPart("nickname", nickName, "utf-8");

        parts.add(modelPart);
        parts.add(ationPart);
        parts.add(tokenPart);
        parts.add(versionPart);
        parts.add(mobilePart);
        parts.add(passwordPart);
        parts.add(nickNamePart);

        // The avatar part is added only when imgUrl is non-null. An empty string still adds a
        // part, since only null is checked. Every ImagePart in this class is built with the same
        // 300, 300 arguments.
        if (imgUrl != null) {
            ImagePart imagePart = new ImagePart("filename", imgUrl, 300, 300);
            parts.add(imagePart);
        }

        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        // createMultFormRequst takes the listener before the type, the reverse of the order in
        // createRequest.
        createMultFormRequst("https://mobileapi.smarthome.example/index.php", parts, responseListener,
                type).execute();
    }


    /**
     * 忘记密码 网络请求
     *
     * @param mobile 电话
     */
    public void forgetPassword(String mobile, ResponseListener<TForgetPassword> responseListener) {
        Map<String, String> suValue = createPublicParamter("user", "forget");
        suValue.put("mobile", mobile);
        Type type = new TypeToken<ApiResponse<TForgetPassword>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post", suValue, type, responseListener).execute();
    }


    /**
     * @param uid         用户id
     * @param oldPassword 旧密码
     * @param nowPassword 新密码
     */
    public void modifyPassword(String uid, String oldPassword, String nowPassword, ResponseListener<String> responseListener) {
        // The password keys are capitalised ("PasswordOld", "PasswordNew"), unlike "password"
        // elsewhere. The reply data is read as a plain String.
        Map<String, String> suValue = createPublicParamter("user", "pwdnew");
        suValue.put("uid", uid);
        suValue.put("PasswordOld", oldPassword);
        suValue.put("PasswordNew", nowPassword);
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post", suValue, type, responseListener).execute();
    }


    /**
     * @param uid      用户id
     * @param password 密码
     */
    public void setNewPassword(String uid, String password, ResponseListener<TUserLogin> responseListener) {
        // Sets a password for the given uid without sending the old one.
        Map<String, String> suValue = createPublicParamter("user", "pwdupdate");
        suValue.put("uid", uid);
        suValue.put("password", password);
        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post", suValue, type, responseListener).execute();
    }

    /**
     * @param uid    用户
     * @param mobile 手机号码
     */
    public void bindPhone(String uid, String mobile, ResponseListener<String> responseListner) {
        // Sends only uid and mobile, with no verification code. The code-checked variants are
        // bindMobile and newBindPhone.
        Map<String, String> suValue = createPublicParamter("user", "bindmobile");
        suValue.put("uid", uid);
        suValue.put("mobile", mobile);
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post", suValue, type, responseListner).execute();
    }


    /**
     * 获取个人信息，uid 为空时不请求
     */
    public void getUserDetail(String uid, ResponseListener<TUser> listner) {
        // A null uid skips the request entirely, so the listener is never called and a caller
        // waiting on it gets no reply. An empty string still sends a request.
        if (uid != null) {
            // This is the only GET call here (createGetRequest, action "Detailforsh"). For a
            // non-null uid, "" + uid yields the same text.
            Map<String, String> suValue = createPublicParamter("User", "Detailforsh");
            suValue.put("uid", "" + uid);
            Type type = new TypeToken<ApiResponse<TUser>>() {
            }.getType();
            createGetRequest("https://mobileapi.smarthome.example/oauth.php",
                    suValue, type, listner).execute();
        }
    }

    /**
     * 修改个人信息  nickName、sex、birthday 可为空
     *
     * @param uid      用户
     * @param nickName 用户昵称
     * @param lister   接口
     */
    public void modifyUserDetail(String uid, String nickName, String sex, String birthday, ResponseListener<String> lister) {
        // Builds its own form without createPublicParamter, listing version, appid, app version,
        // OS type, system version, uid, model, action and token explicitly.
        List<Part> parts = new ArrayList<Part>();
        TextPart versionPart = new TextPart("version", "2.5", "utf-8");
        parts.add(versionPart);
        TextPart appIdPart = new TextPart("appid", "61", "utf-8");
        parts.add(appIdPart);
        // The app version is read from the application context on each call. The system version is
        // turned into text by concatenation with "", whatever type getSystemVersion returns.
        TextPart appversionPart = new TextPart("appversion", AppStatusUtil.getAppVersion(TApplication.getContext()), "utf-8");
        parts.add(appversionPart);
        TextPart appostypePart = new TextPart("appostype", "1", "utf-8");
        parts.add(appostypePart);
        TextPart systemversionPart = new TextPart("systemversion", "" + AppStatusUtil.getSystemVersion(), "utf-8");
        parts.add(systemversionPart);
        TextPart uidPart = new TextPart("uid", uid, "utf-8");
        parts.add(uidPart);
        TextPart modelPart = new TextPart("model", "user", "utf-8");
        parts.add(modelPart);
        TextPart actionPart = new TextPart("action", "Updateforsh", "utf-8");
        parts.add(actionPart);
        TextPart version2Part = new TextPart("version", "2.5", "utf-8");
        parts.add(version2Part);
        // UserUtils.getUser() is dereferenced directly, so a current user must be set before this
        // is called.
        TextPart tokenPart = new TextPart("to8to_token", UserUtils.getUser().getToken(), null);
        parts.add(tokenPart);
        // TextUtils.isEmpty treats both null and "" as empty, so such a nickname, sex or birthday
        // is left out of the form rather than sent blank.
        if (!TextUtils.isEmpty(nickName)) {
            TextPart nickNamePart = new TextPart("nickname", nickName, "utf-8");
            parts.add(nickNamePart);
        }
        if (!TextUtils.isEmpty(sex)) {
            TextPart sexPart = new TextPart("sex", sex, "utf-8");
            parts.add(sexPart);
        }
        if (!TextUtils.isEmpty(birthday)) {
            TextPart birthdayPart = new TextPart("birthday", birthday, "utf-8");
            parts.add(birthdayPart);
        }
        // Goes through a fresh Uploader instead of createMultFormRequst. upload() sends directly,
        // with no execute() step.
        Uploader uploader = new Uploader();
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();
        uploader.upload("https://mobileapi.smarthome.example/oauth.php", parts, lister, type);
    }


    /**
     * 修改用户头像
     */
    public void modifyUserAvatar(String uid, String pathName, ResponseListener<TUserAvatar> listner) {
        // Repeats the fixed text parts of modifyUserDetail. It then attaches the file as a plain
        // FilePart, not an ImagePart, and only when pathName is non-null.
        List<Part> parts = new ArrayList<Part>();
        TextPart versionPart = new TextPart("version", "2.5", "utf-8");
        parts.add(versionPart);
        TextPart appIdPart = new TextPart("appid", "61", "utf-8");
        parts.add(appIdPart);
        TextPart appversionPart = new TextPart("appversion", AppStatusUtil.getAppVersion(TApplication.getContext()), "utf-8");
        parts.add(appversionPart);
        TextPart appostypePart = new TextPart("appostype", "1", "utf-8");
        parts.add(appostypePart);
        TextPart systemversionPart = new TextPart("systemversion", "" + AppStatusUtil.getSystemVersion(), "utf-8");
        parts.add(systemversionPart);
        TextPart uidPart = new TextPart("uid", uid, "utf-8");
        parts.add(uidPart);
        TextPart modelPart = new TextPart("model", "user", "utf-8");
        parts.add(modelPart);
        TextPart actionPart = new TextPart("action", "Updateforsh", "utf-8");
        parts.add(actionPart);
        TextPart version2Part = new TextPart("version", "2.5", "utf-8");
        parts.add(version2Part);
        TextPart tokenPart = new TextPart("to8to_token", UserUtils.getUser().getToken(), null);
        parts.add(tokenPart);
        if (pathName != null) {
            FilePart filePart = new FilePart("filename", pathName);
            parts.add(filePart);
        }
        LogUtils.logError(pathName);
        Uploader uploader = new Uploader();
        Type type = new TypeToken<ApiResponse<TUserAvatar>>() {
        }.getType();
        uploader.upload("https://mobileapi.smarthome.example/oauth.php", parts, listner, type);
    }


    /**
     * 修改用户信息
     */
    public void modifyUserInfo(String uid, String nickName, String province, String city, String age, String sex,
                               ResponseListener<String> lister) {
        // A URL-encoded form reusing the "Updateforsh" action. All six values are put as given,
        // with no empty check, unlike modifyUserDetail.
        Map<String, String> suValue = createPublicParamter("user", "Updateforsh");
        suValue.put("uid", uid);
        suValue.put("nickname", nickName);
        suValue.put("province", province);
        suValue.put("city", city);
        suValue.put("age", age);
        suValue.put("sex", sex);
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/oauth.php", "post",
                suValue, type, lister).execute();
    }


    /**
     * 修改用户头像
     */
    public void modifyUserPortait(String uid, String fileUrl, ResponseListener<TPortrait> lsitener) {
        createPublicParamter("user", "Updateforsh");

        // Sends appid "52" where the other hand-built forms send "61". The token comes from
        // AccountUtil.getToken() with charset "utf-8", and the image part is the second entry.
        List<Part> partList = new ArrayList<Part>();
        ImagePart imagePart = new ImagePart("filename", fileUrl, 300, 300);
        TextPart uidPart = new TextPart("uid", uid, "utf-8");
        TextPart modelPart = new TextPart("model", "user", "utf-8");
        TextPart actionPart = new TextPart("action", "Updateforsh", "utf-8");
        TextPart versionPart = new TextPart("version", "2.5", "utf-8");
        TextPart appIdPart = new TextPart("appid", "52", "utf-8");
        TextPart tokenPart = new TextPart("to8to_token", AccountUtil.getToken(), "utf-8");
        partList.add(uidPart);
        partList.add(imagePart);
        partList.add(modelPart);
        partList.add(actionPart);
        partList.add(versionPart);
        partList.add(appIdPart);
        partList.add(tokenPart);

        Type type = new TypeToken<ApiResponse<TPortrait>>() {
        }.getType();
        createMultFormRequst("https://mobileapi.smarthome.example/oauth.php", partList, lsitener,
                type).execute();
    }

    /**
     * 获取用户信息，uid 为空时不请求
     */
    public void getUserInfo(String uid, ResponseListener<TUser> lister) {
        // Same null guard as getUserDetail, but this one POSTs action "detail" instead of sending
        // a GET for "Detailforsh".
        if (uid != null) {
            Map<String, String> suValue = createPublicParamter("user", "detail");
            suValue.put("uid", uid);
            Type type = new TypeToken<ApiResponse<TUser>>() {
            }.getType();
            createRequest("https://mobileapi.smarthome.example/oauth.php", "post", suValue, type, lister).execute();
        }
    }


    /**
     * 发短信接口
     *
     * @param photoNumber 电话
     * @param type        短信类型
     */
    public void getMobileMessage(String photoNumber, int type,
                                 ResponseListener<String> responseListener) {
        // The int type is sent as text, e.g. 2 becomes "2". The reply is read as a String.
        Map<String, String> suValue = createPublicParamter("user", "getmms");
        suValue.put("mobile", photoNumber);
        suValue.put("type", String.valueOf(type));
        Type type2 = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/index.php", "post",
                suValue, type2, responseListener).execute();
    }

    /*
     * 注册时获取短信验证码
     */
    public void getRegisterVerifyCode(String imageCode, String mobileNumber, String deviceID, String reqtype,
                                      ResponseListener<String> responseListener) {
        // Action "regeditv3_2" is shared with checkRegisterVerifyCode and setRegisterInfo. This
        // step adds "msgType" and no "captcha".
        Map<String, String> suValue = createPublicParamter("user", "regeditv3_2");
        suValue.put("mobile", mobileNumber);
        suValue.put("t8t_device_id", deviceID);
        suValue.put("imgcaptcha", imageCode);
        suValue.put("msgType", reqtype);

        Type type2 = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/oauth.php", "post",
                suValue, type2, responseListener).execute();
    }

    /*
     * 校验注册短信验证码
     */
    public void checkRegisterVerifyCode(String imageCode, String mobileNumber, String verifyCode, String deviceID,
                                        ResponseListener<String> responseListener) {
        // Same action as the request step. This step adds "captcha" and omits "msgType".
        Map<String, String> suValue = createPublicParamter("user", "regeditv3_2");
        suValue.put("imgcaptcha", imageCode);
        suValue.put("mobile", mobileNumber);
        suValue.put("captcha", verifyCode);
        suValue.put("t8t_device_id", deviceID);
        Type type2 = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/oauth.php", "post",
                suValue, type2, responseListener).execute();
    }


    /*
     * 提交注册信息
     */
    public void setRegisterInfo(String imageCode, String mobileNumber, String verifyCode, String password, String userName, String fileUrl, String deviceID,
                                ResponseListener<TUserLogin> lsitener) {


        // The final registration step goes out as multipart through an Uploader. No "to8to_token"
        // part is added; the variable named tokenPart below actually carries the "captcha" key.
        List<Part> parts = new ArrayList<Part>();
        TextPart versionPart = new TextPart("version", "2.5", "utf-8");
        parts.add(versionPart);
        TextPart appIdPart = new TextPart("appid", "61", "utf-8");
        parts.add(appIdPart);
        TextPart appversionPart = new TextPart("appversion", AppStatusUtil.getAppVersion(TApplication.getContext()), "utf-8");
        parts.add(appversionPart);
        TextPart appostypePart = new TextPart("appostype", "1", "utf-8");
        parts.add(appostypePart);
        TextPart systemversionPart = new TextPart("systemversion", "" + AppStatusUtil.getSystemVersion(), "utf-8");
        parts.add(systemversionPart);
        TextPart modelPart = new TextPart("model", "user", "utf-8");
        parts.add(modelPart);
        TextPart actionPart = new TextPart("action", "regeditv3_2", "utf-8");
        parts.add(actionPart);
        TextPart mobilePart = new TextPart("mobile", mobileNumber, "utf-8");
        parts.add(mobilePart);
        TextPart imgcaptchaPart = new TextPart("imgcaptcha", imageCode, "utf-8");
        parts.add(imgcaptchaPart);
        TextPart passwordPart = new TextPart("password", password, "utf-8");
        parts.add(passwordPart);
        TextPart nicknamePart = new TextPart("nickname", userName, "utf-8");
        parts.add(nicknamePart);
        TextPart tokenPart = new TextPart("captcha", verifyCode, "utf-8");
        parts.add(tokenPart);
        TextPart deviceIDPart = new TextPart("t8t_device_id", deviceID, "utf-8");
        parts.add(deviceIDPart);

        // The optional avatar is attached only when fileUrl is non-null, using the same ImagePart
        // arguments as addUserInfo.
        if (fileUrl != null) {
            ImagePart imagePart = new ImagePart("filename", fileUrl, 300, 300);
            parts.add(imagePart);
        }
        Uploader uploader = new Uploader();

        Type type = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        uploader.upload("https://mobileapi.smarthome.example/oauth.php", parts, lsitener, type);


    }

    /**
     * Turns the common parameter map into one utf-8 TextPart per entry. Part order follows the
     * map's entrySet iteration order, and an empty map gives an empty list.
     */
    public List<Part> createFormParams(String module, String action) {
        Map<String, String> suValue = createPublicParamter(module, action);
        List<Part> parts = new ArrayList<>();
        String key;
        String value;

        for (Map.Entry<String, String> entry : suValue.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            TextPart textPart = new TextPart(key, value, "utf-8");
            parts.add(textPart);
        }


        return parts;
    }

    public void getForgetVerifyCode(String imageCode, String mobileNumber, String deviceID, String reqtype,
                                    ResponseListener<TForgetEntity> responseListener) {
        // Action "pwdupdatev3_2" is shared by all three password-reset steps. This one adds
        // "msgType" and reads the reply as TForgetEntity.
        Map<String, String> suValue = createPublicParamter("user", "pwdupdatev3_2");
        suValue.put("imgcaptcha", imageCode);
        suValue.put("mobile", mobileNumber);
        suValue.put("t8t_device_id", deviceID);
        suValue.put("msgType", reqtype);
        Type type2 = new TypeToken<ApiResponse<TForgetEntity>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/oauth.php", "post",
                suValue, type2, responseListener).execute();
    }

    public void checkForgetVerifyCode(String imageCode, String mobileNumber, String verifyCode, String deviceID,
                                      ResponseListener<String> responseListener) {
        // The check step adds "captcha" in place of "msgType" and reads a String reply.
        Map<String, String> suValue = createPublicParamter("user", "pwdupdatev3_2");
        suValue.put("imgcaptcha", imageCode);
        suValue.put("mobile", mobileNumber);
        suValue.put("captcha", verifyCode);
        suValue.put("t8t_device_id", deviceID);
        Type type2 = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/oauth.php", "post",
                suValue, type2, responseListener).execute();
    }

    /**
     * 忘记密码：设置新密码
     *
     * @param imageCode 图片验证码
     * @param mobile    手机号码
     * @param captcha   验证码
     * @param password  用户密码
     */
    public void updateForget(String imageCode, String mobile, String captcha, String password, String deviceId,
                             ResponseListener<TUserLogin> responseListener) {
        // The last reset step sends the image code, the SMS code and the new password together
        // under the same action.
        Map<String, String> suValue = createPublicParamter("user", "pwdupdatev3_2");
        suValue.put("imgcaptcha", imageCode);
        suValue.put("mobile", mobile);
        suValue.put("captcha", captcha);
        suValue.put("password", password);
        suValue.put("t8t_device_id", deviceId);
        Type type2 = new TypeToken<ApiResponse<TUserLogin>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/oauth.php", "post",
                suValue, type2, responseListener).execute();
    }

    /**
     * @param mobile  电话号码
     * @param reqType 验证码发送方式
     */
    public void getBindPhoneVerifyCode(String mobile, String reqType, ResponseListener<String> responseListener) {
        // "bindmobilev3_2" serves both the code request (with "msgType") and bindMobile (with
        // "captcha"). Both are sent through createPostRequest, which takes no method string.
        Map<String, String> suValue = createPublicParamter("user", "bindmobilev3_2");
        suValue.put("mobile", mobile);
        suValue.put("msgType", reqType);
        Type type2 = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createRequest("https://mobileapi.smarthome.example/oauth.php", "post",
                suValue, type2, responseListener).execute();
    }

    /**
     * 绑定手机
     *
     * @param mobile           手机
     * @param code             验证码
     * @param responseListener 返回
     */
    public void bindMobile(String mobile, String code, ResponseListener<String> responseListener) {
        Map<String, String> suValue = createPublicParamter("user", "bindmobilev3_2");
        suValue.put("mobile", mobile);
        suValue.put("captcha", code);
        Type type2 = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createPostRequest("https://mobileapi.smarthome.example/oauth.php", suValue, type2, responseListener).execute();
    }

    /**
     * 获取图片验证码
     */
    public void getCheckCodeImage(String deviceId, String reqType, ResponseListener<TCheckCodeImage> lister) {
        // Requests an image code under model "images", with the key "reqtype" in lower case.
        Map<String, String> suValue = createPublicParamter("images", "Passport");
        suValue.put("reqtype", reqType);
        suValue.put("t8t_device_id", deviceId);
        Type type = new TypeToken<ApiResponse<TCheckCodeImage>>() {
        }.getType();
        createPostRequest("https://mobileapi.smarthome.example/oauth.php", suValue, type, lister).execute();
    }

    /**
     * 带登录状态   获取图片验证码
     */
    public void getCheckCodeImage(String token, String deviceId, String reqType, ResponseListener<TCheckCodeImage> lister) {
        // Because put replaces, the explicit token overwrites any "to8to_token" the common map
        // already carried.
        Map<String, String> suValue = createPublicParamter("images", "Passport");
        suValue.put("to8to_token", token);
        suValue.put("reqtype", reqType);
        suValue.put("t8t_device_id", deviceId);
        Type type = new TypeToken<ApiResponse<TCheckCodeImage>>() {
        }.getType();
        createPostRequest("https://mobileapi.smarthome.example/oauth.php", suValue, type, lister).execute();
    }


    /**
     * 更换绑定手机号码
     *
     * @param photoNumber    旧手机号
     * @param newphotoNumber 新手机号
     * @param verifyCode     验证码
     * @param reqtype        验证码发送方式
     */
    public void modifyBindNumber(String photoNumber, String newphotoNumber, String verifyCode, String reqtype, ResponseListener<String> listener) {
        // Uses the lower-case action "updateforsh" and sends the old and new numbers together with
        // the code and the send method.
        Map<String, String> suValue = createPublicParamter("user", "updateforsh");
        suValue.put("oldPhone", photoNumber);
        suValue.put("newPhone", newphotoNumber);
        suValue.put("captcha", verifyCode);
        suValue.put("msgType", reqtype);
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();
        createPostRequest("https://mobileapi.smarthome.example/oauth.php", suValue, type, listener).execute();
    }

    /***
     * 添加绑定手机号接口
     * @param uid  账户id
     * @param to8to_token   token
     * @param authPhone     绑定手机号
     * @param captcha   短信验证码  为空时不传
     * @param imgcaptcha    图片验证码
     * @param reqType   请求途径
     * @param msgType   发送短信方式
     * @param step  操作步骤
     * @param lister    返回
     */
   public void newBindPhone(String uid,String to8to_token,String authPhone,String captcha,String imgcaptcha,String reqType,
                            String msgType, String step, ResponseListener<BindPhoneData> lister){
       // Model "Item", action "BindMobile". The explicit uid and token replace any common values.
       // "imgCode" is put even when imgcaptcha is null.
       Map<String, String> suValue = createPublicParamter("Item", "BindMobile");
       suValue.put("uid",uid);
       suValue.put("to8to_token",to8to_token);
       suValue.put("authPhone",authPhone);
       // The unbraced if governs only the next statement, so "msgCode" is added only for a
       // non-empty code. Any line added beneath it would run unconditionally.
       if (!TextUtils.isEmpty(captcha))
       suValue.put("msgCode",captcha);
       suValue.put("imgCode",imgcaptcha);
       suValue.put("reqtype",reqType);
       suValue.put("msgType",msgType);
       suValue.put("step",step);
       Type type = new TypeToken<ApiResponse<BindPhoneData>>() {
       }.getType();
       createPostRequest("https://mobileapi.smarthome.example/oauth.php", suValue, type, lister).execute();
   }

    /***
     * 解绑手机
     * @param uid  uid
     * @param to8to_token   to8to_token
     * @param mobile    mobile
     * @param captcha   msgCode  为空时不传
     * @param imgcaptcha     imgCode
     * @param reqType   reqtype
     * @param deviceID      t8t_device_id
     * @param step  step
     * @param lister    listener
     */
   public void newUnBindPhone(String uid,String to8to_token,String mobile,String captcha,String imgcaptcha,String reqType,
                              String deviceID, String step,ResponseListener<TUnBindPhoneData> lister){
       // Mirrors newBindPhone under "User"/"UnbindMobile", sends the number as "mobile" and passes
       // deviceID as "t8t_device_id" in place of a msgType.
       Map<String, String> suValue = createPublicParamter("User", "UnbindMobile");
       suValue.put("uid",uid);
       suValue.put("to8to_token",to8to_token);
       suValue.put("mobile",mobile);
       if (!TextUtils.isEmpty(captcha))
       suValue.put("msgCode",captcha);
       suValue.put("imgCode",imgcaptcha);
       suValue.put("reqtype",reqType);
       suValue.put("t8t_device_id",deviceID);
       suValue.put("step",step);
       Type type = new TypeToken<ApiResponse<TUnBindPhoneData>>() {
       }.getType();
       createPostRequest("https://mobileapi.smarthome.example/oauth.php", suValue, type, lister).execute();
   }
}
