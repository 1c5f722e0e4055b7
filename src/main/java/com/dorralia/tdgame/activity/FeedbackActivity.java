/*
 * Lets the player type feedback and send it from a toolbar item. onCreate inflates the layout,
 * keeps the text field, and adds an always-shown 提交 item whose click listener is handed this
 * activity; submitFeedback does the sending. Sending runs on a new thread, and the result toast is
 * posted back to the UI thread.
 */
package com.dorralia.tdgame.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.dorralia.tdgame.api.GameApi;
import com.dorralia.thedream.R;

import java.io.IOException;

/**
 * 意见反馈: the text typed is sent to the server from the toolbar's submit item.
 */
public class FeedbackActivity extends AppCompatActivity {
    private EditText feedbackText;

    /**
     * The text is trimmed first, so input of only spaces counts as empty and shows the prompt
     * toast without any network call.
     */
    void submitFeedback() {
        final String content = feedbackText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // GameApi.postFeedback is called off the main thread, since Android forbids network I/O
        // there; each tap starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean arrived;
                try {
                    GameApi.postFeedback(content);
                    arrived = true;
                } catch (IOException e) {
                    arrived = false;
                }
                final String message = arrived ? "反馈成功，谢谢您的意见" : "反馈失败，请稍后再试";
                // Toasts must be shown from the UI thread, so the worker hands the message back
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackText = (EditText) findViewById(R.id.et_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The item gets no id; its clicks go to FeedbackMenuListener, which is given this
        // activity.
        toolbar.getMenu().add("提交")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener(new FeedbackMenuListener(this));
    }
}
