/*
 * Builds a set of Icon frames from a text resource named path + sheetName + ".obj". load reads the
 * whole resource into a buffer, splits each line into whitespace-separated tokens and acts on the
 * first token: "frames" sizes the array, each "f" line creates and loads one Icon and can adjust
 * its bounds, and "cellwidth" and "cellheight" set the cell size. A "frames" line must come before
 * the "f" lines, because they store into that array. load does nothing once loaded is set, and
 * unload releases the icons.
 */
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
    
    boolean load(final String path, final LevelLoader loader) {
        if (this.loaded) {
            return true;
        }
        final StringBuffer stringBuffer = new StringBuffer();
        try {
            // The resource is read one byte at a time, and each byte is turned into a String on
            // its own.
            final InputStream resourceAsStream = this.getClass().getResourceAsStream(path + this.sheetName + ".obj");
            final byte[] array = new byte[1];
            while (resourceAsStream.read(array) != -1) {
                stringBuffer.append(new String(array));
            }
            resourceAsStream.close();
        }
        catch (IOException ex) {
            return false;
        }
        // The added newline makes a last line with no line break still get parsed.
        stringBuffer.append("\n");
        final int length = stringBuffer.length();
        StringBuffer sb = null;
        final Vector vector = new Vector(0, 1);
        // Spaces and tabs end a token, a newline ends the token and then runs the line's
        // directive, and '\r' is dropped so CRLF files parse like LF files.
        for (int i = 0; i < length; ++i) {
            final char ch = stringBuffer.charAt(i);
            if (ch == ' ' || ch == '\t') {
                if (sb == null) {
                    continue;
                }
                vector.addElement(sb.toString());
                sb = null;
            }
            else if (ch == '\n') {
                if (sb != null) {
                    vector.addElement(sb.toString());
                    sb = null;
                }
                final int size = vector.size();
                if (size > 0) {
                    final String s = (String)vector.elementAt(0);
                    // "frames N" makes an array of N empty slots; if N is not a number, the
                    // existing array stays.
                    if (s.equals("frames")) {
                        final String s2 = (String)vector.elementAt(1);
                        try {
                            this.frames = new Icon[Integer.parseInt(s2)];
                            for (int j = 0; j < this.frames.length; ++j) {
                                this.frames[j] = null;
                            }
                        }
                        catch (NumberFormatException ex) {}
                    }
                    else if (s.equals("f")) {
                        // Line form: f index file, then optional "h ox oy" and "b spacing margin
                        // width height"; if the index is not a number, frame 0 is used.
                        int frameIndex = 0;
                        try {
                            frameIndex = Integer.parseInt((String)vector.elementAt(1));
                            this.frames[frameIndex] = new Icon(this.sheetId, frameIndex);
                        }
                        catch (NumberFormatException ex) {}
                        // The image file name is taken relative to the same path as the sheet.
                        this.frames[frameIndex].load(path + vector.elementAt(2));
                        // k moves one token at a time, so argument tokens are also checked here,
                        // but numbers match neither keyword and are passed over.
                        for (int k = 3; k < size; ++k) {
                            final String s3 = (String)vector.elementAt(k);
                            if (s3.equals("h")) {
                                try {
                                    this.frames[frameIndex].offsetX = Integer.parseInt((String)vector.elementAt(k + 1));
                                }
                                catch (NumberFormatException ex) {}
                                try {
                                    this.frames[frameIndex].offsetY = Integer.parseInt((String)vector.elementAt(k + 2));
                                }
                                catch (NumberFormatException ex) {}
                                // The hotspot is subtracted from the bounds: with imageWidth 16
                                // and "h 8 4", imageWidth becomes 8 and margin and imageHeight
                                // each drop by 4; a later "b" on the same line overwrites these
                                // without subtracting.
                                this.frames[frameIndex].spacing -= this.frames[frameIndex].offsetX;
                                this.frames[frameIndex].imageWidth -= this.frames[frameIndex].offsetX;
                                this.frames[frameIndex].margin -= this.frames[frameIndex].offsetY;
                                this.frames[frameIndex].imageHeight -= this.frames[frameIndex].offsetY;
                            }
                            else {
                                if (!s3.equals("b")) {
                                    continue;
                                }
                                try {
                                    this.frames[frameIndex].spacing = Integer.parseInt((String)vector.elementAt(k + 1));
                                }
                                catch (NumberFormatException ex) {}
                                try {
                                    this.frames[frameIndex].margin = Integer.parseInt((String)vector.elementAt(k + 2));
                                }
                                catch (NumberFormatException ex) {}
                                try {
                                    this.frames[frameIndex].imageWidth = Integer.parseInt((String)vector.elementAt(k + 3));
                                }
                                catch (NumberFormatException ex) {}
                                try {
                                    this.frames[frameIndex].imageHeight = Integer.parseInt((String)vector.elementAt(k + 4));
                                }
                                catch (NumberFormatException ex) {}
                            }
                        }
                        // The loader's progress advances once for each frame line.
                        if (loader != null) {
                            loader.advanceProgress();
                        }
                    }
                    else if (s.equals("cellwidth")) {
                        final String s4 = (String)vector.elementAt(1);
                        try {
                            this.cellWidth = Integer.parseInt(s4);
                        }
                        catch (NumberFormatException ex) {}
                    }
                    else if (s.equals("cellheight")) {
                        final String s5 = (String)vector.elementAt(1);
                        try {
                            this.cellHeight = Integer.parseInt(s5);
                        }
                        catch (NumberFormatException ex) {}
                    }
                    // Tokens are cleared only after a non-empty line; blank lines leave the empty
                    // vector as it is.
                    vector.removeAllElements();
                }
            }
            else {
                if (ch == '\r') {
                    continue;
                }
                if (sb == null) {
                    sb = new StringBuffer();
                }
                sb.append(ch);
            }
        }
        // loaded is set even when some values failed to parse, so later calls return true at once.
        return this.loaded = true;
    }
    
    /**
     * Clears each icon's image from the highest index down, then drops the array and the name.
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
