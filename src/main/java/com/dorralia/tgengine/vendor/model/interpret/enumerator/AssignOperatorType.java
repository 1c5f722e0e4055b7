/*
 * Assignment operators of the interpreter, each with an integer code from 0 to 5.
 */
package com.dorralia.tgengine.vendor.model.interpret.enumerator;

public enum AssignOperatorType {
	/**
	 * Unknown uses -1, so code 0 is free for plain Assign.
	 */
	Unknown(-1),
	Assign(0),
	PlusAssign(1),
	MinusAssign(2),
	MultiplyAssign(3),
	DivideAssign(4),
	ModeAssign(5);
	
	private int _value;
	
	AssignOperatorType(int value) {
		_value = value;
	}
	
	/**
	 * Codes outside 0 to 5 return Unknown.
	 */
	public static AssignOperatorType valueOf(int val) {
		switch (val) {
		case 0:
			return Assign;
		case 1:
			return PlusAssign;
		case 2:
			return MinusAssign;
		case 3:
			return MultiplyAssign;
		case 4:
			return DivideAssign;
		case 5:
			return ModeAssign;
		default:
			return Unknown;
		}
	}
	
	public int getValue() {
		return _value;
	}
}
