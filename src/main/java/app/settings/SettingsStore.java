/*
 * Keeps two in-memory maps of string settings for one key, a small one and a large one, loads them
 * from a writer at creation and writes them back through the writer in the background after
 * changes. Each map marks itself dirty when it accepts an entry and keeps at most one flush task
 * pending. A flush takes a snapshot under the map's lock and writes outside it. Only the large map
 * receives put calls here.
 */
package app.settings;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.storage.Consumer;
import app.worker.BaseFragment;

public class SettingsStore {
    private final String key;
    private final SettingsWriter writer;
    private final BaseFragment scheduler;
    private final CachedMap smallEntries = new CachedMap(false);
    private final CachedMap largeEntries = new CachedMap(true);
    private final AtomicMarkableReference<String> digest = new AtomicMarkableReference<>(null, false);

    private class CachedMap {
        private final boolean largeBuffer;
        /**
         * The mark is the dirty flag: it is set when an entry is added and cleared when a snapshot
         * is taken for writing.
         */
        final AtomicMarkableReference<EntryBuffer> buffer;
        private final AtomicReference<Callable<Void>> pendingFlush;

        public CachedMap(boolean largeBuffer) {
            this.pendingFlush = new AtomicReference<>(null);
            this.largeBuffer = largeBuffer;
            EntryBuffer entryBuffer = new EntryBuffer(64, largeBuffer ? 8192 : 1024);
            this.buffer = new AtomicMarkableReference<>(entryBuffer, false);
        }

        private Void runFlush() throws Exception {
            // Clearing the pending task before flushing lets a put that arrives during the write
            // schedule another flush, so its change isn't left unwritten.
            this.pendingFlush.set(null);
            flush();
            return null;
        }

        private void scheduleFlush() {
            CachedMap capture = this;
            Callable<Void> flushTask = () -> capture.runFlush();
            // compareAndSet from null stops a second task from being queued while one is already
            // waiting.
            if (this.pendingFlush.compareAndSet(null, flushTask)) {
                scheduler.schedule(flushTask);
            }
        }

        private void flush() {
            Map<String, String> snapshot = null;
            synchronized (this) {
                if (buffer.isMarked()) {
                    snapshot = buffer.getReference().toMap();
                    // Taking the snapshot and clearing the mark under one lock means an entry
                    // added afterwards marks the buffer again for the next flush.
                    buffer.set(buffer.getReference(), false);
                }
            }
            if (snapshot != null) {
                writer.write(key, snapshot, largeBuffer);
            }
        }

        public Map<String, String> getEntries() {
            return buffer.getReference().toMap();
        }

        public boolean putEntry(String entryKey, String entryValue) {
            synchronized (this) {
                if (!buffer.getReference().add(entryKey, entryValue)) {
                    // A rejected entry leaves the dirty mark alone and schedules nothing.
                    return false;
                }
                buffer.set(buffer.getReference(), true);
            }
            scheduleFlush();
            return true;
        }
    }

    public static SettingsStore create(String key, Consumer pipeline, BaseFragment scheduler) {
        SettingsWriter writer = new SettingsWriter(pipeline);
        SettingsStore store = new SettingsStore(key, pipeline, scheduler);
        // Loading fills the buffers directly without marking them, so the initial data is not
        // written back.
        store.smallEntries.buffer.getReference().load(writer.buildEntries(key, false));
        store.largeEntries.buffer.getReference().load(writer.buildEntries(key, true));
        store.digest.set(writer.hash(key), false);
        return store;
    }

    public static String computeDigest(String key, Consumer pipeline) {
        SettingsWriter writer = new SettingsWriter(pipeline);
        return writer.hash(key);
    }

    public SettingsStore(String key, Consumer pipeline, BaseFragment scheduler) {
        this.key = key;
        this.writer = new SettingsWriter(pipeline);
        this.scheduler = scheduler;
    }

    public Map<String, String> getSmallEntries() {
        return this.smallEntries.getEntries();
    }

    public Map<String, String> getLargeEntries() {
        return this.largeEntries.getEntries();
    }

    public boolean put(String key, String value) {
        return this.largeEntries.putEntry(key, value);
    }
}
