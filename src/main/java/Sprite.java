/**
 * Position, motion and hit state of one small projectile drawn by Camera. updateBounds sets a 3x3
 * hit box centred on (x, y), so it needs calling after each move.
 */
public class Sprite
{
    int x;
    int y;
    byte kind;
    boolean visible;
    boolean blocked;
    byte timerB;
    byte pose;
    byte speedX;
    byte speedY;
    Actor target;
    long fixedX;
    long fixedY;
    long dirX;
    long dirY;
    int damage;
    int hitLeft;
    int hitRight;
    int hitTop;
    int hitBottom;
    
    public Sprite() {
        this.visible = false;
        this.target = null;
    }
    
    void updateBounds() {
        this.hitLeft = this.x - 1;
        this.hitRight = this.x + 1;
        this.hitTop = this.y - 1;
        this.hitBottom = this.y + 1;
    }
}
