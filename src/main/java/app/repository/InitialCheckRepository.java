/*
 * Fetches the initial-check payload as an s_2 result. It also reports whether a check is required
 * and stores version numbers for the initial check and for seen news.
 */
package app.repository;

import com.sysazo.travel.data.server.contents.initialcheck.InitialCheck;

import zl.s_2;

public interface InitialCheckRepository {
    s_2<InitialCheck> fetchInitialCheck();
    boolean isInitialCheckRequired();
    long getLatestNewsVersion();
    void setInitialCheckVersion(long version);
    void setNewsVersionSeen(long version);
}
