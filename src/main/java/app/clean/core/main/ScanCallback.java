/*
 * Fills the scan result screen from the totals that the activity's WechatCacheManager holds per
 * category key. Recommend items that have bytes are labelled, selected and given the activity as
 * click listener, the rest are hidden, and their sum is shown. Chat items are all registered in
 * deepCleanItemMap and refreshed by the activity, and those with a tab open CleanDetailActivity on
 * it. Because run touches views, it belongs on the main thread, and it needs the layout with these
 * ids already set: otherwise findViewById gives null.
 */
package app.clean.core.main;

import android.content.Intent;
import android.view.View;

import com.curt.gtscoloss.R;
import com.github.melvono.build.WechatCleanActivity;
import com.github.melvono.build.weixin.CleanDetailActivity;

import app.clean.core.main.ui.cache.WechatCacheManager;
import app.clean.core.main.util.format.LabelFormatter;
import app.clean.core.main.util.record.CleanRecord;
import app.clean.core.main.view.DeepCleanItemView;
import app.clean.core.main.view.RecommendItem;

/**
 * Shows a finished scan: the recommend items with files, selected, and the chat categories.
 */
public class ScanCallback implements Runnable {
    /**
     * Each key lines up by index with RECOMMEND_IDS, so both arrays must keep the same length and
     * order; the keys are the category names WechatCacheManager files paths under.
     */
    private static final String[] RECOMMEND = {"key_junk_file", "key_friend_cache", "key_back_image", "key_public_cache"};
    private static final int[] RECOMMEND_IDS = {R.id.item_junk_file_view, R.id.item_friend_cache_view,
            R.id.item_back_image_view, R.id.item_public_cache_view};
    /**
     * Parallel by index to CHAT_IDS and CHAT_TABS, so adding a category means extending all three
     * arrays together.
     */
    private static final String[] CHAT = {"key_chat_photo", "key_chat_video", "key_chat_voice", "key_chat_file", "key_chat_emoji"};
    private static final int[] CHAT_IDS = {R.id.item_chat_photo, R.id.item_chat_video, R.id.item_chat_voice,
            R.id.item_chat_file, R.id.item_chat_emoji};
    /** The CleanDetailActivity tab of each chat category; -1 where it has none. */
    private static final int[] CHAT_TABS = {2, 1, -1, 0, -1};

    public final WechatCleanActivity activity;

    public ScanCallback(WechatCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WechatCacheManager cache = activity.cache;
        // Sum of the shown recommend sizes; for example, 2048 and 1024 bytes give 3072, which
        // formatSize shows as 3.0KB.
        long total = 0L;
        for (int i = 0; i < RECOMMEND.length; i++) {
            RecommendItem item = activity.findViewById(RECOMMEND_IDS[i]);
            long size = cache.sizeOf(RECOMMEND[i]);
            // A category with no files, or one missing from the cache, gives 0 from sizeOf, and
            // its item is hidden rather than shown empty.
            if (size > 0) {
                item.setSize(LabelFormatter.formatSize(size));
                item.setSelected(true);
                item.setOnClickListener(activity);
                // Only non-empty categories enter recommendFileMap, and the emptiness check below
                // relies on that.
                activity.recommendFileMap.put(RECOMMEND[i], item);
                total += size;
            } else {
                item.setVisibility(View.GONE);
            }
        }
        activity.recommendSizeView.setText(LabelFormatter.formatSize(total));
        // When no recommend category has files, the empty layout is swapped in and the clean-all
        // button is disabled.
        boolean noRecommend = activity.recommendFileMap.isEmpty();
        activity.recommendNoFileLayout.setVisibility(noRecommend ? View.VISIBLE : View.GONE);
        activity.recommendItemLayout.setVisibility(noRecommend ? View.GONE : View.VISIBLE);
        activity.cleanAllButton.setEnabled(!noRecommend);

        for (int i = 0; i < CHAT.length; i++) {
            DeepCleanItemView item = activity.findViewById(CHAT_IDS[i]);
            activity.deepCleanItemMap.put(CHAT[i], item);
            activity.updateDeepCleanItem(CHAT[i]);
            // Copied into a final local so the lambda can capture it; for example, the photo item
            // at index 0 opens tab 2, while a negative entry leaves the item with no click
            // listener.
            final int tab = CHAT_TABS[i];
            if (tab >= 0) {
                item.setOnClickListener(v -> activity.startActivity(
                        new Intent(activity, CleanDetailActivity.class).putExtra("tab", tab)));
            }
        }
        boolean noDeepClean = activity.deepCleanItemMap.isEmpty();
        activity.deepCleanNoFileLayout.setVisibility(noDeepClean ? View.VISIBLE : View.GONE);
        activity.deepCleanItemLayout.setVisibility(noDeepClean ? View.GONE : View.VISIBLE);

        activity.lastCleanView.setText(CleanRecord.getInstance().lastClean());
        // Swaps the scanning layout for the result view last, after every label has been filled
        // in.
        activity.scanLayout.setVisibility(View.GONE);
        activity.scanResultView.setVisibility(View.VISIBLE);
    }
}
