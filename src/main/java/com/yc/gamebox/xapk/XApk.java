/*
 * Installs a downloaded XAPK game file through the shared installer and mirrors that install's
 * progress onto its GameInfo. install builds an ApkSource from the game's zip, flags the game as
 * installing, then creates and enqueues a session and stores its id. The installer reports back
 * through onSessionStateChanged. That method maps each state to a download status and clears the
 * installing flag on failure or success. It caches the installed package name and posts the game
 * on the default EventBus so listeners can update.
 */
package com.yc.gamebox.xapk;

import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.xapk.installer.ApkSourceBuilder;
import com.yc.gamebox.xapk.installer2.base.SaiPiSessionObserver;
import com.yc.gamebox.xapk.installer2.base.model.SaiPiSessionParams;
import com.yc.gamebox.xapk.installer2.base.model.SaiPiSessionState;
import com.yc.gamebox.xapk.installer2.impl.FlexSaiPackageInstaller;
import com.yc.gamebox.xapk.model.apksource.ApkSource;

import java.io.File;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class XApk implements SaiPiSessionObserver {


    public GameInfo game;
    public String sessionId;
    /**
     * Obtained from getInstance rather than constructed, so sessions from every XApk go through
     * the same installer.
     */
    public FlexSaiPackageInstaller installer;
    public XApk() {
        installer = FlexSaiPackageInstaller.getInstance(DownloadManager.getContext());
        // Registered once per instance and never removed, so every session event reaches this
        // object, which keeps only its own session's events.
        installer.registerSessionObserver(this);
    }

    public void install(GameInfo game) {
        // Prevents a second session for a game already flagged; the flag is cleared only on the
        // failed or succeeded state.
        if (game.isXapkInstalling()) {
            return;
        }
        // Only the last game passed in is tracked; its session's state changes are applied to it.
        this.game =game;
        File xapkGameFile = DownloadManager.getGameFile(game);
        // The zip is extracted and read through ZipFile, and APK signing is turned off.
        final ApkSource apkSource = new ApkSourceBuilder(DownloadManager.getContext())
                .fromZipFile(xapkGameFile)
                .setZipExtractionEnabled(true)
                .setReadZipViaZipFileEnabled(true)
                .setSigningEnabled(false)
                .build();
        // Flagged before the session exists, so a repeat install call for this game returns early
        // at once.
        game.setXapkInstalling(true);
        // The stored id lets onSessionStateChanged filter for this session.
        sessionId = installer.createSessionOnInstaller(0, new SaiPiSessionParams(apkSource));
        installer.enqueueSession(sessionId);
    }


    @Override
    public void onSessionStateChanged(SaiPiSessionState state) {
        // Events that arrive before any install call, and those of other sessions, are ignored.
        if(game== null || !Objects.equals(state.sessionId(), sessionId)){
            return;
        }
        switch (state.status()) {
            case CREATED:
                game.setDownloadStatus(DownloadStatus.XAPK_CREATED);
                break;
            case QUEUED:
                game.setDownloadStatus(DownloadStatus.XAPK_QUEUED);
                break;
            case INSTALLING:
                game.setDownloadStatus(DownloadStatus.XAPK_INSTALLING);
                break;
            case INSTALLATION_FAILED:
                // Shows the installer's short error text to the user before resetting the game.
                ToastCompat.show(DownloadManager.getContext(),"安装失败:"+state.shortError());
                game.setXapkInstalling(false);
                game.setDownloadStatus(DownloadStatus.XAPK_INSTALLATION_FAILED);
                break;
            case INSTALLATION_SUCCEED:
                GameUtils.setPackageNameCache(game.getId(), state.packageName());
                game.setXapkInstalling(false);
                game.setDownloadStatus(DownloadStatus.INSTALLED);
                break;
            default:
                break;
        }

        // Runs for every state of the tracked session, so the package name is cached whenever the
        // device already has the package.
        if(DownloadUtils.isPackageInstalled(DownloadManager.getContext(),state.packageName())){
            GameUtils.setPackageNameCache(game.getId(), state.packageName());
        }
        // Posted for each state of the tracked session, including unmatched statuses, carrying the
        // same GameInfo object.
        EventBus.getDefault().post(game);
    }
}
