package com.b.a.f.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入View控件布局
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface d {
    int a();

    // Defaults to 0, so the uses here give only a, which is an R.id value.
    int b() default 0;
}
