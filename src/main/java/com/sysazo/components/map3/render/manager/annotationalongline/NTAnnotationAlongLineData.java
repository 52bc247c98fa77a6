package com.sysazo.components.map3.render.manager.annotationalongline;

import java.util.Objects;

/** A name written along a line: main and sub name with their palette codes, the line's code and the target points (JSON). */
public class NTAnnotationAlongLineData {

    private String mainName;
    private String subName;
    private long mainNameNtjCode;
    private long subNameNtjCode;
    private long lineNtjCode;
    private String targetIndex;

    public String getMainName() {
        return mainName;
    }

    public String getSubName() {
        return subName;
    }

    public long getMainNameNtjCode() {
        return mainNameNtjCode;
    }

    public long getSubNameNtjCode() {
        return subNameNtjCode;
    }

    public long getLineNtjCode() {
        return lineNtjCode;
    }

    /** The indices of the line points the name is written on, as a JSON array. */
    public String getTargetIndex() {
        return targetIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NTAnnotationAlongLineData)) {
            return false;
        }
        NTAnnotationAlongLineData other = (NTAnnotationAlongLineData) o;
        return Objects.equals(mainName, other.mainName) && Objects.equals(subName, other.subName)
                && mainNameNtjCode == other.mainNameNtjCode && subNameNtjCode == other.subNameNtjCode
                && lineNtjCode == other.lineNtjCode && Objects.equals(targetIndex, other.targetIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mainName, subName, mainNameNtjCode, subNameNtjCode, lineNtjCode, targetIndex);
    }
}
