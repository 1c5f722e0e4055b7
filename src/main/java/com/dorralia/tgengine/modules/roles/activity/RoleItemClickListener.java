/*
 * Hands the tapped row's position to the activity's role selection; the clicked view and row id
 * are not used.
 */
package com.dorralia.tgengine.modules.roles.activity;

import android.view.View;
import android.widget.AdapterView;

class RoleItemClickListener implements AdapterView.OnItemClickListener {
    final RolesListActivity activity;

    RoleItemClickListener(RolesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onRoleSelected(position);
    }
}
