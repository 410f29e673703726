/*
 * Loads one stage of game content on a background thread, chosen by the stage number, while
 * publishing a progress percentage that a splash screen can read. startLoading starts run once.
 * Stages 1 and 5 rebuild the tile map from level_<landings>.map, turn marker cells on layer 1 into
 * the player, enemy aircraft and ground units, and merge runs of ground tiles. They then create
 * the projectile pools and HUD icons, but only those still missing. Stages 2, 3, 4 and 6 each load
 * one image instead, and every stage ends with progress at 80 and loaded set to true.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Background worker that allocates level objects and updates splash progress.
public class LevelLoader implements Runnable {
    // Owning game instance.
    Game game = null;
    // Background thread.
    Thread thread = null;
    // True when loading has completed.
    boolean loaded = false;
    // Current loader stage.
    int stage = 0;
    // Progress percentage shown while loading (capped at 80 until done).
    int progress = 0;
    // Completed work units.
    int steps = 0;
    // Total work units for progress.
    int total = 100;
    boolean shown = false;
    boolean ready = false;
    boolean started = false;

    /**
     * total is the number of work units that counts as 100 percent. It must be above zero, because
     * both progress methods divide by it.
     */
    public LevelLoader(Game parent, int stage, int total) {
        this.game = parent;
        this.stage = stage;
        this.total = total;
    }

    // Starts the loader thread once.
    void startLoading() {
        // started turns true on every call, even when a thread already exists.
        started = true;
        // Only the first call creates and starts a thread, so repeated calls never run the same
        // stage twice at once.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    // Runs the loading routine for the current stage.
    public void run() {
        // Collecting first returns memory from the previous screen before the large allocations
        // below.
        System.gc();
        // Stages 1 and 5 both run the full level build. Every other stage loads at most one image.
        if (stage == 1 || stage == 5) {
            // The old map is closed and its reference dropped before collecting, so its memory can
            // be reused by the new map. This leaves stage null, so the config is always reloaded
            // below.
            if (game.stage != null) {
                game.stage.close();
                game.stage = null;
                System.gc();
            }
            if (game.stage == null) {
                game.stage = new TileMap();
                game.stage.setResourcePrefix("/");
                game.stage.loadConfig("object.ref", this);
            }
            // The map name comes from the landings count; for example, landings 2 loads
            // level_2.map.
            game.stage.loadMap("level_" + game.landings + ".map", this);
            // The camera height is the screen height clipped to the map's pixel height, so the
            // view is never taller than the map. The camera is built only on the first load, so
            // later loads keep the size computed then.
            int screenHeight = game.screenHeight;
            if (screenHeight > game.stage.pixelHeight) {
                screenHeight = game.stage.pixelHeight;
            }
            if (game.camera == null) {
                game.camera = new Camera(game.screenWidth, screenHeight);
            }
            advanceProgress();
            // Layer 1 holds both the spawn markers and the ground tiles scanned below. Marker
            // cells are removed from it as they are turned into objects.
            Grid backgroundGrid = game.stage.layers[1];
            // Existing aircraft and vehicle pools are cleared, with a collection after each, so a
            // reload starts without units from the previous level.
            if (game.aircraft != null) {
                game.clearAircraft();
                System.gc();
            }
            advanceProgress();
            if (game.vehicles != null) {
                game.clearVehicles();
                System.gc();
            }
            advanceProgress();
            game.allocAircraft();
            game.allocVehicles();
            game.allDestroyed = false;
            game.unusedFlag = false;
            int i = 0;
            // The scan is row-major, with y outer and x inner. Each horizontal run is therefore
            // met at its leftmost cell first, which the run merging below relies on.
            for (int y = 0; y < game.stage.mapHeight; y++) {
                for (int x = 0; x < game.stage.mapWidth; x++) {
                    if (backgroundGrid.cells[x][y] == null) {
                        continue;
                    } else if (backgroundGrid.cells[x][y].sprite.sheetName.equals("spitfire")) {
                        // addAircraft can return null. The marker cell is removed either way, so
                        // it never remains in the layer as a tile.
                        Actor actor = game.addAircraft();
                        if (actor != null) {
                            actor.baseX = x * game.stage.tileSize;
                            actor.baseY = y * game.stage.tileSize;
                            actor.animation = backgroundGrid.cells[x][y].sprite;
                            actor.frame = 0;
                            actor.state = 5;
                            // The 8-pixel shift and the tileSize - imageHeight term put the
                            // sprite's bottom on the bottom of a 16-pixel cell. For example, a
                            // 12-pixel-tall frame at row 5 with 16-pixel tiles gets baseY = 80 + 4
                            // = 84.
                            actor.baseX += 8;
                            actor.baseY += game.stage.tileSize - actor.animation.frames[0].imageHeight;
                            // spawnX and spawnY keep the start pixel position, and tileX and
                            // tileY keep the start tile.
                            actor.spawnX = actor.baseX;
                            actor.spawnY = actor.baseY;
                            // Tile coordinates come from the already shifted position. For
                            // example, column 10 with 16-pixel tiles gives baseX 160 + 8 = 168,
                            // and 168 / 16 = 10.
                            actor.tileX = actor.baseX / game.stage.tileSize;
                            actor.tileY = actor.baseY / game.stage.tileSize;
                            actor.updateHitBox();
                            // The player's start also becomes the respawn point and the camera's
                            // start position. Lives and every ammo count are reset on each load.
                            game.player = actor;
                            game.respawnX = actor.baseX;
                            game.respawnY = actor.baseY;
                            game.camera.scrollX = game.respawnX;
                            game.camera.scrollY = game.respawnY;
                            game.cameraOffsetX = 0;
                            game.cameraSpeedX = 0;
                            game.cameraSpeedY = 0;
                            game.gunAmmo = 99;
                            game.bombAmmo = 10;
                            game.lives = 3;
                            game.rocketAmmo = 3;
                        }
                        backgroundGrid.cells[x][y].sprite = null;
                        backgroundGrid.cells[x][y] = null;
                    } else if (backgroundGrid.cells[x][y].sprite.sheetName.equals("messerschmitt")) {
                        Actor actor = game.addAircraft();
                        if (actor != null) {
                            actor.baseX = x * game.stage.tileSize;
                            actor.baseY = y * game.stage.tileSize;
                            actor.animation = backgroundGrid.cells[x][y].sprite;
                            // Unlike the player, enemy aircraft get no 8-pixel or bottom-alignment
                            // shift, so they stay at the top-left corner of their cell.
                            actor.state = 15;
                            actor.frame = 20;
                            // The hit box is updated before the start position is copied into
                            // spawnX and spawnY.
                            actor.updateHitBox();
                            actor.spawnX = actor.baseX;
                            actor.spawnY = actor.baseY;
                            actor.tileX = actor.baseX / game.stage.tileSize;
                            actor.tileY = actor.baseY / game.stage.tileSize;
                        }
                        backgroundGrid.cells[x][y].sprite = null;
                        backgroundGrid.cells[x][y] = null;
                    } else if (backgroundGrid.cells[x][y].sprite.sheetName.equals("bunker_1") || backgroundGrid.cells[x][y].sprite.sheetName.equals("tank") || backgroundGrid.cells[x][y].sprite.sheetName.equals("rocket_luncher_1") || backgroundGrid.cells[x][y].sprite.sheetName.equals("soldier_1")) {
                        Vehicle vehicle = game.addVehicle();
                        if (vehicle != null) {
                            vehicle.x = x * game.stage.tileSize;
                            vehicle.y = y * game.stage.tileSize;
                            // Tile coordinates are taken before the bottom alignment and the
                            // tank's 8-pixel shift, so they always name the marker's own cell.
                            vehicle.tileX = vehicle.x / game.stage.tileSize;
                            vehicle.tileY = vehicle.y / game.stage.tileSize;
                            vehicle.sprite = backgroundGrid.cells[x][y].sprite;
                            vehicle.frame = 0;
                            // This bottom-aligns the unit the same way as the player. For example,
                            // a 10-pixel-tall frame in row 12 with 16-pixel tiles ends at y = 192
                            // + 6 = 198.
                            vehicle.y += game.stage.tileSize - vehicle.sprite.frames[0].imageHeight;
                            vehicle.updateBounds();
                            vehicle.state = 15;
                            vehicle.move = 0;
                            vehicle.moveTimer = 0;
                            // groundLevel ends as the smallest, i.e. highest, unit y on the map.
                            if (vehicle.y < game.groundLevel) {
                                game.groundLevel = vehicle.y;
                            }
                            if (vehicle.sprite.sheetName.equals("soldier_1")) {
                                // Starting health stays within 0 to 100, the range
                                // Vehicle.adjustHealth clamps to, so it fits the byte field.
                                vehicle.health = 10;
                                vehicle.mobile = 1;
                            } else if (vehicle.sprite.sheetName.equals("tank")) {
                                vehicle.health = 100;
                                vehicle.mobile = 1;
                                vehicle.x += 8;
                            } else {
                                vehicle.health = 100;
                                vehicle.mobile = 0;
                            }
                            // The start position lets resetLevel put moved units back.
                            vehicle.startX = vehicle.x;
                            vehicle.startY = vehicle.y;
                        }
                        backgroundGrid.cells[x][y].sprite = null;
                        backgroundGrid.cells[x][y] = null;
                    } else if (backgroundGrid.cells[x][y].sprite.sheetId == 10) {
                        // Count how many same-id cells run rightward from x, stopping at the map
                        // edge or an empty cell. Ids 10, 31 and 41 map runs of 2 to 8 onto their
                        // own merged ids, e.g. a run of 6 at id 10 maps to 53.
                        i = 0;
                        // ii walks right from x, and the run includes cell x itself, so i is at
                        // least 1. A run of 1 matches no branch and is left unchanged.
                        int ii = x;
                        while (ii < game.stage.mapWidth && backgroundGrid.cells[ii][y] != null && backgroundGrid.cells[ii][y].sprite.sheetId == 10) {
                            i++;
                            ii++;
                        }
                        // Lengths are tested longest first, and any run of 8 or more is passed on
                        // with count 8.
                        if (i >= 8) {
                            placeGroundSprite(10, 8, 51, "ground_1_8", backgroundGrid, x, y, game.stage);
                        } else if (i == 7) {
                            placeGroundSprite(10, 7, 52, "ground_1_7", backgroundGrid, x, y, game.stage);
                        } else if (i == 6) {
                            placeGroundSprite(10, 6, 53, "ground_1_6", backgroundGrid, x, y, game.stage);
                        } else if (i == 5) {
                            placeGroundSprite(10, 5, 54, "ground_1_5", backgroundGrid, x, y, game.stage);
                        } else if (i == 4) {
                            placeGroundSprite(10, 4, 55, "ground_1_4", backgroundGrid, x, y, game.stage);
                        } else if (i == 3) {
                            placeGroundSprite(10, 3, 56, "ground_1_3", backgroundGrid, x, y, game.stage);
                        } else if (i == 2) {
                            placeGroundSprite(10, 2, 57, "ground_1_2", backgroundGrid, x, y, game.stage);
                        }
                    } else if (backgroundGrid.cells[x][y].sprite.sheetId == 31) {
                        i = 0;
                        int ii = x;
                        while (ii < game.stage.mapWidth && backgroundGrid.cells[ii][y] != null && backgroundGrid.cells[ii][y].sprite.sheetId == 31) {
                            i++;
                            ii++;
                        }
                        if (i >= 8) {
                            placeGroundSprite(31, 8, 58, "ground_11_8", backgroundGrid, x, y, game.stage);
                        } else if (i == 7) {
                            placeGroundSprite(31, 7, 59, "ground_11_7", backgroundGrid, x, y, game.stage);
                        } else if (i == 6) {
                            placeGroundSprite(31, 6, 60, "ground_11_6", backgroundGrid, x, y, game.stage);
                        } else if (i == 5) {
                            placeGroundSprite(31, 5, 61, "ground_11_5", backgroundGrid, x, y, game.stage);
                        } else if (i == 4) {
                            placeGroundSprite(31, 4, 62, "ground_11_4", backgroundGrid, x, y, game.stage);
                        } else if (i == 3) {
                            placeGroundSprite(31, 3, 63, "ground_11_3", backgroundGrid, x, y, game.stage);
                        } else if (i == 2) {
                            placeGroundSprite(31, 2, 64, "ground_11_2", backgroundGrid, x, y, game.stage);
                        }
                    } else if (backgroundGrid.cells[x][y].sprite.sheetId == 41) {
                        i = 0;
                        int ii = x;
                        while (ii < game.stage.mapWidth && backgroundGrid.cells[ii][y] != null && backgroundGrid.cells[ii][y].sprite.sheetId == 41) {
                            i++;
                            ii++;
                        }
                        if (i >= 8) {
                            placeGroundSprite(41, 8, 65, "ground_41_8", backgroundGrid, x, y, game.stage);
                        } else if (i == 7) {
                            placeGroundSprite(41, 7, 66, "ground_41_7", backgroundGrid, x, y, game.stage);
                        } else if (i == 6) {
                            placeGroundSprite(41, 6, 67, "ground_41_6", backgroundGrid, x, y, game.stage);
                        } else if (i == 5) {
                            placeGroundSprite(41, 5, 68, "ground_41_5", backgroundGrid, x, y, game.stage);
                        } else if (i == 4) {
                            placeGroundSprite(41, 4, 69, "ground_41_4", backgroundGrid, x, y, game.stage);
                        } else if (i == 3) {
                            placeGroundSprite(41, 3, 70, "ground_41_3", backgroundGrid, x, y, game.stage);
                        } else if (i == 2) {
                            placeGroundSprite(41, 2, 71, "ground_41_2", backgroundGrid, x, y, game.stage);
                        }
                    } else if (backgroundGrid.cells[x][y].sprite.sheetId == 22) {
                        // For ids 22, 40 and 50, only a run of exactly 7 cells is passed on. Any
                        // other length leaves the cells as they are.
                        i = 0;
                        int ii = x;
                        while (ii < game.stage.mapWidth && backgroundGrid.cells[ii][y] != null && backgroundGrid.cells[ii][y].sprite.sheetId == 22) {
                            i++;
                            ii++;
                        }
                        if (i == 7) {
                            placeGroundSprite(22, 7, 72, "runway_1_7", backgroundGrid, x, y, game.stage);
                        }
                    } else if (backgroundGrid.cells[x][y].sprite.sheetId == 40) {
                        i = 0;
                        int ii = x;
                        while (ii < game.stage.mapWidth && backgroundGrid.cells[ii][y] != null && backgroundGrid.cells[ii][y].sprite.sheetId == 40) {
                            i++;
                            ii++;
                        }
                        if (i == 7) {
                            placeGroundSprite(40, 7, 73, "runway_2_7", backgroundGrid, x, y, game.stage);
                        }
                    } else if (backgroundGrid.cells[x][y].sprite.sheetId == 50) {
                        i = 0;
                        int ii = x;
                        while (ii < game.stage.mapWidth && backgroundGrid.cells[ii][y] != null && backgroundGrid.cells[ii][y].sprite.sheetId == 50) {
                            i++;
                            ii++;
                        }
                        if (i == 7) {
                            placeGroundSprite(50, 7, 74, "runway_3_7", backgroundGrid, x, y, game.stage);
                        }
                    }
                }
            }
            // This is called after the scan, so it sees every vehicle placed from the map.
            game.sortVehicles();
            advanceProgress();
            // The bullet, missile and spark arrays are created only while null. After that they
            // are reused on every reload, with fixed sizes of 30, 5 and 15.
            if (game.bullets == null) {
                game.bullets = new Sprite[30];
                for (int n = 0; n < 30; n++) {
                    game.bullets[n] = new Sprite();
                }
            }
            advanceProgress();
            if (game.bomber == null) {
                game.bomber = new Sprite();
            }
            advanceProgress();
            if (game.missiles == null) {
                game.missiles = new Sprite[5];
                for (int n = 0; n < 5; n++) {
                    game.missiles[n] = new Sprite();
                }
            }
            // The player missile is cleared on every load, unlike the pooled objects.
            game.playerMissile = null;
            advanceProgress();
            if (game.reticle == null) {
                game.reticle = new Effect();
            }
            advanceProgress();
            if (game.sparks == null) {
                int n = 15;
                game.sparks = new Particle[n];
                for (i = 0; i < n; i++) {
                    game.sparks[i] = new Particle();
                }
            }
            advanceProgress();
            // Each HUD icon is drawn once into a mutable image and kept across reloads. A drawLine
            // with equal endpoints, such as (1, 4, 1, 4), sets a single pixel, which is how these
            // small icons are built up.
            if (game.healthIcon == null) {
                game.healthIcon = Image.createImage(9, 9);
                Graphics g = game.healthIcon.getGraphics();
                g.setColor(52, 74, 153);
                g.fillRect(0, 0, 9, 9);
                g.drawLine(2, 0, 6, 0);
                g.drawLine(1, 1, 2, 1);
                g.drawLine(6, 1, 7, 1);
                g.drawLine(0, 2, 1, 2);
                g.drawLine(7, 2, 8, 2);
                g.drawLine(0, 3, 0, 5);
                g.drawLine(8, 3, 8, 5);
                g.drawLine(0, 6, 1, 6);
                g.drawLine(7, 6, 8, 6);
                g.drawLine(1, 7, 2, 7);
                g.drawLine(6, 7, 7, 7);
                g.drawLine(2, 8, 6, 8);
                g.setColor(255, 255, 255);
                g.drawLine(3, 1, 5, 1);
                g.drawLine(2, 2, 3, 2);
                g.drawLine(5, 2, 6, 2);
                g.drawLine(1, 3, 2, 3);
                g.drawLine(6, 3, 7, 3);
                g.drawLine(1, 4, 1, 4);
                g.drawLine(7, 4, 7, 4);
                g.drawLine(1, 5, 2, 5);
                g.drawLine(6, 5, 7, 5);
                g.drawLine(2, 6, 3, 6);
                g.drawLine(5, 6, 6, 6);
                g.drawLine(3, 7, 5, 7);
                g.setColor(174, 46, 46);
                g.drawLine(4, 2, 4, 2);
                g.drawLine(3, 3, 5, 3);
                g.drawLine(2, 4, 6, 4);
                g.drawLine(3, 5, 5, 5);
                g.drawLine(4, 6, 4, 6);
            }
            advanceProgress();
            // Later draws overwrite earlier ones, so the black fill and blocks must come before
            // the white pixels.
            if (game.targetIcon == null) {
                game.targetIcon = Image.createImage(9, 9);
                Graphics g = game.targetIcon.getGraphics();
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, 9, 9);
                g.drawLine(1, 0, 1, 0);
                g.drawLine(0, 1, 1, 1);
                g.drawLine(7, 0, 7, 0);
                g.drawLine(7, 1, 8, 1);
                g.drawLine(0, 7, 1, 7);
                g.drawLine(1, 8, 1, 8);
                g.drawLine(7, 7, 8, 7);
                g.drawLine(7, 8, 7, 8);
                g.fillRect(3, 0, 3, 3);
                g.fillRect(0, 3, 9, 3);
                g.fillRect(3, 6, 3, 3);
                g.setColor(255, 255, 255);
                g.drawLine(2, 0, 2, 1);
                g.drawLine(0, 2, 2, 2);
                g.drawLine(6, 0, 6, 1);
                g.drawLine(6, 2, 8, 2);
                g.drawLine(0, 6, 2, 6);
                g.drawLine(2, 7, 2, 8);
                g.drawLine(6, 6, 8, 6);
                g.drawLine(6, 7, 6, 8);
            }
            advanceProgress();
            if (game.healthBarIcon == null) {
                // drawRect outlines w + 1 by h + 1 pixels, so drawRect(0, 0, 11, 3) traces the
                // full border of the 12x4 image.
                game.healthBarIcon = Image.createImage(12, 4);
                game.healthBarGraphics = game.healthBarIcon.getGraphics();
                game.healthBarGraphics.setColor(0, 0, 155);
                game.healthBarGraphics.drawRect(0, 0, 11, 3);
                // The cached previous level is set to -1 only together with the new image, so this
                // reset happens on the first load alone.
                game.prevHealthLevel = -1;
            }
            advanceProgress();
            if (game.targetHealthBarIcon == null) {
                game.targetHealthBarIcon = Image.createImage(12, 4);
                game.targetHealthBarGraphics = game.targetHealthBarIcon.getGraphics();
                game.targetHealthBarGraphics.setColor(0, 0, 155);
                game.targetHealthBarGraphics.drawRect(0, 0, 11, 3);
                game.prevTargetHealthLevel = -1;
            }
            advanceProgress();
            if (game.livesIcon == null) {
                game.livesIcon = Image.createImage(15, 7);
                game.livesGraphics = game.livesIcon.getGraphics();
                game.livesGraphics.setColor(255, 0, 0);
                game.livesGraphics.fillRect(0, 0, 15, 7);
                game.livesGraphics.fillRect(1, 1, 6, 5);
                game.livesGraphics.drawLine(3, 0, 5, 0);
                game.livesGraphics.drawLine(3, 6, 5, 6);
                game.livesGraphics.drawLine(7, 2, 7, 4);
                game.livesGraphics.setColor(255, 255, 0);
                game.livesGraphics.drawLine(4, 1, 4, 1);
                game.livesGraphics.drawLine(4, 2, 5, 2);
                game.livesGraphics.drawLine(2, 2, 2, 2);
                game.livesGraphics.drawLine(2, 3, 6, 3);
                game.livesGraphics.drawLine(2, 4, 2, 4);
                game.livesGraphics.drawLine(4, 4, 5, 4);
                game.livesGraphics.drawLine(4, 5, 4, 5);
                game.prevLives = -1;
            }
            advanceProgress();
            if (game.bombIcon == null) {
                game.bombIcon = Image.createImage(20, 7);
                game.bombGraphics = game.bombIcon.getGraphics();
                game.bombGraphics.setColor(198, 229, 255);
                game.bombGraphics.fillRect(0, 0, 20, 7);
                game.bombGraphics.fillRect(1, 1, 6, 5);
                game.bombGraphics.drawLine(7, 2, 7, 4);
                game.bombGraphics.setColor(0, 0, 0);
                game.bombGraphics.drawLine(2, 2, 2, 4);
                game.bombGraphics.drawLine(4, 2, 5, 2);
                game.bombGraphics.drawLine(3, 3, 6, 3);
                game.bombGraphics.drawLine(4, 4, 5, 4);
                game.prevBombs = -1;
            }
            advanceProgress();
            if (game.gunAmmoIcon == null) {
                game.gunAmmoIcon = Image.createImage(20, 7);
                game.gunAmmoGraphics = game.gunAmmoIcon.getGraphics();
                game.gunAmmoGraphics.setColor(198, 229, 255);
                game.gunAmmoGraphics.fillRect(0, 0, 20, 7);
                game.gunAmmoGraphics.fillRect(1, 2, 7, 3);
                game.gunAmmoGraphics.setColor(0, 0, 0);
                game.gunAmmoGraphics.drawLine(2, 3, 2, 3);
                game.gunAmmoGraphics.drawLine(4, 3, 4, 3);
                game.gunAmmoGraphics.drawLine(6, 3, 6, 3);
                game.prevGunAmmo = -1;
            }
            advanceProgress();
            if (game.rocketIcon == null) {
                game.rocketIcon = Image.createImage(15, 7);
                game.rocketGraphics = game.rocketIcon.getGraphics();
                game.rocketGraphics.setColor(198, 229, 255);
                game.rocketGraphics.fillRect(0, 0, 15, 7);
                game.rocketGraphics.fillRect(1, 1, 4, 5);
                game.rocketGraphics.fillRect(5, 2, 3, 3);
                game.rocketGraphics.setColor(0, 0, 0);
                game.rocketGraphics.drawLine(2, 2, 3, 2);
                game.rocketGraphics.drawLine(3, 3, 6, 3);
                game.rocketGraphics.drawLine(2, 4, 3, 4);
                game.prevRockets = -1;
            }
            // This branch makes seventeen advanceProgress calls. With total 17, for example, ten
            // calls give 1000 / 17 = 58 percent, and the last call is held at 80.
            advanceProgress();
        } else if (stage == 2) {
            // A failed splash load is ignored and leaves splashImage as it was. Stages 3, 4 and 6
            // instead set their image to null.
            try {
                game.splashImage = Image.createImage("/spitfire_splash.png");
            } catch (IOException ex) {
            }
        } else if (stage == 3) {
            try {
                game.missionImage = Image.createImage("/mission_failed.png");
            } catch (Exception ex) {
                game.missionImage = null;
            }
            // This adds 50 units at once; with total 100 it shows 50 percent until run sets 80 at
            // the end.
            addProgress(50);
        } else if (stage == 4) {
            try {
                game.completeImage = Image.createImage("/mission_complete.png");
            } catch (Exception ex) {
                game.completeImage = null;
            }
            addProgress(50);
        } else if (stage == 6) {
            try {
                game.gameOverImage = Image.createImage("/gameover.png");
            } catch (Exception ex) {
                game.gameOverImage = null;
            }
            addProgress(50);
        }
        // Progress finishes at 80 whichever stage ran, even for a stage number that matches no
        // branch. loaded is set only after every step above has returned.
        progress = 80;
        loaded = true;
    }

    /**
     * Each call adds one unit, clamped to total. The percentage uses integer division, so steps 10
     * of 17 gives 58, and any value above 80 is held at 80.
     */
    void advanceProgress() {
        steps++;
        if (steps > total) {
            steps = total;
        }
        int p = steps * 100 / total;
        if (p > 80) {
            p = 80;
        }
        progress = p;
    }

    /**
     * This works like advanceProgress with a larger step. A value that pushes steps past total is
     * clamped, so two calls of 50 with total 80 leave steps at 80.
     */
    void addProgress(int value) {
        steps += value;
        if (steps > total) {
            steps = total;
        }
        int p = steps * 100 / total;
        if (p > 80) {
            p = 80;
        }
        progress = p;
    }

    // Merges a horizontal run of identical ground tiles into one wider tile type.
    void placeGroundSprite(int sourceId, int count, int destId, String baseName, Grid grid, int x, int y, TileMap tilemap) {
        // A count of 5 or more returns without changing anything, so only runs of 2 to 4 cells are
        // merged here.
        if (count >= 5) {
            return;
        }
        // Merged tile types are cached in tileTypes by destId. The wide image for a given id is
        // built once per tile map and shared by every later run with that id.
        SpriteSheet sprite = tilemap.tileTypes[destId];
        if (sprite == null) {
            sprite = tilemap.addTileType("" + destId, baseName);
            sprite.frames = new Icon[1];
            sprite.frames[0] = new Icon(destId, 0);
            // For example, count 3 with 16-pixel tiles gives a 48x16 frame with cellWidth 3 and
            // cellHeight 1.
            sprite.frames[0].imageWidth = count * tilemap.tileSize;
            sprite.frames[0].imageHeight = tilemap.tileSize;
            sprite.cellWidth = count;
            sprite.cellHeight = 1;
            sprite.loaded = true;
            sprite.frames[0].image = Image.createImage(count * tilemap.tileSize, tilemap.tileSize);
            Graphics g = sprite.frames[0].image.getGraphics();
            for (int i = 0; i < count; i++) {
                // The source tile's first frame is copied count times side by side, at x = 0, 16
                // and 32 in that example. An anchor of 0 is treated as TOP | LEFT.
                g.drawImage(tilemap.tileTypes[sourceId].frames[0].image, i * tilemap.tileSize, 0, 0);
            }
        }
        grid.cells[x][y].sprite = sprite;
        // The rest of the run is made to share the first cell object, which now carries the merged
        // sprite. When the scan reaches those cells, their sheet id is the merged one, so they are
        // not merged again. Because count never exceeds the counted run, x + count stays within
        // mapWidth.
        for (int i = x + 1; i < x + count; i++) {
            grid.cells[i][y].sprite = null;
            grid.cells[i][y] = grid.cells[x][y];
        }
    }

    /**
     * This drops the links to the game and the thread. run reads game throughout, so this belongs
     * only after loaded is true.
     */
    void release() {
        game = null;
        thread = null;
    }
}
