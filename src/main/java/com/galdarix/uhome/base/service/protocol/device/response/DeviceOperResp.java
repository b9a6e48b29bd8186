package com.galdarix.uhome.base.service.protocol.device.response;

import com.galdarix.uhome.base.service.protocol.core.SoftApConfigResponse;

/**
 * Answer to device_oper_req: the result code of the operation on the device.
 */
public class DeviceOperResp extends SoftApConfigResponse {
}
