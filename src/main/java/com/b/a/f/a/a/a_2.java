package com.b.a.f.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 创建注入事件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface a_2 {

    /**
     * 监听类型
     */
    Class<?> a();

    /**
     * 监听方法
     */
    String b();

    /**
     * 监听参数
     */
    String c();
}
