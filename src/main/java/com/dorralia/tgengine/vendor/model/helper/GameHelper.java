/*
 * Null-tolerant checks of a GamePlayMode against Timeline or Multiscenes.
 */
package com.dorralia.tgengine.vendor.model.helper;

import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;

public class GameHelper {

	/**
	 * A null mode returns false instead of being compared.
	 */
	public static boolean isTimelineGame(GamePlayMode gamePlayMode) {
		return gamePlayMode != null 
				&& gamePlayMode == GamePlayMode.Timeline;
	}

	public static boolean isMultiScenesGame(GamePlayMode gamePlayMode) {
		return gamePlayMode != null
				&& gamePlayMode == GamePlayMode.Multiscenes;
	}
}
