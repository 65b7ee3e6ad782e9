/*
 * Holds only a public ArrayList of SearchedLive groups, with no accessors and only the default
 * constructor.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchedLiveResultResp implements Serializable{

    private static final long serialVersionUID = 2693749298479729423L;
    public ArrayList<SearchedLive> searchResults;

}
