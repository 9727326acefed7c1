/*
 * WechatCacheManager.attach files every handler under key 0; weak references let a handler's owner
 * be collected without detaching first.
 */
package app.clean.core.main.invoke;

import android.os.Handler;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The handlers attached to the WeChat cache. Guarded by its own lock.
 */
public class HandlerRegistry {
    public final SparseArray<ArrayList<WeakReference<Handler>>> handlers = new SparseArray<>();
}
