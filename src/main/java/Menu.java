/*
 * Lays out a fixed list of label and value pairs as a centred box of rows. The selection is kept
 * as a flag on one item, and a window of visibleRows rows scrolls to follow it. Call setItem for
 * each row before paint so the box width fits the widest label. selectNext and selectPrevious wrap
 * around at both ends, and after dispose the menu can no longer be used.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Simple selectable menu with scrolling support.
public class Menu {
    // Pixel width/height of the menu box.
    int width;
    int height;
    // Height in pixels of a menu row.
    int lineHeight;
    // Number of rows drawn at once.
    int visibleRows;
    // Index of the first visible row.
    int scrollTop;
    // Menu entries.
    StringPair[] items;
    // Font used for rendering.
    Font font;

    public Menu(int mw, int mh, int itemCount) {
        this.width = mw;
        this.height = mh;
        this.items = new StringPair[itemCount];
        for (int i = 0; i < itemCount; i++) {
            // Empty pairs mean paint and dispose never meet a null item, even before setItem is
            // called.
            this.items[i] = new StringPair("", "");
        }
        // One extra pixel separates rows.
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // For example, a 10-pixel font gives 11-pixel rows, and a 60-pixel box then holds 60 / 11
        // = 5 rows.
        this.lineHeight = this.font.getHeight() + 1;
        this.visibleRows = this.height / this.lineHeight;
        this.scrollTop = 0;
        this.width = 0;
    }

    void setItem(int index, String label, String data) {
        this.items[index].first = label;
        this.items[index].second = data;
        // The width grows to the widest label plus two 'W' widths of padding. It never shrinks
        // when a label is replaced with a shorter one.
        int itemWidth = this.font.stringWidth(label) + this.font.charWidth('W') * 2;
        if (itemWidth > this.width) {
            this.width = itemWidth;
        }
    }

    /**
     * Selection is stored as the selected flag on exactly one item.
     */
    void selectIndex(int index) {
        for (int i = 0; i < this.items.length; i++) {
            if (index == i) {
                this.items[i].selected = true;
            } else {
                this.items[i].selected = false;
            }
        }
    }

    /**
     * This scans from the top and returns the first flagged item.
     */
    int getSelectedIndex() {
        for (int i = 0; i < this.items.length; i++) {
            if (this.items[i].selected) {
                return i;
            }
        }
        return 0;
    }

    String getSelectedValue() {
        for (int i = 0; i < this.items.length; i++) {
            if (this.items[i].selected) {
                return this.items[i].second;
            }
        }
        // Like getSelectedIndex, the first item counts as selected when none is flagged.
        return this.items[0].second;
    }

    void selectNext() {
        int selected = getSelectedIndex();
        selected++;
        if (selected > this.items.length - 1) {
            selected = 0;
            this.scrollTop = 0;
        } else if (selected - this.scrollTop >= this.visibleRows) {
            this.scrollTop = selected - this.visibleRows + 1;
            if (this.scrollTop < 0) {
                this.scrollTop = 0;
            }
        }
        selectIndex(selected);
    }

    void selectPrevious() {
        int selected = getSelectedIndex();
        selected--;
        if (selected < 0) {
            selected = this.items.length - 1;
            // Wrapping to the last item shows the final page: 8 items and 5 rows give scrollTop 3.
            this.scrollTop = selected - this.visibleRows + 1;
            if (this.scrollTop < 0) {
                this.scrollTop = 0;
            }
        } else if (selected < this.scrollTop) {
            this.scrollTop = selected;
        }
        selectIndex(selected);
    }

    void paint(int rw, int rh, Graphics g) {
        int x = rw / 2 - this.width / 2;
        int y = rh / 2 - this.height / 2;
        int textX = x;
        int textY = y;
        int anchorX = x + this.width / 2;
        int anchorY = y + this.height / 2;
        int rows = this.items.length;
        if (rows > this.visibleRows) {
            rows = this.visibleRows;
        }
        // Rows are centred vertically on the box centre, so 5 rows of 12 pixels start 30 pixels
        // above it.
        int drawY = anchorY - (rows * this.lineHeight) / 2;
        int last = this.scrollTop + rows;
        g.setFont(this.font);
        for (int i = this.scrollTop; i < last; i++) {
            if (this.items[i].selected) {
                g.setColor(0, 0, 0);
                g.fillRect(x, drawY, this.width, this.lineHeight);
                g.setColor(255, 255, 255);
                // Labels are centred horizontally in the row. The selected row is drawn in
                // inverted colours.
                g.drawString(this.items[i].first, anchorX, drawY + 1, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.setColor(255, 255, 255);
                g.fillRect(x, drawY, this.width, this.lineHeight);
                g.setColor(0, 0, 0);
                g.drawString(this.items[i].first, anchorX, drawY + 1, Graphics.TOP | Graphics.HCENTER);
            }
            drawY += this.lineHeight;
        }
    }

    void dispose() {
        // Items are cleared and dropped from the end backwards. After this the items array is
        // null, so no other method here may be called.
        for (int i = this.items.length - 1; i >= 0; i--) {
            this.items[i].clear();
            this.items[i] = null;
        }
        this.items = null;
        this.font = null;
    }
}
