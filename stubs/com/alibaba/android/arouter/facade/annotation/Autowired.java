// Stand-in for ARouter's @Autowired (com.alibaba.android.arouter): marks a field filled from the start extras.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The extra's key is {@link #name()}; the copying itself is done by the target's injector class. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
    String name() default "";
}
