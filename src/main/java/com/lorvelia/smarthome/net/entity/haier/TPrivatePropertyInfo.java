package com.lorvelia.smarthome.net.entity.haier;

/**
 * One private (model specific) property of a device, listed in TPrivateProperty.
 */
public class TPrivatePropertyInfo {
}
