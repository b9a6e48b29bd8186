// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): the DataBase interface that LiteOrm implements.
package com.litesuits.orm.db;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;

public interface DataBase {

    /** insert or replace one object; the row id, or -1 on failure */
    long save(Object entity);

    /** insert or replace every object; how many were stored */
    <T> int save(Collection<T> collection);

    /** count of all rows */
    <T> long queryCount(Class<T> claxx);

    /** count of the rows the builder matches */
    long queryCount(QueryBuilder qb);

    /** update one object by its primary key; rows changed */
    int update(Object entity);

    /** update every object by its primary key; rows changed */
    <T> int update(Collection<T> collection);

    /** delete all rows of the class's table */
    <T> int delete(Class<T> claxx);

    /** delete one object by its primary key */
    int delete(Object entity);

    /** delete every object by its primary key */
    <T> int delete(Collection<T> collection);

    /** delete all rows of the class's table */
    <T> int deleteAll(Class<T> claxx);

    /** all rows */
    <T> ArrayList<T> query(Class<T> claxx);

    /** the rows the builder matches */
    <T> ArrayList<T> query(QueryBuilder<T> qb);

    <T> T queryById(long id, Class<T> claxx);

    <T> T queryById(String id, Class<T> claxx);

    void close();
}
