/*
 * Declares a single method that injects dependencies into an AlbumFileDownloadedReceiver.
 */
package app.receiver.injection;

import com.sysazo.travel.broadcast.AlbumFileDownloadedReceiver;

public interface AlbumReceiverInjector {
    void injectAlbumReceiver(AlbumFileDownloadedReceiver receiver);
}
