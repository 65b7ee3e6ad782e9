/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.rendatec.originlive.baclivev2.util;

class Placeholder {
}
