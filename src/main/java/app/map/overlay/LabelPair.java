/*
 * Holds a key and value string pair; the copy constructor copies both references from another
 * LabelPair.
 */
package app.map.overlay;

public class LabelPair {
    private String key;
    private String value;


    public LabelPair(LabelPair labelSet) {
        key = labelSet.key;
        value = labelSet.value;
    }


    public LabelPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
