// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): query builder under its library name; same as d.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> extends d<T> {

    public QueryBuilder(Class<T> queryClass) {
        super(queryClass);
    }

    @Override
    public QueryBuilder<T> a(String where, Object... args) {
        super.a(where, args);
        return this;
    }

    public QueryBuilder<T> where(String where, Object... args) {
        return a(where, args);
    }
}
