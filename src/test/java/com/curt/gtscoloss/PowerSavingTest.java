/*
 * Robolectric tests of the power-saving animation chain. Idling the main looper for five seconds
 * of clock time plays every step, after which the state text, row texts and finished icons are
 * read. The second test reruns the chain with a counting callback.
 */
package com.curt.gtscoloss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.melvono.build.PowerSavingActivity;
import com.github.melvono.build.view.ListAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PowerSavingTest {

    @Test
    public void theAnimationRunsItsWholeChain() {
        PowerSavingActivity activity = Robolectric.buildActivity(PowerSavingActivity.class).setup().get();
        // Five seconds of looper clock covers the whole chain, including the end listeners that
        // reveal rows and swap icons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("省电完成", activity.stateView.getText().toString());
        int[] texts = {R.id.tv_item1, R.id.tv_item2, R.id.tv_item3};
        String[] expected = {"屏幕亮度", "锁屏时间", "关联应用"};
        int[] icons = {R.id.iv_power_rotation1, R.id.iv_power_rotation2, R.id.iv_power_rotation3};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], ((TextView) activity.findViewById(texts[i])).getText().toString());
            ImageView icon = activity.findViewById(icons[i]);
            assertEquals(R.drawable.iv_power_rotation_finish, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // An index of 3 leaves the third row's text as it was.
        activity.animationView.setItemText(3, "其他");
        assertEquals("关联应用", ((TextView) activity.findViewById(R.id.tv_item3)).getText().toString());
    }

    @Test
    public void aRerunFinishesOnceAndLeavingTheScreenStopsTheChain() {
        ActivityController<PowerSavingActivity> controller = Robolectric.buildActivity(PowerSavingActivity.class).setup();
        ListAnimationView view = controller.get().animationView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int[] finished = {0};
        // The callback is set after the first run, so it counts only reruns.
        view.setAnimationCallBack(() -> finished[0]++);

        ListAnimationView.startRotation3(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // One full rerun calls the callback exactly once.
        assertEquals(1, finished[0]);

        ListAnimationView.startRotation3(view);
        // Destroying the screen before the looper runs means this rerun never reaches its end, so
        // the count stays 1.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, finished[0]);
    }
}
