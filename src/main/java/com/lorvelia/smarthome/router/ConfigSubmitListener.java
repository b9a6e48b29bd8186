/*
 * Validates the Wi-Fi and administrator password fields when the submit button is clicked. It then
 * writes the Wi-Fi name and both passwords into the activity's router parameters and opens
 * TConfigingActivity with them as the "router_params" extra. Each check stops at its first failure
 * and shows its own toast, so only one message appears per click.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.router.TRouterParams;
import com.lorvelia.smarthome.util.common.CommonUtils;

class ConfigSubmitListener implements View.OnClickListener
{
    final TConfigPassWordActivity activity;

    ConfigSubmitListener(TConfigPassWordActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        // The equality check runs before the format checks; for example, "abc12345" in both fields
        // is rejected here even if it would pass either format rule.
        if (activity.etWifiPassword.getText().toString().equals(activity.etManagerPassword.getText().toString()))
        {
            Toast.makeText(activity, "管理员密码和Wi-Fi密码不能相同", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!CommonUtils.isValidPassword(activity.etWifiPassword.getText().toString()))
        {
            Toast.makeText(activity, R.string.wifi_password_format, Toast.LENGTH_SHORT).show();
            return;
        }

        // The administrator password is checked with isValidUsername, so its accepted format is
        // whatever that method enforces.
        if (!CommonUtils.isValidUsername(activity.etManagerPassword.getText().toString()))
        {
            Toast.makeText(activity, R.string.wifi_manage_password_format, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(activity, TConfigingActivity.class);

        // When no parameters were passed in, a fresh set defaults the protocol to "pppoe";
        // existing parameters keep their protocol and only the three fields below are overwritten.
        if (activity.params == null)
        {
            activity.params = new TRouterParams();
            activity.params.setProtocol("pppoe");
        }

        activity.params.setWifiName(activity.etWifiName.getText().toString());
        activity.params.setWifiPwd(activity.etWifiPassword.getText().toString());
        activity.params.setAdminPwd(activity.etManagerPassword.getText().toString());

        // The parameters object is sent as an intent extra, and later edits to it in this activity
        // do not reach the started activity.
        intent.putExtra("router_params", activity.params);
        activity.startActivity(intent);
    }
}
