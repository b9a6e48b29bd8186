/*
 * Shared constant holder, where EMPTY is declared as null rather than a string.
 */
package com.lorvelia.smarthome.util.common;

public interface Constants {

    static String EMPTY = null;
}
