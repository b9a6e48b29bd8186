/*
 * RequestFactory subclass with no members of its own, so it has only inherited behavior.
 */
package com.lorvelia.smarthome.net.api;

import com.lorvelia.net.RequestFactory;

public class TLogApi extends RequestFactory {
}
