/*
 * Holds the single StringResources instance, created once when this class initializes.
 */
package com.dorralia.tgengine.image;

class StringResourcesHolder {

    static final StringResources instance = new StringResources();
}
