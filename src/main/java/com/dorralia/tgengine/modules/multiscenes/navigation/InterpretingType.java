/*
 * Package-private set of interpretation kinds, including an explicit unknown value.
 */
package com.dorralia.tgengine.modules.multiscenes.navigation;

enum InterpretingType {
    InterpretingTypeUnknown,
    InterpretingTypeScenario,
    InterpretingTypeQuestion,
    InterpretingTypeCondition;
}
