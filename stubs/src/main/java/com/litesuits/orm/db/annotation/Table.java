// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): table-name annotation (LiteOrm's @Table).
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    /** table name */
    String value();
}
