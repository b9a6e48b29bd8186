package com.lorvelia.smarthome.web;

/**
 * Opens the pay page of an order in this web view.
 */
class WebJumpToPayRunnable implements Runnable {
    final TBaseWebActivity activity;
    final int orderID;

    WebJumpToPayRunnable(TBaseWebActivity activity, int orderID) {
        this.activity = activity;
        this.orderID = orderID;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(TWebViewClient.PAY_URL + "&action=Pay&orderid=" + orderID);
    }
}
