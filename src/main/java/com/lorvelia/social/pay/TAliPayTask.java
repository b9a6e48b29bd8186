/*
 * Runs an Alipay SDK payment for a prepared order string and maps the SDK's result status onto the
 * numeric codes that TBasePayTask.notifyResult reports. pay() runs the blocking PayTask.pay call
 * on an AsyncTask worker and handles its reply on the main thread. checkInstall reports whether
 * the Alipay package is present on the device.
 */
package com.lorvelia.social.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

public class TAliPayTask extends TBasePayTask {

    PayTask payTask;

    String paycontent;

    Context context;

    public TAliPayTask(Context context, String paycontent) {
        this.context = context;
        // The cast means the context passed in must be an Activity, or construction throws
        // ClassCastException.
        payTask = new PayTask((Activity) context);
        this.paycontent = paycontent;
    }

    @Override
    public void pay() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                // Blocks until the SDK returns its result string, which is why it runs in
                // doInBackground rather than on the main thread.
                String result = payTask.pay(paycontent, true);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // map Alipay result status codes to pay result codes
                switch (resultStatus) {
                    case "9000":
                        notifyResult(0, resultInfo);
                        break;
                    case "8000":
                        notifyResult(3, resultInfo);
                        break;
                    case "4000":
                        notifyResult(1, resultInfo);
                        break;
                    case "6001":
                        notifyResult(2, resultInfo);
                        break;
                    case "6002":
                        notifyResult(4, resultInfo);
                        break;
                    default:
                        notifyResult(7, resultInfo);
                        break;
                }
            }
        };
        task.execute();
    }

    @Override
    public boolean checkInstall() {
        // the Alipay app holds the account
        try {
            // Flag 0 asks for no extra package details. Only whether the lookup throws
            // NameNotFoundException decides the answer.
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
