/*
 * Draws a 2D scene through a view centred on the world point (scrollX, scrollY). Each draw method
 * maps a world point to the screen by subtracting the scroll and adding half the view size, so the
 * view centre lands mid-screen. drawMap renders only the tiles inside the view, layer by layer,
 * and uses drawStamp so that a Cell spanning several tiles is drawn once per call. The other
 * methods draw actors, vehicles, particles, bullets, a bomb, missiles and a reticle, mostly
 * skipping ones wholly off-screen. drawBackground paints two fixed-colour horizontal bands that
 * scroll vertically with the view.
 */
import javax.microedition.lcdui.Graphics;

public final class Camera {
    int viewWidth;
    int viewHeight;
    /**
     * World coordinates of the view centre; a world x is drawn at screen x - scrollX + halfWidth.
     */
    int scrollX;
    int scrollY;
    int halfWidth;
    int halfHeight;
    int quarterWidth;
    /**
     * Per-call counter that drawMap copies into each Cell it draws; being a byte, it wraps after
     * 256 calls.
     */
    byte drawStamp;

    /**
     * Half sizes use integer division, so an odd width such as 175 gives halfWidth 87.
     */
    public Camera(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.halfWidth = viewWidth / 2;
        this.halfHeight = viewHeight / 2;
        this.quarterWidth = viewWidth / 4;
        this.scrollX = 0;
        this.scrollY = 0;
        this.drawStamp = 0;
    }

    /**
     * Draws every layer of the map over the tile rectangle covered by the view, with tile (column,
     * row) at its world position shifted by the scroll.
     */
    public void drawMap(TileMap map, Graphics g) {
        Cell cell;
        // A fresh stamp per call lets the loop tell whether a multi-tile Cell has already been
        // drawn in this call.
        this.drawStamp = (byte)(this.drawStamp + 1);
        // Example: scrollX 100, halfWidth 64 and tileSize 16 give firstColumn 36/16 = 2 and
        // lastColumn 164/16 = 10.
        int firstColumn = (this.scrollX - this.halfWidth) / map.tileSize;
        int firstRow = (this.scrollY - this.halfHeight) / map.tileSize;
        int lastColumn = (this.scrollX + this.halfWidth) / map.tileSize;
        int lastRow = (this.scrollY + this.halfHeight) / map.tileSize;
        // Clamp the range to the map so the cell lookups stay inside the grid when the view
        // reaches past an edge.
        if (firstColumn < 0) {
            firstColumn = 0;
        }
        if (firstRow < 0) {
            firstRow = 0;
        }
        if (lastColumn > map.mapWidth - 1) {
            lastColumn = map.mapWidth - 1;
        }
        if (lastRow > map.mapHeight - 1) {
            lastRow = map.mapHeight - 1;
        }
        // Screen position of the first visible tile; with the numbers above, 2*16 - 100 + 64 = -4,
        // so the first column starts 4 pixels off the left edge.
        int startX = firstColumn * map.tileSize - this.scrollX + this.halfWidth;
        int startY = firstRow * map.tileSize - this.scrollY + this.halfHeight;
        int layerCount = map.layers.length;
        // Layers are drawn in array order, so a later layer paints over an earlier one.
        for (int i = 0; i < layerCount; ++i) {
            Grid grid = map.layers[i];
            int drawY = startY;
            for (int row = firstRow; row <= lastRow; ++row) {
                int drawX = startX;
                for (int column = firstColumn; column <= lastColumn; ++column) {
                    // Grids are indexed column first, then row.
                    cell = grid.cells[column][row];
                    if (cell != null) {
                        // The tile holding the Cell's own column and row is its anchor, and the
                        // image is drawn at that tile's position.
                        if (cell.column == column && cell.row == row) {
                            cell.drawStamp = this.drawStamp;
                            cell.sprite.frames[0].draw(drawX, drawY, g);
                        } else if (cell.drawStamp != this.drawStamp) {
                            cell.drawStamp = this.drawStamp;
                            // Step back to the anchor's screen position: a Cell anchored at column
                            // 3 first met at column 5 is drawn 2 tiles (32 pixels at tileSize 16)
                            // left of drawX.
                            cell.sprite.frames[0].draw(drawX - (column - cell.column) * map.tileSize, drawY - (row - cell.row) * map.tileSize, g);
                        }
                    }
                    drawX += map.tileSize;
                }
                drawY += map.tileSize;
            }
        }
    }

    /**
     * Fills two full-width bands at world y 0 (96 pixels tall) and world y 128 (65 pixels tall),
     * each moved up and down by the vertical scroll only.
     */
    public void drawBackground(Graphics g) {
        int n2 = 0 - this.scrollY + this.halfHeight;
        int n3 = 128 - this.scrollY + this.halfHeight;
        g.setColor(10145534);
        g.fillRect(0, n2, this.viewWidth, 96);
        g.setColor(10132174);
        g.fillRect(0, n3, this.viewWidth, 65);
    }

    /**
     * Draws the first n2 actors in reverse index order, so lower indices end up on top; each uses
     * its current animation frame.
     */
    public void drawAircraft(Actor[] actorArray, int n2, Graphics g) {
        for (int i = n2 - 1; i >= 0; --i) {
            // Actors in state 14 or 15 are not drawn at all.
            if (actorArray[i].state == 14 || actorArray[i].state == 15) continue;
            Actor actor = actorArray[i];
            Icon icon = actor.animation.frames[actor.frame];
            int n3 = actor.baseX - this.scrollX;
            int n4 = actor.baseY - this.scrollY;
            // n5..n6 and n7..n8 are the frame's bounds relative to the view centre, found by
            // taking the icon's offset from the anchor point.
            int n5 = n3 - icon.offsetX;
            int n6 = n5 + icon.cellWidth;
            int n7 = n4 - icon.offsetY;
            int n8 = n7 + icon.cellHeight;
            // Skip the actor when its bounds lie wholly right of, left of, below or above the
            // view.
            if (n5 > this.halfWidth) continue;
            if (n6 < - this.halfWidth) continue;
            if (n7 > this.halfHeight) continue;
            if (n8 < - this.halfHeight) continue;
            // The icon is given the anchor's screen point and places itself from there using its
            // own offset.
            icon.draw(n3 + this.halfWidth, n4 + this.halfHeight, g);
        }
    }

    /**
     * Like drawAircraft but with no state check; it culls on both sides horizontally, and
     * vertically only when the top edge is below the view.
     */
    public void drawVehicles(Vehicle[] vehicles, int n2, Graphics g) {
        for (int i = n2 - 1; i >= 0; --i) {
            Vehicle vehicle = vehicles[i];
            Icon icon = vehicle.sprite.frames[vehicle.frame];
            int n5 = vehicle.x - this.scrollX;
            int n6 = n5 - icon.offsetX;
            int n7 = n6 + icon.cellWidth;
            if (n6 > this.halfWidth) continue;
            if (n7 < - this.halfWidth) continue;
            int n8 = vehicle.y - this.scrollY;
            if (n8 - icon.offsetY > this.halfHeight) continue;
            icon.draw(n5 + this.halfWidth, n8 + this.halfHeight, g);
        }
    }

    /**
     * Draws each active particle whose step lies in 0 to maxAge - 1, as a hand-plotted pixel shape
     * chosen by type and step.
     */
    void drawParticles(Particle[] particleArray, Graphics g) {
        for (int i = particleArray.length - 1; i >= 0; --i) {
            Particle particle = particleArray[i];
            // Steps of 3 or more that are still below maxAge pass this check but match no shape,
            // so nothing is drawn for them.
            if (!particle.active || particle.step < 0 || particle.step >= particle.maxAge) continue;
            int n2 = particle.startX - this.scrollX + this.halfWidth;
            int n3 = particle.startY - this.scrollY + this.halfHeight;
            // Type 0 is black: a 12-pixel checkered cluster at step 0, a 4-pixel diamond at step 1
            // and a single pixel at step 2.
            if (particle.type == 0) {
                g.setColor(0, 0, 0);
                // drawLine with equal endpoints plots a single pixel.
                if (particle.step == 0) {
                    int n4 = n3 - 2;
                    g.drawLine(n2 - 1, n4, n2 - 1, n4);
                    g.drawLine(n2 + 1, n4, n2 + 1, n4);
                    int n5 = n3 - 1;
                    g.drawLine(n2 - 2, n5, n2 - 2, n5);
                    g.drawLine(n2, n5, n2, n5);
                    g.drawLine(n2 + 2, n5, n2 + 2, n5);
                    g.drawLine(n2 - 1, n3, n2 - 1, n3);
                    g.drawLine(n2 + 1, n3, n2 + 1, n3);
                    int n6 = n3 + 1;
                    g.drawLine(n2 - 2, n6, n2 - 2, n6);
                    g.drawLine(n2, n6, n2, n6);
                    g.drawLine(n2 + 2, n6, n2 + 2, n6);
                    int n7 = n3 + 2;
                    g.drawLine(n2 - 1, n7, n2 - 1, n7);
                    g.drawLine(n2 + 1, n7, n2 + 1, n7);
                    continue;
                }
                if (particle.step == 1) {
                    g.drawLine(n2, n3 - 1, n2, n3 - 1);
                    g.drawLine(n2 - 1, n3, n2 - 1, n3);
                    g.drawLine(n2 + 1, n3, n2 + 1, n3);
                    g.drawLine(n2, n3 + 1, n2, n3 + 1);
                    continue;
                }
                if (particle.step != 2) continue;
                g.drawLine(n2, n3, n2, n3);
                continue;
            }
            // Type 1 is a three-colour burst that changes shape over steps 0 to 2; any other type
            // draws nothing.
            if (particle.type != 1) continue;
            if (particle.step == 0) {
                // Translating to the particle lets the shape use offsets from its centre; the
                // matching negative translate afterwards restores the Graphics origin for the next
                // particle.
                g.translate(n2, n3);
                g.setColor(254, 240, 169);
                g.drawLine(-1, -1, 1, -1);
                g.drawLine(-1, 0, 1, 0);
                g.drawLine(0, 1, 1, 1);
                g.setColor(254, 217, 109);
                g.drawLine(-1, -2, 1, -2);
                g.drawLine(-2, -1, -2, 1);
                g.drawLine(-1, 1, -1, 2);
                g.drawLine(0, 2, 1, 2);
                g.drawLine(2, -1, 2, 1);
                g.setColor(254, 156, 117);
                g.drawLine(-1, -3, 1, -3);
                g.drawLine(-2, -2, -2, -2);
                g.drawLine(2, -2, 2, -2);
                g.drawLine(-2, 2, -2, 2);
                g.drawLine(2, 2, 2, 2);
                g.drawLine(-3, -1, -3, 1);
                g.drawLine(3, -1, 3, 1);
                g.drawLine(-1, 3, 1, 3);
                g.translate(-n2, -n3);
                continue;
            }
            if (particle.step == 1) {
                g.translate(n2, n3);
                g.setColor(254, 243, 189);
                g.drawLine(-1, -2, 1, -2);
                g.drawLine(-2, -1, 2, -1);
                g.drawLine(-2, 0, 2, 0);
                g.drawLine(-2, 1, 1, 1);
                g.drawLine(-1, 2, 1, 2);
                g.setColor(254, 227, 95);
                g.drawLine(-1, -3, 1, -3);
                g.drawLine(-2, -2, -2, -2);
                g.drawLine(2, -2, 2, -2);
                g.drawLine(-3, -1, -3, 1);
                g.drawLine(3, -1, 3, 1);
                g.drawLine(1, 1, 1, 2);
                g.drawLine(-2, 2, -2, 2);
                g.drawLine(-1, 3, 1, 3);
                g.setColor(254, 197, 100);
                g.drawLine(-1, -4, 1, -4);
                g.drawLine(-3, -3, -2, -3);
                g.drawLine(-3, -2, -3, -2);
                g.drawLine(2, -3, 3, -3);
                g.drawLine(3, -2, 3, -2);
                g.drawLine(-4, -1, -4, 1);
                g.drawLine(4, -1, 4, 1);
                g.drawLine(-3, 2, -3, 2);
                g.drawLine(-3, 3, -2, 3);
                g.drawLine(3, 2, 3, 2);
                g.drawLine(2, 3, 3, 3);
                g.drawLine(-2, 4, 2, 4);
                g.translate(-n2, -n3);
                continue;
            }
            if (particle.step != 2) continue;
            g.translate(n2, n3);
            g.setColor(254, 229, 155);
            g.drawLine(-1, -1, 1, -1);
            g.drawLine(-1, 0, 1, 0);
            g.drawLine(-1, 1, 0, 1);
            g.setColor(254, 205, 115);
            g.drawLine(-1, -2, 1, -2);
            g.drawLine(-2, -1, -2, 1);
            g.drawLine(2, -1, 2, 0);
            g.drawLine(1, 1, 2, 1);
            g.drawLine(-1, 2, 0, 2);
            g.setColor(254, 182, 130);
            g.drawLine(-1, -3, 1, -3);
            g.drawLine(-2, -2, -2, -2);
            g.drawLine(2, -2, 2, -2);
            g.drawLine(-3, -1, -3, 1);
            g.drawLine(3, -1, 3, 1);
            g.drawLine(-2, 2, -2, 2);
            g.drawLine(1, 2, 2, 2);
            g.drawLine(-1, 3, 0, 3);
            g.translate(-n2, -n3);
        }
    }

    /**
     * Draws each visible bullet as a white head pixel plus a black tail pixel one step behind it.
     */
    public void drawBullets(Sprite[] spriteArray, Graphics g) {
        for (int i = spriteArray.length - 1; i >= 0; --i) {
            Sprite sprite = spriteArray[i];
            if (!sprite.visible) continue;
            int n2 = sprite.x - this.scrollX + this.halfWidth;
            int n3 = sprite.y - this.scrollY + this.halfHeight;
            // Cull against the inclusive screen rectangle 0..viewWidth by 0..viewHeight, since a
            // bullet is a single point.
            if (n2 < 0) continue;
            if (n2 > this.viewWidth) continue;
            if (n3 < 0) continue;
            if (n3 > this.viewHeight) continue;
            g.setColor(255, 255, 255);
            g.drawLine(n2, n3, n2, n3);
            g.setColor(0, 0, 0);
            // Only the signs of dirX and dirY matter: with dirX > 0 and dirY < 0 the tail goes at
            // (x - 1, y + 1); a zero component leaves that axis unchanged.
            if (sprite.dirX > 0L) {
                --n2;
            } else if (sprite.dirX < 0L) {
                ++n2;
            }
            if (sprite.dirY < 0L) {
                ++n3;
            } else if (sprite.dirY > 0L) {
                --n3;
            }
            g.drawLine(n2, n3, n2, n3);
        }
    }

    /**
     * Draws a visible bomb as a small shape centred on its position, picked by pose 0 to 5; other
     * pose values draw nothing, and there is no off-screen check.
     */
    void drawBomb(Sprite sprite, Graphics g) {
        if (!sprite.visible) {
            return;
        }
        int n2 = sprite.x - this.scrollX + this.halfWidth;
        int n3 = sprite.y - this.scrollY + this.halfHeight;
        // Each pose translates to the bomb's centre, draws with offsets, and translates back
        // before returning.
        if (sprite.pose == 0) {
            g.translate(n2, n3);
            g.setColor(0, 170, 0);
            g.drawLine(-2, 0, 1, 0);
            g.setColor(0, 206, 0);
            g.drawLine(-1, -1, 0, -1);
            g.setColor(0, 125, 0);
            g.drawLine(-1, 1, 0, 1);
            g.setColor(57, 57, 57);
            g.drawLine(-3, -1, -3, 1);
            g.translate(-n2, -n3);
            return;
        }
        if (sprite.pose == 1) {
            g.translate(n2, n3);
            g.setColor(0, 170, 0);
            g.drawLine(0, 0, 0, 0);
            g.drawLine(-2, -1, -1, -1);
            g.drawLine(1, 1, 1, 1);
            g.setColor(0, 206, 0);
            g.drawLine(0, -1, 0, -1);
            g.drawLine(1, 0, 1, 0);
            g.setColor(0, 125, 0);
            g.drawLine(-1, 0, -1, 0);
            g.drawLine(-1, 1, 0, 1);
            g.setColor(57, 57, 57);
            g.drawLine(-2, -2, -2, -2);
            g.drawLine(-3, -1, -3, 0);
            g.translate(-n2, -n3);
            return;
        }
        if (sprite.pose == 2) {
            g.translate(n2, n3);
            g.setColor(0, 170, 0);
            g.drawLine(-1, -1, 1, 1);
            g.setColor(0, 206, 0);
            g.drawLine(0, -1, 1, 0);
            g.setColor(0, 125, 0);
            g.drawLine(-1, 0, 0, 1);
            g.setColor(57, 57, 57);
            g.drawLine(-1, -2, -2, -1);
            g.translate(-n2, -n3);
            return;
        }
        if (sprite.pose == 3) {
            g.translate(n2, n3);
            g.setColor(0, 170, 0);
            g.drawLine(-1, 0, 2, 0);
            g.setColor(0, 206, 0);
            g.drawLine(0, -1, 1, -1);
            g.setColor(0, 125, 0);
            g.drawLine(0, 1, 1, 1);
            g.setColor(57, 57, 57);
            g.drawLine(3, -1, 3, 1);
            g.translate(-n2, -n3);
            return;
        }
        if (sprite.pose == 4) {
            g.translate(n2, n3);
            g.setColor(0, 170, 0);
            g.drawLine(1, -1, -1, 1);
            g.drawLine(2, -1, 2, -1);
            g.setColor(0, 206, 0);
            g.drawLine(0, -1, -1, 0);
            g.setColor(0, 125, 0);
            g.drawLine(1, 0, 1, 0);
            g.drawLine(0, 1, 1, 1);
            g.setColor(57, 57, 57);
            g.drawLine(2, -2, 2, -2);
            g.drawLine(3, -1, 3, 0);
            g.translate(-n2, -n3);
            return;
        }
        if (sprite.pose == 5) {
            g.translate(n2, n3);
            g.setColor(0, 170, 0);
            g.drawLine(1, -1, -1, 1);
            g.setColor(0, 206, 0);
            g.drawLine(0, -1, -1, 0);
            g.setColor(0, 125, 0);
            g.drawLine(1, 0, 0, 1);
            g.setColor(57, 57, 57);
            g.drawLine(1, -2, 2, -1);
            g.translate(-n2, -n3);
        }
    }

    /**
     * Draws each visible missile as a 5-pixel-long shape: kinds 0 and 1 lie horizontally as mirror
     * images, and every other kind stands vertically.
     */
    void drawMissiles(Sprite[] spriteArray, Graphics g) {
        for (int i = spriteArray.length - 1; i >= 0; --i) {
            Sprite sprite = spriteArray[i];
            if (!sprite.visible) continue;
            int n2 = sprite.x - this.scrollX + this.halfWidth;
            int n3 = sprite.y - this.scrollY + this.halfHeight;
            // The cull margins match the shape's extent, 2 pixels along the long axis and 1 across
            // it.
            if (sprite.kind == 0) {
                if (n2 - 2 > this.viewWidth) continue;
                if (n2 + 2 < 0) continue;
                if (n3 - 1 > this.viewHeight) continue;
                if (n3 + 1 < 0) continue;
                g.translate(n2, n3);
                g.setColor(255, 0, 0);
                g.drawLine(-2, 0, -2, 0);
                g.setColor(255, 255, 255);
                g.drawLine(-1, 0, 1, 0);
                g.setColor(142, 142, 255);
                g.drawLine(1, -1, 2, -1);
                g.drawLine(1, 1, 2, 1);
                g.translate(-n2, -n3);
                continue;
            }
            if (sprite.kind == 1) {
                if (n2 - 2 > this.viewWidth) continue;
                if (n2 + 2 < 0) continue;
                if (n3 - 1 > this.viewHeight) continue;
                if (n3 + 1 < 0) continue;
                g.translate(n2, n3);
                g.setColor(255, 0, 0);
                g.drawLine(2, 0, 2, 0);
                g.setColor(255, 255, 255);
                g.drawLine(-1, 0, 1, 0);
                g.setColor(142, 142, 255);
                g.drawLine(-2, -1, -1, -1);
                g.drawLine(-2, 1, -1, 1);
                g.translate(-n2, -n3);
                continue;
            }
            // Vertical shapes swap the margins: 1 pixel horizontally and 2 vertically.
            if (n2 - 1 > this.viewWidth) continue;
            if (n2 + 1 < 0) continue;
            if (n3 - 2 > this.viewHeight) continue;
            if (n3 + 2 < 0) continue;
            g.translate(n2, n3);
            g.setColor(255, 0, 0);
            g.drawLine(0, -2, 0, -2);
            g.setColor(255, 255, 255);
            g.drawLine(0, -1, 0, 1);
            g.setColor(142, 142, 255);
            g.drawLine(-1, 1, -1, 2);
            g.drawLine(1, 1, 1, 2);
            g.translate(-n2, -n3);
        }
    }

    /**
     * Draws only while visible: a 5x5 square outline with a centre dot, coloured by whether the
     * reticle is locked.
     */
    void drawReticle(Effect effect, Graphics g) {
        if (!effect.visible) {
            return;
        }
        // Screen position of the reticle centre, found with the same mapping as the other draw
        // methods.
        int n2 = effect.originX - this.scrollX + this.halfWidth;
        int n3 = effect.originY - this.scrollY + this.halfHeight;
        // Skip only when the 5x5 shape is wholly off-screen; a partly visible reticle is still
        // drawn.
        if (n2 + 2 < 0) {
            return;
        }
        if (n2 - 2 > this.viewWidth) {
            return;
        }
        if (n3 + 2 < 0) {
            return;
        }
        if (n3 - 2 > this.viewHeight) {
            return;
        }
        g.translate(n2, n3);
        if (effect.locked) {
            g.setColor(255, 0, 0);
        } else {
            g.setColor(0, 206, 0);
        }
        g.drawLine(0, 0, 0, 0);
        g.drawLine(-2, -2, 2, -2);
        g.drawLine(-2, 2, 2, 2);
        g.drawLine(-2, -1, -2, 1);
        g.drawLine(2, -1, 2, 1);
        // Midpoints of the sides use a second colour, drawn over pixels already set by the
        // outline.
        if (effect.locked) {
            g.setColor(255, 255, 0);
        } else {
            g.setColor(0, 130, 0);
        }
        g.drawLine(-2, 0, -2, 0);
        g.drawLine(2, 0, 2, 0);
        g.drawLine(0, -2, 0, -2);
        g.drawLine(0, 2, 0, 2);
        g.translate(-n2, -n3);
    }
}
