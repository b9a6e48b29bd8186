/*
 * Turns the outcome of a TDns lookup into a MessageService start. Success and failure both send
 * the same uid, ticket and "updateinfo" tag, and only a success adds the returned record under
 * "tcpdns".
 */
package com.lorvelia.smarthome.connect.tcp;

import android.content.Intent;

import com.lorvelia.smarthome.connect.service.MessageService;
import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TDns;
import com.lorvelia.smarthome.util.common.LogUtils;

class DnsLookupCallback implements ResultCallback<TDns> {

    final SessionManager session;
    final String uid;
    final String ticket;

    DnsLookupCallback(SessionManager session, String uid, String ticket) {
        this.session = session;
        this.uid = uid;
        this.ticket = ticket;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

        // The failure path sends the request without "tcpdns", and the exception is neither logged
        // nor passed on.
        Intent intent = new Intent(this.session.context, MessageService.class);
        intent.putExtra("uid", uid);
        intent.putExtra("ticket", ticket);
        intent.putExtra("tag", "updateinfo");
        // The service is started through the application context, so session.context must be set.
        this.session.context.getApplicationContext().startService(intent);
    }

    @Override
    public void onSuccess(TDns tDns) {
        LogUtils.logInfo("dns  " + tDns.toString());
        Intent intent = new Intent(this.session.context, MessageService.class);
        intent.putExtra("uid", uid);
        intent.putExtra("ticket", ticket);
        // For putExtra to accept a TDns, it must be Serializable or Parcelable.
        intent.putExtra("tcpdns", tDns);
        intent.putExtra("tag", "updateinfo");
        this.session.context.getApplicationContext().startService(intent);
    }
}
