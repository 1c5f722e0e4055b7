/*
 * Hosts one interactive scene: a background image on top, dialog text, and either a single "next"
 * option or a pair of choices. A SceneNavigator is the presenter and calls back into this activity
 * through DialogListener. Each callback redraws the background, text and options, then animates
 * the role avatars. Option taps go through OptionClickListener, which reads the package-private
 * presenter and optionsContainer fields. Pressing back saves a snapshot through the presenter
 * before the activity closes.
 */
package com.dorralia.tgengine.modules.multiscenes.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorralia.tgengine.R;
import com.dorralia.tgengine.image.GameImageLoader;
import com.dorralia.tgengine.modules.multiscenes.navigation.CompletionCallback;
import com.dorralia.tgengine.modules.multiscenes.navigation.DialogListener;
import com.dorralia.tgengine.modules.multiscenes.navigation.NavigatorAction;
import com.dorralia.tgengine.modules.multiscenes.navigation.RoleAvatarLayout;
import com.dorralia.tgengine.modules.multiscenes.navigation.SceneNavigator;
import com.dorralia.tgengine.util.DensityUtil;
import com.dorralia.tgengine.util.DelayedRunner;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

import java.util.List;

public class MultiSceneActivity extends AppCompatActivity implements DialogListener {
    private ViewGroup topImageContainer;

    /**
     * Package-private so OptionClickListener can call the answer and advance methods. It is
     * assigned in initScene, during onCreate.
     */
    SceneNavigator presenter;

    private TextView dialogText;

    /**
     * Package-private because its enabled flag gates option taps: playScene clears it and
     * OptionClickListener checks it.
     */
    View optionsContainer;
    private View selectionContainer;
    private TextView nextOptionText;
    private TextView firstOptionText;
    private TextView secondOptionText;

    /**
     * One listener serves all three option texts and tells them apart by view id.
     */
    private View.OnClickListener optionClickListener = new OptionClickListener(this);

    private RoleAvatarLayout roleAvatarLayout;

    private ImageButton backButton;
    private ImageView topImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_scene);

        // initScene must follow bindViews, because it builds roleAvatarLayout from
        // topImageContainer, which bindViews assigns.
        bindViews();
        initScene();
    }

    /**
     * A list of exactly one entry shows only the next button, and exactly two show both selection
     * texts. Null, empty or three-or-more lists hide the whole container. For example, a one-entry
     * list shows that text on nextOptionText and hides selectionContainer.
     */
    private void showOptions(List<String> options) {
        if (options != null) {
            if (options.size() == 1) {
                String option = options.get(0);

                // hide selection container, show next option

                nextOptionText.setText(option);
                nextOptionText.setVisibility(View.VISIBLE);
                selectionContainer.setVisibility(View.GONE);

                // show
                optionsContainer.setVisibility(View.VISIBLE);
                return;
            } else if (options.size() == 2) {
                String firstOption = options.get(0);
                String secondOption = options.get(1);

                firstOptionText.setText(firstOption);
                secondOptionText.setText(secondOption);

                // show
                optionsContainer.setVisibility(View.VISIBLE);
                selectionContainer.setVisibility(View.VISIBLE);

                // hide next option
                nextOptionText.setVisibility(View.GONE);
                return;
            }
        }

        optionsContainer.setVisibility(View.GONE);
    }

    private void bindViews() {
        topImageContainer = (ViewGroup) findViewById(R.id.vg_topImageContainer);
        topImageView = (ImageView) findViewById(R.id.im_topImageView);
        dialogText = (TextView) findViewById(R.id.tv_dialogDisplay);
        // A placeholder that stays until the first dialog text arrives.
        dialogText.setText(R.string.loading);

        optionsContainer = findViewById(R.id.vg_optionsContainer);

        nextOptionText = (TextView) findViewById(R.id.tv_nextOption);

        selectionContainer = findViewById(R.id.v_selectionOptionContainer);
        firstOptionText = (TextView) findViewById(R.id.tv_firstOption);
        secondOptionText = (TextView) findViewById(R.id.tv_secondOption);

        // Options stay hidden until showOptions receives a one- or two-entry list.
        optionsContainer.setVisibility(View.GONE);

        // add click listener
        firstOptionText.setOnClickListener(optionClickListener);
        secondOptionText.setOnClickListener(optionClickListener);
        nextOptionText.setOnClickListener(optionClickListener);

        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    private void initScene() {
        String gameId = getIntent().getStringExtra("arg_game_id");
        if (getIntent().hasExtra("arg_snapshotName")) { // a record; from the role list the game is launched with its main role
            GameSession.getInstance().launchGame(gameId);
        }
        presenter = new SceneNavigator(this);

        // check snapshot
        String snapshotName = getIntent().getStringExtra("arg_snapshotName");

        GameModel game = GameSession.getInstance().getCurrentGame();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The avatar area spans the full screen width and is 250dp tall. With no current game, an
        // empty object id is passed.
        roleAvatarLayout = new RoleAvatarLayout(topImageContainer, game == null ? "" : game.getObjectId(),
                metrics.widthPixels, DensityUtil.dipToPx(this, 250));

        // snapshotName is null when the intent has no snapshot extra.
        presenter.restoreSnapshot(snapshotName);
    }

    /**
     * Disabling a ViewGroup does not disable its child text views. OptionClickListener therefore
     * checks this flag itself, so taps are ignored until the role update completes.
     */
    private void playScene() {
        // disable option click
        optionsContainer.setEnabled(false);

        // update dynamic roles
        roleAvatarLayout.updateRoles(this, presenter.getRoles(), new CompletionCallback() {
            @Override
            public void onComplete() {
                // restore option click
                optionsContainer.setEnabled(true);
            }
        });
    }

    @Override
    public void onNoInterpretation() {
    }

    @Override
    public void showDialog(final String text, List<String> options, float duration, final NavigatorAction action) {
        GameModel game = GameSession.getInstance().getCurrentGame();
        // With no current game the whole callback is skipped, leaving the previous screen
        // unchanged.
        if (game != null) {
            // load real image here
            Bitmap background = presenter.getLocation() != null ? GameImageLoader.loadBitmap(game.getObjectId(),
                    presenter.getLocation().getBackgroundImage()) : null;
            topImageView.setImageBitmap(background);

            if (!TextUtils.isEmpty(text)) {
                // Turns literal backslash-n pairs in the script text into real line breaks.
                String escaped = text.replace("\\n", "\n");
                if ((int) duration > 0) {
                    dialogText.setText(escaped);
                } else {
                    dialogText.setText(escaped);
                }
            }

            showOptions(options);

            playScene();

            if (action != null) {
                // The action runs after the given duration, using the same value that controls the
                // dialog display.
                DelayedRunner.runDelayed(new SceneReadyRunnable(this, action), duration);
            }
        }
    }

    @Override
    public void onSceneFinished() {
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            // Saves progress before the default back handling finishes the activity.
            presenter.saveSnapshot();
        }
        super.onBackPressed();
    }
}
