// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** the object carries its own key */
    BY_MYSELF,
    /** SQLite assigns the key on insert */
    AUTO_INCREMENT
}
