/*
 * Walks the MicroMsg folder on external storage on a background HandlerThread, recording each
 * file's path and length under a category key, and deletes chosen files on the same thread.
 * Callers send MSG_SCAN or MSG_DELETE_FILE to handler. Progress and results come back as messages
 * that dispatch sends to every handler registered through attach. chatFiles and finished are read
 * from other threads, which is why the maps are concurrent and the flag is volatile. getInstance
 * creates the single instance, and its thread, on the first call.
 */
package app.clean.core.main.ui.cache;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.clean.core.main.invoke.HandlerRegistry;
import app.clean.core.main.util.CleanHelper;

/**
 * WeChat's files on external storage by category, shared by the clean screens. Scans and deletes
 * run on its own worker thread; each step is dispatched to every attached handler.
 */
public class WechatCacheManager {
    public static final int MSG_SCAN = 70001;
    /**
     * Dispatched when a walk completes, after finished is set, not when a walk begins.
     */
    public static final int MSG_START_SCAN = 70002;
    public static final int MSG_SCAN_FAILED = 70003;
    public static final int MSG_SCANNING = 70004;
    public static final int MSG_UPDATE_PATH_TEXT = 70014;
    public static final int MSG_DELETE_FILE = 70015;
    public static final int MSG_CLEANING = 70016;
    public static final int MSG_FILE_DELETED = 70017;

    /**
     * The category of a file, by the first folder on its way from MicroMsg that names one.
     */
    private static final Map<String, String> CATEGORIES = new HashMap<>();

    static {
        // Folder names are matched exactly and case-sensitively; for example, a file under
        // .../MicroMsg/x/sns/ is counted under key_friend_cache.
        CATEGORIES.put("image2", "key_chat_photo");
        CATEGORIES.put("video", "key_chat_video");
        CATEGORIES.put("voice2", "key_chat_voice");
        CATEGORIES.put("Download", "key_chat_file");
        CATEGORIES.put("emoji", "key_chat_emoji");
        CATEGORIES.put("xlog", "key_junk_file");
        CATEGORIES.put("sns", "key_friend_cache");
        CATEGORIES.put("wallpaper", "key_back_image");
        CATEGORIES.put("brandicon", "key_public_cache");
    }

    private static WechatCacheManager instance;

    public static synchronized WechatCacheManager getInstance() {
        if (instance == null) {
            instance = new WechatCacheManager();
        }
        return instance;
    }

    public final HandlerRegistry registry = new HandlerRegistry();
    /** Folders still to walk; not empty while a scan is under way. */
    public final Queue<File> pendingFiles = new ConcurrentLinkedQueue<>();
    /** Category name to path to size. */
    public final Map<String, Map<String, Long>> chatFiles = new ConcurrentHashMap<>();
    /**
     * Set to false before chatFiles is cleared and to true after the walk fills it; volatile, so
     * other threads see each change without locking.
     */
    public volatile boolean finished;
    /**
     * Runs on the wechat-cache thread, so scans and deletes execute one at a time in the order
     * their messages arrive; a delete sent during a scan waits for the scan to finish.
     */
    public final Handler handler;

    private WechatCacheManager() {
        HandlerThread thread = new HandlerThread("wechat-cache");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SCAN) {
                    scan();
                } else if (msg.what == MSG_DELETE_FILE) {
                    // msg.obj is expected to be a List of path strings, and its data to carry the
                    // from key; MSG_CLEANING goes out with that data before any file is touched.
                    Message cleaning = Message.obtain(null, MSG_CLEANING);
                    cleaning.setData(msg.getData());
                    dispatch(cleaning);
                    delete((List<String>) msg.obj, msg.getData().getString("from"));
                }
            }
        };
    }

    public void attach(Handler target) {
        synchronized (registry) {
            // Every handler joins the list under key 0, and attaching the same handler twice makes
            // it receive each message twice.
            ArrayList<WeakReference<Handler>> list = registry.handlers.get(0);
            if (list == null) {
                list = new ArrayList<>();
                registry.handlers.put(0, list);
            }
            list.add(new WeakReference<>(target));
        }
    }

    /**
     * Sends a copy of the message to every attached handler that is still alive.
     */
    public void dispatch(Message msg) {
        // Each target gets its own Message.obtain copy, because a Message can sit in only one
        // queue at a time; the message passed in is never sent itself.
        synchronized (registry) {
            for (int i = 0; i < registry.handlers.size(); i++) {
                for (WeakReference<Handler> reference : registry.handlers.valueAt(i)) {
                    Handler target = reference.get();
                    if (target != null) {
                        target.sendMessage(Message.obtain(msg));
                    }
                }
            }
        }
    }

    /**
     * Never returns null: an unknown or not yet scanned category gives an empty, immutable map.
     */
    public Map<String, Long> filesOf(String name) {
        Map<String, Long> files = chatFiles.get(name);
        return files != null ? files : Collections.<String, Long>emptyMap();
    }

    public long sizeOf(String name) {
        long size = 0L;
        for (long length : filesOf(name).values()) {
            size += length;
        }
        return size;
    }

    /**
     * Deletes the files, drops them from every category and reports the size freed with "from".
     */
    public long delete(List<String> paths, String from) {
        // Counts only the files actually removed, yet the paths are then dropped from chatFiles
        // whether or not their delete worked. ImageSelectAdapter also calls this method directly,
        // off the worker thread, and then no MSG_CLEANING precedes the result.
        long size = CleanHelper.INSTANCE.getValue().delete(paths);
        for (Map<String, Long> files : chatFiles.values()) {
            // removeAll on the key view also removes the map entries, so later sizeOf totals
            // shrink without a rescan.
            files.keySet().removeAll(paths);
        }
        Message msg = Message.obtain(null, MSG_FILE_DELETED);
        Bundle data = new Bundle();
        data.putString("from", from);
        data.putLong("size", size);
        msg.setData(data);
        dispatch(msg);
        return size;
    }

    private void scan() {
        dispatch(Message.obtain(null, MSG_SCANNING));
        File root = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        // A missing root leaves finished and chatFiles from any earlier walk untouched.
        if (!root.isDirectory()) {
            dispatch(Message.obtain(null, MSG_SCAN_FAILED));
            return;
        }
        finished = false;
        chatFiles.clear();
        // The queue drives a breadth-first walk: a folder stays at the head while its children are
        // listed, and its subfolders join the tail.
        pendingFiles.add(root);
        File dir;
        while ((dir = pendingFiles.peek()) != null) {
            // listFiles gives null for an unreadable folder or on an I/O error, and that case is
            // treated as an empty folder.
            File[] children = dir.listFiles();
            for (File child : children != null ? children : new File[0]) {
                if (child.isDirectory()) {
                    pendingFiles.add(child);
                    continue;
                }
                // A file under no named folder, such as one directly in MicroMsg, is not recorded
                // at all.
                String category = categoryOf(root, child);
                if (category != null) {
                    Map<String, Long> files = chatFiles.get(category);
                    if (files == null) {
                        files = new ConcurrentHashMap<>();
                        chatFiles.put(category, files);
                    }
                    files.put(child.getPath(), child.length());
                    dispatch(Message.obtain(null, MSG_UPDATE_PATH_TEXT, child.getPath()));
                }
            }
            // The folder is removed only after its children are queued, so the queue stays
            // non-empty until the last folder is done.
            pendingFiles.remove(dir);
        }
        finished = true;
        dispatch(Message.obtain(null, MSG_START_SCAN));
    }

    private static String categoryOf(File root, File file) {
        // Gives the path relative to root, split on slashes; for example,
        // .../MicroMsg/abc/image2/x.jpg gives [abc, image2, x.jpg], because a directory's URI ends
        // in a slash.
        String[] parts = root.toURI().relativize(file.toURI()).getPath().split("/");
        // Skips the last part, the file name, and checks folders nearest to root first; in the
        // example above, image2 yields key_chat_photo.
        for (int i = 0; i < parts.length - 1; i++) {
            String category = CATEGORIES.get(parts[i]);
            if (category != null) {
                return category;
            }
        }
        return null;
    }
}
