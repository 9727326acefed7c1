/*
 * Test helpers: until polls a condition while driving the main looper. write creates a file with
 * the given bytes, making parent folders and overwriting any old content.
 */
package com.curt.gtscoloss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, while worker threads do their part, until the condition holds. */
final class Waits {
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each 100 ms of looper time plus a 10 ms real sleep, about 30 s of
        // clock in all. After that, the last check fails with timed out.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static File write(File dir, String path, byte[] content) throws IOException {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }
}
