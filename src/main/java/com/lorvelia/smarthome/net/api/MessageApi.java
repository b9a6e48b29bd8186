/*
 * Wraps four User actions on the server covering push settings, the message center and warning
 * switches. Each method starts from the shared public parameters and sends the request
 * asynchronously. Its own type token parses the reply into the matching ApiResponse payload for
 * the listener.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.message.TMessageCenter;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageApi extends RequestFactory
{
    public void getPushList(final String shareId, final ResponseListener<List<TMessageSetting>> listener) {
        final Map<String, String> params = this.createPublicParamter("User", "GetPushList");
        params.put("shareid", shareId);
        this.createGetRequest(params, new MessageSettingListType(this).getType(), listener).execute();
    }

    /**
     * pushSetting goes out as the single "param" field through putIfNotEmpty, and the reply data
     * is an Integer.
     */
    public void setPush(final String pushSetting, final ResponseListener<Integer> listener) {
        final HashMap<String, String> params = this.createPublicParamter("User", "SetPush");
        CommonUtils.putIfNotEmpty("param", pushSetting, params);
        this.createPostRequest(params, new PushSettingResultType(this).getType(), listener).execute();
    }

    /**
     * paging is sent as a decimal string with the page size fixed at 15. The shareid is taken from
     * UserUtils.getStoredUserKey(), not from an argument.
     */
    public void getMsgCenter(final int paging, final ResponseListener<List<TMessageCenter>> listener) {
        final Map<String, String> params = this.createPublicParamter("User", "MsgCenter");
        params.put("paging", paging + "");
        params.put("perPage", "15");
        CommonUtils.putIfNotEmpty("shareid", UserUtils.getStoredUserKey(), params);
        this.createGetRequest(params, new MessageCenterListType(this).getType(), listener).execute();
    }

    /**
     * A value of -1 leaves that switch out of the request; any other value is sent as its decimal
     * string. For example, switchWarning(1, -1, -1, 0, l) sends appWarning=1 and
     * energySavingRemind=0. securityWarning is sent as "1" on every call, and the shareid comes
     * from CommonUtils.getUserIdIfChanged().
     */
    public void switchWarning(final int appWarning, final int wechatWarning, final int sceneExecutedWarning, final int energySavingRemind, final ResponseListener<Integer> listener) {
        final Map<String, String> params = this.createPublicParamter("User", "SwitchWarning");
        if (appWarning != -1) {
            params.put("appWarning", appWarning + "");
        }
        if (wechatWarning != -1) {
            params.put("wechatWarning", wechatWarning + "");
        }
        if (sceneExecutedWarning != -1) {
            params.put("sceneExecutedWarning", sceneExecutedWarning + "");
        }
        if (energySavingRemind != -1) {
            params.put("energySavingRemind", energySavingRemind + "");
        }
        params.put("securityWarning", "1");
        CommonUtils.putIfNotEmpty("shareid", CommonUtils.getUserIdIfChanged(), params);
        this.createPostRequest(params, new WarningSwitchResultType(this).getType(), listener).execute();
    }
}
