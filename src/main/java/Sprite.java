public class Sprite
{
    int x;
    int y;
    byte kind;
    boolean visible;
    boolean blocked;
    byte timerB;
    byte pose;
    byte direction;
    byte phase;
    Actor target;
    long frame;
    long timerA;
    long dirX;
    long dirY;
    int mapIndex;
    int hitLeft;
    int hitRight;
    int hitTop;
    int hitBottom;
    
    public Sprite() {
        super();
        this.visible = false;
        this.target = null;
    }
    
    /**
     * Hit box is the 3x3 square around (x, y), inclusive at both ends.
     */
    void updateBounds() {
        this.hitLeft = this.x - 1;
        this.hitRight = this.x + 1;
        this.hitTop = this.y - 1;
        this.hitBottom = this.y + 1;
    }
}
