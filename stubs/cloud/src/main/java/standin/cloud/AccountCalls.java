// Stand-in for the maker's cloud: the account calls (login, SMS login, register, image and SMS/voice
// codes, forgotten password, bind/unbind/change the phone, QQ/WeChat/Weibo login and the registering or
// binding of such an account not linked yet) on CloudState.users, and WeChat's own api.weixin.qq.com
// sign-in calls. Phone numbers arrive RSA-encrypted with the key this stand-in hands out (setting
// "smarthome.rsa.key"); codes go to an outbox a test reads like a phone.
package standin.cloud;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import com.google.gson.Gson;

public class AccountCalls {
    private static final KeyPair KEYS = newKeys();
    private static final Map<CloudState, AccountCalls> BY_STATE = new WeakHashMap<>();
    /** A code lives this long after it is sent. */
    static final long CODE_LIFE_MS = 10 * 60 * 1000;

    private final CloudState state;
    private final SecureRandom random = new SecureRandom();
    /** Codes waiting to be typed in, by purpose and phone (or image codes by device / session). */
    private final Map<String, Code> codes = new LinkedHashMap<>();
    /** The last code each phone received (SMS or voice): what the user reads on the phone. */
    private final Map<String, String> outbox = new LinkedHashMap<>();
    /** WeChat: authorisation codes the WeChat client handed out, and access tokens, to the WeChat user. */
    private final Map<String, Map<String, String>> weixinCodes = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> weixinTokens = new LinkedHashMap<>();
    private String lastImageCode;

    private static class Code {
        final String value;
        final long sent = System.currentTimeMillis();

        Code(String value) {
            this.value = value;
        }
    }

    AccountCalls(CloudState state) {
        this.state = state;
        synchronized (BY_STATE) {
            BY_STATE.put(state, this);
        }
    }

    /** The account calls of a running stand-in. */
    public static AccountCalls of(CloudState state) {
        synchronized (BY_STATE) {
            return BY_STATE.get(state);
        }
    }

    /** The public key the app must encrypt with (value of the setting "smarthome.rsa.key"). */
    public static String publicKey() {
        return Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
    }

    /** The last SMS/voice code sent to a phone, or null. */
    public synchronized String lastCode(String mobile) {
        return outbox.get(mobile);
    }

    /** The text of the last image code handed out (what the picture shows). */
    public synchronized String lastImageCode() {
        return lastImageCode;
    }

    /** The WeChat client signs a WeChat user in and hands the app this authorisation code. */
    public synchronized void weixinAuthorized(String code, String openid, String unionid, String nickname) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("openid", openid);
        user.put("unionid", unionid);
        user.put("nickname", nickname);
        weixinCodes.put(code, user);
    }

    void register(CloudServer server) {
        server.on("User", "Ownerv2_0", this::login);
        server.on("User", "Detailforsh", this::detail);
        server.on("images", "Passport", this::imageCode);
        server.on("User", "Mmslogin", this::smsLogin);
        server.on("user", "regeditv3_2", this::register);
        server.on("user", "pwdupdatev3_2", this::forget);
        server.on("Item", "BindMobile", this::bindMobile);
        server.on("User", "UnbindMobile", this::unbindMobile);
        server.on("user", "updateforsh", this::changeMobile);
        server.on("user", "qq", form -> openLogin(form, "qq"));
        server.on("user", "weibo", form -> openLogin(form, "weibo"));
        server.on("user", "Weixin", form -> openLogin(form, "weixin"));
        server.on("user", "regqq", form -> openRegister(form, "qq"));
        server.on("user", "regweibo", form -> openRegister(form, "weibo"));
        server.on("user", "regWeixin", form -> openRegister(form, "weixin"));
        server.on("user", "bindqq", form -> openBind(form, "qq"));
        server.on("user", "bindweibo", form -> openBind(form, "weibo"));
        server.on("user", "bindWeixin", form -> openBind(form, "weixin"));
        server.on("path", "/sns/oauth2/access_token", this::weixinToken);
        server.on("path", "/sns/userinfo", this::weixinUser);
    }

    // ---- sign in -------------------------------------------------------------------------------

    private Object login(Map<String, String> form) throws CloudServer.ApiError {
        return session(account(form));
    }

    /** The account named by the form's username (or its phone), its password checked. */
    private CloudState.Row account(Map<String, String> form) throws CloudServer.ApiError {
        String account = form.get("username");
        CloudState.Row user = null;
        for (CloudState.Row row : state.users.values())
            if (account != null && (account.equals(row.str("username")) || account.equals(row.str("mobiles"))))
                user = row;
        if (user == null)
            throw new CloudServer.ApiError(10003, "账号不存在");
        if (!String.valueOf(form.get("password")).equals(user.str("password")))
            throw new CloudServer.ApiError(10002, "密码错误，请重新输入");
        return user;
    }

    /** A new session for the account: a new token (an older one stops working), uid and bind state. */
    private Map<String, Object> session(CloudState.Row user) {
        user.put("token", new BigInteger(64, random).toString(32));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.str("uid"));
        data.put("token", user.str("token"));
        data.put("isbind", isEmpty(user.str("mobiles")) ? 0 : 1);
        return data;
    }

    private Object detail(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        Map<String, Object> data = new LinkedHashMap<>(user);
        for (String secret : new String[]{"password", "token", "qq", "weibo", "weixin"})
            data.remove(secret);
        return data;
    }

    private Object smsLogin(Map<String, String> form) throws CloudServer.ApiError {
        String mobile = decrypt(form.get("mobile"));
        CloudState.Row user = byMobile(mobile);
        if (user == null)
            throw new CloudServer.ApiError(10003, "该手机号未注册");
        if ("1".equals(form.get("step"))) {
            send("login", mobile);
            return "验证码已发送";
        }
        take("login", mobile, form.get("msgCode"));
        Map<String, Object> session = session(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", session.get("uid"));
        data.put("to8to_token", session.get("token"));
        data.put("indentity", 1);
        return data;
    }

    private Object openLogin(Map<String, String> form, String platform) {
        Map<String, Object> data;
        CloudState.Row user = linked(form, platform);
        if (user == null) {
            // Not linked to an account yet: the app must register or bind it first.
            data = new LinkedHashMap<>();
            data.put("operationId", 1);
        } else {
            data = session(user);
            data.put("operationId", 2);
        }
        return data;
    }

    /** A new account for a QQ/WeChat/Weibo user not linked yet: its nick (sent as username), no phone. */
    private Object openRegister(Map<String, String> form, String platform) throws CloudServer.ApiError {
        if (isEmpty(form.get("openid")) || linked(form, platform) != null)
            throw new CloudServer.ApiError(10006, "该账号已关联");
        CloudState.Row user = new CloudState.Row().with("uid", String.valueOf(state.newId()))
                .with("nick", form.get("username")).with(platform, form.get("openid"));
        state.users.put(user.str("uid"), user);
        return session(user);
    }

    /** Links a QQ/WeChat/Weibo user not linked yet to an existing account, checked as a password login. */
    private Object openBind(Map<String, String> form, String platform) throws CloudServer.ApiError {
        if (isEmpty(form.get("openid")) || linked(form, platform) != null)
            throw new CloudServer.ApiError(10006, "该账号已关联");
        CloudState.Row user = account(form);
        user.put(platform, form.get("openid"));
        return session(user);
    }

    /** The account the form's openid is linked to on the platform, or null. */
    private CloudState.Row linked(Map<String, String> form, String platform) {
        for (CloudState.Row row : state.users.values())
            if (form.get("openid") != null && form.get("openid").equals(row.str(platform)))
                return row;
        return null;
    }

    // ---- register and forgotten password (image code -> SMS code -> check -> submit) ----------

    private Object register(Map<String, String> form) throws CloudServer.ApiError {
        String mobile = decrypt(form.get("mobile"));
        if (byMobile(mobile) != null)
            throw new CloudServer.ApiError(10004, "该手机号已注册");
        if (form.containsKey("msgType")) {
            checkImage(form.get("t8t_device_id") + "/1", form.get("imgcaptcha"));
            send("register", mobile);
            return "";
        }
        if (!form.containsKey("password")) {
            check("register", mobile, form.get("captcha"));
            return "";
        }
        take("register", mobile, form.get("captcha"));
        CloudState.Row user = new CloudState.Row().with("uid", String.valueOf(state.newId()))
                .with("username", mobile).with("nick", form.get("nickname")).with("mobiles", mobile)
                .with("password", form.get("password"));
        state.users.put(user.str("uid"), user);
        return session(user);
    }

    private Object forget(Map<String, String> form) throws CloudServer.ApiError {
        String mobile = decrypt(form.get("mobile"));
        CloudState.Row user = byMobile(mobile);
        if (user == null)
            throw new CloudServer.ApiError(10003, "该手机号未注册");
        if (form.containsKey("msgType")) {
            checkImage(form.get("t8t_device_id") + "/2", form.get("imgcaptcha"));
            send("forget", mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mobile", mobile);
            return data;
        }
        if (!form.containsKey("password")) {
            check("forget", mobile, form.get("captcha"));
            return "";
        }
        take("forget", mobile, form.get("captcha"));
        user.put("password", form.get("password"));
        return session(user);
    }

    // ---- phone binding -------------------------------------------------------------------------

    private Object bindMobile(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        String mobile = decrypt(form.get("authPhone"));
        Code image = codes.get("image/" + user.str("token") + "/" + form.get("reqtype"));
        if (image != null && !image.value.equalsIgnoreCase(String.valueOf(form.get("imgCode"))))
            return bindAnswer(-3, "图形验证码错误", null);
        if ("1".equals(form.get("step"))) {
            send("bind", mobile);
            return bindAnswer(1, "验证码发送成功", null);
        }
        try {
            check("bind", mobile, form.get("msgCode"));
        } catch (CloudServer.ApiError e) {
            return bindAnswer(-5, e.getMessage(), null);
        }
        CloudState.Row holder = byMobile(mobile);
        if (holder != null && holder != user && !"3".equals(form.get("step"))) {
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("userName", holder.str("username"));
            return bindAnswer(10202, "该手机号已绑定其他账号", account);
        }
        take("bind", mobile, form.get("msgCode"));
        if (holder != null)
            holder.remove("mobiles");
        user.put("mobiles", mobile);
        return bindAnswer(1, "绑定成功", null);
    }

    private Object unbindMobile(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        String mobile = decrypt(form.get("mobile"));
        if (!mobile.equals(user.str("mobiles")))
            return bindAnswer(-2, "手机号与绑定的手机号不一致", null);
        Code image = codes.get("image/" + user.str("token") + "/" + form.get("reqtype"));
        if (image != null && !image.value.equalsIgnoreCase(String.valueOf(form.get("imgCode"))))
            return bindAnswer(-3, "图形验证码错误", null);
        if ("1".equals(form.get("step"))) {
            send("unbind", mobile);
            return bindAnswer(1, "验证码发送成功", null);
        }
        try {
            take("unbind", mobile, form.get("msgCode"));
        } catch (CloudServer.ApiError e) {
            return bindAnswer(-5, e.getMessage(), null);
        }
        user.remove("mobiles");
        return bindAnswer(1, "解绑成功", null);
    }

    /** Change the bound phone: check the old one, send a code to the new one, then move to it. */
    private Object changeMobile(Map<String, String> form) throws CloudServer.ApiError {
        if (!form.containsKey("oldPhone"))
            return state.me.updateUser(form);
        CloudState.Row user = state.caller(form);
        String oldMobile = decrypt(form.get("oldPhone"));
        if (!oldMobile.equals(user.str("mobiles")))
            throw new CloudServer.ApiError(10005, "与已绑定的手机号不一致");
        if (isEmpty(form.get("newPhone")))
            return "";
        String newMobile = decrypt(form.get("newPhone"));
        if (byMobile(newMobile) != null)
            throw new CloudServer.ApiError(10004, "该手机号已绑定其他账号");
        if (isEmpty(form.get("captcha"))) {
            send("change", newMobile);
            return "";
        }
        take("change", newMobile, form.get("captcha"));
        user.put("mobiles", newMobile);
        return "";
    }

    private static Map<String, Object> bindAnswer(int code, String content, Object data) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("title", "提示");
        msg.put("content", content);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        if (data != null)
            answer.put("data", data);
        return answer;
    }

    // ---- codes ---------------------------------------------------------------------------------

    /** A new picture code for the device (and the session, when the call carries one). */
    private Object imageCode(Map<String, String> form) throws CloudServer.ApiError {
        String text = String.format("%04d", random.nextInt(10000));
        codes.put("image/" + form.get("t8t_device_id") + "/" + form.get("reqtype"), new Code(text));
        if (!isEmpty(form.get("to8to_token")))
            codes.put("image/" + form.get("to8to_token") + "/" + form.get("reqtype"), new Code(text));
        lastImageCode = text;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("img", Base64.getEncoder().encodeToString(picture(text)));
        data.put("code", md5(text));
        return data;
    }

    private void checkImage(String key, String typed) throws CloudServer.ApiError {
        Code image = codes.get("image/" + key);
        if (image == null || !image.value.equalsIgnoreCase(String.valueOf(typed)))
            throw new CloudServer.ApiError(10011, "图形验证码错误");
    }

    private void send(String purpose, String mobile) {
        String text = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + "/" + mobile, new Code(text));
        outbox.put(mobile, text);
    }

    /** The code must be the last one sent for this purpose, unused and not older than its life. */
    private void check(String purpose, String mobile, String typed) throws CloudServer.ApiError {
        Code code = codes.get(purpose + "/" + mobile);
        if (code == null || System.currentTimeMillis() - code.sent > CODE_LIFE_MS)
            throw new CloudServer.ApiError(10013, "验证码已过期，请重新获取");
        if (!code.value.equals(typed))
            throw new CloudServer.ApiError(10012, "验证码错误");
    }

    private void take(String purpose, String mobile, String typed) throws CloudServer.ApiError {
        check(purpose, mobile, typed);
        codes.remove(purpose + "/" + mobile);
    }

    // ---- WeChat's own server (api.weixin.qq.com) -----------------------------------------------

    private Object weixinToken(Map<String, String> form) {
        // The appid, secret and grant_type in the form are ignored here, while WeChat's server
        // checks them before answering.
        Map<String, String> user = weixinCodes.remove(form.get("code"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (user == null) {
            answer.put("errcode", 40029);
            answer.put("errmsg", "invalid code");
        } else {
            // The answer lacks the refresh_token and scope that WeChat's server includes. Also,
            // the token never expires here, although expires_in says 7200 seconds.
            String token = new BigInteger(64, random).toString(32);
            weixinTokens.put(token, user);
            answer.put("access_token", token);
            answer.put("expires_in", 7200);
            answer.put("openid", user.get("openid"));
        }
        return new CloudServer.Bare(answer);
    }

    private Object weixinUser(Map<String, String> form) {
        Map<String, String> user = weixinTokens.get(form.get("access_token"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (user == null || !user.get("openid").equals(form.get("openid"))) {
            answer.put("errcode", 40001);
            answer.put("errmsg", "invalid credential");
        } else {
            // Only openid, unionid, nickname and an empty headimgurl come back; WeChat's server
            // also answers profile fields such as sex, city and country.
            answer.putAll(user);
            answer.put("headimgurl", "");
        }
        return new CloudServer.Bare(answer);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private CloudState.Row byMobile(String mobile) {
        for (CloudState.Row row : state.users.values())
            if (mobile.equals(row.str("mobiles")))
                return row;
        return null;
    }

    /** Undoes RsaEncryptor: Base64 of a JSON array of Base64 RSA blocks of 39-character pieces. */
    private static String decrypt(String sealed) throws CloudServer.ApiError {
        if (isEmpty(sealed))
            throw new CloudServer.ApiError(10010, "请输入手机号");
        try {
            String json = new String(Base64.getMimeDecoder().decode(sealed), StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            StringBuilder plain = new StringBuilder();
            for (String block : new Gson().fromJson(json, String[].class))
                plain.append(new String(cipher.doFinal(Base64.getMimeDecoder().decode(block)), StandardCharsets.UTF_8));
            return plain.toString();
        } catch (Exception e) {
            throw new CloudServer.ApiError(10010, "手机号无法解密");
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digits drawn as a small PNG (a 3x5 dot font, so no system fonts are needed). */
    private static byte[] picture(String digits) {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int scale = 4;
        BufferedImage image = new BufferedImage(digits.length() * 4 * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                image.setRGB(x, y, 0xffffff);
        for (int i = 0; i < digits.length(); i++) {
            String glyph = font[digits.charAt(i) - '0'];
            for (int p = 0; p < 15; p++)
                if (glyph.charAt(p) == '1')
                    for (int dx = 0; dx < scale; dx++)
                        for (int dy = 0; dy < scale; dy++)
                            image.setRGB((i * 4 + p % 3) * scale + dx, (1 + p / 3) * scale + dy, 0x333333);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair newKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
