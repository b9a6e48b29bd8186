/*
 * On the UI thread after a failed blacklist request, hides the loading indicator and shows a
 * "blacklisting failed, please retry" toast.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class AddForbiddenFailRunnable implements Runnable
{
    final AddForbiddenCallback callback;

    AddForbiddenFailRunnable(AddForbiddenCallback c)
    {
        callback = c;
    }

    @Override
    public void run()
    {
        callback.fragment.dismissLoading();
        Toast.makeText(callback.fragment.getContext(), "拉黑失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
