/*
 * Recognizes two reserved role IDs by exact string match.
 */
package com.dorralia.tgengine.vendor.model.helper;

import android.text.TextUtils;

public class RoleHelper {
	public static boolean isMainRole(String roleID) {
		return ! TextUtils.isEmpty(roleID) && "RMAIN".equals(roleID);
	}

	/**
	 * True only for the literal RNULL; null or empty input gives false.
	 */
	public static boolean isRoleEmpty(String roleID) {
		return ! TextUtils.isEmpty(roleID) && "RNULL".equals(roleID);
	}
}
