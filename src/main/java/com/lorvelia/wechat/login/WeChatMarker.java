/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorvelia.wechat.login;

class WeChatMarker {
}
