package com.b.a.f.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface c {
    // Neither a nor b has a default, so every use must give both.
    int a();

    com.b.a.f.d b();
}
