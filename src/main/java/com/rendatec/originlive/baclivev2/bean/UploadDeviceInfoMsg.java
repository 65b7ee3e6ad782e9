/*
 * Holds only a shared Result object, as DeleteRecordResp does.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

/**
 * Reply to up_device_info; result.code "200" means saved.
 */
public class UploadDeviceInfoMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    public Result result;
}
