/*
 * Empty final class with no fields or methods; it carries no state.
 */
package com.rendatec.originlive;

public final class PlaceholderHolder {
}
