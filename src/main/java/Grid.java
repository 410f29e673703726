/**
 * Holds a width-by-height array of Cell references indexed [x][y], starting all null. clear calls
 * clearSprite on each present Cell and then sets cells to null, so later indexing fails.
 */
public class Grid {
    Cell[][] cells;

    public Grid(int width, int height) {
        this.cells = new Cell[width][height];
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                this.cells[x][y] = null;
            }
        }
    }

    void clear() {
        int x;
        if (this.cells != null) {
            for (x = 0; x < this.cells.length; ++x) {
                for (int y = 0; y < this.cells[x].length; ++y) {
                    if (this.cells[x][y] == null) continue;
                    this.cells[x][y].clearSprite();
                    this.cells[x][y] = null;
                }
            }
        }
        this.cells = null;
    }
}
