/*
 * Field annotation kept at runtime, so reflection can read its string value from the field it
 * marks.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PreferenceInject {
    // No default, so every use of this field annotation must set value.
    String value();
}
