/*
 * Validates the connection form on TSetConnectWayActivity and, if it passes, opens
 * TConfigPassWordActivity with a TRouterParams in the "router_params" extra. The mode comes from
 * the txtConnectWay label: the static-IP label builds a "static" request from five address fields,
 * the auto-connect label builds a "dhcp" request with no fields, and any other label builds a
 * "pppoe" request from the broadband account and password. Any failed check shows a short toast
 * and returns, so nothing is started and the form keeps what was typed.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterParams;
import com.lorvelia.smarthome.util.common.CommonUtils;

class ConnectWaySaveClickListener implements View.OnClickListener {

    final TSetConnectWayActivity activity;

    ConnectWaySaveClickListener(TSetConnectWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TConfigPassWordActivity.class);
        TRouterParams routerParams = new TRouterParams();
        // The label is matched by exact text, so these strings must equal what txtConnectWay shows
        // for each mode.
        if (activity.txtConnectWay.getText().equals("静态IP")) {
            String ipAddress = activity.editIpAddress.getText().toString();
            String subNetMask = activity.editSubNetMask.getText().toString();
            String gateWay = activity.editGateWay.getText().toString();
            String firstDNS = activity.editFirstDns.getText().toString();
            String secondDNS = activity.editSecondDns.getText().toString();
            // Checks run in field order and stop at the first bad one; the address must be
            // well-formed and also accepted by isUsableIp.
            if (!CommonUtils.isIpAddress(ipAddress) || !CommonUtils.isUsableIp(ipAddress)) {
                Toast.makeText(activity, "请输入正确的IP地址", Toast.LENGTH_SHORT).show();
                return;
            }

            // The mask is checked for IP form here and then by isNetmask; both failures show the
            // same toast.
            if (!CommonUtils.isIpAddress(subNetMask)) {
                Toast.makeText(activity, "请输入正确的子网掩码", Toast.LENGTH_SHORT).show();
                return;
            }

            //掩码合法性
            if (!CommonUtils.isNetmask(subNetMask)) {
                Toast.makeText(activity, "请输入正确的子网掩码", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!CommonUtils.isIpAddress(gateWay) || !CommonUtils.isUsableIp(gateWay)) {
                Toast.makeText(activity, "请输入正确的网关地址", Toast.LENGTH_SHORT).show();
                return;
            }

            // The first DNS is required; the second is checked only when non-empty, so a blank
            // second DNS is sent as an empty string.
            if (!CommonUtils.isIpAddress(firstDNS) || !CommonUtils.isValidHostIp(firstDNS)) {
                Toast.makeText(activity, "请输入正确的DNS地址", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!TextUtils.isEmpty(secondDNS)) {
                if (!CommonUtils.isIpAddress(secondDNS) || !CommonUtils.isValidHostIp(secondDNS)) {
                    Toast.makeText(activity, "请输入正确的DNS地址", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //IP和网关校验
            if (TextUtils.equals(ipAddress, gateWay)) {
                // Reached when the IP text equals the gateway text exactly.
                Toast.makeText(activity, "IP地址和网关地址不能相同，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }

            // Values are read again from the fields and match the strings checked above.
            routerParams.setProtocol("static");
            routerParams.setIpAddress(activity.editIpAddress.getText().toString());
            routerParams.setSubNetMask(activity.editSubNetMask.getText().toString());
            routerParams.setDefaultGateway(activity.editGateWay.getText().toString());
            routerParams.setFirstDNS(activity.editFirstDns.getText().toString());
            routerParams.setSecondDNS(activity.editSecondDns.getText().toString());
        } else if (activity.txtConnectWay.getText().equals("自动连接")) {
            routerParams.setProtocol("dhcp");
        } else {
            // The protocol is set before the checks, but a failed check returns before the intent
            // is sent.
            routerParams.setProtocol("pppoe");
            //宽带账号
            if (TextUtils.isEmpty(activity.editBandAccount.getText().toString())) {
                Toast.makeText(activity, "请输入正确的宽带账号", Toast.LENGTH_SHORT).show();
                return;
            }
            //宽带密码
            if (TextUtils.isEmpty(activity.editBandPassword.getText().toString())) {
                Toast.makeText(activity, "请输入正确的宽带密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both fields are known to be non-empty at this point; their contents are not checked
            // further.
            routerParams.setBandAccount(activity.editBandAccount.getText().toString());
            routerParams.setBandPwd(activity.editBandPassword.getText().toString());
        }
        intent.putExtra("router_params", routerParams);
        activity.startActivity(intent);
    }
}
