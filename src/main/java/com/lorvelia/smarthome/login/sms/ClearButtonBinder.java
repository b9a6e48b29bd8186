/*
 * Attaches a ClearButtonWatcher, built from this binder and the clear icon, to an edit text and
 * keeps it in watcher.
 */
package com.lorvelia.smarthome.login.sms;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

public class ClearButtonBinder {

	TextWatcher watcher;

	public void bind(final EditText editText, final ImageView image) {
		// 当输入框里面内容发生变化的时候回调的方法
		 watcher =new ClearButtonWatcher(this,image);
		editText.addTextChangedListener(watcher);
	}


}
