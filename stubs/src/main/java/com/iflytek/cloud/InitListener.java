// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry): engine initialisation callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
