// Working replacement of xUtils 2 (no registry serves it): the resource-type enum that the
// annotation com.b.a.f.a.c names; the project uses none of its constants.
package com.b.a.f;

public enum d {
}
