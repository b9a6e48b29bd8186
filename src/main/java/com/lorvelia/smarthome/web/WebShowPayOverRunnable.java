package com.lorvelia.smarthome.web;

/**
 * Shows the result page of an order's payment in this web view.
 */
class WebShowPayOverRunnable implements Runnable {
    final TBaseWebActivity activity;
    final int orderID;

    WebShowPayOverRunnable(TBaseWebActivity activity, int orderID) {
        this.activity = activity;
        this.orderID = orderID;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(TWebViewClient.PAY_URL + "&action=PayOver&orderid=" + orderID);
    }
}
