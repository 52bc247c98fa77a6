/*
 * Holds a name and caption pair as its key and value; the copy constructor copies both references
 * from another NamePair.
 */
package app.map.overlay;

public class NamePair {
    private String key;
    private String value;


    public NamePair(NamePair nameSet) {
        key = nameSet.key;
        value = nameSet.value;
    }


    public NamePair(String name, String caption){
        key = name;
        value = caption;
    }
}
