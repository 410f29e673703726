/*
 * Checks the loader's rules one step at a time: TileMap reading a type list and a run-length map,
 * SpriteSheet reading frame lines, and LevelLoader building level 1 and level 0 on the running
 * game. The probe resources are built for these cases, while object.ref, level_1.map and the
 * spitfire sheet are the game's own. Host.start is called first in each case so the emulator is
 * running before any resource is read.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// The loader rules that every level rests on: object.ref, the run-length map, the sheets' frame
// lines, and LevelLoader's markers and ground merging.
public class LoaderTest {
    @Test
    public void configTakesOneTypePerFinishedLine() throws Exception {
        Host.start();
        TileMap map = new TileMap();
        map.setResourcePrefix("/");
        // Types 5 and 7 are the lines of probe.ref that are complete; type 9 stays null.
        assertTrue(map.loadConfig("probe.ref", null));
        assertEquals("alpha", map.tileTypes[5].sheetName);
        assertEquals("beta", map.tileTypes[7].sheetName);
        assertEquals(7, map.tileTypes[7].sheetId);
        assertNull(map.tileTypes[9]);
    }

    @Test
    public void mapRunsWrapRowsAndLargeSpritesCoverTheirFootprint() throws Exception {
        Host.start();
        TileMap map = new TileMap();
        map.setResourcePrefix("/");
        map.loadConfig("object.ref", null);
        // Level 1 is 64 by 12 tiles of 16 px, so the last pixels are 1023 and 191.
        assertTrue(map.loadMap("level_1.map", null));
        assertEquals(2, map.layers.length);
        assertEquals(1023, map.maxPixelX);
        assertEquals(191, map.maxPixelY);
        Cell[][] ground = map.layers[1].cells;
        assertNull(ground[0][0]);
        // A run that reaches the end of row 9 carries on at the start of row 10, with a separate
        // cell in each position.
        assertEquals(10, ground[63][9].sprite.sheetId);
        assertEquals(10, ground[0][10].sprite.sheetId);
        assertNotSame(ground[63][9], ground[0][10]);
        Cell hangar = map.layers[0].cells[1][6];
        assertEquals(21, hangar.sprite.sheetId);
        // A large sprite's one Cell fills every position of its footprint, here from (1,6) to
        // (3,7), but not column 4.
        assertSame(hangar, map.layers[0].cells[3][7]);
        assertEquals(1, map.layers[0].cells[3][7].column);
        assertNotSame(hangar, map.layers[0].cells[4][7]);
    }

    @Test
    public void frameLinesSetHitBoxesAndHotSpots() throws Exception {
        Host.start();
        SpriteSheet spitfire = new SpriteSheet("spitfire", 23);
        assertTrue(spitfire.load("/", null));
        // Frame 14 keeps its sheet id as kind and its index as variant; its box is relative to the
        // hot spot at x 7.
        Icon level = spitfire.frames[14];
        assertEquals(23, level.kind);
        assertEquals(14, level.variant);
        assertEquals(7, level.offsetX);
        assertEquals(-7, level.spacing);
        assertEquals(7, level.imageWidth);
        assertEquals(-2, level.margin);
        assertEquals(1, level.imageHeight);
        SpriteSheet probe = new SpriteSheet("probe", 3);
        assertTrue(probe.load("/", null));
        // A frame with no line stays null.
        assertNull(probe.frames[0]);
        // A box after a hot spot replaces the shifted box; a hot spot after a box shifts it.
        assertEquals(1, probe.frames[2].spacing);
        assertEquals(14, probe.frames[2].imageHeight);
        assertEquals(-3, probe.frames[1].spacing);
        assertEquals(-2, probe.frames[1].margin);
        assertEquals(9, probe.frames[1].imageWidth);
        assertEquals(10, probe.frames[1].imageHeight);
        // The probe sheet's cell size is 2 by 3.
        assertEquals(2, probe.cellWidth);
        assertEquals(3, probe.cellHeight);
        assertNotNull(probe.frames[1].image);
    }

    @Test
    public void levelLoaderTurnsMarkersIntoActorsAndMergesGround() throws Exception {
        Game game = Host.title();
        // run is called directly, so loading finishes before the asserts.
        LevelLoader loader = new LevelLoader(game, 1, 200);
        // One landing selects level_1.map; zero selects level_0.map below.
        game.landings = 1;
        loader.run();
        assertTrue(loader.loaded);
        Cell[][] ground = game.stage.layers[1].cells;
        // The marker above the runway is cleared, and ground runs of one type merge into shared
        // cells: 55 for columns 0 to 3 and 60 to 63, runway 22 from 4 to 10, and 10 in between.
        assertNull(ground[4][7]);
        assertEquals(55, ground[0][8].sprite.sheetId);
        assertSame(ground[0][8], ground[3][8]);
        assertEquals(22, ground[4][8].sprite.sheetId);
        assertEquals(22, ground[10][8].sprite.sheetId);
        assertEquals(10, ground[11][8].sprite.sheetId);
        assertEquals(10, ground[59][8].sprite.sheetId);
        assertEquals(55, ground[60][8].sprite.sheetId);
        assertSame(ground[60][8], ground[63][8]);
        // Respawn starts at the player's spawn, and the gun is filled to 99.
        assertEquals(game.player.baseX, game.respawnX);
        assertEquals(99, game.gunAmmo);
        int lowest = 1000;
        for (int n = 0; n < game.vehicleCount; n++) {
            Vehicle unit = game.vehicles[n];
            // Each unit's marker cell is emptied, its bounds end on the ground at 128, and the
            // units are sorted from right to left by tile column.
            assertNull(ground[unit.tileX][unit.tileY]);
            assertEquals(8 * 16, unit.bottom);
            lowest = Math.min(lowest, unit.y);
            if (n > 0) assertTrue(game.vehicles[n - 1].tileX >= unit.tileX);
        }
        // groundLevel is the highest unit top, that is the smallest y.
        assertEquals(lowest, game.groundLevel);
        assertEquals(4, game.vehicleCount);
        // level_0.map: a run of two ground tiles ends at an empty cell.
        game.landings = 0;
        loader = new LevelLoader(game, 1, 200);
        loader.run();
        assertTrue(loader.loaded);
        ground = game.stage.layers[1].cells;
        assertEquals(57, ground[0][1].sprite.sheetId);
        assertSame(ground[0][1], ground[1][1]);
        assertNull(ground[2][1]);
    }
}
