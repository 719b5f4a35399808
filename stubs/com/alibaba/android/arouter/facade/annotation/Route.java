/*
 * Stand-in for ARouter's @Route (arouter-annotation). Marks an Activity, Fragment or IProvider as
 * the target of a path; LogisticsCenter finds the marked classes on the class path at run time.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();

    String name() default "";
}
