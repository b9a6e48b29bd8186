package com.lorvelia.smarthome.net.api;

/**
 * The name the SMS login screen uses for the two-step SMS login calls of TSmsLoginApi.
 */
public class SmsLoginApi extends TSmsLoginApi {
}
