package com.lorvelia.smarthome.device.newlist.model;

/**
 * 空置对象，用占位
 */
class EmptyHolder {

}
