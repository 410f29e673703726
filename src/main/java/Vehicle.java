// Ground unit instance.
public final class Vehicle {
    // Level tile coordinates.
    int tileX;
    int tileY;
    // Pixel position.
    int x;
    int y;
    // Hit/draw bounds.
    int left;
    int right;
    int top;
    int bottom;
    // Start pixel position, restored by Game.resetLevel.
    int startX;
    int startY;
    // Current animation frame.
    int frame;
    byte state;
    byte move;
    byte moveTimer;
    byte fireTimer;
    // Current health.
    byte health;
    // 1 for mobile, 0 for static.
    byte mobile;
    // Shared sprite reference.
    SpriteSheet sprite;

    /**
     * Health is clamped to 0..100, which always fits in the byte field.
     */
    void adjustHealth(int amount) {
        int value = health + amount;
        if (value < 0) {
            value = 0;
        } else if (value > 100) {
            value = 100;
        }
        health = (byte) value;
    }

    /**
     * frame must be a valid index into sprite.frames. left and top are inset by spacing and
     * margin, while right and bottom use the full image size.
     */
    void updateBounds() {
        Icon frm = sprite.frames[frame];
        left = x + frm.spacing;
        right = x + frm.imageWidth;
        top = y + frm.margin;
        bottom = y + frm.imageHeight;
    }

    void release() {
        sprite = null;
    }
}
