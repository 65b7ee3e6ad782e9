/*
 * Holds only a shared Result object, the same type UploadDeviceInfoMsg uses.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

/**
 * Reply to del_live and del_vod; result.code "200" means deleted.
 */
public class DeleteRecordResp implements Serializable {

    private static final long serialVersionUID = 1L;

    public Result result;
}
