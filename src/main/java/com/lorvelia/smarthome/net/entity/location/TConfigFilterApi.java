/*
 * Loads the city list from the bundled asset TCity.txt, parses it from JSON with Gson, and returns
 * the cities regrouped by index letter from A to Z, keeping file order within each letter. On an
 * IOException it prints the trace and returns null.
 */
package com.lorvelia.smarthome.net.entity.location;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TConfigFilterApi {

		public static List<TCity>getCitys(Context context){
			List<TCity> results = null;
			try{
				InputStream inputStream = context.getAssets().open("TCity.txt");
				StringBuffer stringBuffer = new StringBuffer();
				int len = -1;
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
				while(((len = inputStream.read(buffer)) != -1)) {
					byteStream.write(buffer, 0, len);
				}
				inputStream.close();
				stringBuffer.append(byteStream.toString());
				String jsonString = stringBuffer.toString();
				Gson gson = new Gson();
				Type type = new TypeToken<List<TCity>>() {
				}.getType();
				List<TCity> originCities = gson.fromJson(jsonString, type);
				//按首字母分类
				results = new ArrayList<TCity>();
				String[] indexs = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M",
						                         "N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
				// Only cities whose index equals one of these 26 uppercase strings are kept, so an
				// index of "b" or a longer label is dropped. Each letter rescans the whole list,
				// which makes 26 passes in all.
				for (String index:indexs) {
					for (TCity city : originCities) {
						if(city.getIndex().equals(index))
						   results.add(city);
					}
				}
			}catch (IOException e) {
				e.printStackTrace();
			}
			return results;
		}

}
