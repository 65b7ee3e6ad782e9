/*
 * Runtime field annotation carrying a view id, read reflectively from the marked field;
 * UserAgreementActivity puts it on its back button.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入View控件布局
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ViewInject {
    int value();

    // Defaults to 0, so the uses here give only value, which is an R.id value.
    int parentId() default 0;
}
