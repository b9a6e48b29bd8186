package com.lorvelia.smarthome.web;

/**
 * Opens the pay page of an order in this web view.
 */
class NoBarJumpToPayRunnable implements Runnable {
    final TBaseNoBarWebActivity activity;
    final int orderID;

    NoBarJumpToPayRunnable(TBaseNoBarWebActivity activity, int orderID) {
        this.activity = activity;
        this.orderID = orderID;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(TWebViewClient.PAY_URL + "&action=Pay&orderid=" + orderID);
    }
}
