/*
 * Holds at most one notice, always with id 1, and mirrors it to the "sdk_notice" preferences as
 * three strings. load rebuilds the in-memory list from preferences, and put compares the new
 * message id against what load found. update changes only the list, so save must follow for the
 * choice to persist. needsShowing reads the list, so it reflects preferences only after load or
 * put.
 */
package com.sdk.inner.utils.data;

import android.content.Context;

import com.sdk.inner.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the server's notice (id 1) and whether it still needs showing, in preferences.
 */
public class NoticeStore {

    /**
     * The instance is built with the first context passed in; later calls ignore their context.
     */
    private static NoticeStore instance;

    private final SharedPreferencesHelper prefs;
    private final List<NoticeDomain> notices = new ArrayList<NoticeDomain>();

    private NoticeStore(Context context) {
        prefs = new SharedPreferencesHelper(context, "sdk_notice");
    }

    public static NoticeStore getInstance(Context context) {
        if (instance == null) {
            instance = new NoticeStore(context);
        }
        return instance;
    }

    public void load() {
        notices.clear();
        String messageId = prefs.getString("messageId", null);
        if (messageId != null) {
            // A stored notice without a needShown value counts as needing to be shown.
            NoticeDomain notice = new NoticeDomain(messageId, prefs.getString("content", ""), prefs.getString("needShown", "1"));
            notice.setId(1);
            notices.add(notice);
        }
    }

    public List<NoticeDomain> getNotices() {
        return notices;
    }

    /**
     * Keeps the server's notice. A notice with another message id replaces the stored one and
     * needs showing again; the same notice keeps its "don't show again" choice.
     */
    public void put(String messageId, String content) {
        load();
        // With the same message id nothing is written, so a stored "0" and the old content are
        // kept even when the new content differs.
        if (notices.isEmpty() || !messageId.equals(notices.get(0).getMessageId())) {
            NoticeDomain notice = new NoticeDomain(messageId, content, "1");
            notice.setId(1);
            notices.clear();
            notices.add(notice);
            save();
        }
    }

    public void update(long id, String needShown) {
        for (NoticeDomain notice : notices) {
            if (notice.getId() == id) {
                notice.setNeedShown(needShown);
            }
        }
    }

    public void save() {
        // An empty list writes nothing, so a notice stored earlier is not erased.
        if (!notices.isEmpty()) {
            NoticeDomain notice = notices.get(0);
            prefs.putString("messageId", notice.getMessageId());
            prefs.putString("content", notice.getContent());
            prefs.putString("needShown", notice.getNeedShown());
        }
    }

    public boolean needsShowing() {
        return !notices.isEmpty() && "1".equals(notices.get(0).getNeedShown());
    }
}
