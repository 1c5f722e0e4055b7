/*
 * Puts plain text on the system clipboard, choosing the clipboard class by the running API level.
 */
package com.dorralia.tdgame.comm.device;

import android.content.Context;
import android.os.Build;

@SuppressWarnings("deprecation")
public class ClipboardHelper {

    public static void copyToClipboard(Context context, String content) {

        // Levels above HONEYCOMB use android.content.ClipboardManager and older ones use
        // android.text.ClipboardManager; both are called through setText.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){

            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(content);
        }else{
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(content);
        }

    }


}
