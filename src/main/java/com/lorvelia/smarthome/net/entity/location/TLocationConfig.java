/*
 * Keeps the user's frequent cities as a Gson JSON list in the SharedPreferences file location_strs
 * under the key fraquentLocation, and builds the hot-city list from a string-array resource.
 * saveLocationHistory appends to the stored list. getLocationHistory reads it back, newest first,
 * and seeds three default cities when nothing is stored. getHotCity works from resources alone.
 * All callers share one instance through instance().
 */
package com.lorvelia.smarthome.net.entity.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 操作用户常去的地址
 */
public class TLocationConfig {
	private static TLocationConfig config;
	public static TLocationConfig instance() {
		// Created on the first call and reused afterwards; the object holds no state of its own.
		if(config == null){
			config = new TLocationConfig();
		}
		return config;
	}
	
	/**
	 * 保存常去的城市
	 * @param context
	 * @param tCity  要保存的城市
	 */
	 public void saveLocationHistory(Context context, TCity tCity) {
			if(tCity == null) return;
			if(context == null) return;
			SharedPreferences sharedPreferences = context.getSharedPreferences("location_strs", Context.MODE_PRIVATE);
			String oldHistory = sharedPreferences.getString("fraquentLocation", "");
			Gson gson = new Gson();
			Type type = new TypeToken<List<TCity>>(){}.getType();
			List<TCity> cityList = (List<TCity>) gson.fromJson(oldHistory, type);
			if(cityList == null){
				cityList = new ArrayList<TCity>();
			}
			for (int i=0;i<cityList.size();i++) {
				TCity lo = cityList.get(i);
				if(lo.getName().equals(tCity.getName())){
					cityList.remove(i);
				}
			}
			// The city goes to the end after any entry with the same name is removed, so the list
			// runs oldest to newest and a repeated city moves to the end.
			cityList.add(tCity);
			String history = gson.toJson(cityList);
			// commit writes synchronously, so the history is stored before the method returns.
			sharedPreferences.edit().putString("fraquentLocation", history).commit();
		}
	 
	 /**
	  * 获取常去的地址
	  * @param context
	  * @return
	  */
	 public List<TCity> getLocationHistory(Context context, int size) {
		if(context == null) return null;
		List<TCity> cityList;
		SharedPreferences sharedPreferences = context.getSharedPreferences("location_strs", Context.MODE_PRIVATE);
		String history = sharedPreferences.getString("fraquentLocation", "");
		Gson gson = new Gson();
		// On first use the three defaults are written back, so later calls take the else branch.
		// The defaults are returned in full, whatever size is.
		if(TextUtils.isEmpty(history)){
			//返回默认常用城市
			cityList = new ArrayList<TCity>();
			TCity tCity;
			tCity = new TCity();
			tCity.setProvinceName("广东");
			tCity.setName("深圳");
			tCity.setIndex("常用城市");
			cityList.add(tCity);
			tCity = new TCity();
			tCity.setProvinceName("北京");
			tCity.setName("北京");
			tCity.setIndex("常用城市");
			cityList.add(tCity);
			tCity = new TCity();
			tCity.setProvinceName("上海");
			tCity.setName("上海");
			tCity.setIndex("常用城市");
			cityList.add(tCity);
			history = gson.toJson(cityList);
			sharedPreferences.edit().putString("fraquentLocation", history).commit();
		}else{
			Type type = new TypeToken<List<TCity>>() {
			}.getType();
			cityList = (List<TCity>) gson.fromJson(history, type);
			//只取size 个
			int cjsize = cityList.size();
			if(cjsize > size){
				List<TCity> results = new ArrayList<TCity>();
				// Walks back from the end to keep the newest size entries, newest first. With five
				// stored cities a to e and size 3, i runs 4, 3, 2, giving e, d, c. A list with
				// size entries or fewer is returned in stored order, oldest first.
				for (int i=cjsize -1  ; i >=cjsize -size  ; i--) {
					results.add(cityList.get(i));
				}
				cityList = results;
			}
		}
		return cityList;
	}

	/**
	 * 热门城市
	 * @param context
	 * @return
	 */
	 public List<TCity> getHotCity(Context context){
		List<TCity> tCities = new ArrayList<TCity>();
		String[] hotCitys = context.getResources().getStringArray(R.array.hot_cities);
		List<String> citylist = Arrays.asList(hotCitys);
		if(citylist != null && citylist.size() >0){
			for (String city:citylist) {
				TCity tCity = new TCity();
				tCity.setIndex("热门城市");
				tCity.setName(city);
				// Any city other than these four gets its own name as the province name.
				if(city.equals("南京") || city.equals("苏州")){
					tCity.setProvinceName("江苏");
				}else if(city.equals("深圳") || city.equals("广州")){
					tCity.setProvinceName("广东");
				}else{
					tCity.setProvinceName(city);
				}
				tCities.add(tCity);
			}
		}
		return tCities;
	}
}
