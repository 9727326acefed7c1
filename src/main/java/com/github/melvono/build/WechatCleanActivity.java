/*
 * Drives a cleaning screen for one messaging app's cached files. Clicks and lifecycle events send
 * messages to the shared WechatCacheManager, whose handler does the scanning and deleting. Results
 * come back as messages to uiHandler on the main looper. uiHandler switches the visible layouts
 * between scanning, failed, cleaning and result states, and while a scan runs it ticks a progress
 * bar every two seconds. recommendFileMap and deepCleanItemMap hold the on-screen rows, keyed by
 * the same category names passed to cache.sizeOf and cache.filesOf. onCreate attaches uiHandler to
 * the manager, and onDestroy detaches it and clears both handlers' queues.
 */
package com.github.melvono.build;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ToastUtils;
import com.curt.gtscoloss.R;
import com.github.melvono.build.view.WechatCleaningView;
import com.github.melvono.build.view.WechatScanView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.clean.core.main.ScanCallback;
import app.clean.ui.FinishClickListener;
import app.clean.core.main.ScanTask;
import app.clean.core.main.model.AppHelper;
import app.clean.core.main.model.ScanController;
import app.clean.core.main.model.ScanCallbackRegistry;
import app.clean.core.main.ui.cache.WechatCacheManager;
import app.clean.core.main.ui.clean.PreviewTask;
import app.clean.core.main.invoke.HandlerRegistry;
import app.clean.core.main.view.CleaningUpdateListener;
import app.clean.core.main.view.DeepCleanItemView;
import app.clean.core.main.view.RecommendItem;
import app.clean.core.main.util.CleanHelper;
import app.clean.core.main.util.format.LabelFormatter;
import app.clean.core.main.util.format.PrefsStore;
import app.clean.core.main.util.record.CleanRecord;
import app.utils.core.AppContext;
import app.utils.core.app.TextChecks;
import events.core.main.EventHub;

import base.ui.app.BaseActivity;

public class WechatCleanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onDestroy and cleared in onCreate and onNewIntent; while it is true, uiHandler drops
     * every message, so late results from the manager never touch views of a destroyed screen.
     */
    public boolean destroyed = false;

    /**
     * Shared singleton obtained in onCreate; it owns the scan and delete handler plus the
     * per-category file maps that this screen reads sizes and paths from.
     */
    public WechatCacheManager cache;

    /**
     * MSG_SCAN and MSG_DELETE_FILE are sent to cache.handler. MSG_SCANNING goes through
     * cache.dispatch. The switch in uiHandler handles the rest.
     */
    private static final int MSG_SCAN = 70001;
    private static final int MSG_START_SCAN = 70002;
    private static final int MSG_SCAN_FAILED = 70003;
    private static final int MSG_SCANNING = 70004;

    private static final int MSG_UPDATE_PATH_TEXT = 70014;
    private static final int MSG_DELETE_FILE = 70015;
    private static final int MSG_CLEANING = 70016;
    private static final int MSG_FILE_DELETED = 70017;
    private static final int MSG_UPDATE_PROGRESS = 70018;

    /**
     * Rows for the recommended categories. Each key is a category name that cache.sizeOf and
     * cache.filesOf accept, and each value's isSelected decides whether that category is cleaned.
     */
    public Map<String, RecommendItem> recommendFileMap = new HashMap<>();
    /**
     * Deep-clean rows by chat category key; updateDeepCleanItem removes an entry once its category
     * size drops to zero, so the map's size tells whether any deep-clean content remains.
     */
    public Map<String, DeepCleanItemView> deepCleanItemMap = new HashMap<>();

    /**
     * Volatile because it is written on the main thread here but may be read from the scan side;
     * startScan sets it to true, and MSG_START_SCAN resets it to false first.
     */
    public volatile boolean cancelled = false;

    public FrameLayout scanProgressLayout;
    public LinearLayout scanLayout;
    public LinearLayout recommendItemLayout;
    public LinearLayout recommendNoFileLayout;
    public LinearLayout recommendFileLayout;
    public LinearLayout deepCleanItemLayout;
    public RelativeLayout cleanResultLayout;
    public RelativeLayout cleaningLayout;
    public WechatCleaningView cleaningView;
    public WechatScanView scanView;
    public FrameLayout adContainer;
    public TextView stateView;
    public ImageView wechatIconView;
    public TextView scanningView;
    public TextView filePathView;
    public ProgressBar progressBar;
    public TextView scanProgressText;
    public TextView recommendSizeView;

    public TextView cleanSizeView;
    public TextView recommendUnitView;
    public NestedScrollView scanResultView;
    public TextView cleanAllButton;
    public TextView cleaningSizeView;
    public TextView cleaningUnitView;

    public LinearLayout deepCleanNoFileLayout;
    public TextView lastCleanView;
    /**
     * Running total of bytes reported by MSG_FILE_DELETED messages; it only grows and is never
     * reset on this screen.
     */
    public long cleanedSize;

    /**
     * Bound to the main looper, so every case below runs on the UI thread and can touch views
     * directly. Because onCreate also runs on that thread, no message can be handled before all
     * the view fields are assigned.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages queued before onDestroy cleared the queue, or posted afterwards by the
            // manager, are ignored here.
            if (destroyed) {
                return;
            }

            switch (msg.what) {
                case MSG_START_SCAN: {
                    cancelled = false;
                    // Stops any earlier progress ticking before a new scan starts, so two tick
                    // chains never run at once.
                    removeMessages(MSG_UPDATE_PROGRESS);
                    startScan();
                    // Records when this scan started under a default-preferences key, using the
                    // application object held by AppHelper rather than this activity.
                    PreferenceManager.getDefaultSharedPreferences(AppHelper.instance.application.getValue())
                            .edit()
                            .putLong("CLEAN_WE_CHAT_TIME", System.currentTimeMillis())
                            .apply();
                    break;
                }
                case MSG_SCAN_FAILED:
                    // Stops the two-second tick before showScanFailed pushes the bar to 100, so a
                    // queued tick cannot overwrite the final value.
                    removeMessages(MSG_UPDATE_PROGRESS);
                    showScanFailed();
                    break;
                case MSG_SCANNING: {
                    showScanning();
                    // Starts the self-rescheduling tick chain in MSG_UPDATE_PROGRESS.
                    sendEmptyMessage(MSG_UPDATE_PROGRESS);
                    break;
                }
                case MSG_UPDATE_PATH_TEXT: {
                    long now = System.currentTimeMillis();
                    // Throttles path text to at most one update per 300 ms. For example, with the
                    // last update at 800 and now at 1000 the message is dropped; at 1101 it is
                    // shown. Dropped paths are not queued for later.
                    if (now - lastPathUpdateTime > 300) {
                        lastPathUpdateTime = now;
                        String path = (String) msg.obj;
                        if (!TextUtils.isEmpty(path)) {
                            filePathView.setText(path);
                        }
                    }
                    break;
                }
                case MSG_FILE_DELETED: {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String type = bundle.getString("from");
                        long size = bundle.getLong("size");
                        // Added before branching on the source, so both recommend and deep-clean
                        // deletions count toward the total.
                        cleanedSize += size;
                        if ("recommend_file".equals(type)) {
                            // Stores the size from this message alone, not cleanedSize, so the
                            // saved value is the size of the latest recommend clean.
                            PrefsStore.INSTANCE.putLong("key_wechat_recommend_clean_size", size);
                            long cleanTime = System.currentTimeMillis();
                            PrefsStore.INSTANCE.putLong("key_wechat_recommend_clean_time", cleanTime);
                            cleanResultLayout.setVisibility(View.VISIBLE);
                            recommendFileLayout.setVisibility(View.GONE);
                            cleaningLayout.setVisibility(View.GONE);
                            WechatCleaningView view = cleaningView;
                            // Cancels the spinner animator that MSG_CLEANING started, then
                            // invalidates so the view redraws in its stopped state.
                            ValueAnimator animator = view.animator;
                            if (animator != null) {
                                animator.cancel();
                            }
                            view.invalidate();
                            // LabelFormatter.format returns the number in index 0 and the unit in
                            // index 1; the second argument is passed through as 1 in both cases
                            // here.
                            String array[] = LabelFormatter.format(size, 1);
                            cleanSizeView.setText(array[0]);
                            recommendUnitView.setText(array[1]);
                        } else if ("deep_clean_file".equals(type)) {
                            // Each call re-reads the category size after deletion; categories now
                            // at zero lose their row and their map entry.
                            updateDeepCleanItem("key_chat_photo");
                            updateDeepCleanItem("key_chat_video");
                            updateDeepCleanItem("key_chat_voice");
                            updateDeepCleanItem("key_chat_file");
                            updateDeepCleanItem("key_chat_emoji");

                            // Checked after all five updates so the empty-state layout reflects
                            // the removals just made.
                            if (deepCleanItemMap.size() > 0) {
                                deepCleanItemLayout.setVisibility(View.VISIBLE);
                                deepCleanNoFileLayout.setVisibility(View.GONE);
                            } else {
                                deepCleanNoFileLayout.setVisibility(View.VISIBLE);
                                deepCleanItemLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                }
                case MSG_CLEANING: {
                    Bundle bundle = msg.getData();
                    // Only the recommend flow shows the cleaning spinner; other sources fall
                    // through with no change.
                    if (bundle != null && "recommend_file".equals(bundle.getString("from"))) {
                        long totalSize = 0L;
                        // Sums cache sizes of the selected categories only. For example, with 3 MB
                        // and 5 MB categories selected and a 2 MB one not selected, the total
                        // shown is 8 MB.
                        for (String name : recommendFileMap.keySet()) {
                            RecommendItem item = recommendFileMap.get(name);
                            if (item.isSelected()) {
                                long size = cache.sizeOf(name);
                                totalSize += size;
                            }
                        }
                        cleaningLayout.setVisibility(View.VISIBLE);
                        WechatCleaningView view = cleaningView;
                        // The animator is created once and kept on the view; later clean runs only
                        // restart it. It sweeps 0 to 360 in one second and repeats with no end
                        // until MSG_FILE_DELETED cancels it.
                        if (view.animator == null) {
                            view.animator = ValueAnimator.ofInt(0, 360);
                            view.animator.setInterpolator(new LinearInterpolator());
                            view.animator.setDuration(1000L);
                            view.animator.setRepeatCount(ValueAnimator.INFINITE);
                            view.animator.setRepeatMode(ValueAnimator.RESTART);
                            view.animator.addUpdateListener(new CleaningUpdateListener(view));
                        }
                        view.animator.start();
                        recommendFileLayout.setVisibility(View.GONE);
                        String array[] = LabelFormatter.format(totalSize, 1);
                        cleaningSizeView.setText(array[0]);
                        cleaningUnitView.setText(array[1]);
                    }
                    break;
                }
                case MSG_UPDATE_PROGRESS: {
                    // Nudges the bar and re-posts itself every 2000 ms; the chain stops only when
                    // MSG_START_SCAN or MSG_SCAN_FAILED removes the pending message, or when
                    // onDestroy clears the queue.
                    updateProgress(false);
                    sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 2000L);
                    break;
                }
            }
        }
    };

    /**
     * Main-thread timestamp used by the 300 ms path-text throttle; starting at zero lets the first
     * path show at once.
     */
    public long lastPathUpdateTime = 0L;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_view: {
                if (cache != null) {
                    boolean enabled;
                    // The package id is a non-blank literal, so the check always goes on to the
                    // package manager lookup. A package that is not found counts as not enabled.
                    if (!TextChecks.isBlank("com.tencent.mm")) {
                        PackageManager packageManager = AppContext.get().getPackageManager();
                        try {
                            enabled = packageManager.getApplicationInfo("com.tencent.mm", 0).enabled;
                        } catch (PackageManager.NameNotFoundException e) {
                            enabled = false;
                        }
                    } else {
                        enabled = false;
                    }
                    // The toast does not stop the flow; the scan request below is sent either way.
                    if (!enabled) {
                        ToastUtils.showShort("没有安装微信");
                    }
                    // If the manager still holds pending files from earlier work, it is told to
                    // show the scanning state; otherwise a fresh scan is requested on its handler.
                    // The scan view is then disabled so repeated taps do not queue more requests.
                    if (!cache.pendingFiles.isEmpty()) {
                        Message msg = new Message();
                        msg.what = MSG_SCANNING;
                        cache.dispatch(msg);
                    } else {
                        cache.handler.sendEmptyMessage(MSG_SCAN);
                    }
                    scanView.setEnabled(false);
                }
                break;
            }
            case R.id.back_button: {
                finish();
                break;
            }
            case R.id.btn_clean_all: {
                // Gathers every file path of every selected recommend category into one list. The
                // delete message is tagged recommend_file, so the resulting MSG_FILE_DELETED and
                // MSG_CLEANING messages take the recommend branches.
                List<String> paths = new ArrayList<>();
                for (String name : recommendFileMap.keySet()) {
                    RecommendItem item = recommendFileMap.get(name);
                    if (item.isSelected()) {
                        Map<String, Long> map = cache.filesOf(name);
                        for (String path : map.keySet()) {
                            paths.add(path);
                        }
                    }
                }
                Message msg = new Message();
                msg.what = MSG_DELETE_FILE;
                msg.obj = paths;
                Bundle bundle = new Bundle();
                bundle.putString("from", "recommend_file");
                msg.setData(bundle);
                cache.handler.sendMessage(msg);
                break;
            }
            // Taps on these deep-clean rows are handled here with no action.
            case R.id.item_chat_photo:
            case R.id.item_chat_video:
            case R.id.item_chat_voice:
            case R.id.item_chat_file:
            case R.id.item_chat_emoji:
                break;
            case R.id.item_junk_file_view:
            case R.id.item_friend_cache_view:
            case R.id.item_back_image_view:
            case R.id.item_public_cache_view:
                // Clean-all is enabled exactly when at least one recommend row is selected; the
                // loop stops at the first selected row it finds.
                boolean selected = false;
                for (String id : recommendFileMap.keySet()) {
                    RecommendItem item = recommendFileMap.get(id);
                    if (item.isSelected()) {
                        selected = true;
                        break;
                    }
                }
                if (selected) {
                    cleanAllButton.setEnabled(true);
                } else {
                    cleanAllButton.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wechat_clean);
        // Registered here and unregistered in onDestroy, so the event hub holds this activity only
        // while it is alive.
        EventHub.getDefault().register(this);
        cache = WechatCacheManager.getInstance();
        // Attaching before the views are looked up is harmless: results arrive as messages on the
        // main looper, which cannot run until onCreate returns.
        cache.attach(uiHandler);
        scanResultView = (NestedScrollView) findViewById(R.id.nest_scan_result_view);
        scanLayout = (LinearLayout) findViewById(R.id.lny_scan_view);
        recommendItemLayout = (LinearLayout) findViewById(R.id.lny_recommend_item);
        recommendNoFileLayout = (LinearLayout) findViewById(R.id.lny_recommend_no_file);
        deepCleanItemLayout = (LinearLayout) findViewById(R.id.lny_deep_clean_item);
        deepCleanNoFileLayout = (LinearLayout) findViewById(R.id.lny_deep_clean_no_file);
        recommendFileLayout = (LinearLayout) findViewById(R.id.lny_recommend_file);
        cleanResultLayout = (RelativeLayout) findViewById(R.id.rly_clean_result);
        cleaningLayout = (RelativeLayout) findViewById(R.id.rly_cleaning);
        cleaningView = (WechatCleaningView) findViewById(R.id.cleaning_view);
        scanView = (WechatScanView) findViewById(R.id.scan_view);
        stateView = (TextView) findViewById(R.id.tv_state);
        wechatIconView = (ImageView) findViewById(R.id.iv_wechat_icon);
        scanningView = (TextView) findViewById(R.id.tv_scaning);
        filePathView = (TextView) findViewById(R.id.tv_file_path);
        scanProgressLayout = (FrameLayout) findViewById(R.id.fl_scaning_progress);
        progressBar = (ProgressBar) findViewById(R.id.pb_wechat_clean);
        scanProgressText = (TextView) findViewById(R.id.tv_scaning_progress);
        this.adContainer = (FrameLayout) findViewById(R.id.fl_ad);
        recommendSizeView = (TextView) findViewById(R.id.tv_recommend_size);
        cleanAllButton = (TextView) findViewById(R.id.btn_clean_all);
        cleanSizeView = (TextView) findViewById(R.id.tv_clean_size);
        recommendUnitView = (TextView) findViewById(R.id.tv_unit);
        lastCleanView = (TextView) findViewById(R.id.tv_last_clean);
        cleaningSizeView = (TextView) findViewById(R.id.tv_cleanning_size);
        cleaningUnitView = (TextView) findViewById(R.id.tv_cleanning_unit);

        scanView.setOnClickListener(this);
        cleanAllButton.setOnClickListener(this);

        // Registers a ScanCallback built around this activity with the shared callback registry.
        ScanCallbackRegistry.INSTANCE.getValue().register(this, new ScanCallback(this));

        findViewById(R.id.back_button).setOnClickListener(new FinishClickListener(this));
        CleanRecord.getInstance();
        long now = System.currentTimeMillis();
        // Stamps the time under a key separate from the one MSG_START_SCAN writes, so this one
        // records screen opens rather than scans.
        PrefsStore.INSTANCE.putLong("last_wechat_clean_time", now);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        EventHub.getDefault().unregister(this);
        WechatCacheManager manager = cache;
        Handler handler = uiHandler;
        if (handler != null) {
            // Removes this screen's handler from the manager's registry under the registry's lock,
            // so no later dispatch reaches a destroyed activity.
            HandlerRegistry registry = manager.registry;
            if (registry != null) {
                synchronized (registry) {
                    SparseArray array = registry.handlers;
                    if (array != null) {
                        int size = array.size();
                        for (int i = 0; i < size; i++) {
                            ArrayList list = (ArrayList) registry.handlers.valueAt(i);
                            if (list == null) {
                                // A null list ends the walk over the remaining keys as well as
                                // this one.
                                break;
                            }
                            // drop every weak reference that still points at this activity's handler
                            int index = list.size();
                            // Walks backwards so that removing an entry does not shift the indices
                            // still to be visited.
                            while (--index >= 0) {
                                WeakReference reference = (WeakReference) list.get(index);
                                if (reference == null || handler != reference.get()) {
                                    continue;
                                }
                                list.remove(reference);
                            }
                        }
                    }
                }
            }
        }
        // Clears everything queued on the shared manager handler too, so scans or deletes
        // requested from this screen do not run after it is gone.
        Handler cacheHandler = manager.handler;
        if (cacheHandler != null) {
            cacheHandler.removeCallbacksAndMessages(null);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the flag so a reused instance handles messages again.
        destroyed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void resetCache() {
        // Reads the helper's lazy value and calls prepare with no activity; the results of both
        // calls are ignored.
        CleanHelper.INSTANCE.getValue();
        ScanController.prepare(null);
    }

    public final void showScanFailed() {
        updateProgress(true);
        stateView.setVisibility(View.VISIBLE);
        stateView.setText("扫描失败");
        wechatIconView.setVisibility(View.GONE);
        scanningView.setVisibility(View.GONE);
        filePathView.setVisibility(View.GONE);
        scanProgressLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * With finish true the bar jumps to 100. Otherwise it rises by 2 only while below 92. For
     * example, 90 becomes 92 and then stays at 92, so the bar never shows completion until a
     * finish call. From 0, the two-second tick reaches 92 after 46 ticks, about 92 seconds.
     */
    public final void updateProgress(boolean finish) {
        int progress = progressBar.getProgress();
        if (finish) {
            progress = 100;
        } else {
            if (progress < 92) {
                progress += 2;
            }
        }
        progressBar.setProgress(progress);
        String value = "检测" + progress + "%";
        scanProgressText.setText(value);
    }

    public final void startScan() {
        // cancelled is set to true just before being checked, so only prepare's result decides
        // whether the delayed ScanTask is posted. If prepare fails, it is called once more and no
        // task is posted.
        cancelled = true;
        scanView.setState(0);
        // Fills the bar to 100 at scan start; later ticks leave it there, since they only add
        // while the value is below 92.
        updateProgress(true);
        if (ScanController.prepare(this) && cancelled) {
            scanView.postDelayed(new ScanTask(this), 1000L);
        } else {
            ScanController.prepare(this);
        }
    }

    public final void showScanning() {
        scanView.setState(1);
        stateView.setVisibility(View.GONE);
        wechatIconView.setVisibility(View.VISIBLE);
        scanningView.setVisibility(View.VISIBLE);
        filePathView.setVisibility(View.VISIBLE);
        scanProgressLayout.setVisibility(View.VISIBLE);
        // Resets scan-side state after the scanning layout is shown.
        resetCache();
    }

    /**
     * The size is read from the manager each time. A positive size updates the row's label, and
     * for photos and videos refreshes a preview of up to four files with type 1 for photos and 2
     * for videos. A size of zero or less removes the row from both the map and the layout.
     */
    public final void updateDeepCleanItem(String name) {
        long size = cache.sizeOf(name);
        DeepCleanItemView item = deepCleanItemMap.get(name);
        if (size > 0) {
            item.setSize(LabelFormatter.formatSize(size));
            if (name.equals("key_chat_photo")) {
                Map<String, Long> files = cache.chatFiles.get("key_chat_photo");
                // A category can have a size but no file map; in that case the preview is left
                // unchanged.
                if (files != null) {
                    List<String> list = pickPreviewFiles(files);
                    PreviewTask task = item.task;
                    task.files = list;
                    task.type = 1;
                    task.adapter.refresh();
                }
            } else if (name.equals("key_chat_video")) {
                Map<String, Long> files = cache.chatFiles.get("key_chat_video");
                if (files != null) {
                    List<String> list = pickPreviewFiles(files);
                    PreviewTask task = item.task;
                    task.files = list;
                    task.type = 2;
                    task.adapter.refresh();
                }
            }
        } else {
            // The guard makes repeat calls for an already removed category do nothing.
            if (deepCleanItemMap.containsKey(name)) {
                deepCleanItemMap.remove(name);
                deepCleanItemLayout.removeView(item);
            }
        }
    }

    /**
     * Takes the first four paths in the map's key iteration order; an empty map gives an empty
     * list, and a map with ten entries gives four.
     */
    public final List<String> pickPreviewFiles(Map<String, Long> files) {
        List<String> list = new ArrayList<>();
        int count = 4;
        for (String path : files.keySet()) {
            if (list.size() < count) {
                list.add(path);
            } else {
                break;
            }
        }
        return list;
    }
}
