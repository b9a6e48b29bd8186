package com.lorvelia.smarthome.net.entity.haier;

/**
 * One attribute entry sent beside the status list in OperateForUHome.
 */
public class TAttrs {
}
