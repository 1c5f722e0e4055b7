/*
 * Value types paired with spaced integer codes, where Object carries the largest number and Void
 * the smallest named one.
 */
package com.dorralia.tgengine.vendor.model.enumerator;

public enum ValueTypePriority {
	Unknown(-1),
	Void(0),
	Int(10),
	Boolean(12),
	String(20),
	Object(40);
	
	private int _value;
	
	ValueTypePriority(int value) {
		_value = value;
	}
	
	/**
	 * Only the exact codes 0, 10, 12, 20 and 40 match; any other value, for example 11 or -1,
	 * returns Unknown.
	 */
	public static ValueTypePriority valueOf(int val) {
		switch (val) {
		case 0:
			return Void;
		case 10:
			return Int;
		case 12:
			return Boolean;
		case 20:
			return String;
		case 40:
			return Object;
		default:
			return Unknown;
		}
	}
	
	public int getValue() {
		return _value;
	}
}
