// Working replacement of xUtils 2 (no registry serves it): the resource-type enum that the
// annotation ResInject names; the project uses none of its constants.
package com.lidroid.xutils.view;

public enum ResType {
}
