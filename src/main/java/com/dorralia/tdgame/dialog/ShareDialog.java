/*
 * Bottom sheet that shares a title, text, link and image to WeChat friends, WeChat Moments, QQ or
 * QZone through ShareSDK, or copies the share text to the clipboard. newInstance stores the share
 * content and game details in the arguments, onCreate reads them back and initialises ShareSDK,
 * and onCreateView binds the buttons to onClick. Each share method builds that platform's
 * ShareParams, registers this dialog as the PlatformActionListener and starts the share; the
 * result callbacks then post a message to ShareHandler. Every button also reports a StatTracker
 * event with the game details.
 */
package com.dorralia.tdgame.dialog;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorralia.tdgame.comm.device.ClipboardHelper;
import com.dorralia.tdgame.stats.StatTracker;
import com.dorralia.tgengine.vendor.manager.GameSession;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.thedream.R;

import java.io.File;
import java.util.HashMap;

/**
 * 分享对话框
 */

public class ShareDialog extends AppCompatDialogFragment
        implements View.OnClickListener, PlatformActionListener {

    /**
     * Receives one message per share result, with what set to one of the shareKind codes below;
     * the result callbacks only post here and act on nothing themselves.
     */
    private Handler handler = new ShareHandler(this);
    private String gameId;
    private int gameBuild;
    private String gameName;
    private int resourceVersion;

    /**
     * Values put in Message.what by onComplete, onError and onCancel respectively.
     */
    private final int shareKindComplete = 1;
    private final int shareKindError = 2;
    private final int shareKindCancel = 3;

    /**
     * Share content; imagePath may be empty or name a missing file, in which case each share
     * method falls back to a bundled image.
     */
    private String shareUrl, shareTitle, shareText, imagePath;
    private GameModel gameModel;

    /**
     * Puts the share content and the game details looked up in GameSession into the arguments so
     * onCreate can restore them after recreation; an unknown gameId leaves the name null and build
     * and version 0.
     */
    public static ShareDialog newInstance(String shareTitle, String shareText,
                                          String shareUrl, String imagePath, String gameId) {
        ShareDialog ret = new ShareDialog();
        ret.shareUrl = shareUrl;
        ret.shareTitle = shareTitle;
        ret.shareText = shareText;
        ret.imagePath = imagePath;
        ret.gameId = gameId;

        // game info used for play stats
        ret.gameModel = GameSession.getInstance().findGame(ret.gameId);
        if ( ret.gameModel != null ) {
            ret.gameName = ret.gameModel.getName();
            ret.gameBuild = ret.gameModel.getBuild();
            ret.resourceVersion = ret.gameModel.getResourceVersionCode();
        }

        Bundle args = new Bundle();
        args.putString("arg_share_url", shareUrl);
        args.putString("arg_share_title", shareTitle);
        args.putString("arg_share_text", shareText);
        args.putString("arg_image_path", imagePath);
        args.putString("arg_game_id", gameId);
        args.putString("arg_game_name", ret.gameName);
        args.putInt("arg_game_build", ret.gameBuild);
        args.putInt("arg_resource_version", ret.resourceVersion);
        ret.setArguments(args);
        return ret;
    }

    /**
     * 微信朋友分享
     */
    private void shareToWechat() {
        // Shares as a web page; the image comes from imagePath only when it is non-empty and the
        // file exists, otherwise the launcher icon is decoded and sent as bitmap data.
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareText);
        sp.setUrl(shareUrl);
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            sp.setImagePath(imagePath);
        } else {
            sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        wechat.share(sp);
    }

    /**
     * Both layout_share_root and layout_share get this listener, but onClick only handles the
     * root, so a tap on layout_share does nothing while a tap reaching layout_share_root
     * dismisses.
     */
    private void bindViews(View view) {
        view.findViewById(R.id.layout_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.layout_share_friends).setOnClickListener(this);
        view.findViewById(R.id.layout_share_qq).setOnClickListener(this);
        view.findViewById(R.id.layout_share_qq_zone).setOnClickListener(this);
        view.findViewById(R.id.layout_share_link).setOnClickListener(this);
        view.findViewById(R.id.layout_share_root).setOnClickListener(this);
        view.findViewById(R.id.layout_share).setOnClickListener(this);
    }

    /**
     * 微信朋友圈分享
     */
    private void shareToWechatMoments() {
        // Same parameters and image fallback as the WeChat friends share, sent through the Moments
        // platform.
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareText);
        sp.setUrl(shareUrl);

        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            sp.setImagePath(imagePath);
        } else {
            sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        }

        Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
        moments.setPlatformActionListener(this); // 设置分享事件回调
        moments.share(sp); // 执行图文分享

    }

    /**
     * QQ分享
     */
    private void shareToQq() {
        // QQ links the title to shareUrl instead of using a web page share type, and without a
        // local image it sends a default image URL from the string resources rather than bitmap
        // data.
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setText(shareText);

        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            sp.setImagePath(imagePath);
        } else {
            sp.setImageUrl(getString(R.string.share_icon_default_url));
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this); // 设置分享事件回调
        qq.share(sp); // 执行图文分享
    }

    /**
     * QQ空间分享
     */
    private void shareToQzone() {
        // Builds the same parameters as the QQ share and sends them through QZone.
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setText(shareText);

        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            sp.setImagePath(imagePath);
        } else {
            sp.setImageUrl(getString(R.string.share_icon_default_url));
        }

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(this); // 设置分享事件回调
        qzone.share(sp); // 执行图文分享
    }

    /**
     * Posts the cancel code; the platform and action arguments are not used.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = handler.obtainMessage();
        msg.what = shareKindCancel;
        handler.sendMessage(msg);
    }

    /**
     * Share buttons start the share and track it but leave the dialog open; copy link copies
     * shareText, not shareUrl, shows a toast and dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_share_root:
                dismissAllowingStateLoss();
                break;
            case R.id.layout_share_wechat:
                shareToWechat();

                StatTracker.trackShareWechat(getContext(), gameId, gameName, gameBuild, resourceVersion);
                break;
            case R.id.layout_share_friends:
                shareToWechatMoments();

                StatTracker.trackShareMoment(getContext(), gameId, gameName, gameBuild, resourceVersion);
                break;
            case R.id.layout_share_link:
                ClipboardHelper.copyToClipboard(getContext(), shareText);
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                dismissAllowingStateLoss();

                StatTracker.trackShareCopy(getContext(), gameId, gameName, gameBuild, resourceVersion);
                break;
            case R.id.layout_share_qq:
                shareToQq();

                StatTracker.trackShareQq(getContext(), gameId, gameName, gameBuild, resourceVersion);
                break;
            case R.id.layout_share_qq_zone:
                shareToQzone();

                StatTracker.trackShareQzone(getContext(), gameId, gameName, gameBuild, resourceVersion);
                break;
        }
    }

    /**
     * Posts the complete code; the result map from the platform is ignored.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = handler.obtainMessage();
        msg.what = shareKindComplete;
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle_BottomIn);
        // the system recreates the dialog from its arguments
        Bundle args = getArguments();
        shareUrl = args.getString("arg_share_url");
        shareTitle = args.getString("arg_share_title");
        shareText = args.getString("arg_share_text");
        imagePath = args.getString("arg_image_path");
        gameId = args.getString("arg_game_id");
        gameName = args.getString("arg_game_name");
        gameBuild = args.getInt("arg_game_build");
        resourceVersion = args.getInt("arg_resource_version");
        // ShareSDK is set up here, before onCreateView binds any share button, so a share cannot
        // start uninitialised.
        ShareSDK.initSDK(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        bindViews(view);

        return view;
    }

    /**
     * Posts the error code; the throwable is not kept or logged.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = handler.obtainMessage();
        msg.what = shareKindError;
        handler.sendMessage(msg);
    }

    /**
     * Stretches the window to the whole screen with a transparent background, so only the inflated
     * layout is drawn.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
