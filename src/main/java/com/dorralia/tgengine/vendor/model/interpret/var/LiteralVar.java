/*
 * Empty base shared by the boolean, number and string literal variables.
 */
package com.dorralia.tgengine.vendor.model.interpret.var;

public class LiteralVar extends BaseVar {
}
