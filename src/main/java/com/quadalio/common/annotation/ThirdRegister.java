package com.quadalio.common.annotation;

import com.quadalio.common.base.BaseThirdAd;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a manifest field whose int value is the ad type key of the class given here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ThirdRegister {
    Class<? extends BaseThirdAd> value();
}
