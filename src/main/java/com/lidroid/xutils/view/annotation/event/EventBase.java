package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 创建注入事件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface EventBase {

    /**
     * 监听类型
     */
    Class<?> listenerType();

    /**
     * 监听方法
     */
    String listenerSetter();

    /**
     * 监听参数
     */
    String methodName();
}
