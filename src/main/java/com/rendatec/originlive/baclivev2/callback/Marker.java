/*
 * Interface with no methods, usable only as a type tag.
 */
package com.rendatec.originlive.baclivev2.callback;

public interface Marker {

    // a marker
}
