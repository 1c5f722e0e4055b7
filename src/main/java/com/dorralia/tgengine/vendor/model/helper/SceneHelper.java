/*
 * Detects the END scene from a model or a raw ID.
 */
package com.dorralia.tgengine.vendor.model.helper;

import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

public class SceneHelper {

	/**
	 * A null scene also counts as an ending.
	 */
	public static boolean isEndingScene(SceneModel scene) {
		return scene == null
				|| "END".equals(scene.getObjectID());
	}

	/**
	 * Whitespace around the ID is trimmed first.
	 */
	public static boolean isEndingSceneID(String sceneID) {
		return sceneID != null 
				&& "END".equals(sceneID.trim());
	}
}
