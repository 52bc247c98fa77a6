/*
 * Fetches indoor map data for a set of mesh names and feeds it into a heap mesh loader, which
 * getMeshLoader exposes to renderers. Each prefetch first makes sure the held metadata is the
 * loader's latest. Then, for meshes the heap loader does not yet cache, it pushes main data
 * already in the loader's cache and queues requests for the rest. Nothing here waits for queued
 * requests; a later prefetch picks up whatever the loader has cached by then. The listener fires
 * only when cached metadata with a different serial replaces the held one.
 */
package indoor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sysazo.components.map3.options.access.loader.INTMapIndoorLoader;
import com.sysazo.components.map3.options.access.loader.common.value.indoor.request.NTMapIndoorMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.indoor.request.NTMapIndoorMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.indoor.request.NTMapIndoorMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.indoor.request.NTMapIndoorMetaRequestResult;
import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvMesh;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import java.util.LinkedList;
import java.util.List;

public class IndoorDataLoader {

    private final UpdateListener listener;
    @NonNull
    private final INTMapIndoorLoader loader;
    @NonNull
    private final NTNvHeapMeshLoader meshLoader;
    @Nullable
    private NTMapIndoorMetaRequestResult metaResult;

    public IndoorDataLoader(@NonNull Context context,
            @NonNull INTMapIndoorLoader loader,
            UpdateListener listener) {
        this.listener = listener;
        this.loader = loader;
        this.meshLoader = new NTNvHeapMeshLoader(1024);
    }

    /**
     * Works on the batch only when the first name's scale is at least 3; if getScale gives 2 for
     * meshes[0], no name in the array is requested.
     */
    private void requestMeshes(@NonNull String[] meshes) {
        if (meshes.length == 0) {
            return;
        }
        if (NTNvMesh.getScale(meshes[0]) < 3) {
            return;
        }
        refreshMeta();
        NTMapIndoorMetaRequestResult data = this.metaResult;
        // Checked again after refreshMeta because that call may only queue a request, leaving
        // metaResult null or stale; in that case no main data is requested on this pass.
        if (data != null && loader.isLatestMeta(data.getMetaInfo().getSerial())) {
            List<String> targetMeshes = new LinkedList<>();
            for (String mesh : meshes) {
                if (!meshLoader.hasCache(mesh)) {
                    targetMeshes.add(mesh);
                }
            }
            if (targetMeshes.isEmpty()) {
                return;
            }
            loadMainInfo(targetMeshes);
        }
    }

    /**
     * Returns early when the held serial is already the latest; otherwise asks the cache, passing
     * the held serial when there is one.
     */
    private void refreshMeta() {
        NTMapIndoorMetaRequestResult data = this.metaResult;
        if (data != null && loader.isLatestMeta(data.getMetaInfo().getSerial())) {
            return;
        }
        NTMapIndoorMetaRequestParam reqParam;
        NTMapIndoorMetaRequestResult currentResult = this.metaResult;
        if (currentResult == null) {
            reqParam = new NTMapIndoorMetaRequestParam();
        } else {
            reqParam = new NTMapIndoorMetaRequestParam(currentResult.getMetaInfo().getSerial());
        }
        NTMapIndoorMetaRequestResult result = loader.getMetaCacheData(reqParam);
        if (result != null) {
            // A cached result with the same serial as the one held is ignored, so the listener is
            // not notified twice for the same metadata.
            if (this.metaResult == null
                    || !this.metaResult.getMetaInfo().getSerial().equals(result.getMetaInfo().getSerial())) {
                this.metaResult = result;
                notifyUpdate();
            }
        } else {
            loader.addMetaRequestQueue(reqParam);
        }
    }

    private void loadMainInfo(@NonNull List<String> names) {
        for (String name : names) {
            NTMapIndoorMainRequestParam param = new NTMapIndoorMainRequestParam(name);
            NTMapIndoorMainRequestResult mainResult = loader.getMainCacheData(param);
            // Cached main data goes straight into the heap loader under the mesh name; missing
            // data is queued, and the name is checked again on the next prefetch that includes it.
            if (mainResult != null) {
                meshLoader.push(name, mainResult.getMainInfo().getVFormat());
            } else {
                loader.addMainRequestQueue(param);
            }
        }
    }

    public synchronized void resume() {

    }

    public INTNvMeshLoader getMeshLoader() {
        return meshLoader;
    }

    public void prefetch(@Nullable String[] meshes) {
        if (loader == null || meshes == null) {
            return;
        }
        requestMeshes(meshes);
    }

    private void notifyUpdate() {
        if (listener != null) {
            listener.onUpdate();
        }
    }

    public synchronized void destroy() {
        meshLoader.destroy();
    }

    public synchronized void clearCache() {
        meshLoader.clear();
    }

    public interface UpdateListener {

        void onUpdate();
    }
}
