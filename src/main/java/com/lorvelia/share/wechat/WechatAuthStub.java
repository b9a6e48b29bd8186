/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorvelia.share.wechat;

class WechatAuthStub {

}
