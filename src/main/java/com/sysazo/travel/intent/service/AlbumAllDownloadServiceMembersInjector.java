/*
 * Static setter that puts the image downloader into an AlbumAllDownloadService's imageDownloader
 * field, replacing any earlier value.
 */
package com.sysazo.travel.intent.service;

public final class AlbumAllDownloadServiceMembersInjector implements injectors.MembersInjector<AlbumAllDownloadService> {

    public static void injectImageDownloader(AlbumAllDownloadService service, app.common.ImageDownloader imageDownloader) {
        service.imageDownloader = imageDownloader;
    }
}
