// Stand-in for the maker's cloud: the calls of the "me" pages (user detail and update with the avatar
// upload, message centre, push settings, device sharing and the share QR code, the update check and
// its download, voice control), answered from CloudState and the rows kept here.
package standin.cloud;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeCalls {
    private final CloudState state;
    private CloudServer server;

    /** Shares: master (who shares), member (who receives), confirmed, masterMark / memberMark. */
    public final List<CloudState.Row> shares = new ArrayList<>();
    /** Messages of the message centre, by uid: id, title, content, type, time, isread. */
    public final Map<String, List<CloudState.Row>> messages = new LinkedHashMap<>();
    /**
     * Releases of the app: apkUpdateToVersionId (int), apkUpdateToVersionName, apkUpdateInfo,
     * apkUpdateType ("0" optional, "1" forced), file (the apk's bytes).
     */
    public final List<CloudState.Row> releases = new ArrayList<>();

    MeCalls(CloudState state) {
        this.state = state;
    }

    void register(CloudServer server) {
        this.server = server;
        server.on("User", "MsgCenter", this::msgCenter);
        server.on("User", "Updatemark", this::updateMark);
        server.on("Share", "Sharelist", this::shareList);
        server.on("Share", "Add", this::addShare);
        server.on("Share", "Confirm", this::confirmShare);
        server.on("Share", "Delete", this::deleteShare);
        server.on("User", "Qrcode", this::qrCode);
        server.on("update", "android", this::checkUpdate);
        server.on("Voice", "Control", this::voice);
    }

    /** The caller's share QR code, a PNG: what the share scan reads, {"type":1,"uid":..} (type 1: an account). */
    private Object qrCode(Map<String, String> form) throws CloudServer.ApiError {
        String content = "{\"type\":1,\"uid\":\"" + state.caller(form).str("uid") + "\"}";
        try {
            BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 240; y++)
                for (int x = 0; x < 240; x++)
                    image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new CloudServer.ApiError(500, e.getMessage());
        }
    }

    /** The account whose home is shown: a share's master when "shareid" is sent, else the caller. */
    private CloudState.Row home(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row caller = state.caller(form);
        String shareId = form.get("shareid");
        if (shareId == null || shareId.isEmpty() || "null".equals(shareId) || shareId.equals(caller.str("uid")))
            return caller;
        if (find(shareId, caller.str("uid"), true) == null)
            throw new CloudServer.ApiError(20004, "没有该共享");
        return state.users.get(shareId);
    }

    /** User/Updateforsh without phone fields (AccountCalls takes those): nickname, sex, birthday, avatar. */
    Object updateUser(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row user = state.caller(form);
        if (form.containsKey("nickname")) {
            if (form.get("nickname").trim().isEmpty())
                throw new CloudServer.ApiError(10010, "昵称不能为空");
            user.put("nick", form.get("nickname").trim());
        }
        if (form.containsKey("sex"))
            user.put("sex", Integer.parseInt(form.get("sex")));
        if (form.containsKey("birthday"))
            user.put("birthday", form.get("birthday"));
        byte[] picture = server.uploaded("filename");
        if (picture != null) {
            if (picture.length == 0)
                throw new CloudServer.ApiError(10011, "头像上传失败");
            user.put("avatar", server.serve("/avatar/" + user.str("uid") + "-" + state.newId() + ".png", picture));
            Map<String, Object> avatar = new LinkedHashMap<>();
            avatar.put("path", user.str("avatar"));
            return avatar;
        }
        return "修改成功";
    }

    private Object msgCenter(Map<String, String> form) throws CloudServer.ApiError {
        List<CloudState.Row> all = CloudState.of(messages, home(form).str("uid"));
        int perPage = Integer.parseInt(form.get("perPage"));
        int from = (Integer.parseInt(form.get("paging")) - 1) * perPage;
        List<CloudState.Row> page = new ArrayList<>();
        for (int i = all.size() - 1 - from; i >= 0 && page.size() < perPage; i--)
            page.add(all.get(i));
        return page;
    }

    /** Adds a message to the message centre of uid. */
    public void message(String uid, String title, String content) {
        CloudState.of(messages, uid).add(new CloudState.Row().with("id", state.newId()).with("title", title)
                .with("content", content).with("type", 1)
                .with("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                .with("isread", 0));
    }

    private CloudState.Row find(String master, String member, boolean confirmed) {
        for (CloudState.Row share : shares)
            if (share.str("master").equals(master) && share.str("member").equals(member)
                    && Boolean.TRUE.equals(share.get("confirmed")) == confirmed)
                return share;
        return null;
    }

    /** A sent share lists the member, a received one the master, with the mark the caller gave. */
    private Object shareList(Map<String, String> form) throws CloudServer.ApiError {
        String uid = state.caller(form).str("uid");
        List<Map<String, Object>> sent = new ArrayList<>();
        List<Map<String, Object>> received = new ArrayList<>();
        for (CloudState.Row share : shares) {
            if (!Boolean.TRUE.equals(share.get("confirmed")))
                continue;
            if (share.str("master").equals(uid))
                sent.add(shareInfo(state.users.get(share.str("member")), share.str("masterMark")));
            else if (share.str("member").equals(uid))
                received.add(shareInfo(state.users.get(share.str("master")), share.str("memberMark")));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("sharelist", sent);
        list.put("confirmlist", received);
        return list;
    }

    private static Map<String, Object> shareInfo(CloudState.Row user, String mark) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", Integer.parseInt(user.str("uid")));
        info.put("username", user.get("username"));
        info.put("nick", user.get("nick"));
        info.put("markname", mark);
        info.put("avatar", user.containsKey("avatar") ? user.get("avatar") : "");
        info.put("sex", user.containsKey("sex") ? user.get("sex") : 0);
        info.put("birthday", user.get("birthday"));
        return info;
    }

    /** shareid names the account by its phone number or uid; 0 when no account has it. */
    private Object addShare(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row master = state.caller(form);
        String wanted = form.get("shareid");
        CloudState.Row member = null;
        for (CloudState.Row user : state.users.values())
            if (wanted != null && (wanted.equals(user.str("mobiles")) || wanted.equals(user.str("uid"))))
                member = user;
        if (member == null)
            return 0;
        if (member == master)
            throw new CloudServer.ApiError(20001, "不能共享给自己");
        if (find(master.str("uid"), member.str("uid"), true) != null)
            throw new CloudServer.ApiError(20002, "已共享给该用户");
        if (find(master.str("uid"), member.str("uid"), false) == null)
            shares.add(new CloudState.Row().with("master", master.str("uid")).with("member", member.str("uid"))
                    .with("confirmed", false));
        message(member.str("uid"), "设备共享", master.str("nick") + "正在共享智能设备给你");
        return 1;
    }

    private Object confirmShare(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row member = state.caller(form);
        CloudState.Row share = find(form.get("masterid"), member.str("uid"), false);
        if (share == null)
            throw new CloudServer.ApiError(20003, "共享邀请不存在");
        if ("1".equals(form.get("confirm")))
            share.put("confirmed", true);
        else
            shares.remove(share);
        return 1;
    }

    /** ismaster 1: the caller stops sharing with shareid; 0: the caller leaves the share of shareid. */
    private Object deleteShare(Map<String, String> form) throws CloudServer.ApiError {
        String uid = state.caller(form).str("uid");
        boolean master = "1".equals(form.get("ismaster"));
        for (Iterator<CloudState.Row> it = shares.iterator(); it.hasNext(); ) {
            CloudState.Row share = it.next();
            if (share.str(master ? "master" : "member").equals(uid) && share.str(master ? "member" : "master").equals(form.get("shareid"))) {
                it.remove();
                return 1;
            }
        }
        throw new CloudServer.ApiError(20004, "没有该共享");
    }

    private Object updateMark(Map<String, String> form) throws CloudServer.ApiError {
        String uid = state.caller(form).str("uid");
        boolean master = "1".equals(form.get("ismaster"));
        CloudState.Row share = master ? find(uid, form.get("shareid"), true) : find(form.get("shareid"), uid, true);
        if (share == null)
            throw new CloudServer.ApiError(20004, "没有该共享");
        share.put(master ? "masterMark" : "memberMark", form.get("alias"));
        return 1;
    }

    /** The newest release above the app's version code, with the address of its apk; {} when none. */
    private Object checkUpdate(Map<String, String> form) {
        int current = Integer.parseInt(form.get("apkTargetVersionId"));
        CloudState.Row newest = null;
        for (CloudState.Row release : releases) {
            int id = ((Number) release.get("apkUpdateToVersionId")).intValue();
            if (id > current && (newest == null || id > ((Number) newest.get("apkUpdateToVersionId")).intValue()))
                newest = release;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        if (newest == null)
            return info;
        info.putAll(newest);
        info.remove("file");
        info.put("apkName", form.get("apkPackageName") + "-" + newest.str("apkUpdateToVersionName") + ".apk");
        info.put("apkPackageName", form.get("apkPackageName"));
        info.put("apkDownloadUrl", server.serve("/download/" + info.get("apkName"), (byte[]) newest.get("file")));
        if (!info.containsKey("apkUpdateType"))
            info.put("apkUpdateType", "0");
        return info;
    }

    private CloudState.Row device(CloudState.Row home, String devid) {
        for (CloudState.Row device : CloudState.of(state.devices, home.str("uid")))
            if (String.valueOf(device.get("devid")).replaceAll("\\.0$", "").equals(devid))
                return device;
        return null;
    }

    /**
     * "order": an instruction in words, e.g. "打开客厅灯"; one device named in it is switched, else the
     * devices to choose from come back. "control": devid and operation (1 on, 0 off) switch that device.
     */
    private Object voice(Map<String, String> form) throws CloudServer.ApiError {
        CloudState.Row home = home(form);
        Map<String, Object> reply = new LinkedHashMap<>();
        if ("control".equals(form.get("controlType"))) {
            CloudState.Row device = device(home, form.get("devid"));
            if (device == null)
                throw new CloudServer.ApiError(30001, "设备不存在");
            return switched(device, Integer.parseInt(form.get("operation")), reply);
        }
        String words = form.get("instruction") == null ? "" : form.get("instruction");
        int operation = words.contains("关") ? 0 : words.contains("开") ? 1 : -1;
        reply.put("responseContent", "");
        if (operation < 0)
            return reply;
        List<CloudState.Row> named = new ArrayList<>();
        for (CloudState.Row device : CloudState.of(state.devices, home.str("uid")))
            if (device.str("devname") != null && words.contains(device.str("devname")))
                named.add(device);
        if (named.size() == 1)
            return switched(named.get(0), operation, reply);
        reply.put("responseContent", "您要" + (operation == 1 ? "打开" : "关闭") + "哪个设备？");
        reply.put("operation", operation);
        reply.put("devList", named.isEmpty() ? CloudState.of(state.devices, home.str("uid")) : named);
        return reply;
    }

    private static Object switched(CloudState.Row device, int operation, Map<String, Object> reply) {
        device.put("on", operation);
        reply.put("responseContent", "已为您" + (operation == 1 ? "打开" : "关闭") + device.str("devname"));
        reply.put("operation", operation);
        return reply;
    }
}
