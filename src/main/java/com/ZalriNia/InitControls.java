/*
 * A field annotation kept at runtime that carries an integer id, which is -1 when none is given.
 */
package com.ZalriNia;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解类
 * @Target(ElementType.FIELD)指明着个注解使用范围为属性
*/
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface  InitControls  {
    int  id() default -1;

}
