/*
 * Gathers score helpers and callback implementations. Its static methods map score blocks 1 to 10
 * to names and to inclusive score ranges, rescale a value linearly, and read a remote service from
 * a binder reply. Its instance methods supply the installer package text for a context and, given
 * a component container, return a value taken from ExecutorsRegistrar.
 */
package app.services;

import android.content.Context;
import android.os.Parcel;

import com.badlogic.gdx.utils.IntMap;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import platform.ServiceBridge;

import components.Component;
import components.ComponentContainer;

public final class ScoreUtils implements Component, results.ResultSource.ResultCallbackStub, ServiceBridge.ServiceCallbacks {

    /** Shared cache of the decimal text of numbers shown on labels. */
    public static final IntMap<String> NUMBER_STRINGS = new IntMap<>();

    public static String scoreBlockName(int block) {
        switch (block) {
            case 1:
                return "SCORE_INVALID";
            case 2:
                return "SCORE_BLOCK_I";
            case 3:
                return "SCORE_BLOCK_II";
            case 4:
                return "SCORE_BLOCK_III";
            case 5:
                return "SCORE_BLOCK_IV";
            case 6:
                return "SCORE_BLOCK_V";
            case 7:
                return "SCORE_BLOCK_VI";
            case 8:
                return "SCORE_BLOCK_VII";
            case 9:
                return "SCORE_BLOCK_VIII";
            case 10:
                return "SCORE_BLOCK_IX";
            default:
                throw null;
        }
    }

    /**
     * Together with blockMaxScore, this gives contiguous inclusive ranges: for example, block 4
     * covers 50 to 99 and block 5 starts at 100. Block 1 uses -1 for both ends.
     */
    public static int blockMinScore(int block) {
        switch (block) {
            case 1:
                return -1;
            case 2:
                return 0;
            case 3:
                return 20;
            case 4:
                return 50;
            case 5:
                return 100;
            case 6:
                return 175;
            case 7:
                return 250;
            case 8:
                return 350;
            case 9:
                return 500;
            case 10:
                return 700;
            default:
                throw null;
        }
    }

    public static int blockMaxScore(int block) {
        switch (block) {
            case 1:
                return -1;
            case 2:
                return 19;
            case 3:
                return 49;
            case 4:
                return 99;
            case 5:
                return 174;
            case 6:
                return 249;
            case 7:
                return 349;
            case 8:
                return 499;
            case 9:
                return 699;
            case 10:
                // The top block ends at 99999 rather than being open-ended.
                return 99999;
            default:
                throw null;
        }
    }

    /**
     * For example, scale(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float scale(float value, float preTranslation, float scale, float postTranslation) {
        return (value - preTranslation) * scale + postTranslation;
    }

    public static remote.RemoteService readBinderInterface(Parcel reply) {
        remote.RemoteService service = remote.RemoteService.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled here, so callers must not read from it after this method returns.
        reply.recycle();
        return service;
    }



    @Override
    public String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // getInstallerPackageName returns null when no installer is recorded, which yields an
        // empty string instead of calling FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return ExecutorsRegistrar.a.get();
    }

    @Override
    public void onResult(results.ResultHolder result) {

    }
}
