/*
 * Adds no members to UpdateInfo; it gives resource updates a distinct type.
 */
package com.dorralia.tdgame.model;

public class ResourceUpdateInfo extends UpdateInfo {
}
