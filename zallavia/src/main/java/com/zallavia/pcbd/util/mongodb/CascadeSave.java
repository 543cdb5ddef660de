/*
 * Marks fields for cascade saving and carries no attributes.
 */
package com.zallavia.pcbd.util.mongodb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps the marker visible to reflection while the program runs, and the target
 * limits it to fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })

public @interface CascadeSave {
}
