/*
 * Pairs one integer live type with a list of SearchedLiveData entries. The constructor stores the
 * caller's list itself, not a copy, so later changes to that list show through getData.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.List;

public class SearchedLive implements Serializable {
    private static final long serialVersionUID = 6940795289132236233L;

    public int liveType;
    public List<SearchedLiveData> data;

    public SearchedLive(int liveType, List<SearchedLiveData> data) {
        this.liveType = liveType;
        this.data = data;
    }

    public List<SearchedLiveData> getData() {
        return data;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setData(List<SearchedLiveData> data) {
        this.data = data;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }


}
