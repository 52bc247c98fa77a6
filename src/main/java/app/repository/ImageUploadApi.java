/*
 * Declares a single upload call that takes three Uri values and returns a ListItemResponseModel of
 * UploadImage wrapped in s_2.
 */
package app.repository;

import android.net.Uri;

import com.sysazo.travel.constants.UploadImage;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;

import zl.s_2;

public interface ImageUploadApi {

    /**
     * 画像ファイルをサーバーにアップロードします。
     * @return アップロード後の画像情報を含むSingle。
     */
    s_2<ListItemResponseModel<UploadImage>> uploadImages(Uri referenceLatitude, Uri referenceLongitude, Uri article);
}
