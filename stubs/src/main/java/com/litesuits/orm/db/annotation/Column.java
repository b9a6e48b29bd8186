// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): column-name annotation (LiteOrm's @Column).
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** column name */
    String value();
}
