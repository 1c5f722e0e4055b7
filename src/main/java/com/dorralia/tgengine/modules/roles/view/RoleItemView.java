/*
 * A list row for one role: an avatar image with name and description texts, inflated from a layout
 * into this RelativeLayout. Setters take either resource ids or direct values, and the row height
 * is fixed.
 */
package com.dorralia.tgengine.modules.roles.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.util.DensityUtil;

public class RoleItemView extends RelativeLayout {
    private ImageView avatarView;
    private TextView nameText;
    private TextView descText;

    public RoleItemView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor inflates the layout, along with the one-argument constructor that
     * delegates to it. The three-argument constructor alone leaves the child views unset, so the
     * setters need one of the first two.
     */
    public RoleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        initViews(context, attrs);
    }

    public RoleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_role_item, this, true);

        avatarView = (ImageView) findViewById(R.id.im_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        descText = (TextView) findViewById(R.id.tv_desc);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged, while the height is forced to exactly 100dp
        // whatever the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DensityUtil.dipToPx(getContext(), 100), MeasureSpec.EXACTLY));
    }

    /**
     * The resource-id overloads set content from app resources. The other overloads take an
     * already loaded bitmap or string.
     */
    public void setAvatar(int resId) {
        avatarView.setImageResource(resId);
    }

    public void setAvatarImage(Bitmap bmp) {
        avatarView.setImageBitmap(bmp);
    }

    public void setRoleDesc(int resId) {
        descText.setText(resId);
    }

    public void setRoleDesc(String desc) {
        descText.setText(desc);
    }

    public void setRoleName(int resId) {
        nameText.setText(resId);
    }

    public void setRoleName(String name) {
        nameText.setText(name);
    }

}
