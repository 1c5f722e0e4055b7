/*
 * Arithmetic operators, each tied to an integer code from 1 to 5.
 */
package com.dorralia.tgengine.vendor.model.interpret.enumerator;

public enum MathOperatorType {
	/**
	 * Unlike the other operator enums here, Unknown uses 0, and valueOf maps 0 back to it.
	 */
	Unknown(0),
	Add(1),
	Minus(2),
	Multiply(3),
	Divide(4),
	Mode(5);
	
	private int _value;
	
	MathOperatorType(int value) {
		_value = value;
	}
	
	public static MathOperatorType valueOf(int val) {
		switch (val) {
		
		case 1:
			return Add;
		case 2:
			return Minus;
		case 3:
			return Multiply;
		case 4:
			return Divide;
		case 5:
			return Mode;
		default:
			return Unknown;
		}
	}
	
	public int getValue() {
		return _value;
	}
}
