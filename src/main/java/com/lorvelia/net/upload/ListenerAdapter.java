/*
 * Abstract base type for response listeners that adds nothing to ResponseListener.
 */
package com.lorvelia.net.upload;

import com.lorvelia.net.ResponseListener;

public abstract class ListenerAdapter<T> implements ResponseListener<T> {
}
