/*
 * Opens the app's SQLite database through OrmLite at schema version 1, and creates the TLocation
 * table when the database is first made. Helpers can be built per call, as TDaoSupport does, or
 * shared through getInstence.
 */
package com.lorvelia.smarthome.net.entity.location;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

/**
 * ORM框架 数据库连接
 */

public class TOrmSqlHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = "SQLiteHelperOrm";
	// 数据库名称
	private static final String DATABASE_NAME = "to8to_smthome.db";

	// 数据库版本
	private static final int DATABASE_VERSION = 1;

	static TOrmSqlHelper tOrmSqlHelper;
	
	public TOrmSqlHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Caches the first helper made, keeping the context passed on that first call for later
	 * callers.
	 */
	public static TOrmSqlHelper getInstence(Context context){
		if(tOrmSqlHelper == null){
			tOrmSqlHelper = new TOrmSqlHelper(context);
		}
		return tOrmSqlHelper;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

		try {
			//  根据Class对象创建表
			TableUtils.createTable(connectionSource, TLocation.class);
			
		} catch (android.database.SQLException e) {

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left empty, so raising DATABASE_VERSION changes no tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
						  int newVersion) {

		
	}

	
}
