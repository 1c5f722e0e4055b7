/*
 * Base variable types whose integer codes are copied from ValueTypePriority, so both enums share
 * the same numbering.
 */
package com.dorralia.tgengine.vendor.model.interpret.enumerator;

import com.dorralia.tgengine.vendor.model.enumerator.ValueTypePriority;

public enum BaseVarType {
	Unknown(ValueTypePriority.Unknown.getValue()),
	Void(ValueTypePriority.Void.getValue()),
	Int(ValueTypePriority.Int.getValue()),
	Boolean(ValueTypePriority.Boolean.getValue()),
	String(ValueTypePriority.String.getValue()),
	Object(ValueTypePriority.Object.getValue());
	
	private int _value;
	
	BaseVarType(int value) {
		_value = value;
	}
	
	/**
	 * Compares against each constant's stored code in turn; for example 12 matches Boolean, while
	 * -1 or 11 fall through to Unknown.
	 */
	public static BaseVarType valueOf(int val) {
		if (val == Void._value) return Void;
		if (val == Int._value) return Int;
		if (val == Boolean.getValue()) return Boolean;
		if (val == String._value) return String;
		if (val == Object._value) return Object;
		return Unknown;
	}
	
	public int getValue() {
		return _value;
	}
}
