import javax.microedition.lcdui.Graphics;

/**
 * Maps world coordinates to the screen with scrollX/scrollY at the centre of the view, then draws
 * the map, backgrounds, actors and markers in that frame.
 */
public final class Camera {
    int viewWidth;
    int viewHeight;
    int scrollX;
    int scrollY;
    int halfWidth;
    int halfHeight;
    int quarterWidth;
    /**
     * Per-draw stamp that drawMap increments and stores in cells, so a cell spanning several tiles
     * is drawn once per pass; as a byte it wraps from 127 to -128.
     */
    byte drawStamp;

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
     * Draws each layer in array order, so later layers paint over earlier ones, and visits only
     * the tiles that overlap the view.
     */
    public void drawMap(TileMap map, Graphics g) {
        Cell cell;
        this.drawStamp = (byte)(this.drawStamp + 1);
        // Tile range under the view. With tileSize 16, scrollX 100 and halfWidth 64, columns 36/16
        // = 2 through 164/16 = 10 are visited.
        int firstColumn = (this.scrollX - this.halfWidth) / map.tileSize;
        int firstRow = (this.scrollY - this.halfHeight) / map.tileSize;
        int lastColumn = (this.scrollX + this.halfWidth) / map.tileSize;
        int lastRow = (this.scrollY + this.halfHeight) / map.tileSize;
        // Clamp to the map; if the view lies wholly outside it, the start passes the end and the
        // loops draw nothing.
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
        // Screen position of the first visited tile; in the example above it is 2*16 - 100 + 64 =
        // -4, a tile partly off the left edge.
        int startX = firstColumn * map.tileSize - this.scrollX + this.halfWidth;
        int startY = firstRow * map.tileSize - this.scrollY + this.halfHeight;
        int layerCount = map.layers.length;
        for (int i = 0; i < layerCount; ++i) {
            Grid grid = map.layers[i];
            int drawY = startY;
            for (int row = firstRow; row <= lastRow; ++row) {
                int drawX = startX;
                for (int column = firstColumn; column <= lastColumn; ++column) {
                    // Cells are indexed [column][row]. A cell covering several tiles sits in each
                    // of their slots, with column and row naming its anchor tile.
                    cell = grid.cells[column][row];
                    if (cell != null) {
                        // At its anchor tile the cell is drawn in place and stamped.
                        if (cell.column == column && cell.row == row) {
                            cell.drawStamp = this.drawStamp;
                            cell.sprite.frames[0].draw(drawX, drawY, g);
                        } else if (cell.drawStamp != this.drawStamp) {
                            // Reached through another covered tile, it is drawn once, shifted back
                            // to where its anchor lies, so a cell whose anchor is off-screen still
                            // appears.
                            cell.drawStamp = this.drawStamp;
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
     * Two fixed bands that scroll vertically with the view: world rows 0 to 95, and 65 rows
     * starting at world row 128. Rows 96 to 127 are not filled here.
     */
    public void drawBackground(Graphics g) {
        int upperBandY = 0 - this.scrollY + this.halfHeight;
        int lowerBandY = 128 - this.scrollY + this.halfHeight;
        g.setColor(10145534);
        g.fillRect(0, upperBandY, this.viewWidth, 96);
        g.setColor(10132174);
        g.fillRect(0, lowerBandY, this.viewWidth, 65);
    }

    /**
     * Draws the first count aircraft, last index first, so lower indices end up on top. Aircraft in
     * state 14 or 15 are not drawn.
     */
    public void drawAircraft(Actor[] aircraft, int count, Graphics g) {
        for (int i = count - 1; i >= 0; --i) {
            if (aircraft[i].state == 14 || aircraft[i].state == 15) continue;
            Actor actor = aircraft[i];
            Icon icon = actor.animation.frames[actor.frame];
            // Position relative to the view centre. The box starting offsetX/offsetY back from
            // this point, cellWidth by cellHeight in size, is tested against plus and minus
            // halfWidth and halfHeight.
            int relX = actor.baseX - this.scrollX;
            int relY = actor.baseY - this.scrollY;
            int left = relX - icon.offsetX;
            int right = left + icon.cellWidth;
            int top = relY - icon.offsetY;
            int bottom = top + icon.cellHeight;
            if (left > this.halfWidth) continue;
            if (right < - this.halfWidth) continue;
            if (top > this.halfHeight) continue;
            if (bottom < - this.halfHeight) continue;
            icon.draw(relX + this.halfWidth, relY + this.halfHeight, g);
        }
    }

    /**
     * Draws the first count vehicles, last index first. There is no test against the top edge of
     * the view, only the left, right and bottom.
     */
    public void drawVehicles(Vehicle[] vehicles, int count, Graphics g) {
        for (int i = count - 1; i >= 0; --i) {
            Vehicle vehicle = vehicles[i];
            Icon icon = vehicle.sprite.frames[vehicle.frame];
            int relX = vehicle.x - this.scrollX;
            int left = relX - icon.offsetX;
            int right = left + icon.cellWidth;
            if (left > this.halfWidth) continue;
            if (right < - this.halfWidth) continue;
            int relY = vehicle.y - this.scrollY;
            if (relY - icon.offsetY > this.halfHeight) continue;
            icon.draw(relX + this.halfWidth, relY + this.halfHeight, g);
        }
    }

    /**
     * Draws particles with 0 <= step < maxAge. Only steps 0, 1 and 2 have a picture, so later
     * steps draw nothing, and there is no off-screen test here.
     */
    void drawParticles(Particle[] particles, Graphics g) {
        for (int i = particles.length - 1; i >= 0; --i) {
            Particle particle = particles[i];
            if (!particle.active || particle.step < 0 || particle.step >= particle.maxAge) continue;
            int screenX = particle.startX - this.scrollX + this.halfWidth;
            int screenY = particle.startY - this.scrollY + this.halfHeight;
            // Type 0 is black and shrinks: a 5x5 checkerboard diamond, then a four-pixel cross,
            // then a single pixel.
            if (particle.type == 0) {
                g.setColor(0, 0, 0);
                if (particle.step == 0) {
                    int topRow = screenY - 2;
                    // drawLine with equal endpoints plots one pixel.
                    g.drawLine(screenX - 1, topRow, screenX - 1, topRow);
                    g.drawLine(screenX + 1, topRow, screenX + 1, topRow);
                    int upperRow = screenY - 1;
                    g.drawLine(screenX - 2, upperRow, screenX - 2, upperRow);
                    g.drawLine(screenX, upperRow, screenX, upperRow);
                    g.drawLine(screenX + 2, upperRow, screenX + 2, upperRow);
                    g.drawLine(screenX - 1, screenY, screenX - 1, screenY);
                    g.drawLine(screenX + 1, screenY, screenX + 1, screenY);
                    int lowerRow = screenY + 1;
                    g.drawLine(screenX - 2, lowerRow, screenX - 2, lowerRow);
                    g.drawLine(screenX, lowerRow, screenX, lowerRow);
                    g.drawLine(screenX + 2, lowerRow, screenX + 2, lowerRow);
                    int bottomRow = screenY + 2;
                    g.drawLine(screenX - 1, bottomRow, screenX - 1, bottomRow);
                    g.drawLine(screenX + 1, bottomRow, screenX + 1, bottomRow);
                    continue;
                }
                if (particle.step == 1) {
                    g.drawLine(screenX, screenY - 1, screenX, screenY - 1);
                    g.drawLine(screenX - 1, screenY, screenX - 1, screenY);
                    g.drawLine(screenX + 1, screenY, screenX + 1, screenY);
                    g.drawLine(screenX, screenY + 1, screenX, screenY + 1);
                    continue;
                }
                if (particle.step != 2) continue;
                g.drawLine(screenX, screenY, screenX, screenY);
                continue;
            }
            // Type 1 has three colour frames, each drawn around the origin after translate.
            if (particle.type != 1) continue;
            if (particle.step == 0) {
                // The translation must be undone before continuing, because the same Graphics is
                // used for everything drawn afterwards.
                g.translate(screenX, screenY);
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
                g.translate(-screenX, -screenY);
                continue;
            }
            if (particle.step == 1) {
                g.translate(screenX, screenY);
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
                g.translate(-screenX, -screenY);
                continue;
            }
            if (particle.step != 2) continue;
            g.translate(screenX, screenY);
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
            g.translate(-screenX, -screenY);
        }
    }

    /**
     * Plots each visible sprite as a white pixel with a black pixel one step opposite its
     * dirX/dirY movement; with both zero the black pixel covers the white one.
     */
    public void drawBullets(Sprite[] bullets, Graphics g) {
        for (int i = bullets.length - 1; i >= 0; --i) {
            Sprite bullet = bullets[i];
            if (!bullet.visible) continue;
            int screenX = bullet.x - this.scrollX + this.halfWidth;
            int screenY = bullet.y - this.scrollY + this.halfHeight;
            // Only the centre point is tested, and x equal to viewWidth or y equal to viewHeight
            // still passes.
            if (screenX < 0) continue;
            if (screenX > this.viewWidth) continue;
            if (screenY < 0) continue;
            if (screenY > this.viewHeight) continue;
            g.setColor(255, 255, 255);
            g.drawLine(screenX, screenY, screenX, screenY);
            g.setColor(0, 0, 0);
            if (bullet.dirX > 0L) {
                --screenX;
            } else if (bullet.dirX < 0L) {
                ++screenX;
            }
            if (bullet.dirY < 0L) {
                ++screenY;
            } else if (bullet.dirY > 0L) {
                --screenY;
            }
            g.drawLine(screenX, screenY, screenX, screenY);
        }
    }

    /**
     * Poses 0 to 5 each have a drawing and other values draw nothing. Poses 3, 4 and 5 are
     * horizontal mirrors of 0, 1 and 2. No off-screen test is done.
     */
    void drawBomb(Sprite bomb, Graphics g) {
        if (!bomb.visible) {
            return;
        }
        int screenX = bomb.x - this.scrollX + this.halfWidth;
        int screenY = bomb.y - this.scrollY + this.halfHeight;
        if (bomb.pose == 0) {
            g.translate(screenX, screenY);
            g.setColor(0, 170, 0);
            g.drawLine(-2, 0, 1, 0);
            g.setColor(0, 206, 0);
            g.drawLine(-1, -1, 0, -1);
            g.setColor(0, 125, 0);
            g.drawLine(-1, 1, 0, 1);
            g.setColor(57, 57, 57);
            g.drawLine(-3, -1, -3, 1);
            g.translate(-screenX, -screenY);
            return;
        }
        if (bomb.pose == 1) {
            g.translate(screenX, screenY);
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
            g.translate(-screenX, -screenY);
            return;
        }
        if (bomb.pose == 2) {
            g.translate(screenX, screenY);
            g.setColor(0, 170, 0);
            g.drawLine(-1, -1, 1, 1);
            g.setColor(0, 206, 0);
            g.drawLine(0, -1, 1, 0);
            g.setColor(0, 125, 0);
            g.drawLine(-1, 0, 0, 1);
            g.setColor(57, 57, 57);
            g.drawLine(-1, -2, -2, -1);
            g.translate(-screenX, -screenY);
            return;
        }
        if (bomb.pose == 3) {
            g.translate(screenX, screenY);
            g.setColor(0, 170, 0);
            g.drawLine(-1, 0, 2, 0);
            g.setColor(0, 206, 0);
            g.drawLine(0, -1, 1, -1);
            g.setColor(0, 125, 0);
            g.drawLine(0, 1, 1, 1);
            g.setColor(57, 57, 57);
            g.drawLine(3, -1, 3, 1);
            g.translate(-screenX, -screenY);
            return;
        }
        if (bomb.pose == 4) {
            g.translate(screenX, screenY);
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
            g.translate(-screenX, -screenY);
            return;
        }
        if (bomb.pose == 5) {
            g.translate(screenX, screenY);
            g.setColor(0, 170, 0);
            g.drawLine(1, -1, -1, 1);
            g.setColor(0, 206, 0);
            g.drawLine(0, -1, -1, 0);
            g.setColor(0, 125, 0);
            g.drawLine(1, 0, 0, 1);
            g.setColor(57, 57, 57);
            g.drawLine(1, -2, 2, -1);
            g.translate(-screenX, -screenY);
        }
    }

    /**
     * Kinds 0 and 1 draw a horizontal 5x3 marker, mirrored so the red pixel is on the left for 0
     * and on the right for 1. Any other kind draws a vertical 3x5 marker with red on top. Each
     * cull test matches its shape's extent.
     */
    void drawMissiles(Sprite[] missiles, Graphics g) {
        for (int i = missiles.length - 1; i >= 0; --i) {
            Sprite missile = missiles[i];
            if (!missile.visible) continue;
            int screenX = missile.x - this.scrollX + this.halfWidth;
            int screenY = missile.y - this.scrollY + this.halfHeight;
            if (missile.kind == 0) {
                if (screenX - 2 > this.viewWidth) continue;
                if (screenX + 2 < 0) continue;
                if (screenY - 1 > this.viewHeight) continue;
                if (screenY + 1 < 0) continue;
                g.translate(screenX, screenY);
                g.setColor(255, 0, 0);
                g.drawLine(-2, 0, -2, 0);
                g.setColor(255, 255, 255);
                g.drawLine(-1, 0, 1, 0);
                g.setColor(142, 142, 255);
                g.drawLine(1, -1, 2, -1);
                g.drawLine(1, 1, 2, 1);
                g.translate(-screenX, -screenY);
                continue;
            }
            if (missile.kind == 1) {
                if (screenX - 2 > this.viewWidth) continue;
                if (screenX + 2 < 0) continue;
                if (screenY - 1 > this.viewHeight) continue;
                if (screenY + 1 < 0) continue;
                g.translate(screenX, screenY);
                g.setColor(255, 0, 0);
                g.drawLine(2, 0, 2, 0);
                g.setColor(255, 255, 255);
                g.drawLine(-1, 0, 1, 0);
                g.setColor(142, 142, 255);
                g.drawLine(-2, -1, -1, -1);
                g.drawLine(-2, 1, -1, 1);
                g.translate(-screenX, -screenY);
                continue;
            }
            if (screenX - 1 > this.viewWidth) continue;
            if (screenX + 1 < 0) continue;
            if (screenY - 2 > this.viewHeight) continue;
            if (screenY + 2 < 0) continue;
            g.translate(screenX, screenY);
            g.setColor(255, 0, 0);
            g.drawLine(0, -2, 0, -2);
            g.setColor(255, 255, 255);
            g.drawLine(0, -1, 0, 1);
            g.setColor(142, 142, 255);
            g.drawLine(-1, 1, -1, 2);
            g.drawLine(1, 1, 1, 2);
            g.translate(-screenX, -screenY);
        }
    }

    /**
     * Draws only while visible: a 5x5 square outline with a centre dot, coloured by whether the
     * reticle is locked.
     */
    void drawReticle(Effect reticle, Graphics g) {
        if (!reticle.visible) {
            return;
        }
        int screenX = reticle.originX - this.scrollX + this.halfWidth;
        int screenY = reticle.originY - this.scrollY + this.halfHeight;
        // Skip when the whole 5x5 box is off-screen.
        if (screenX + 2 < 0) {
            return;
        }
        if (screenX - 2 > this.viewWidth) {
            return;
        }
        if (screenY + 2 < 0) {
            return;
        }
        if (screenY - 2 > this.viewHeight) {
            return;
        }
        g.translate(screenX, screenY);
        if (reticle.locked) {
            g.setColor(255, 0, 0);
        } else {
            g.setColor(0, 206, 0);
        }
        g.drawLine(0, 0, 0, 0);
        g.drawLine(-2, -2, 2, -2);
        g.drawLine(-2, 2, 2, 2);
        g.drawLine(-2, -1, -2, 1);
        g.drawLine(2, -1, 2, 1);
        // The edge midpoints are drawn after the outline so this second colour overwrites them.
        if (reticle.locked) {
            g.setColor(255, 255, 0);
        } else {
            g.setColor(0, 130, 0);
        }
        g.drawLine(-2, 0, -2, 0);
        g.drawLine(2, 0, 2, 0);
        g.drawLine(0, -2, 0, -2);
        g.drawLine(0, 2, 0, 2);
        g.translate(-screenX, -screenY);
    }
}
