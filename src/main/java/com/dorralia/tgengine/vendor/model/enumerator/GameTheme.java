/*
 * Visual themes a game can use, each with an integer code.
 */
package com.dorralia.tgengine.vendor.model.enumerator;

public enum GameTheme {
	Unknown(0),
	TimelineDefaultPurple(1);
	
	private int _value;
	GameTheme(int value) {
		_value = value;
	}
	
	/**
	 * Only code 1 maps to a named theme; all others yield Unknown.
	 */
	public static GameTheme valueOf(int val) {
		switch (val) {
		case 1:
			return TimelineDefaultPurple;
		default:
			return Unknown;
		}
	}
	
	public int value() {
		return _value;
	}
}
