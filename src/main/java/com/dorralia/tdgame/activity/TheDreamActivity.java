/*
 * Runs the home screen for the first game held by GameSession and sends its buttons to
 * GameActivity, the save dialog or the share dialog, logging each tap through StatTracker.
 * onCreate binds the views, subscribes this activity to EventRegistry, registers a
 * download-complete receiver and then asks UpdateChecker for the game's version details. When a
 * GameListEvent arrives, the fetched build and resource version are compared with the installed
 * ones, which may request app or resource update offers. A later UpdateEvent then opens a confirm
 * dialog. installApk and installResource act on the files named in apkFileName and
 * resourceFileName, and onResume recomputes which buttons show from the saved snapshots.
 */
package com.dorralia.tdgame.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorralia.tdgame.api.UpdateChecker;
import com.dorralia.tdgame.bus.EventRegistry;
import com.dorralia.tdgame.model.AppUpdateEvent;
import com.dorralia.tdgame.model.AppUpdateInfo;
import com.dorralia.tdgame.model.ResourceUpdateEvent;
import com.dorralia.tdgame.model.ResourceUpdateInfo;
import com.dorralia.tdgame.model.VersionInfoEvent;
import com.dorralia.tdgame.comm.device.AppVersionUtil;
import com.dorralia.tdgame.comm.device.DownloadUtil;
import com.dorralia.tdgame.comm.device.SdCardUtils;
import com.dorralia.tdgame.dialog.DialogMode;
import com.dorralia.tdgame.dialog.GameStoreDialog;
import com.dorralia.tdgame.dialog.ShareDialog;
import com.dorralia.tdgame.state.GameDataController;
import com.dorralia.tdgame.state.GameListEvent;
import com.dorralia.tdgame.state.UpdateController;
import com.dorralia.tdgame.state.UpdateEvent;
import com.dorralia.tdgame.stats.StatTracker;
import com.dorralia.tgengine.TimelineGame;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.storage.manager.snapshot.GameSnapshotManager;
import com.dorralia.thedream.R;

import java.io.File;
import java.util.List;

/**
 * Home screen: start, continue, restart, store and share buttons, plus app and resource update downloads.
 */
public class TheDreamActivity extends AppCompatActivity implements View.OnClickListener {
    private String gameId;
    private String gameName;
    /**
     * Taken from the game in bindViews and sent with every StatTracker call in this class.
     */
    private int buildNumber;
    private int resourceVersion;
    private GameModel game;
    private ImageView startButton;
    private ImageView continueButton;
    private ImageView againButton;
    private ImageView storeButton;
    private ImageView shareButton;
    private LinearLayout buttonLayout;
    /**
     * Holds the last version details from applyVersionInfo. installResource hands it to
     * DownloadUtil.saveGameJson, so it is null until a GameListEvent with state 5 has been
     * handled.
     */
    private VersionInfoEvent versionInfo;
    /**
     * File name inside the app's external Downloads directory. installApk resolves the APK there,
     * so this must be set before that call.
     */
    String apkFileName;
    long apkDownloadId;
    /**
     * Same directory rule as apkFileName; installResource unzips the file with this name.
     */
    String resourceFileName;
    long resourceDownloadId;

    /**
     * Reset on each onResume. When it is non-null, continue and again replace start, and onClick
     * uses its name to resume.
     */
    private TimelineGameSnapshotModel autoArchiveSnapshot;
    private List<TimelineGameSnapshotModel> snapshots;

    private UpdateChecker gameUpdater;
    private EventRegistry eventBus;
    private UpdateController downloadStateProvider;
    private GameDataController gameStateProvider;
    /**
     * Created in onCreate and unregistered in onDestroy. The pairing must hold, because
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered.
     */
    private DownloadCompleteReceiver downloadReceiver;

    /**
     * Gets the shared instances, handing each the same EventRegistry, then subscribes this
     * activity. This must run before checkForUpdate in onCreate, because gameUpdater is null until
     * here.
     */
    private void initServices() {
        eventBus = EventRegistry.getInstance();
        gameUpdater = UpdateChecker.getInstance(eventBus);
        downloadStateProvider = UpdateController.getInstance(eventBus);
        gameStateProvider = GameDataController.getInstance(eventBus);
        eventBus.register(this);
    }

    /**
     * The local variable game shadows the field, so the fetched game is compared with the
     * installed app and with this.game, the copy bound in bindViews. Example: installed version
     * code 3 and fetched build 5 request app update info; resource versions 2 and 2 request
     * nothing.
     */
    private void applyVersionInfo(VersionInfoEvent versionInfoEvent) {
        versionInfo = versionInfoEvent;
        GameModel game = versionInfo.getResult();
        if (game != null) {
            int appVersion = AppVersionUtil.getVersionCode(this);
            if (appVersion < game.getBuild()) {
                gameUpdater.requestAppUpdate(this, gameId, appVersion);
            }
            int resVersion = this.game.getResourceVersionCode();
            if (resVersion < game.getResourceVersionCode()) {
                gameUpdater.requestResourceUpdate(this, gameId, resVersion);
            }
        }
    }

    /**
     * Opens the dialog only when the offer has a non-empty url, a message, and a versionCode above
     * the installed one; an installed reading of -1 also gives no dialog. Example: installed 7 and
     * offered 7 returns early, while offered 8 shows the dialog, whose positive button passes 8
     * and the url to AppUpdateClickListener. The negative button has no listener and only closes
     * the dialog.
     */
    private void showAppUpdateDialog(AppUpdateEvent appUpdateEvent) {
        if (appUpdateEvent == null || appUpdateEvent.getResult() == null) {
            return;
        }
        AppUpdateInfo appUpdateInfo = appUpdateEvent.getResult();
        String url = appUpdateInfo.getUrl();
        String message = appUpdateInfo.getMessage();
        int versionCode = appUpdateInfo.getVersionCode();
        if (TextUtils.isEmpty(url) || message == null) {
            return;
        }
        int appVersion = AppVersionUtil.getVersionCode(this);
        if (appVersion == -1 || appVersion >= versionCode) {
            return;
        }
        new AlertDialog
                .Builder(this)
                .setTitle("发现更新")
                .setMessage(message)
                .setNegativeButton("暂不更新", null)
                .setPositiveButton("立即更新", new AppUpdateClickListener(this, versionCode, url))
                .show();
    }

    /**
     * Applies the same url and message checks as the app dialog, but compares against the resource
     * version of the game bound in bindViews. For example, local 4 against an offered 5 shows the
     * dialog.
     */
    private void showResourceUpdateDialog(ResourceUpdateEvent resourceUpdateEvent) {
        if (resourceUpdateEvent == null || resourceUpdateEvent.getResult() == null) {
            return;
        }
        ResourceUpdateInfo resourceUpdateInfo = resourceUpdateEvent.getResult();
        String message = resourceUpdateInfo.getMessage();
        int resourceVersionCode = resourceUpdateInfo.getVersionCode();
        String url = resourceUpdateInfo.getUrl();
        if (TextUtils.isEmpty(url) || message == null) {
            return;
        }
        if (game.getResourceVersionCode() >= resourceVersionCode) {
            return;
        }
        new AlertDialog
                .Builder(this)
                .setTitle("发现游戏资源有更新")
                .setMessage(message)
                .setNegativeButton("暂不更新", null)
                .setPositiveButton("立即更新", new ResourceUpdateClickListener(this, resourceVersionCode, url))
                .show();
    }

    /**
     * Plays the slide-in animation on the button row and sends every button to onClick. The first
     * game in GameSession becomes the one this screen serves, and get(0) throws when that list is
     * empty. gameId and the version fields must be set here before onCreate tracks access or
     * checks for updates.
     */
    private void bindViews() {
        buttonLayout = (LinearLayout) findViewById(R.id.layout_btns);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_in);
        buttonLayout.startAnimation(animation);
        startButton = (ImageView) findViewById(R.id.img_the_dream_btn_start);
        continueButton = (ImageView) findViewById(R.id.img_the_dream_btn_continue);
        againButton = (ImageView) findViewById(R.id.img_the_dream_btn_again);
        storeButton = (ImageView) findViewById(R.id.img_the_dream_btn_store);
        shareButton = (ImageView) findViewById(R.id.img_the_dream_btn_share);
        startButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        againButton.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        game = GameSession.getInstance().getGames().get(0);
        gameId = game.getObjectId();
        gameName = game.getName();
        buildNumber = game.getBuild();
        resourceVersion = game.getResourceVersionCode();
    }

    /**
     * Runs from onResume, so saves made in GameActivity show on return. The store button shows
     * only when at least one snapshot exists; a null or empty list hides it.
     */
    private void refreshButtons() {
        snapshots = GameSnapshotManager.getTimelineGameSnapshotsByGameID(gameId);
        if (snapshots == null || snapshots.size() == 0) {
            storeButton.setVisibility(View.GONE);
        } else {
            storeButton.setVisibility(View.VISIBLE);
        }
        autoArchiveSnapshot = GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(gameId);
        if (autoArchiveSnapshot == null) {
            startButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            againButton.setVisibility(View.GONE);
        } else {
            startButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            againButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listens for DownloadManager completion broadcasts until onDestroy unregisters the receiver.
     */
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new DownloadCompleteReceiver(this);
        registerReceiver(downloadReceiver, filter);
    }

    /**
     * On Android 7 and above, getUriForFile throws IllegalArgumentException unless a FileProvider
     * with authority packageName + ".fileprovider" covers the Downloads directory.
     */
    final void installApk() {
        File externalDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apkFile = new File(externalDir, apkFileName);
        // A missing file ends the method silently, with no message.
        if (apkFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // from Android 7 on, another app gets the file through the app's FileProvider, not a file:// path
            Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile)
                    : Uri.parse("file://" + apkFile.toString());
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Lets the installer app read the content URI that this activity hands it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }

    // Unpacks the downloaded resource archive into the game data directory and points the engine at it.
    final void installResource() {
        try {
            File externalDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File resourceFile = new File(externalDir, resourceFileName);
            String dataPath = SdCardUtils.getSdCardDataPath(this);
            // An empty data path skips the whole install and shows no toast.
            if (!TextUtils.isEmpty(dataPath)) {
                DownloadUtil.unzip(resourceFile, new File(dataPath));
                // Runs only after unzip succeeds. An exception from any step jumps to the catch,
                // which prints the stack trace and shows a short failure toast. In that case the
                // engine's file path is left unchanged.
                DownloadUtil.saveGameJson(this, versionInfo);
                TimelineGame.setGameFileDirPath(dataPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "游戏资源更新失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A fresh start passes only the game id, with no arg_restart extra.
            case R.id.img_the_dream_btn_start:
                StatTracker.trackCoverStart(this, gameId, gameName, buildNumber, resourceVersion);
                Intent intent = new Intent(this, GameActivity.class);
                intent.putExtra("arg_game_id", gameId);
                startActivity(intent);
                break;
            case R.id.img_the_dream_btn_continue:
                StatTracker.trackCoverContinue(this, gameId, gameName, buildNumber, resourceVersion);
                // The snapshot comes from the last onResume; when it is null, a toast appears
                // instead of a launch.
                if (autoArchiveSnapshot != null) {
                    intent = new Intent(this, GameActivity.class);
                    intent.putExtra("arg_game_id", gameId);
                    intent.putExtra("arg_snapshotName", autoArchiveSnapshot.getName());
                    intent.putExtra("arg_restart", false);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "读取自动存档失败，请重新开始", Toast.LENGTH_SHORT).show();
                }
                break;
            // Restart sends arg_restart true, whereas continue sends false together with the
            // auto-archive snapshot name.
            case R.id.img_the_dream_btn_again:
                StatTracker.trackCoverRestart(this, gameId, gameName, buildNumber,resourceVersion);
                intent = new Intent(this, GameActivity.class);
                intent.putExtra("arg_game_id", gameId);
                intent.putExtra("arg_restart", true);
                startActivity(intent);
                break;
            case R.id.img_the_dream_btn_store:
                StatTracker.trackCoverSnapshot(this, gameId, gameName, buildNumber, resourceVersion);
                // No fragment is passed, only the game id, and the dialog's tag is the name of the
                // READ_WITHOUT_FRAGMENT mode.
                GameStoreDialog dialog = GameStoreDialog.newInstance(null, gameId);
                dialog.show(getSupportFragmentManager(), DialogMode.READ_WITHOUT_FRAGMENT.name());
                break;
            case R.id.img_the_dream_btn_share:
                StatTracker.trackCoverShare(this, gameId, gameName, buildNumber, resourceVersion);
                ShareDialog shareDialog = ShareDialog.newInstance(
                        getString(R.string.share_title),
                        getString(R.string.share_content),
                        getString(R.string.share_url),
                        "",
                        gameId);
                shareDialog.show(getSupportFragmentManager(), "share");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_dream);
        // Order matters here. Services must exist before checkForUpdate, and bindViews must set
        // gameId and the version fields before the access is tracked and the update check runs.
        initServices();
        bindViews();
        registerDownloadReceiver();
        StatTracker.trackCoverAccess(this, gameId, gameName, buildNumber, resourceVersion);
        gameUpdater.checkForUpdate(this, gameId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends event delivery and the download receiver, matching initServices and
        // registerDownloadReceiver.
        eventBus.unregister(this);
        unregisterReceiver(downloadReceiver);
    }

    /**
     * Only state 5 is handled, taking the game details from GameDataController; other states are
     * ignored.
     */
    public void onEventMainThread(GameListEvent event) {
        switch (event.state) {
            case 5:
                applyVersionInfo(gameStateProvider.getGameDetails());
                break;
        }
    }

    /**
     * State 2 brings the app update offer and state 5 the resource offer from UpdateController;
     * other states are ignored.
     */
    public void onEventMainThread(UpdateEvent event) {
        switch (event.state) {
            case 2:
                showAppUpdateDialog(downloadStateProvider.getUpdateApk());
                break;
            case 5:
                showResourceUpdateDialog(downloadStateProvider.getUpdateRes());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshButtons();
    }
}
