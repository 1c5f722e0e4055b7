/*
 * Classifies a PropertyModel by comparing its type string with the fixed names below; each check
 * returns false for a null property.
 */
package com.dorralia.tgengine.vendor.model.helper;

import com.dorralia.tgengine.vendor.model.dsl.PropertyModel;

public class PropertyHelper {
	/**
	 * Compared case-sensitively, so "Int" does not count as int.
	 */
	public static final String ValueType_string = "string";
	public static final String ValueType_int = "int";
	public static final String ValueType_object = "object";
	public static final String ValueType_void = "void";
	
	/**
	 * Calling equals on the constant side means a null type returns false rather than throwing.
	 */
	public static boolean isVoidProperty(PropertyModel property) {
		return property != null && ValueType_void.equals(property.getType());
	}
	
	public static boolean isIntProperty(PropertyModel property) {
		return property != null && ValueType_int.equals(property.getType());
	}

	public static boolean isStringProperty(PropertyModel property) {
		return property != null && ValueType_string.equals(property.getType());
	}
	
	public static boolean isObjectProperty(PropertyModel property) {
		return property != null && ValueType_object.equals(property.getType());
	}
}
