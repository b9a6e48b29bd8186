/*
 * Declares generic create, read, update and delete operations for one entity type, with lookups
 * keyed by a column name and a string value; TDaoSupport implements them over OrmLite.
 */
package com.lorvelia.smarthome.net.entity.location;

import java.util.List;
import java.util.Map;

public interface TDAO<T> {
	
	int save(T obj);

	int update(T obj);

	int delete(T obj);

	int deleteById(String field,String value);

	int deleteListById(String field,String value);

	 long getCount() ;

	 List<T> queryAll();

	 List<T> query(Map<String, Object> args) ;

	 public List<T> query(String filed, String value);

	 boolean saveOrUpdate(T obj);

	 T queryById(String field, String value) ;

	 int deleteAll();


}
