package com.lorvelia.social.pay;

/**
 * One payment (Alipay or WeChat Pay). The result goes to the PayListener with a status:
 * 0 paid, 1 failed, 2 cancelled, 3 being processed, 4 network error, 7 other.
 */
public abstract class TBasePayTask {

    public interface PayListener {
        void onPayResult(int status, String result);
    }

    private PayListener payListener;

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public abstract void pay();

    public abstract boolean checkInstall();

    protected void notifyResult(int status, String result) {
        if (payListener != null) {
            payListener.onPayResult(status, result);
        }
    }
}
