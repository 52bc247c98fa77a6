/*
 * Builds paths under a root directory and creates named subdirectories such as cache and log on
 * demand. It returns their absolute paths, or an empty string when a directory can't be made.
 */
package storage;

import java.io.File;

/**
 * ファイルパス等アプリ共通ディレクトリ管理クラス
 */
public final class AppDirectories {

    // ルートディレクトリ
    private String root;

    public AppDirectories(final String route) {
        root = route;
    }

    private static String joinPath(final String root, final String child) {
        // Adds a separator only when neither side already has one; root "/data" with child "log"
        // gives "/data/log", and "/data/" with "log" gives the same.
        if (root.endsWith(File.separator) || child.startsWith(File.separator)) {
            return root + child;
        } else {
            return root + File.separator + child;
        }
    }

    public String cacheDir() {
        return subDir("cache");
    }

    public String subDir(final String subDirectory) {
        if (subDirectory == null) {
            return "";
        }

        final File dir = new File(joinPath(root, subDirectory));
        // mkdirs returns false when the directory already exists, so isDirectory tells an existing
        // folder apart from a real failure, which yields an empty string.
        boolean io = dir.mkdirs();
        if (!io && !dir.isDirectory()) {
            return "";
        } else {
            return dir.getAbsolutePath();
        }
    }

    public String logDir() {
        return subDir("log");
    }

    public String getRoot() {
        return root;
    }

    public boolean fileExists(final String fullPath) {
        if (fullPath != null) {
            return new File(fullPath).exists();
        }

        return false;
    }

    public boolean hasDebugLog() {
        // Checks for a marker file named _debug_log_out directly inside the root.
        return fileExists(joinPath(root, "_debug_log_out"));
    }
}
