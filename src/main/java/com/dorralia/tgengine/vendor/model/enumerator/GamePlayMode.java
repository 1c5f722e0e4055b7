/*
 * Play modes of a game, stored as integer codes that valueOf and value convert between.
 */
package com.dorralia.tgengine.vendor.model.enumerator;

public enum GamePlayMode {
	Unknown(0),
	Timeline(1),
	Multiscenes(2);
	
	private int _value;
	
	GamePlayMode(int value){
		_value = value;
	}
	
	/**
	 * Codes other than 1 or 2 yield Unknown.
	 */
	public static GamePlayMode valueOf(int val) {
		switch (val) {
		case 1:
			return Timeline;
		case 2:
			return Multiscenes;
		default:
			return Unknown;
		}
	}
	
	public int value() {
		return _value;
	}
}
