// Visual effect instance.
public class Effect {
    // Effect origin.
    int originX;
    int originY;
    /**
     * Fields start at Java's defaults of zero, false and null.
     */
    byte frame;
    byte type;
    boolean locked;
    boolean visible;
    Actor target;
    int ttl;
}
