// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): the DataBase interface that LiteOrm implements.
package com.litesuits.orm.db;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;

public interface DataBase {

    /** save: insert or replace one object; the row id, or -1 on failure */
    long a(Object entity);

    /** save: insert or replace every object; how many were stored */
    <T> int a(Collection<T> collection);

    /** queryCount of all rows */
    <T> long a(Class<T> claxx);

    /** queryCount of the rows the builder matches */
    long a(QueryBuilder qb);

    /** queryById */
    <T> T a(long id, Class<T> claxx);

    /** queryById */
    <T> T a(String id, Class<T> claxx);

    /** update one object by its primary key; rows changed */
    int b(Object entity);

    /** update every object by its primary key; rows changed */
    <T> int b(Collection<T> collection);

    /** delete all rows of the class's table */
    <T> int b(Class<T> claxx);

    /** query with a builder */
    <T> ArrayList<T> b(QueryBuilder<T> qb);

    /** delete one object by its primary key */
    int c(Object entity);

    /** delete every object by its primary key */
    <T> int c(Collection<T> collection);

    /** deleteAll rows of the class's table */
    <T> int c(Class<T> claxx);

    /** query all rows */
    <T> ArrayList<T> d(Class<T> claxx);

    <T> ArrayList<T> query(Class<T> claxx);

    <T> ArrayList<T> query(QueryBuilder<T> qb);

    <T> T queryById(long id, Class<T> claxx);

    <T> T queryById(String id, Class<T> claxx);

    void close();
}
