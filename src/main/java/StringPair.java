public class StringPair
{
    String first;
    String second;
    boolean ready;
    
    public StringPair(final String first, final String second) {
        super();
        this.first = first;
        this.second = second;
        this.ready = false;
    }
    
    /**
     * Drops both strings but leaves ready unchanged.
     */
    void clear() {
        this.first = null;
        this.second = null;
    }
}
