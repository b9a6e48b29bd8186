// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): query builder.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryBuilder<T> {
    protected final Class<T> queryClass;
    protected String where;
    protected final List<Object> whereArgs = new ArrayList<Object>();

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    /**
     * Sets the WHERE clause, with '?' placeholders bound to args.
     */
    public QueryBuilder<T> where(String where, Object... args) {
        this.where = where;
        whereArgs.clear();
        if (args != null) whereArgs.addAll(Arrays.asList(args));
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public String getWhere() {
        return where;
    }

    /**
     * Arguments as strings, the form SQLite binds them in; a null argument becomes the text "null".
     */
    public String[] getWhereArgs() {
        String[] out = new String[whereArgs.size()];
        for (int k = 0; k < out.length; k++) {
            Object o = whereArgs.get(k);
            if (o instanceof Boolean) o = ((Boolean) o) ? 1 : 0;
            out[k] = String.valueOf(o);
        }
        return out;
    }
}
