/*
 * Holds two lists of scene ids, one for displayed and one for hidden scenes; hide_scene is
 * declared after its accessors, which Java allows because field order does not affect access.
 */
package com.lorvelia.smarthome.net.entity.scene;

import java.util.List;

public class TSceneSort {
	
	private List<Integer> display_scene;
	
	public List<Integer> getDisplay_scene() {
		return display_scene;
	}

	public void setDisplay_scene(List<Integer> display_scene) {
		this.display_scene = display_scene;
	}

	public List<Integer> getHide_scene() {
		return hide_scene;
	}

	public void setHide_scene(List<Integer> hide_scene) {
		this.hide_scene = hide_scene;
	}

	private List<Integer> hide_scene;

}
