/* Stand-in for the Naver cafe SDK's Glink (plain replacement, not the real SDK). The cafe's own
   screens are not rebuilt: startHome marks the cafe open and raises onSdkStarted, and the static
   methods stop, join, postArticle, postComment and vote stand for what a user does on those
   screens, so a run can drive them. They act only while the cafe is open. */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class Glink {
    private static final String TAG = "Glink";

    public interface OnSdkStartedListener {
        void onSdkStarted();
    }

    public interface OnSdkStoppedListener {
        void onSdkStopped();
    }

    public interface OnJoinedListener {
        void onJoined();
    }

    public interface OnPostedArticleListener {
        void onPostedArticle(int clubId, int boardId, int articleId);
    }

    public interface OnPostedCommentListener {
        void onPostedComment(int commentId);
    }

    public interface OnVotedListener {
        void onVoted(int voteId);
    }

    private static int cafeId;
    private static boolean initialized;
    private static boolean open;

    private static OnSdkStartedListener sdkStartedListener;
    private static OnSdkStoppedListener sdkStoppedListener;
    private static OnJoinedListener joinedListener;
    private static OnPostedArticleListener postedArticleListener;
    private static OnPostedCommentListener postedCommentListener;
    private static OnVotedListener votedListener;

    private Glink() {
    }

    public static void init(Activity activity, String clientId, String clientSecret, int cafeId) {
        Glink.cafeId = cafeId;
        initialized = true;
        Log.d(TAG, "init cafe " + cafeId + " client " + clientId);
    }

    /** The stand-in draws no cafe widget, so the choice is only logged. */
    public static void showWidgetWhenUnloadSdk(Activity activity, boolean show) {
        Log.d(TAG, "showWidgetWhenUnloadSdk " + show);
    }

    public static void startHome(Context context) {
        if (!initialized) {
            Log.d(TAG, "startHome: cafe not set up, call init first");
            return;
        }
        open = true;
        Log.d(TAG, "cafe " + cafeId + " opened");
        if (sdkStartedListener != null) {
            sdkStartedListener.onSdkStarted();
        }
    }

    /** The user closes the cafe. */
    public static void stop() {
        if (isOpen("stop")) {
            open = false;
            if (sdkStoppedListener != null) {
                sdkStoppedListener.onSdkStopped();
            }
        }
    }

    /** The user joins the cafe. */
    public static void join() {
        if (isOpen("join") && joinedListener != null) {
            joinedListener.onJoined();
        }
    }

    /** The user posts an article. */
    public static void postArticle(int clubId, int boardId, int articleId) {
        if (isOpen("postArticle") && postedArticleListener != null) {
            postedArticleListener.onPostedArticle(clubId, boardId, articleId);
        }
    }

    /** The user posts a comment. */
    public static void postComment(int commentId) {
        if (isOpen("postComment") && postedCommentListener != null) {
            postedCommentListener.onPostedComment(commentId);
        }
    }

    /** The user votes. */
    public static void vote(int voteId) {
        if (isOpen("vote") && votedListener != null) {
            votedListener.onVoted(voteId);
        }
    }

    public static void setOnSdkStartedListener(OnSdkStartedListener listener) {
        sdkStartedListener = listener;
    }

    public static void setOnSdkStoppedListener(OnSdkStoppedListener listener) {
        sdkStoppedListener = listener;
    }

    public static void setOnJoinedListener(OnJoinedListener listener) {
        joinedListener = listener;
    }

    public static void setOnPostedArticleListener(OnPostedArticleListener listener) {
        postedArticleListener = listener;
    }

    public static void setOnPostedCommentListener(OnPostedCommentListener listener) {
        postedCommentListener = listener;
    }

    public static void setOnVotedListener(OnVotedListener listener) {
        votedListener = listener;
    }

    private static boolean isOpen(String action) {
        if (!open) {
            Log.d(TAG, action + ": cafe is not open");
        }
        return open;
    }
}
