/*
 * Robolectric tests of small pieces built by hand and driven directly, with no activity: the
 * init-data response callback against a local MockWebServer, StateObserver's redraw rule, the lazy
 * loader and invoker wrappers, and LazyInvoker's resolver guard.
 */
package com.curt.gtscoloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.animation.view.model.impl.AnimatedDrawable;
import app.animation.view.model.impl.StateObserver;
import app.cache.impl.fallback.gen.lookup.loader.lazy.KeyLoader;
import app.cache.impl.fallback.gen.lookup.loader.lazy.SourceLoader;
import app.cache.impl.fallback.gen.lookup.loader.lazy.LazyInvoker;
import app.cache.impl.fallback.gen.lookup.loader.type.JavaClass;
import app.cache.impl.fallback.gen.model.Resolution;
import app.cache.impl.fallback.gen.model.source.Source;
import app.net.call.response.InitDataCallback;
import kotlin.UninitializedPropertyAccessException;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class InnerPiecesTest {

    @Test
    public void initDataCallbackLogsOnlySuccessfulBodiesInTheirCharset() throws Exception {
        // Three replies are served in order: a plain UTF-8 body, a body whose header names
        // ISO-8859-1 yet is expected to log as ok, and a 404.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("清理"));
            server.enqueue(new MockResponse().setHeader("Content-Type", "text/plain; charset=ISO-8859-1")
                    .setBody(new Buffer().write(new byte[]{(byte) 0xFE, (byte) 0xFF, 0, 'o', 0, 'k'})));
            server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
            server.start();
            OkHttpClient client = new OkHttpClient();
            for (int i = 0; i < 3; i++) {
                Call call = client.newCall(new Request.Builder().url(server.url("/init")).build());
                // execute runs on the test thread and the callback is called by hand, so all
                // logging is done before the assertion.
                new InitDataCallback().onResponse(call, call.execute());
            }
        }
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ou")) {
            logged.add(item.msg);
        }
        // Only two lines appear under tag Ou. The 404 body is never logged, and each line is the
        // body after the initData prefix.
        assertEquals(List.of("initData: 清理", "initData: ok"), logged);
    }

    @Test
    public void stateObserverRedrawsOnlyWhenFinishedFlips() {
        float[] fraction = {0.5f};
        int[] redraws = {0};
        AnimatedDrawable drawable = new AnimatedDrawable();
        // The animator supplies the fraction the observer reads, and the target's callback counts
        // every invalidation it receives.
        drawable.animator = () -> fraction[0];
        drawable.target = new ColorDrawable();
        drawable.target.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                redraws[0]++;
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        StateObserver observer = new StateObserver(drawable);
        observer.onStateChanged();
        assertEquals(0, redraws[0]);
        // At half way there is nothing to redraw. Reaching 1 sets finished and redraws once, a
        // repeat at 1 adds none, and falling to 0.25 redraws again, so only a flip of finished
        // redraws.
        fraction[0] = 1f;
        observer.onStateChanged();
        observer.onStateChanged();
        assertEquals(1, redraws[0]);
        assertTrue(drawable.finished);
        fraction[0] = 0.25f;
        observer.onStateChanged();
        assertEquals(2, redraws[0]);
    }

    @Test
    public void lazyLoadersLoadOnEveryInvoke() {
        List<Object> loads = new ArrayList<>();
        Source source = new Source() {
        };
        // The key supplier and the loader both run on every invoke, with nothing cached.
        // ArrayList.add always returns true, so the results are value1 then value2 as the list
        // grows.
        KeyLoader keyLoader = new KeyLoader(key -> loads.add(key) ? "value" + loads.size() : null, () -> "k");
        assertEquals("value1", keyLoader.invoke());
        assertEquals("value2", keyLoader.invoke());
        // SourceLoader hands its source to the function, so loads ends as k, k, source.
        new SourceLoader(loads::add, source).invoke();
        assertEquals(List.of("k", "k", source), loads);

        app.GarleLio.core.function.types.function.lazy.LazyInvoker producer =
                new app.GarleLio.core.function.types.function.lazy.LazyInvoker(null, true);
        // With these arguments, each invoke returns a new app2.function whose flag is true.
        assertNotSame(producer.invoke(), producer.invoke());
        assertTrue(((app2.function) producer.invoke()).flag);
    }

    @Test
    public void lazyInvokerResolvesOnlyOnceItsResolverIsSet() {
        LazyInvoker invoker = new LazyInvoker();
        JavaClass javaClass = new JavaClass() {
        };
        // The null check comes first: a null type throws NullPointerException before the missing
        // resolver is noticed.
        assertThrows(NullPointerException.class, () -> invoker.resolve(null));
        UninitializedPropertyAccessException error = assertThrows(UninitializedPropertyAccessException.class,
                () -> invoker.resolve(javaClass));
        assertTrue(error.getMessage().contains("resolver"));

        Resolution resolution = new Resolution() {
        };
        // Once a resolver is set, resolve returns exactly what it gives for the type.
        invoker.resolver = type -> type == javaClass ? resolution : null;
        assertSame(resolution, invoker.resolve(javaClass));
    }
}
