package com.lorvelia.smarthome.web;

/**
 * Shows the result page of an order's payment in this web view.
 */
class NoBarShowPayOverRunnable implements Runnable {
    final TBaseNoBarWebActivity activity;
    final int orderID;

    NoBarShowPayOverRunnable(TBaseNoBarWebActivity activity, int orderID) {
        this.activity = activity;
        this.orderID = orderID;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(TWebViewClient.PAY_URL + "&action=PayOver&orderid=" + orderID);
    }
}
