// Replacement for Realm (io.realm), not served by Maven Central: an attribute of a schema field.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
