/*
 * Hands out a UUID session id that renewSession starts or keeps and markUsed ends for reading. All
 * methods lock on the instance.
 */
package app.support;

import java.util.UUID;

public class UuidSession {

    private final long timeoutMillis;
    private String sessionId;
    private Long lastUsedAt;

    public UuidSession() {
        this(1000 * 10);  // 10s
    }

    public UuidSession(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public synchronized void markUsed() {
        // Stamps only an active session, so a second call keeps the first time.
        if (sessionId != null && lastUsedAt == null) {
            lastUsedAt = System.currentTimeMillis();
        }
    }

    public synchronized String getSessionId() {
        if (sessionId != null && lastUsedAt == null) {
            return sessionId;
        }
        return null;
    }

    public synchronized void renewSession() {
        Long now = System.currentTimeMillis();
        // With a 10000 ms timeout, markUsed at 0 then renew at 5000 keeps the id; renew at 15000
        // makes a new one.
        if (sessionId == null || (lastUsedAt != null && now - lastUsedAt > timeoutMillis)) {
            sessionId = UUID.randomUUID().toString();
        }
        lastUsedAt = null;
    }
}
