/*
 * Turns share result codes delivered as messages into short toasts on the owning dialog's context.
 * Code 1 reports success and closes the dialog, 2 reports failure, 3 reports the share was
 * abandoned, and any other code is ignored.
 */
package com.dorralia.tdgame.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareHandler extends Handler
{
    final ShareDialog dialog;

    ShareHandler(ShareDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1:
            {
                Toast.makeText(dialog.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
                // The state-loss-tolerant dismiss is used because the message arrives
                // asynchronously and may come after the dialog's host has saved its state.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 2:
            {
                Toast.makeText(dialog.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
                break;
            }
            case 3:
            {
                Toast.makeText(dialog.getContext(), "已放弃分享", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
            {
                break;
            }
        }
    }
}
