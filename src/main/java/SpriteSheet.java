import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class SpriteSheet
{
    int sheetId;
    String sheetName;
    Icon[] frames;
    boolean loaded;
    int cellWidth;
    int cellHeight;
    
    public SpriteSheet() {
        this.sheetId = -1;
        this.sheetName = null;
        this.frames = null;
        this.loaded = false;
        this.cellWidth = 1;
        this.cellHeight = 1;
    }
    
    public SpriteSheet(final String sheetName, final int sheetId) {
        this();
        this.sheetId = sheetId;
        this.sheetName = sheetName;
    }
    
    /**
     * Parses path + sheetName + ".obj" line by line and loads each frame's image. Returns true at
     * once if already loaded. Only an IOException while reading gives false.
     */
    boolean load(final String path, final LevelLoader loader) {
        if (this.loaded) {
            return true;
        }
        final StringBuffer text = new StringBuffer();
        try {
            final InputStream stream = this.getClass().getResourceAsStream(path + this.sheetName + ".obj");
            // Bytes become characters one at a time with the default charset, so the file must be
            // single-byte text.
            final byte[] oneByte = new byte[1];
            while (stream.read(oneByte) != -1) {
                text.append(new String(oneByte));
            }
            stream.close();
        }
        catch (IOException ex) {
            return false;
        }
        // Ensures the last line is dispatched even if the file lacks a final newline.
        text.append("\n");
        final int length = text.length();
        StringBuffer token = null;
        final Vector tokens = new Vector(0, 1);
        for (int i = 0; i < length; ++i) {
            final char ch = text.charAt(i);
            // Runs of spaces and tabs separate tokens without producing empty ones. '\r' is
            // dropped below, so CRLF files parse the same.
            if (ch == ' ' || ch == '\t') {
                if (token == null) {
                    continue;
                }
                tokens.addElement(token.toString());
                token = null;
            }
            else if (ch == '\n') {
                if (token != null) {
                    tokens.addElement(token.toString());
                    token = null;
                }
                final int size = tokens.size();
                // Blank lines leave no tokens and are ignored, as are lines with unknown keywords.
                if (size > 0) {
                    final String keyword = (String)tokens.elementAt(0);
                    // "frames N" must come before any "f" line; it replaces the array with N empty
                    // slots. A non-numeric N leaves the array as it was.
                    if (keyword.equals("frames")) {
                        final String countText = (String)tokens.elementAt(1);
                        try {
                            this.frames = new Icon[Integer.parseInt(countText)];
                            for (int j = 0; j < this.frames.length; ++j) {
                                this.frames[j] = null;
                            }
                        }
                        catch (NumberFormatException ex) {}
                    }
                    else if (keyword.equals("f")) {
                        // "f INDEX FILE", followed by optional "h X Y" and "b SPACING MARGIN WIDTH
                        // HEIGHT" groups. A non-numeric INDEX falls back to slot 0.
                        int frameIndex = 0;
                        try {
                            frameIndex = Integer.parseInt((String)tokens.elementAt(1));
                            this.frames[frameIndex] = new Icon(this.sheetId, frameIndex);
                        }
                        catch (NumberFormatException ex) {}
                        this.frames[frameIndex].load(path + tokens.elementAt(2));
                        // Every later token is tested, so "h" needs two tokens after it and "b"
                        // needs four. A "b" after "h" overwrites the adjusted values, and an "h"
                        // after "b" reduces them.
                        for (int k = 3; k < size; ++k) {
                            final String option = (String)tokens.elementAt(k);
                            if (option.equals("h")) {
                                try {
                                    this.frames[frameIndex].offsetX = Integer.parseInt((String)tokens.elementAt(k + 1));
                                }
                                catch (NumberFormatException ex) {}
                                try {
                                    this.frames[frameIndex].offsetY = Integer.parseInt((String)tokens.elementAt(k + 2));
                                }
                                catch (NumberFormatException ex) {}
                                // Shifts the bounds by the offsets: spacing 10 with offsetX 3
                                // becomes 7, and imageWidth also drops by 3.
                                this.frames[frameIndex].spacing -= this.frames[frameIndex].offsetX;
                                this.frames[frameIndex].imageWidth -= this.frames[frameIndex].offsetX;
                                this.frames[frameIndex].margin -= this.frames[frameIndex].offsetY;
                                this.frames[frameIndex].imageHeight -= this.frames[frameIndex].offsetY;
                            }
                            else {
                                if (!option.equals("b")) {
                                    continue;
                                }
                                try {
                                    this.frames[frameIndex].spacing = Integer.parseInt((String)tokens.elementAt(k + 1));
                                }
                                catch (NumberFormatException ex) {}
                                try {
                                    this.frames[frameIndex].margin = Integer.parseInt((String)tokens.elementAt(k + 2));
                                }
                                catch (NumberFormatException ex) {}
                                try {
                                    this.frames[frameIndex].imageWidth = Integer.parseInt((String)tokens.elementAt(k + 3));
                                }
                                catch (NumberFormatException ex) {}
                                try {
                                    this.frames[frameIndex].imageHeight = Integer.parseInt((String)tokens.elementAt(k + 4));
                                }
                                catch (NumberFormatException ex) {}
                            }
                        }
                        // Progress moves one step per "f" line.
                        if (loader != null) {
                            loader.advanceProgress();
                        }
                    }
                    else if (keyword.equals("cellwidth")) {
                        final String widthText = (String)tokens.elementAt(1);
                        try {
                            this.cellWidth = Integer.parseInt(widthText);
                        }
                        catch (NumberFormatException ex) {}
                    }
                    else if (keyword.equals("cellheight")) {
                        final String heightText = (String)tokens.elementAt(1);
                        try {
                            this.cellHeight = Integer.parseInt(heightText);
                        }
                        catch (NumberFormatException ex) {}
                    }
                    tokens.removeAllElements();
                }
            }
            else {
                if (ch == '\r') {
                    continue;
                }
                if (token == null) {
                    token = new StringBuffer();
                }
                token.append(ch);
            }
        }
        // Set even when no "frames" line was seen.
        return this.loaded = true;
    }
    
    /**
     * loaded stays true, so a later load returns true without rereading and leaves frames null.
     */
    void unload() {
        if (this.frames != null) {
            for (int i = this.frames.length - 1; i >= 0; --i) {
                if (this.frames[i] != null) {
                    this.frames[i].clearImage();
                    this.frames[i] = null;
                }
            }
            this.frames = null;
        }
        this.sheetName = null;
    }
}
