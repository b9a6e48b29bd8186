// Stand-in for the Tencent QQ SDK IUiListener (com.tencent.tauth.IUiListener, named b by callers) (not served by any registry): result listener of QQ login/share calls.
package com.tencent.tauth;

public interface b {

    void onComplete(Object response);

    void onError(d error);

    void onCancel();
}
