/*
 * Declares an empty package-private class with no members.
 */
package com.lorvelia.smarthome.util.zxing.camera;

class CameraSupport {

}
