/*
 * Robolectric checks of what the app sets up at launch and where the home screen leads. The first
 * test reads what application startup leaves behind (context, storage folder, router flag and
 * interceptor service), then runs one interception and one unknown route. The second clicks each
 * home shortcut and reads the intent it starts. The third checks that ParamChecks names the value
 * in its message.
 */
package com.curt.gtscoloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.android.oubin.MyApplication;
import com.android.oubin.activity.MainActivity;
import com.github.melvono.build.AntivirusActivity;
import com.github.melvono.build.CpuCoolerActivity;
import com.github.melvono.build.PowerSavingActivity;
import com.github.melvono.build.QuickenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.utils.core.AppContext;
import base.registry.InterceptorServiceImpl;
import core.util.app.ParamChecks;
import lib.lib.core.core.router.Router;
import lib.lib.core.core.router.RouterCore;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithItsRouterAndInterceptorService() {
        // Robolectric creates the manifest's application before the test body runs, so everything
        // checked below was set by its startup.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals(app, AppContext.get());
        assertTrue(new File(app.getFilesDir(), "mmkv").isDirectory());
        assertTrue(RouterCore.initialized);
        assertTrue(RouterCore.interceptorService instanceof InterceptorServiceImpl);

        Postcard postcard = new Postcard("/app/home", "app");
        // A one-slot array is used because the anonymous callback can only capture effectively
        // final locals. It stays null unless onContinue runs before doInterceptions returns.
        Postcard[] continued = new Postcard[1];
        RouterCore.interceptorService.doInterceptions(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard p) {
                continued[0] = p;
            }

            @Override
            public void onInterrupt(Throwable exception) {
            }
        });
        // Passes only if the service continued with the same postcard before returning. An
        // interrupt leaves the slot null and fails here.
        assertEquals(postcard, continued[0]);
        assertNull(Router.getInstance().build("/no/such/route").navigation());
    }

    @Test
    public void eachHomeShortcutOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.ivQuicken, R.id.ivAntivirus, R.id.ivPowerSaving, R.id.ivCpuCooler};
        Class<?>[] screens = {QuickenActivity.class, AntivirusActivity.class, PowerSavingActivity.class, CpuCoolerActivity.class};
        // ids and screens pair by index. getNextStartedActivity removes each intent it returns, so
        // every round reads the one its own click started.
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.ivMe).performClick();
        Intent me = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.oubin.activity.MeActivity", me.getComponent().getClassName());
        // Comparing the whole flag word means NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, me.getFlags());

        assertEquals("病毒查杀", Robolectric.buildActivity(AntivirusActivity.class).setup().get().getTitle().toString());
    }

    @Test
    public void paramChecksRejectNullWithTheName() {
        NullPointerException error = assertThrows(NullPointerException.class,
                () -> ParamChecks.checkParameterIsNotNull(null, "this$0"));
        assertTrue(error.getMessage().contains("this$0"));
    }
}
