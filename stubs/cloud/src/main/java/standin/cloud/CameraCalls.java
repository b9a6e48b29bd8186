// Stand-in for the maker's cloud: the camera calls (camera info from a scanned code or a serial, the
// camera clouds' access tokens and the account registration with them, adding a camera as a device,
// deleting it), answered from CloudState and the cameras of standin.camera.Cameras; the add pages' guides come from
// the product's entry in the catalogue (DeviceCalls).
package standin.cloud;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.camera.Cameras;

class CameraCalls {
    private final CloudState state;
    /** The device calls, whose catalogue holds each camera product's guides. */
    private final DeviceCalls devices;

    CameraCalls(CloudState state, DeviceCalls devices) {
        this.state = state;
        this.devices = devices;
    }

    void register(CloudServer server) {
        server.on("Device", "Camerainfo", this::cameraInfo);
        server.on("Device", "AccessToken", this::accessToken);
        server.on("user", "BindForThirdparty", this::bindThirdparty);
        server.on("Device", "addWifi", this::addWifi);
        server.on("Device", "DeleteCamera", this::deleteCamera);
    }

    /** The camera cloud of a product: Ezviz ("yingshi") for sn "Ys...", Lechange ("lecheng") otherwise. */
    private static boolean ezviz(String productSn) {
        return productSn.startsWith("Ys");
    }

    /** The account of a user with a camera cloud: the token the app hands to that cloud's SDK. */
    static String token(String thirdparty, String uid) {
        return ("yingshi".equals(thirdparty) ? "ys-" : "lc-") + uid;
    }

    /**
     * The product (sn, from the category the user chose) and the camera: from a scanned code (lines:
     * maker, serial, verify code, model) or a typed serial.
     */
    private Object cameraInfo(Map<String, String> form) throws CloudServer.ApiError {
        state.caller(form);
        String sn = form.get("sn");
        if (sn == null || sn.isEmpty())
            throw new CloudServer.ApiError(20001, "获取设备类型失败");
        String serial = form.get("serial");
        String code = form.get("code");
        String qr = form.get("qrCode");
        if (qr != null) {
            String[] lines = qr.trim().split("\\r?\\n");
            if (lines.length < 3)
                throw new CloudServer.ApiError(20002, "无法识别的二维码");
            serial = lines[1].trim();
            code = lines[2].trim();
        }
        if (serial == null || serial.isEmpty())
            throw new CloudServer.ApiError(20003, "请输入有效的序列号");
        boolean ys = ezviz(sn);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sn", sn);
        info.put("serial", serial);
        info.put("code", code);
        info.put("devtype", ys ? 5 : 4);
        info.put("catname", ys ? "萤石摄像机" : "乐橙摄像机");
        info.put("company", ys ? "萤石" : "乐橙");
        info.put("icon", "https://img.smarthome.example/camera/" + sn + ".png");
        info.put("voice", ys ? 1 : 0);
        info.put("wire", 1);
        // The add pages' guides (step...), from the product's entry in the catalogue.
        CloudState.Row product = devices.product(sn);
        if (product != null)
            for (Map.Entry<String, Object> e : product.entrySet())
                if (e.getKey().startsWith("step"))
                    info.put(e.getKey(), e.getValue());
        return info;
    }

    private Object accessToken(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        String thirdparty = form.get("thirdparty");
        if (!"yingshi".equals(thirdparty) && !"lecheng".equals(thirdparty))
            throw new CloudServer.ApiError(20004, "不支持的平台 " + thirdparty);
        Map<String, Object> token = new LinkedHashMap<>();
        if (user.get("registered_" + thirdparty) == null) {
            token.put("code", 1);
            token.put("msg", "未注册第三方平台账号");
        } else {
            token.put("code", 0);
            token.put("accessToken", token(thirdparty, user.str("uid")));
            token.put("userId", user.str("uid"));
        }
        return token;
    }

    /** Without smsCode: a code is sent to the user's phone (kept on the account); with it: registered. */
    private Object bindThirdparty(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        String thirdparty = form.get("thirdparty");
        String smsCode = form.get("smsCode");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (smsCode == null) {
            user.put("sms_" + thirdparty, String.valueOf(100000 + state.newId()));
            answer.put("phone", user.str("mobiles"));
            return answer;
        }
        if (!smsCode.equals(user.str("sms_" + thirdparty)))
            throw new CloudServer.ApiError(20005, "验证码错误");
        user.remove("sms_" + thirdparty);
        user.put("registered_" + thirdparty, 1);
        answer.put("code", 0);
        answer.put("accessToken", token(thirdparty, user.str("uid")));
        answer.put("userId", user.str("uid"));
        return answer;
    }

    /** A bound camera becomes a device of the user: sn the product, openid the camera serial. */
    private Object addWifi(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        String serial = form.get("openid");
        if (serial == null || form.get("sn") == null)
            throw new CloudServer.ApiError(20006, "设备信息不完整");
        for (List<CloudState.Row> rows : state.devices.values())
            for (CloudState.Row row : rows)
                if (serial.equals(row.str("openid")))
                    throw new CloudServer.ApiError(20007, "该设备已被添加");
        Cameras.Camera camera = Cameras.find(serial);
        String thirdparty = ezviz(form.get("sn")) ? "yingshi" : "lecheng";
        if (camera == null || !token(thirdparty, user.str("uid")).equals(camera.owner))
            throw new CloudServer.ApiError(20008, "请先将摄像头绑定到您的第三方平台账号");
        int devid = state.newId();
        CloudState.of(state.devices, user.str("uid")).add(new CloudState.Row().with("devid", devid)
                .with("devname", form.get("devname")).with("sn", form.get("sn")).with("openid", serial)
                .with("online", Integer.parseInt(form.getOrDefault("online", "1")))
                .with("authCode", form.get("authCode")).with("roomid", form.get("roomid")));
        Map<String, Object> id = new LinkedHashMap<>();
        id.put("devid", devid);
        return id;
    }

    /** Removes the user's camera (by devid, or by serial) and unbinds it from the camera cloud: 1 done, 0 none. */
    private Object deleteCamera(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        String serial = form.get("serial");
        String devid = form.get("devid");
        int removed = 0;
        for (Iterator<CloudState.Row> it = CloudState.of(state.devices, user.str("uid")).iterator(); it.hasNext(); ) {
            CloudState.Row row = it.next();
            if ((devid != null && devid.equals(row.str("devid"))) || (devid == null && serial != null && serial.equals(row.str("openid")))) {
                it.remove();
                removed = 1;
            }
        }
        Cameras.Camera camera = Cameras.find(serial);
        if (camera != null && form.get("token") != null && form.get("token").equals(camera.owner)) {
            camera.owner = null;
            removed = 1;
        }
        return removed;
    }
}
