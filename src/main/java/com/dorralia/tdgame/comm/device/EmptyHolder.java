/*
 * Declares a class with no fields or methods.
 */
package com.dorralia.tdgame.comm.device;

public class EmptyHolder {
}
