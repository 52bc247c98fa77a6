package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse;

import java.util.Collections;
import java.util.List;

/** The turn restrictions of one mesh: its nodes (crossings). */
public class NTTurnRestrictionParseMainData {

    private List<NTTurnRestrictionParseNode> nodes;

    public List<NTTurnRestrictionParseNode> getNodes() {
        return nodes == null ? Collections.<NTTurnRestrictionParseNode>emptyList() : nodes;
    }
}
