/*
 * Lazily created singleton that puts each lifecycle state in an intent's "state" extra and
 * broadcasts it through the context it took from SessionManager when first created.
 */
package com.lorvelia.smarthome.connect.tcp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StateBroadcaster {

	private Context context;
	private static StateBroadcaster instance;

	private StateBroadcaster() {
		this.context = SessionManager.getInstance().getContext();
	}

	public static StateBroadcaster getInstance() {
		if (instance == null) {
			instance = new StateBroadcaster();
		}
		return instance;
	}

	public void broadcastState(ApplicationLifecycleManager.ApplicationState state) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("state", state);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

}
