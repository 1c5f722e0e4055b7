/*
 * Screen orientations a game supports, each carrying an integer code that valueOf reads back.
 */
package com.dorralia.tgengine.vendor.model.enumerator;

public enum GameDisplayType {
	Unknown(0),
	Landscape(1),
	Portrait(2),
	ALL(3);
	
	private int _value;
	
	GameDisplayType(int value){
		_value = value;
	}
	
	/**
	 * Codes outside 1 to 3, including 0, map to Unknown.
	 */
	public static GameDisplayType valueOf(int val) {
		switch (val) {
		case 1:
			return Landscape;
		case 2:
			return Portrait;
		case 3:
			return ALL;
		default:
			return Unknown;
		}
	}
	
	public int value() {
		return this._value;
	}
}
