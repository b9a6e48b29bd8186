/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

class EmptyPlaceholder {
}
