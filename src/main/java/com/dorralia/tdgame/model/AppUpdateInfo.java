/*
 * Adds no members to UpdateInfo; it gives app updates a distinct type.
 */
package com.dorralia.tdgame.model;

public class AppUpdateInfo extends UpdateInfo {
}
