/*
 * Manages files in a MapFiles folder under the app's internal files directory. getCacheFile only
 * builds the path and does not touch the disk. clearCache uses that path to delete the entry,
 * going through deleteRecursively when the entry is a directory.
 */
package callout;

import android.content.Context;

import java.io.File;

/**
 * MapFilesディレクトリ内のキャッシュを管理するクラス。
 *
 */
public class MapFileCache {

    /**
     * 指定ディレクトリをキャッシュクリアする関数。
     * @param directory キャッシュをクリアするディレクトリ.
     */
    private static void deleteRecursively(File directory) {
        if (directory != null && directory.exists()) {
            File[] files = directory.listFiles();
            if (files == null) {
                // ディレクトリでない場合は中身がない。
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are emptied first because File.delete fails on a directory that
                    // still has contents.
                    deleteRecursively(file);
                }
                file.delete();
            }
        }
    }

    /**
     * キャッシュファイルを取得。
     *
     * @param context コンテキスト
     * @param fileName キャッシュファイル名。
     * @return キャッシュファイル。
     */
    public static File getCacheFile(Context context, String fileName) {
        File folder = new File(context.getFilesDir(), "MapFiles");
        File file = new File(folder, fileName);
        return file;
    }

    /**
     * キャッシュをクリアする関数.
     *
     * @param context コンテキスト。
     * @param fileName クリアするキャッシュファイル名。
     */
    public static void clearCache(Context context, String fileName) {
        File cacheFile = getCacheFile(context, fileName);
        if (cacheFile.exists()) {
            MapFileCache.deleteRecursively(cacheFile);
            // deleteRecursively removes only what is inside the entry, so the entry itself is
            // deleted here; for a plain file listFiles returns null, and only this line deletes
            // it.
            cacheFile.delete();
        }
    }
}
