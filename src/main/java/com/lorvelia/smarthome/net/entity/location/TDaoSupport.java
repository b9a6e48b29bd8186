/*
 * Implements TDAO generically over OrmLite. The entity class is read from the subclass's type
 * argument. Each operation opens a new TOrmSqlHelper, gets a Dao for that class and makes its
 * call. SQL errors never escape: callers see -1, 0, null, an empty list or false instead.
 * queryById and deleteById go through the map-based query, so they match on any named column.
 */
package com.lorvelia.smarthome.net.entity.location;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据操作基类
 * 
 * @param <T>
 */

public class TDaoSupport<T> implements TDAO<T> {

	private Class<T> entityClass;

	private Context context;

	/**
	 * Works only through a subclass that fixes the type argument. With TLocationDAO extends
	 * TDaoSupport<TLocation>, the generic superclass is TDaoSupport<TLocation> and types[0] is
	 * TLocation.class. If TDaoSupport is built directly, the superclass is Object and the cast to
	 * ParameterizedType throws.
	 */
	public TDaoSupport(Context context) {
		super();
		// 拿到Class的类型
		Type type = this.getClass().getGenericSuperclass();
		Type[] types = ((ParameterizedType) type).getActualTypeArguments();

		entityClass = (Class<T>) types[0];
		this.context = context;

	}

	// 插入一条数据
	@Override
	public int save(T obj) {
		// Starts at -1, so a failed getDao or create leaves -1, distinct from the row count that
		// create returns on success.
		int result = -1;
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			result = dao.create(obj);
		} catch (SQLException e) {
		}
		return result;
	}

	// 插入一批数据
	public int saveALL(List<T> objs) {
		int result = 0;
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			for (T t : objs) {
				result += dao.create(t);
			}
		} catch (SQLException e) {
			// Any failure replaces the running total, so rows inserted before the error are not
			// reported.
			result = -1;
		}
		return result;
	}

	// 修改一条数据数据
	@Override
	public int update(T obj) {
		int result = 0;
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			result = dao.update(obj);
		} catch (SQLException e) {
		}
		return result;
	}

	/**
	 * 通过id删除数据
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public int deleteById(String field, String id) {
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		int result = 0;
		try {
			// Looks up the first row whose field equals id and deletes that object, so at most one
			// row goes per call; with no match it returns 0 without opening a Dao.
			T obj = queryById(field, id);
			if (obj != null) {
				Dao<T, ?> dao = helper.getDao(entityClass);
				result = dao.delete(obj);
				helper.close();
			}
		} catch (SQLException e) {
		}
		return result;
	}

	/**
	 * 删除一条数据
	 * 
	 * @param obj
	 * @return
	 */
	@Override
	public int delete(T obj) {
		int result = 0;
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			result = dao.delete(obj);
		} catch (SQLException e) {
		}
		return result;
	}

	@Override
	public int deleteListById(String field, String value) {
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			List<T> list = dao.queryForEq(field, value);
			dao.delete(list);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns 0 whether the rows were deleted or the query failed.
		return 0;
	}

	/**
	 * 删除数据库的所有数据
	 * 
	 * @return
	 */
	@Override
	public int deleteAll() {
		int result = 0;
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			// A delete builder with no where clause prepares a statement matching every row, so
			// this empties the table and returns the count.
			result = dao.delete(dao.deleteBuilder().prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除表中的多个数据
	 * 
	 * @param results
	 * @return
	 */
	public int deleteforList(List<T> results) {
		int result = 0;
		if (results != null && results.size() != 0) {
			TOrmSqlHelper helper = new TOrmSqlHelper(context);
			try {
				Dao<T, ?> dao = helper.getDao(entityClass);
				result = dao.delete(results);
			} catch (SQLException e) {
			}
		}
		return result;
	}

	public int deleteList(List<T> results) {
		int result = 0;
		if (results != null && results.size() != 0) {
			TOrmSqlHelper helper = new TOrmSqlHelper(context);
			try {
				Dao<T, ?> dao = helper.getDao(entityClass);
				for (T mode : results) {
					// Each iteration overwrites result, so the method reports only the last
					// delete's count: three rows deleted one by one give 1, not 3.
					result = dao.delete(mode);
				}

			} catch (SQLException e) {
			}
		}
		return result;
	}


	/**
	 * 查询表中总共多少条数据
	 * 
	 * @return
	 */
	@Override
	public long getCount() {
		long count = 0;
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			count = dao.countOf();
		} catch (SQLException e) {
		}
		// 0 comes back both for an empty table and for a failure.
		return count;
	}

	/**
	 * 查询表中所有的数据
	 * 
	 * @return
	 */
	@Override
	public List<T> queryAll() {
		List<T> list = null;
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			list = dao.queryForAll();
		} catch (SQLException e) {
		}
		return list;
	}

	/**
	 * 查询一条信息
	 * 
	 * @param
	 * @return
	 */
	@Override
	public List<T> query(String meg, String value) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put(meg, value);
		return query(m);
	}

	/**
	 * 根据不定条件查询数据
	 * 
	 * @param args
	 * @return
	 */
	@Override
	public List<T> query(Map<String, Object> args) {
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		// Created before the try so that a failure still yields an empty list, never null.
		// queryForFieldValues requires every map entry to match, so a map with two keys needs
		// both.
		List<T> list = new ArrayList<T>();
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			list.addAll(dao.queryForFieldValues(args));
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * 判断表中是否存在这条纪录，存在则更新
	 * 
	 * @param user
	 * @return
	 */
	@Override
	public boolean saveOrUpdate(T user) {
		// createOrUpdate inserts when the object's id is not found and updates otherwise; the
		// result is false only on SQLException.
		boolean result = true;
		TOrmSqlHelper helper = new TOrmSqlHelper(context);
		try {
			Dao<T, ?> dao = helper.getDao(entityClass);
			 dao.createOrUpdate(user);
		} catch (SQLException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据ID查询数据
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public T queryById(String field, String id) {
		T obj = null;
		List<T> list = query(field, id);
		if (list != null && !list.isEmpty()) {
			obj = list.get(0);
		}
		return obj;
	}
    
}
