/*
 * Comparison operators, each tied to an integer code from 0 to 5.
 */
package com.dorralia.tgengine.vendor.model.interpret.enumerator;

public enum LogicCompareOperatorType {
	/**
	 * Unknown takes -1, leaving 0 for Equal.
	 */
	Unknown(-1),
	Equal(0),
	NotEqual(1),
	LessThan(2),
	LessThanOrEqualTo(3),
	MoreThan(4),
	MoreThanOrEqualTo(5);
	
	private int _value;
	
	LogicCompareOperatorType(int value) {
		_value = value;
	}
	
	/**
	 * Any code outside 0 to 5 yields Unknown, for example 6 or -1.
	 */
	public static LogicCompareOperatorType valueOf(int val) {
		switch (val) {
		case 0:
			return Equal;
		case 1:
			return NotEqual;
		case 2:
			return LessThan;
		case 3:
			return LessThanOrEqualTo;
		case 4:
			return MoreThan;
		case 5:
			return MoreThanOrEqualTo;
		default:
			return Unknown;
		}
	}
	
	public int getValue() {
		return _value;
	}
}
