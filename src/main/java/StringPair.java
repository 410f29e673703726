/**
 * Holds two strings and a selection flag that starts false; the constructor stores both strings as
 * given.
 */
public class StringPair
{
    String first;
    String second;
    boolean selected;
    
    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
        this.selected = false;
    }
    
    /**
     * Drops both strings but leaves selected unchanged.
     */
    void clear() {
        this.first = null;
        this.second = null;
    }
}
