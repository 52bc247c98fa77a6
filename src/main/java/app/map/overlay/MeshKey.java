/*
 * Identifies a mesh by its ID string and zoom level, for use as a hash key.
 */
package app.map.overlay;

/**
 * MESHキークラス
 */
public class MeshKey {

    private final String meshId;
    private final int level;


    /**
     *
     * @param meshId MESH ID
     * @param level ズームレベル
     */
    public MeshKey(String meshId, int level) {
        this.meshId = meshId;
        this.level = level;
    }


    /**
     * MESH IDを取得する
     * @return MESH IDを返す
     */
    public String getMeshId() {
        return meshId;
    }


    @Override
    public boolean equals(Object object) {
        if (object instanceof MeshKey) {
            MeshKey meshKey = (MeshKey) object;
            // Two keys are equal only when both ID and level match; a null meshId makes this and
            // hashCode throw NullPointerException.
            return meshId.equals(meshKey.meshId) && level == meshKey.level;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal keys always hash alike.
        int result = 5;
        result = 31 * result + level;
        result = 31 * result + meshId.hashCode();
        return result;
    }


    @Override
    public String toString() {
        return "[mesh:" + meshId + ", level:" + level + "]";
    }


}
