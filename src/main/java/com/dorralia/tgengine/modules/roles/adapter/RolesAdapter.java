/*
 * Feeds role entries into a list view. A RoleInfoList is built once, and each row is bound into a
 * RoleItemView showing avatar, name and description.
 */
package com.dorralia.tgengine.modules.roles.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorralia.tgengine.modules.roles.model.RoleInfo;
import com.dorralia.tgengine.modules.roles.model.RoleInfoList;
import com.dorralia.tgengine.modules.roles.view.RoleItemView;

public class RolesAdapter extends BaseAdapter {
    private RoleInfoList roleList;

    public RolesAdapter() {
        // The list is built from the game session at construction, so later changes to the
        // session's roles do not appear in this adapter.
        roleList = new RoleInfoList();
    }

    public RoleInfo getRole(int i) {
        return roleList.getRole(i);
    }

    @Override
    public int getCount() {
        return roleList.getCount();
    }

    @Override
    public Object getItem(int position) {
        return getRole(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoleItemView itemView;
        if (convertView == null) {
            itemView = new RoleItemView(parent.getContext());
        } else {
            // The cast holds because this adapter only ever creates RoleItemView rows.
            itemView = (RoleItemView) convertView;
        }

        RoleInfo info = getRole(position);

        // getAvatar loads the bitmap again each time a row is bound.
        itemView.setAvatarImage(info.getAvatar());
        itemView.setRoleName(info.getName());
        itemView.setRoleDesc(info.getDesc());
        return itemView;
    }
}
