package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for activityrouter's route annotation (the library is not served): value is the route,
 * intParams the parameters read as integers. Nothing here routes by it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();

    String[] intParams() default {};
}
