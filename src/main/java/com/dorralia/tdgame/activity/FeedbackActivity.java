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

/**
 * 意见反馈: the text typed is sent to the server from the toolbar's submit item.
 */
public class FeedbackActivity extends AppCompatActivity {
    private EditText feedbackText;

    void submitFeedback() {
        String content = feedbackText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // TODO after the server work lands: GameApi call, toast 反馈成功 / 反馈失败
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackText = (EditText) findViewById(R.id.et_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.getMenu().add("提交")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener(new FeedbackMenuListener(this));
    }
}
