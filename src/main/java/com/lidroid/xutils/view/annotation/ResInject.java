/*
 * Runtime field annotation pairing a resource id with a ResType value; reflection reads both from
 * the marked field.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ResInject {
    // Neither id nor type has a default, so every use must give both.
    int id();

    com.lidroid.xutils.view.ResType type();
}
