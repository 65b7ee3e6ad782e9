/*
 * Wraps a single PRespVUTLBean in a field named PRespVUTL; the getter and setter pass that
 * reference through unchanged.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class MyRecordResp implements Serializable {

    private static final long serialVersionUID = -8875813542142705254L;

    public PRespVUTLBean PRespVUTL;

    public PRespVUTLBean getPRespVUTL() {
        return PRespVUTL;
    }

    public void setPRespVUTL(PRespVUTLBean PRespVUTL) {
        this.PRespVUTL = PRespVUTL;
    }
}
