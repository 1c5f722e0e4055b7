/*
 * Holds one eagerly created SkinManager in a non-final, package-visible static field.
 */
package com.dorralia.tgengine.image;

class SkinManagerHolder {

    static SkinManager instance = new SkinManager();
}
