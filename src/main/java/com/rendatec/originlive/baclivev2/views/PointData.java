/*
 * Plain holder for one touch sample, keeping its x and y position, pressure and an index, all set
 * in the constructor.
 */
package com.rendatec.originlive.baclivev2.views;

public class PointData {

    float x;
    float y;
    float pressure;
    int index;

    public PointData(float x, float y, float pressure, int index) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.index = index;
    }

}
