/*
 * Builds small pictures chosen by the pair kind and variant, either as an Image or as lines and
 * rectangles painted on demand. load(prefix) has to run before draw. Depending on kind and
 * variant, load() paints a new mutable Image with Graphics calls, reads prefix + ".png" from
 * resources, or only records cellWidth and cellHeight and leaves image null. draw(x, y, ig) blits
 * the Image when there is one, and otherwise translates ig and replays hard-coded primitives
 * chosen by kind and variant. offsetX and offsetY shift both paths by the same amount, and
 * clearImage() drops the Image so the next draw takes the primitive path.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds no static state: every instance builds or reads its own Image, so two instances with the
 * same kind and variant do the painting or loading twice.
 */
public final class Icon
{

  /**
   * Selectors read by load() and draw(). load() also switches on variant for kinds 23, 24, 26 and
   * 28, and draw() does so for kinds 6, 23, 24, 27 and 28. A value that matches no case lands in
   * that switch's default.
   */
  int kind, variant;
  /**
   * Size of one picture in pixels. For kinds drawn with primitives it is fixed per case in load()
   * to the box that draw() paints. When an Image exists, load() overwrites it with the Image's own
   * size. It stays 0 if load() is never called, or if load() hits a case that sets nothing, such
   * as kind 26 with a variant other than 0 or 1.
   */
  int cellWidth = 0, cellHeight = 0;
  /**
   * The painted or loaded picture; null sends draw() to the primitive branch. load() assigns it in
   * some cases but never sets it back to null, so only the initial value or clearImage() puts an
   * instance on that branch.
   */
  Image image = null;
  /**
   * Subtracted from the x and y given to draw() on both branches, so a positive offset moves the
   * picture up and to the left. For example, offsetX 4 with x 20 puts the left edge at 16. Nothing
   * in this class changes them from 0.
   */
  int offsetX = 0, offsetY = 0;
  int spacing = 0, margin = 0;
  /**
   * Copies of cellWidth and cellHeight, written only when load() ends with a non-null image. For
   * kinds drawn purely with primitives they keep their earlier values, 0 on a fresh instance.
   */
  int imageWidth = 0, imageHeight = 0;


  /**
   * Both selectors become -1, which no case in load() names. load() on such an instance therefore
   * takes the outer default and reads prefix + ".png".
   */
  public Icon()
  {
    kind = -1;
    variant = -1;
  }

  /**
   * Stores the selectors without checking them; nothing is painted or read until load() runs.
   */
  public Icon( int kind_, int variant_ )
  {
    kind = kind_;
    variant = variant_;
  }

  /**
   * Prepares the picture for the current kind and variant and reports success. It returns false
   * only when an IOException escapes an Image.createImage(prefix + ".png") call. Every other path
   * returns true, including cases that set neither a size nor an image. prefix is used only on
   * those resource paths, with ".png" appended, so prefix "a/b" reads resource "a/b.png".
   */
  boolean load( String prefix )
  {
    // All cases below share one block scope, which is why each case declares Graphics and color
    // locals under its own names (ig10, lightColor10, ig11 and so on). Reusing one of those names
    // in a later case would be a duplicate declaration. Every case group ends in break, so no
    // group runs into the next one's drawing.
    switch( kind )
    {
      // Kind 3 paints a 16x8 Image: one fill over the whole area, then six white lines, one per
      // row. drawLine includes both end points, so drawLine(3, 3, 14, 3) sets the 12 pixels x 3 to
      // 14 on row 3.
      case 3:
        image = Image.createImage( 16, 8 );
        Graphics ig3 = image.getGraphics();
        // The first fill covers all 128 pixels, so no pixel is left with whatever value the new
        // mutable Image started with.
        ig3.setColor( 154, 206, 254 );
        ig3.fillRect( 0, 0, 16, 8 );
        ig3.setColor( 255, 255, 255 );
        ig3.drawLine( 3, 1, 4, 1 );
        ig3.drawLine( 2, 2, 8, 2 );
        ig3.drawLine( 3, 3, 14, 3 );
        ig3.drawLine( 1, 4, 11, 4 );
        ig3.drawLine( 2, 5, 13, 5 );
        ig3.drawLine( 5, 6, 11, 6 );

        break;
      // Kind 6 creates no Image here. It only records the 15x10 cell that draw() fills with
      // primitives for variants 0 to 5, using x 0 to 14 and rows 0 to 9.
      case 6:
        cellWidth = 15;
        cellHeight = 10;
        break;
      // Kinds 10, 31 and 41 share one 16x16 pattern and differ only in three colors. The values
      // set first belong to kind 10; kinds 31 and 41 replace all three, and kind 41, for instance,
      // paints with 16185078, 12499906 and 7633019. The same three palettes come back in each
      // group that follows.
      case 10:
      case 31:
      case 41:
        // setColor(int) reads these as packed 0xRRGGBB values. The names only mark which layer of
        // the pattern uses each value.
        int lightColor10 = 13408614;
        int midColor10 = 13395558;
        int darkColor10 = 16764057;
        // Kind 10 fails both tests and keeps the values above. No other kind reaches this block,
        // so these two tests cover the whole group.
        if( kind == 31 )
        {
          lightColor10 = 16769149;
          midColor10 = 15970150;
          darkColor10 = 6528398;
        }
        else if( kind == 41 )
        {
          lightColor10 = 16185078;
          midColor10 = 12499906;
          darkColor10 = 7633019;
        }
        // Order matters here. The light color fills all 16x16 pixels, the mid color then covers
        // rows 0 and 1, and the dark single pixels go last so they stay visible on top of both
        // layers.
        image = Image.createImage( 16, 16 );
        Graphics ig10 = image.getGraphics();
        ig10.setColor( lightColor10 );
        ig10.fillRect( 0, 0, 16, 16 );
        ig10.setColor( midColor10 );
        ig10.fillRect( 0, 0, 16, 2 );
        ig10.setColor( darkColor10 );
        // drawLine with equal end points sets exactly one pixel. These eight calls dot every odd x
        // from 1 to 15 on row 1, and the next four dot x 0, 4, 8 and 12 on row 2.
        ig10.drawLine( 1, 1, 1, 1 );
        ig10.drawLine( 3, 1, 3, 1 );
        ig10.drawLine( 5, 1, 5, 1 );
        ig10.drawLine( 7, 1, 7, 1 );
        ig10.drawLine( 9, 1, 9, 1 );
        ig10.drawLine( 11, 1, 11, 1 );
        ig10.drawLine( 13, 1, 13, 1 );
        ig10.drawLine( 15, 1, 15, 1 );
        ig10.drawLine( 0, 2, 0, 2 );
        ig10.drawLine( 4, 2, 4, 2 );
        ig10.drawLine( 8, 2, 8, 2 );
        ig10.drawLine( 12, 2, 12, 2 );
        // Two lone dark pixels. In the dark color, (4, 11) also appears in the groups for kinds
        // 11, 13, 14, 15 and 22, and (12, 6) in those for kinds 16, 19 and 22.
        ig10.drawLine( 12, 6, 12, 6 );
        ig10.drawLine( 4, 11, 4, 11 );

        break;

      // Kinds 11, 32 and 42 start from a full fill with 10132174 rather than the light color, so
      // any pixel that no later call touches keeps that value. The palette is picked from kind
      // exactly as in the group above.
      case 11:
      case 32:
      case 42:
        int lightColor11 = 13408614;
        int midColor11 = 13395558;
        int darkColor11 = 16764057;
        if( kind == 32 )
        {
          lightColor11 = 16769149;
          midColor11 = 15970150;
          darkColor11 = 6528398;
        }
        else if( kind == 42 )
        {
          lightColor11 = 16185078;
          midColor11 = 12499906;
          darkColor11 = 7633019;
        }

        // Builds a new 16x16 mutable Image and drops the old reference. getGraphics() returns a
        // context that draws into that Image, not onto the screen.
        image = Image.createImage( 16, 16 );
        Graphics ig11 = image.getGraphics();
        ig11.setColor( 10132174 );
        ig11.fillRect( 0, 0, 16, 16 );
        // The light layer is stacked rectangles. fillRect takes a width and a height, so
        // fillRect(0, 3, 5, 13) covers x 0 to 4 and rows 3 to 15, reaching the last row of the
        // 16-pixel image.
        ig11.setColor( lightColor11 );
        ig11.drawLine( 0, 2, 0, 2 );
        ig11.fillRect( 0, 3, 5, 13 );
        ig11.fillRect( 5, 4, 2, 11 );
        ig11.drawLine( 7, 5, 7, 5 );
        ig11.fillRect( 7, 6, 3, 3 );
        ig11.fillRect( 7, 9, 5, 5 );
        ig11.fillRect( 7, 14, 7, 2 );

        // The mid layer is painted after the light one and wins where they meet. For example,
        // pixel (11, 9) is first set by the light fillRect(7, 9, 5, 5) (x 7 to 11) and then
        // repainted by the mid fillRect(11, 9, 2, 3).
        ig11.setColor( midColor11 );
        ig11.drawLine( 0, 0, 0, 0 );
        ig11.fillRect( 1, 1, 4, 2 );
        ig11.fillRect( 5, 2, 2, 2 );
        ig11.fillRect( 7, 3, 2, 2 );
        ig11.drawLine( 9, 4, 9, 4 );

        ig11.drawLine( 8, 5, 9, 5 );

        ig11.drawLine( 10, 6, 10, 7 );
        ig11.drawLine( 11, 7, 11, 8 );

        ig11.drawLine( 14, 14, 14, 15 );
        ig11.drawLine( 15, 15, 15, 15 );
        ig11.fillRect( 11, 9, 2, 3 );
        ig11.fillRect( 12, 12, 2, 2 );

        // The dark pixels go last and land on top of both other layers. Several of them, such as
        // (2, 2) and (4, 2), fall inside the mid rectangle fillRect(1, 1, 4, 2) and replace its
        // color at those points.
        ig11.setColor( darkColor11 );
        ig11.drawLine( 0, 1, 0, 1 );
        ig11.drawLine( 2, 2, 2, 2 );
        ig11.drawLine( 4, 2, 4, 2 );
        ig11.drawLine( 6, 3, 6, 3 );
        ig11.drawLine( 8, 4, 8, 4 );
        ig11.drawLine( 9, 6, 9, 6 );
        ig11.drawLine( 10, 8, 10, 8 );
        ig11.drawLine( 11, 10, 11, 10 );
        ig11.drawLine( 12, 12, 12, 12 );
        ig11.drawLine( 13, 14, 13, 14 );
        ig11.drawLine( 4, 11, 4, 11 );

        break;
      // Kinds 13, 33 and 43 use the same background fill and palette choice, with a different set
      // of rectangles. Their light area widens in steps from the left edge towards the bottom
      // right.
      case 13:
      case 33:
      case 43:
        int lightColor13 = 13408614;
        int midColor13 = 13395558;
        int darkColor13 = 16764057;
        if( kind == 33 )
        {
          lightColor13 = 16769149;
          midColor13 = 15970150;
          darkColor13 = 6528398;
        }
        else if( kind == 43 )
        {
          lightColor13 = 16185078;
          midColor13 = 12499906;
          darkColor13 = 7633019;
        }
        image = Image.createImage( 16, 16 );
        Graphics ig13 = image.getGraphics();
        ig13.setColor( 10132174 );
        ig13.fillRect( 0, 0, 16, 16 );
        ig13.setColor( lightColor13 );
        // fillRect(0, 2, 5, 14) spans rows 2 to 15, making the five left columns light from row 2
        // down to the bottom before the mid and dark layers are laid over them.
        ig13.fillRect( 0, 2, 5, 14 );
        ig13.fillRect( 5, 7, 4, 9 );
        ig13.fillRect( 9, 11, 3, 3 );
        ig13.fillRect( 9, 14, 5, 2 );

        ig13.setColor( midColor13 );
        ig13.drawLine( 0, 0, 0, 0 );

        ig13.drawLine( 1, 1, 1, 1 );
        ig13.drawLine( 4, 1, 4, 1 );
        // drawLine(1, 2, 5, 2) repaints row 2 from x 1 to 5 in the mid color. This replaces the
        // light pixels the first rectangle set there for x 1 to 4.
        ig13.drawLine( 1, 2, 5, 2 );
        ig13.drawLine( 3, 3, 4, 3 );
        ig13.drawLine( 4, 4, 4, 4 );
        ig13.drawLine( 4, 5, 5, 5 );
        ig13.drawLine( 6, 6, 9, 6 );
        ig13.drawLine( 8, 4, 9, 4 );
        ig13.drawLine( 7, 5, 9, 5 );
        ig13.drawLine( 7, 7, 8, 7 );
        ig13.drawLine( 9, 8, 9, 8 );
        ig13.drawLine( 4, 1, 4, 1 );
        ig13.drawLine( 9, 9, 10, 9 );
        ig13.drawLine( 10, 10, 10, 10 );
        ig13.drawLine( 10, 11, 11, 11 );
        ig13.drawLine( 12, 12, 12, 12 );
        ig13.drawLine( 12, 13, 13, 13 );
        ig13.drawLine( 14, 14, 14, 14 );
        ig13.drawLine( 14, 15, 15, 15 );

        ig13.setColor( darkColor13 );
        ig13.drawLine( 0, 1, 0, 1 );

        // A two-pixel diagonal: with a slope of one, drawLine(2, 3, 3, 4) sets only (2, 3) and (3,
        // 4).
        ig13.drawLine( 2, 3, 3, 4 );

        ig13.drawLine( 5, 6, 5, 6 );
        ig13.drawLine( 7, 6, 8, 6 );
        ig13.drawLine( 8, 8, 8, 8 );
        ig13.drawLine( 9, 10, 9, 10 );
        ig13.drawLine( 11, 12, 11, 12 );
        ig13.drawLine( 13, 14, 13, 14 );
        ig13.drawLine( 4, 11, 4, 11 );

        break;
      // Kinds 14, 34 and 44 keep the same palette rule. The light layer is a 3-wide column on rows
      // 2 to 8 above a 9-wide block on rows 9 to 15, extended by two smaller rectangles to the
      // right.
      case 14:
      case 34:
      case 44:
        int lightColor14 = 13408614;
        int midColor14 = 13395558;
        int darkColor14 = 16764057;
        if( kind == 34 )
        {
          lightColor14 = 16769149;
          midColor14 = 15970150;
          darkColor14 = 6528398;
        }
        else if( kind == 44 )
        {
          lightColor14 = 16185078;
          midColor14 = 12499906;
          darkColor14 = 7633019;
        }

        image = Image.createImage( 16, 16 );
        Graphics ig14 = image.getGraphics();
        ig14.setColor( 10132174 );
        ig14.fillRect( 0, 0, 16, 16 );
        ig14.setColor( lightColor14 );
        // fillRect(0, 2, 3, 7) ends on row 8 and fillRect(0, 9, 9, 7) starts on row 9, so the two
        // light rectangles meet with no gap and no overlap.
        ig14.fillRect( 0, 2, 3, 7 );
        ig14.fillRect( 0, 9, 9, 7 );
        ig14.fillRect( 9, 11, 3, 3 );
        ig14.fillRect( 9, 14, 5, 2 );

        ig14.setColor( midColor14 );
        ig14.drawLine( 0, 0, 0, 0 );

        ig14.drawLine( 1, 1, 1, 1 );
        ig14.drawLine( 1, 2, 3, 2 );
        ig14.drawLine( 3, 3, 3, 3 );
        ig14.fillRect( 1, 4, 2, 3 );
        ig14.drawLine( 3, 7, 3, 8 );
        // fillRect(4, 8, 5, 2) covers x 4 to 8 on rows 8 and 9, so on row 9 it repaints the top of
        // the light block. The dark dots drawn later at x 4, 6 and 8 on row 9 then land on this
        // mid strip.
        ig14.fillRect( 4, 8, 5, 2 );

        ig14.drawLine( 9, 9, 9, 9 );
        ig14.drawLine( 9, 10, 10, 10 );
        ig14.drawLine( 11, 11, 11, 11 );
        ig14.drawLine( 11, 12, 12, 12 );
        ig14.drawLine( 13, 13, 13, 13 );
        ig14.drawLine( 13, 14, 14, 14 );
        ig14.drawLine( 15, 15, 15, 15 );

        ig14.setColor( darkColor14 );
        ig14.drawLine( 0, 1, 0, 1 );
        ig14.drawLine( 2, 3, 2, 3 );
        ig14.drawLine( 1, 5, 1, 5 );
        ig14.drawLine( 2, 7, 2, 7 );

        ig14.drawLine( 4, 9, 4, 9 );
        ig14.drawLine( 6, 9, 6, 9 );
        ig14.drawLine( 8, 9, 8, 9 );
        ig14.drawLine( 4, 11, 4, 11 );
        ig14.drawLine( 10, 11, 10, 11 );
        ig14.drawLine( 12, 13, 12, 13 );
        ig14.drawLine( 14, 15, 14, 15 );

        break;
      // Kinds 15, 35 and 45 use the same palette rule. The light layer steps from x 0 to x 12 in
      // three blocks, each reaching row 15: x 0 to 4 from row 2, x 5 to 9 from row 4, and x 10 to
      // 12 from row 9.
      case 15:
      case 35:
      case 45:
        int lightColor15 = 13408614;
        int midColor15 = 13395558;
        int darkColor15 = 16764057;
        if( kind == 35 )
        {
          lightColor15 = 16769149;
          midColor15 = 15970150;
          darkColor15 = 6528398;
        }
        else if( kind == 45 )
        {
          lightColor15 = 16185078;
          midColor15 = 12499906;
          darkColor15 = 7633019;
        }
        image = Image.createImage( 16, 16 );
        Graphics ig15 = image.getGraphics();
        ig15.setColor( 10132174 );
        ig15.fillRect( 0, 0, 16, 16 );
        ig15.setColor( lightColor15 );
        ig15.fillRect( 0, 2, 5, 14 );
        ig15.fillRect( 5, 4, 5, 12 );
        ig15.fillRect( 10, 9, 3, 7 );

        ig15.setColor( midColor15 );
        // The mid color starts with a 10x2 band, x 0 to 9 on rows 0 and 1. It then runs down and
        // to the right in small blocks, ending at the corner pixel (15, 15).
        ig15.fillRect( 0, 0, 10, 2 );
        ig15.drawLine( 10, 0, 10, 0 );
        ig15.fillRect( 5, 2, 5, 2 );
        ig15.drawLine( 7, 4, 7, 4 );
        ig15.fillRect( 8, 4, 2, 2 );
        ig15.drawLine( 10, 6, 10, 7 );

        ig15.drawLine( 11, 7, 11, 8 );
        ig15.fillRect( 11, 9, 2, 3 );
        ig15.fillRect( 12, 12, 2, 2 );
        ig15.fillRect( 13, 14, 2, 2 );
        ig15.drawLine( 15, 15, 15, 15 );

        ig15.setColor( darkColor15 );
        // A two-pixel diagonal written right to left. For this 45-degree case both end points are
        // set whichever one comes first, so it marks (1, 1) and (0, 2).
        ig15.drawLine( 1, 1, 0, 2 );
        ig15.drawLine( 3, 1, 4, 2 );
        ig15.drawLine( 5, 1, 5, 1 );
        ig15.drawLine( 8, 1, 7, 2 );

        ig15.drawLine( 6, 4, 6, 4 );
        ig15.drawLine( 8, 4, 8, 4 );
        ig15.drawLine( 9, 6, 9, 6 );
        ig15.drawLine( 10, 8, 10, 8 );
        ig15.drawLine( 11, 10, 11, 10 );
        ig15.drawLine( 12, 12, 12, 12 );

        ig15.drawLine( 13, 14, 14, 15 );
        ig15.drawLine( 4, 11, 4, 11 );

        break;
      // Kinds 16, 36 and 46 use the same palette rule; their layers are laid out as the next
      // comment shows.
      case 16:
      case 36:
      case 46:
        int lightColor16 = 13408614;
        int midColor16 = 13395558;
        int darkColor16 = 16764057;
        if( kind == 36 )
        {
          lightColor16 = 16769149;
          midColor16 = 15970150;
          darkColor16 = 6528398;
        }
        else if( kind == 46 )
        {
          lightColor16 = 16185078;
          midColor16 = 12499906;
          darkColor16 = 7633019;
        }
        image = Image.createImage( 16, 16 );
        Graphics ig16 = image.getGraphics();
        ig16.setColor( 10132174 );
        ig16.fillRect( 0, 0, 16, 16 );
        ig16.setColor( lightColor16 );
        // The light layer is the group 15 layer mirrored left to right, with x becoming 15 - x.
        // fillRect(0, 2, 5, 14) there (x 0 to 4) becomes fillRect(11, 2, 5, 14) here (x 11 to 15),
        // and fillRect(10, 9, 3, 7) becomes fillRect(3, 9, 3, 7).
        ig16.fillRect( 11, 2, 5, 14 );
        ig16.fillRect( 6, 4, 5, 12 );
        ig16.fillRect( 3, 9, 3, 7 );

        ig16.setColor( midColor16 );
        ig16.fillRect( 6, 0, 10, 2 );
        ig16.fillRect( 6, 2, 5, 2 );
        ig16.drawLine( 5, 0, 5, 0 );

        ig16.drawLine( 8, 4, 8, 4 );
        ig16.fillRect( 6, 4, 2, 2 );
        ig16.drawLine( 5, 6, 5, 6 );
        ig16.fillRect( 4, 7, 2, 2 );
        ig16.fillRect( 3, 9, 2, 3 );
        ig16.fillRect( 2, 12, 2, 2 );
        ig16.fillRect( 1, 14, 2, 2 );
        ig16.drawLine( 0, 15, 0, 15 );

        ig16.setColor( darkColor16 );

        // The mirroring continues in the dark layer. For example, drawLine(14, 1, 15, 2)
        // corresponds to group 15's drawLine(1, 1, 0, 2) under x becoming 15 - x.
        ig16.drawLine( 14, 1, 15, 2 );
        ig16.drawLine( 12, 1, 11, 2 );
        ig16.drawLine( 10, 1, 10, 1 );
        ig16.drawLine( 7, 1, 8, 2 );

        ig16.drawLine( 7, 4, 7, 4 );
        ig16.drawLine( 9, 4, 9, 4 );
        ig16.drawLine( 6, 6, 6, 6 );

        ig16.drawLine( 12, 6, 12, 6 );
        ig16.drawLine( 5, 8, 5, 8 );
        ig16.drawLine( 4, 10, 4, 10 );
        ig16.drawLine( 3, 12, 3, 12 );

        ig16.drawLine( 2, 14, 1, 15 );

        break;
      // Kinds 17, 37 and 47 use the same palette rule.
      case 17:
      case 37:
      case 47:
        int lightColor17 = 13408614;
        int midColor17 = 13395558;
        int darkColor17 = 16764057;
        if( kind == 37 )
        {
          lightColor17 = 16769149;
          midColor17 = 15970150;
          darkColor17 = 6528398;
        }
        else if( kind == 47 )
        {
          lightColor17 = 16185078;
          midColor17 = 12499906;
          darkColor17 = 7633019;
        }

        image = Image.createImage( 16, 16 );
        Graphics ig17 = image.getGraphics();
        ig17.setColor( 10132174 );
        ig17.fillRect( 0, 0, 16, 16 );
        ig17.setColor( lightColor17 );
        // The light layer is a column x 13 to 15 on rows 2 to 8, above a block x 6 to 15 on rows 9
        // to 15. It steps down and to the left to a single pixel at (2, 15).
        ig17.fillRect( 13, 2, 3, 7 );
        ig17.fillRect( 6, 9, 10, 7 );
        ig17.fillRect( 3, 12, 3, 4 );
        ig17.drawLine( 2, 15, 2, 15 );

        ig17.setColor( midColor17 );

        ig17.drawLine( 15, 0, 15, 0 );

        ig17.drawLine( 14, 1, 14, 2 );

        ig17.fillRect( 12, 2, 2, 2 );
        ig17.fillRect( 13, 4, 2, 3 );
        ig17.drawLine( 12, 7, 12, 8 );
        // From here the mid color forms a staircase from the block x 7 to 11 on rows 8 and 9 down
        // to (0, 15), one or two pixels per row.
        ig17.fillRect( 7, 8, 5, 2 );
        ig17.drawLine( 6, 9, 6, 9 );
        ig17.drawLine( 5, 10, 6, 10 );
        ig17.drawLine( 4, 11, 4, 11 );
        ig17.drawLine( 3, 12, 4, 12 );
        ig17.drawLine( 2, 13, 2, 13 );
        ig17.drawLine( 1, 14, 2, 14 );
        ig17.drawLine( 0, 15, 0, 15 );

        // Dark dots at x 7, 9 and 11 on row 9 sit on top of the mid rectangle fillRect(7, 8, 5,
        // 2), which covers x 7 to 11 on rows 8 and 9.
        ig17.setColor( darkColor17 );
        ig17.drawLine( 15, 1, 15, 1 );
        ig17.drawLine( 13, 3, 13, 3 );
        ig17.drawLine( 14, 5, 14, 5 );
        ig17.drawLine( 13, 7, 13, 7 );
        ig17.drawLine( 11, 9, 11, 9 );
        ig17.drawLine( 9, 9, 9, 9 );
        ig17.drawLine( 7, 9, 7, 9 );

        ig17.drawLine( 5, 11, 5, 11 );
        ig17.drawLine( 3, 13, 3, 13 );

        ig17.drawLine( 1, 15, 1, 15 );

        break;
      // Kinds 18, 38 and 48 use the same palette rule.
      case 18:
      case 38:
      case 48:
        int lightColor18 = 13408614;
        int midColor18 = 13395558;
        int darkColor18 = 16764057;
        if( kind == 38 )
        {
          lightColor18 = 16769149;
          midColor18 = 15970150;
          darkColor18 = 6528398;
        }
        else if( kind == 48 )
        {
          lightColor18 = 16185078;
          midColor18 = 12499906;
          darkColor18 = 7633019;
        }
        image = Image.createImage( 16, 16 );
        Graphics ig18 = image.getGraphics();
        ig18.setColor( 10132174 );
        ig18.fillRect( 0, 0, 16, 16 );
        ig18.setColor( lightColor18 );
        ig18.fillRect( 12, 2, 4, 4 );
        // The largest light rectangle, fillRect(7, 6, 9, 10), covers x 7 to 15 on rows 6 to 15.
        // Later mid and dark calls on row 6, such as drawLine(7, 6, 8, 6), repaint parts of its
        // top edge.
        ig18.fillRect( 7, 6, 9, 10 );
        ig18.fillRect( 4, 11, 3, 5 );
        ig18.fillRect( 2, 14, 2, 2 );

        ig18.setColor( midColor18 );
        ig18.drawLine( 15, 0, 15, 0 );
        ig18.drawLine( 14, 1, 14, 1 );
        ig18.drawLine( 11, 1, 11, 1 );
        ig18.drawLine( 10, 2, 10, 2 );
        ig18.fillRect( 11, 3, 2, 2 );
        ig18.drawLine( 10, 5, 11, 5 );
        ig18.drawLine( 6, 4, 7, 4 );
        ig18.drawLine( 6, 5, 8, 5 );
        ig18.drawLine( 6, 6, 6, 6 );
        ig18.drawLine( 9, 6, 9, 6 );
        ig18.drawLine( 7, 7, 8, 7 );
        ig18.drawLine( 6, 8, 6, 8 );
        ig18.fillRect( 5, 9, 2, 2 );

        ig18.drawLine( 4, 11, 5, 11 );
        ig18.drawLine( 3, 12, 3, 12 );
        ig18.drawLine( 2, 13, 3, 13 );
        ig18.drawLine( 1, 14, 1, 14 );
        ig18.drawLine( 0, 15, 1, 15 );

        ig18.setColor( darkColor18 );
        ig18.drawLine( 15, 1, 15, 1 );

        // drawLine(13, 3, 12, 4) sets (13, 3) and (12, 4). The first replaces a pixel of the light
        // fillRect(12, 2, 4, 4); the second replaces a pixel of the mid fillRect(11, 3, 2, 2),
        // which covers x 11 to 12 on rows 3 and 4.
        ig18.drawLine( 13, 3, 12, 4 );
        ig18.drawLine( 7, 6, 8, 6 );
        ig18.drawLine( 10, 6, 10, 6 );
        ig18.drawLine( 12, 6, 12, 6 );
        ig18.drawLine( 7, 8, 7, 8 );
        ig18.drawLine( 6, 10, 6, 10 );
        ig18.drawLine( 4, 12, 4, 12 );
        ig18.drawLine( 2, 14, 2, 14 );

        break;


      // Kinds 19, 39 and 49 use the same palette rule.
      case 19:
      case 39:
      case 49:
        int lightColor19 = 13408614;
        int midColor19 = 13395558;
        int darkColor19 = 16764057;
        if( kind == 39 )
        {
          lightColor19 = 16769149;
          midColor19 = 15970150;
          darkColor19 = 6528398;
        }
        else if( kind == 49 )
        {
          lightColor19 = 16185078;
          midColor19 = 12499906;
          darkColor19 = 7633019;
        }

        image = Image.createImage( 16, 16 );
        Graphics ig19 = image.getGraphics();
        ig19.setColor( 10132174 );
        ig19.fillRect( 0, 0, 16, 16 );
        ig19.setColor( lightColor19 );
        // The light layer narrows from right to left: x 10 to 15 on rows 2 to 15, x 6 to 9 on rows
        // 4 to 15, x 4 to 5 on rows 9 to 13, and x 2 to 5 on the last two rows.
        ig19.fillRect( 10, 2, 6, 14 );
        ig19.fillRect( 6, 4, 4, 12 );
        ig19.fillRect( 4, 9, 2, 5 );
        ig19.fillRect( 2, 14, 4, 2 );

        ig19.setColor( midColor19 );
        ig19.drawLine( 15, 0, 15, 0 );
        // The mid rectangles step down and to the left. fillRect(9, 2, 2, 2) ends at x 9 and
        // fillRect(7, 3, 2, 2) starts at x 7, so they touch without sharing a pixel.
        ig19.fillRect( 11, 1, 4, 2 );

        ig19.fillRect( 9, 2, 2, 2 );
        ig19.fillRect( 7, 3, 2, 2 );
        ig19.fillRect( 6, 4, 2, 2 );
        ig19.drawLine( 5, 6, 5, 6 );
        ig19.fillRect( 4, 7, 2, 2 );
        ig19.fillRect( 3, 9, 2, 3 );
        ig19.fillRect( 2, 12, 2, 2 );

        ig19.drawLine( 1, 14, 1, 14 );
        ig19.drawLine( 0, 15, 1, 15 );

        ig19.setColor( darkColor19 );
        ig19.drawLine( 15, 1, 15, 1 );
        ig19.drawLine( 13, 2, 13, 2 );

        ig19.drawLine( 11, 2, 11, 2 );

        ig19.drawLine( 9, 3, 9, 3 );
        ig19.drawLine( 7, 4, 7, 4 );
        ig19.drawLine( 6, 6, 6, 6 );

        ig19.drawLine( 5, 8, 5, 8 );

        ig19.drawLine( 4, 10, 4, 10 );
        ig19.drawLine( 3, 12, 3, 12 );

        ig19.drawLine( 2, 14, 2, 14 );
        ig19.drawLine( 12, 6, 12, 6 );

        break;


      // Kind 21 builds the largest Image made in load(), 48x32. It paints a 10132174 background,
      // then shapes in eight more colors. Each later color overwrites earlier pixels where they
      // meet, so the order of these blocks decides the result.
      case 21:
        image = Image.createImage( 48, 32 );
        Graphics mapIm = image.getGraphics();
        mapIm.setColor( 10132174 );
        mapIm.fillRect( 0, 0, 48, 32 );
        mapIm.setColor( 12500718 );
        mapIm.drawLine( 17, 8, 29, 8 );
        mapIm.drawLine( 10, 9, 36, 9 );
        mapIm.drawLine( 5, 10, 10, 10 );
        mapIm.drawLine( 3, 11, 5, 11 );
        // drawLine(0, 14, 0, 31) runs down the left edge to the last row, 31, and drawLine(1, 16,
        // 47, 16) crosses row 16 to the right edge at x 47.
        mapIm.drawLine( 0, 14, 0, 31 );
        mapIm.drawLine( 2, 12, 1, 13 );
        mapIm.drawLine( 1, 16, 47, 16 );
        mapIm.drawLine( 5, 12, 5, 15 );
        mapIm.drawLine( 17, 10, 17, 15 );
        mapIm.drawLine( 29, 10, 29, 15 );
        mapIm.drawLine( 36, 10, 42, 10 );
        mapIm.drawLine( 42, 11, 42, 15 );
        mapIm.drawLine( 43, 11, 44, 11 );
        mapIm.drawLine( 47, 14, 47, 15 );
        mapIm.drawLine( 45, 12, 46, 13 );
        // fillRect(32, 17, 16, 15) covers x 32 to 47 and rows 17 to 31, the bottom-right corner of
        // the image up to both edges. Later colors cut detail into it.
        mapIm.fillRect( 32, 17, 16, 15 );
        mapIm.drawLine( 23, 11, 23, 11 );
        mapIm.drawLine( 23, 13, 23, 13 );
        mapIm.drawLine( 22, 12, 24, 12 );

        mapIm.setColor( 3559070 );
        mapIm.fillRect( 5, 5, 5, 3 );
        mapIm.fillRect( 7, 12, 4, 4 );
        mapIm.fillRect( 11, 11, 6, 5 );
        mapIm.fillRect( 31, 11, 5, 5 );
        mapIm.fillRect( 36, 12, 6, 4 );
        // These four 3559070 lines and the pixels that follow in two more colors fill a 5x5
        // square, x 21 to 25 on rows 10 to 14. Its corners (21, 10), (25, 10), (21, 14) and (25,
        // 14) are painted later in 10658506, and its centre (23, 12) ends in 11416110 after the
        // earlier 12500718 cross.
        mapIm.drawLine( 22, 10, 24, 10 );
        mapIm.drawLine( 22, 14, 24, 14 );
        mapIm.drawLine( 21, 11, 21, 13 );
        mapIm.drawLine( 25, 11, 25, 13 );

        // The same motif appears at (7, 6): the 3559070 block fillRect(5, 5, 5, 3), a 16185078
        // cross over it, and one 11416110 centre pixel. Kind 25 repeats it at (4, 2).
        mapIm.setColor( 16185078 );
        mapIm.drawLine( 7, 5, 7, 5 );
        mapIm.drawLine( 7, 7, 7, 7 );
        mapIm.drawLine( 6, 6, 8, 6 );

        mapIm.drawLine( 22, 11, 22, 11 );
        mapIm.drawLine( 24, 11, 24, 11 );
        mapIm.drawLine( 22, 13, 22, 13 );
        mapIm.drawLine( 24, 13, 24, 13 );

        mapIm.setColor( 11416110 );
        mapIm.drawLine( 7, 6, 7, 6 );
        mapIm.drawLine( 23, 12, 23, 12 );

        // In 131586, drawLine(2, 19, 31, 19) spans 30 pixels on row 19. The single pixels at x 8,
        // 16 and 24 on row 18 sit just above it, 8 columns apart.
        mapIm.setColor( 131586 );
        mapIm.drawLine( 4, 5, 4, 10 );
        mapIm.drawLine( 2, 19, 31, 19 );
        mapIm.drawLine( 8, 18, 8, 18 );
        mapIm.drawLine( 16, 18, 16, 18 );
        mapIm.drawLine( 24, 18, 24, 18 );
        mapIm.drawLine( 14, 31, 14, 31 );
        mapIm.drawLine( 19, 31, 19, 31 );

        mapIm.fillRect( 16, 28, 2, 2 );

        // Three blocks, each on rows 20 to 22, cover x 35 to 36, 38 to 41 and 43 to 44, inside the
        // area of fillRect(32, 17, 16, 15).
        mapIm.fillRect( 35, 20, 2, 3 );
        mapIm.fillRect( 38, 20, 4, 3 );
        mapIm.fillRect( 43, 20, 2, 3 );

        mapIm.drawLine( 16, 27, 17, 27 );
        mapIm.setColor( 10658506 );
        mapIm.fillRect( 2, 13, 3, 3 );
        mapIm.fillRect( 19, 10, 2, 6 );
        mapIm.fillRect( 26, 10, 3, 6 );
        mapIm.fillRect( 44, 13, 2, 3 );
        mapIm.drawLine( 21, 10, 21, 10 );
        mapIm.drawLine( 25, 10, 25, 10 );
        mapIm.drawLine( 21, 14, 21, 14 );
        mapIm.drawLine( 25, 14, 25, 14 );
        mapIm.drawLine( 21, 15, 25, 15 );
        mapIm.drawLine( 46, 15, 46, 15 );
        mapIm.drawLine( 34, 18, 46, 18 );
        // Six columns at odd x from 35 to 45, on rows 24 to 31, repaint that area. The even
        // columns 36 to 44 keep 12500718 between them.
        mapIm.drawLine( 35, 24, 35, 31 );
        mapIm.drawLine( 37, 24, 37, 31 );
        mapIm.drawLine( 39, 24, 39, 31 );
        mapIm.drawLine( 41, 24, 41, 31 );
        mapIm.drawLine( 43, 24, 43, 31 );
        mapIm.drawLine( 45, 24, 45, 31 );

        // 7500426 is painted second to last, so it overrides earlier colors where they cross. For
        // example, drawLine(33, 17, 46, 17) repaints row 17 of the fillRect(32, 17, 16, 15) block
        // for x 33 to 46.
        mapIm.setColor( 7500426 );
        mapIm.drawLine( 3, 12, 4, 12 );
        mapIm.drawLine( 2, 13, 2, 13 );
        mapIm.drawLine( 1, 14, 1, 15 );
        mapIm.drawLine( 6, 11, 10, 11 );
        mapIm.drawLine( 6, 12, 6, 15 );
        mapIm.drawLine( 11, 10, 16, 10 );
        mapIm.drawLine( 18, 9, 28, 9 );
        mapIm.drawLine( 18, 10, 18, 15 );
        mapIm.drawLine( 30, 10, 35, 10 );
        mapIm.drawLine( 30, 11, 30, 15 );
        mapIm.drawLine( 36, 11, 41, 11 );
        mapIm.drawLine( 43, 12, 43, 15 );

        mapIm.drawLine( 44, 12, 46, 14 );
        mapIm.drawLine( 1, 17, 31, 17 );
        mapIm.drawLine( 33, 17, 46, 17 );
        mapIm.drawLine( 1, 18, 1, 31 );
        mapIm.drawLine( 33, 18, 33, 31 );
        // 6710886 goes last. drawLine(15, 28, 15, 28) and drawLine(18, 28, 18, 28) land on either
        // side of the 2x2 block fillRect(16, 28, 2, 2), which was painted earlier in 131586.
        mapIm.setColor( 6710886 );
        mapIm.drawLine( 5, 28, 12, 28 );
        mapIm.drawLine( 15, 28, 15, 28 );
        mapIm.drawLine( 18, 28, 18, 28 );
        mapIm.drawLine( 21, 28, 28, 28 );
        mapIm.drawLine( 11, 29, 15, 29 );
        mapIm.drawLine( 18, 29, 22, 29 );

        break;


      // Kinds 22, 40 and 50 use only two palette colors. The defaults 13408614 and 16764057 match
      // kind 10's light and dark values, and kinds 40 and 50 take the same light and dark pairs as
      // kinds 31 and 41.
      case 22:
      case 40:
      case 50:
        int lightColor22 = 13408614;
        int darkColor22 = 16764057;
        if( kind == 40 )
        {
          lightColor22 = 16769149;
          darkColor22 = 6528398;
        }
        else if( kind == 50 )
        {
          lightColor22 = 16185078;
          darkColor22 = 7633019;
        }
        image = Image.createImage( 16, 16 );
        Graphics bkIm = image.getGraphics();
        bkIm.setColor( lightColor22 );
        bkIm.fillRect( 0, 0, 16, 16 );
        // The top two rows get 13553358 for every kind in this group. A 16777215 segment, x 6 to 9
        // on row 0, is then drawn over part of that band.
        bkIm.setColor( 13553358 );
        bkIm.fillRect( 0, 0, 16, 2 );
        bkIm.setColor( 16777215 );
        bkIm.drawLine( 6, 0, 9, 0 );

        bkIm.setColor( darkColor22 );
        bkIm.drawLine( 12, 6, 12, 6 );
        bkIm.drawLine( 4, 11, 4, 11 );

        break;
      // Kind 23 paints nothing in load(). For variants 0 to 41 it records the cell size that
      // draw() later fills with primitives; any other variant reads prefix + ".png" instead.
      case 23:

        // Each size is the bounding box of what draw() paints for that variant. For example,
        // variant 3 is 22x3 because its lines reach x 21 and row 2 and go no lower.
        switch( variant )
        {
          case 0:
          case 6:
          case 7:
          case 11:
            // Variants listed together here share a size, not a picture: draw() has separate cases
            // for 0, 6, 7 and 11, and each reaches x 14 and row 4.
            cellWidth = 15;
            cellHeight = 5;
            break;
          case 1:
          case 5:
            cellWidth = 17;
            cellHeight = 5;
            break;
          case 2:
            cellWidth = 20;
            cellHeight = 5;
            break;
          case 3:
            cellWidth = 22;
            cellHeight = 3;
            break;
          case 4:
            cellWidth = 21;
            cellHeight = 5;
            break;
          case 8:
          case 10:
            cellWidth = 22;
            cellHeight = 5;
            break;
          case 9:
            cellWidth = 24;
            cellHeight = 5;
            break;
          case 12:
          case 13:
            cellWidth = 15;
            cellHeight = 6;
            break;
          case 14:
          case 20:
            cellWidth = 15;
            cellHeight = 4;
            break;
          // Variant 15 is 17x12: draw() reaches x 16 with fillRect(15, 0, 2, 2) and row 11 with
          // drawLine(5, 11, 6, 11).
          case 15:
            cellWidth = 17;
            cellHeight = 12;
            break;
          case 16:
            cellWidth = 13;
            cellHeight = 19;
            break;
          // Variant 17 is the narrowest cell, 2 pixels wide, because draw() uses only x 0 and 1
          // for it.
          case 17:
            cellWidth = 2;
            cellHeight = 13;
            break;
          case 18:
            cellWidth = 12;
            cellHeight = 18;
            break;
          case 19:
            cellWidth = 17;
            cellHeight = 13;
            break;
          case 21:
            cellWidth = 14;
            cellHeight = 13;
            break;
          case 22:
            cellWidth = 11;
            cellHeight = 22;
            break;
          case 23:
            cellWidth = 3;
            cellHeight = 14;
            break;
          case 24:
            cellWidth = 11;
            cellHeight = 22;
            break;
          case 25:
            cellWidth = 14;
            cellHeight = 14;
            break;
          case 26:
          case 32:
            cellWidth = 15;
            cellHeight = 7;
            break;
          case 27:
          case 33:
            cellWidth = 15;
            cellHeight = 14;
            break;
          case 28:
          case 34:
            cellWidth = 15;
            cellHeight = 18;
            break;
          case 29:
          case 35:
            cellWidth = 15;
            cellHeight = 8;
            break;
          case 30:
          case 36:
            cellWidth = 15;
            cellHeight = 14;
            break;
          case 31:
          case 37:
            cellWidth = 15;
            cellHeight = 18;
            break;
          // Variants 38 and 40 share a size because draw() paints 40 as the left-right mirror of
          // 38 inside the same 15-wide cell.
          case 38:
          case 40:
            cellWidth = 15;
            cellHeight = 18;
            break;
          case 39:
          case 41:
            cellWidth = 22;
            cellHeight = 14;
            break;

          // Reached for variants outside 0 to 41, negative ones included. A failed read returns
          // false at once and skips the size update at the end of load().
          default:
            try
            {
              // If createImage throws, the assignment does not happen, so image keeps its previous
              // value; only a successful read replaces it.
              image = Image.createImage( prefix + ".png" );
            }
            catch( IOException ex )
            {
              return false;
            }

            break;
        }
        break;
      // Kind 24 sets its own sizes for variants 14 to 41. Several are larger than kind 23's for
      // the same variant, such as variant 28 at 15x21 against 15x18. Variants 0 to 13, and any
      // value outside 14 to 41, go to the default and read prefix + ".png".
      case 24:
        switch( variant )
        {


          case 14:
          case 20:
            cellWidth = 15;
            cellHeight = 4;
            break;
          case 15:
            cellWidth = 18;
            cellHeight = 12;
            break;
          case 16:
            cellWidth = 13;
            cellHeight = 20;
            break;
          case 17:
            cellWidth = 2;
            cellHeight = 13;
            break;
          case 18:
            cellWidth = 12;
            cellHeight = 18;
            break;
          case 19:
            cellWidth = 18;
            cellHeight = 13;
            break;
          case 21:
            cellWidth = 14;
            cellHeight = 13;
            break;
          case 22:
          case 24:
            cellWidth = 11;
            cellHeight = 22;
            break;
          case 23:
            cellWidth = 3;
            cellHeight = 14;
            break;
          case 25:
            cellWidth = 13;
            cellHeight = 13;
            break;
          case 26:
          case 32:
            cellWidth = 15;
            cellHeight = 9;
            break;
          case 27:
          case 33:
            cellWidth = 15;
            cellHeight = 16;
            break;
          case 28:
          case 34:
            cellWidth = 15;
            cellHeight = 21;
            break;
          case 29:
          case 35:
            cellWidth = 15;
            cellHeight = 9;
            break;
          case 30:
          case 36:
            cellWidth = 15;
            cellHeight = 17;
            break;
          case 31:
          case 37:
            cellWidth = 15;
            cellHeight = 21;
            break;
          // Variants 38 and 40 are 16 wide here, against 15 for kind 23, because draw() for
          // variant 38 reaches x 15 with drawLine(14, 0, 15, 0) and for variant 40 reaches x 0.
          case 38:
          case 40:
            cellWidth = 16;
            cellHeight = 19;
            break;
          case 39:
          case 41:
            cellWidth = 22;
            cellHeight = 15;
            break;

          default:
            try
            {
              image = Image.createImage( prefix + ".png" );
            }
            catch( IOException ex )
            {
              return false;
            }

            break;
        }
        break;
      // Kind 25 paints a 16x16 Image. At (4, 2) it repeats the motif kind 21 uses at (7, 6): a 5x3
      // block in 3559070, a 16185078 cross over it, and a single 11416110 centre pixel.
      case 25:
        image = Image.createImage( 16, 16 );
        Graphics bIm = image.getGraphics();
        bIm.setColor( 10132174 );
        bIm.fillRect( 0, 0, 16, 16 );
        bIm.setColor( 12434925 );
        bIm.drawLine( 5, 5, 10, 5 );
        bIm.drawLine( 0, 7, 15, 7 );
        // drawLine(0, 7, 15, 7) is the only call in this case after the background that reaches
        // both side edges. fillRect(1, 6, 14, 10) then covers x 1 to 14 on rows 6 to 15.
        bIm.fillRect( 1, 6, 14, 10 );
        bIm.setColor( 3559070 );
        bIm.fillRect( 2, 1, 5, 3 );
        bIm.fillRect( 10, 11, 2, 5 );
        bIm.drawLine( 7, 7, 13, 7 );
        bIm.setColor( 16185078 );
        bIm.drawLine( 4, 1, 4, 3 );
        bIm.drawLine( 3, 2, 5, 2 );
        bIm.setColor( 11416110 );
        bIm.drawLine( 4, 2, 4, 2 );
        bIm.setColor( 131587 );

        bIm.drawLine( 1, 1, 1, 5 );
        bIm.drawLine( 3, 10, 3, 11 );
        bIm.drawLine( 5, 10, 5, 11 );
        bIm.drawLine( 7, 10, 7, 11 );
        // The columns at x 9 and 12 on rows 10 to 15, plus drawLine(10, 10, 11, 10), border the
        // 3559070 block fillRect(10, 11, 2, 5) on its left, right and top sides.
        bIm.drawLine( 9, 10, 9, 15 );
        bIm.drawLine( 12, 10, 12, 15 );
        bIm.drawLine( 10, 10, 11, 10 );
        bIm.setColor( 7368841 );
        bIm.drawLine( 6, 6, 9, 6 );
        bIm.drawLine( 2, 7, 6, 7 );
        bIm.drawLine( 2, 9, 13, 9 );
        bIm.drawLine( 2, 10, 2, 15 );
        // After this, x 3, 5 and 7 carry 131587 on rows 10 and 11, keep 12434925 from fillRect(1,
        // 6, 14, 10) on row 12, and turn 10658506 on rows 13 to 15.
        bIm.setColor( 10658506 );
        bIm.drawLine( 3, 13, 3, 15 );
        bIm.drawLine( 5, 13, 5, 15 );
        bIm.drawLine( 7, 13, 7, 15 );
        bIm.drawLine( 13, 10, 13, 15 );

        break;
      // Kind 26 paints a 15x10 Image for variant 0 or 1. Any other variant matches no case, so
      // image keeps its previous value, no size is set, and load() still returns true.
      case 26:
        switch( variant )
        {
          case 0:


            // Variant 0 is drawn in 15x10 coordinates, starting from a full 10132174 fill. The
            // 22272 rectangle fillRect(2, 4, 11, 6) reaches the last row, 9.
            image = Image.createImage( 15, 10 );
            Graphics galagator = image.getGraphics();
            galagator.setColor( 10132174 );
            galagator.fillRect( 0, 0, 15, 10 );
            galagator.setColor( 22272 );
            galagator.drawLine( 5, 3, 9, 3 );
            galagator.fillRect( 2, 4, 11, 6 );


            galagator.setColor( 40192 );
            galagator.fillRect( 6, 2, 3, 2 );


            // These two blocks are symmetric about x 7: columns 3 and 4 mirror columns 11 and 10.
            // drawLine(1, 1, 3, 3) and drawLine(13, 1, 11, 3) below are mirrored the same way.
            galagator.fillRect( 3, 3, 2, 2 );
            galagator.fillRect( 10, 3, 2, 2 );
            galagator.fillRect( 3, 7, 9, 3 );
            galagator.setColor( 0 );
            galagator.drawLine( 0, 5, 1, 5 );
            galagator.drawLine( 3, 5, 4, 5 );
            galagator.drawLine( 6, 5, 8, 5 );
            galagator.drawLine( 10, 5, 11, 5 );
            galagator.drawLine( 13, 5, 14, 5 );
            // The color 0 segments on row 5 leave gaps at x 2, 5, 9 and 12, where the earlier
            // colors stay visible.
            galagator.drawLine( 1, 1, 3, 3 );
            galagator.drawLine( 7, 0, 7, 2 );
            galagator.drawLine( 13, 1, 11, 3 );

            break;
          case 1:
            // galagator was declared under case 0, and the switch body is one scope, so case 1 can
            // assign it. It must be assigned before use, because the initializer in case 0 does
            // not run when control jumps straight to case 1.
            image = Image.createImage( 15, 10 );
            galagator = image.getGraphics();
            galagator.setColor( 10132174 );
            galagator.fillRect( 0, 0, 15, 10 );

            galagator.setColor( 22272 );
            galagator.drawLine( 2, 5, 2, 9 );
            galagator.drawLine( 6, 4, 8, 4 );
            galagator.drawLine( 12, 7, 12, 9 );
            galagator.drawLine( 3, 6, 5, 6 );
            galagator.setColor( 40192 );
            galagator.fillRect( 3, 7, 2, 3 );

            galagator.drawLine( 9, 9, 11, 9 );

            galagator.drawLine( 11, 8, 11, 8 );

            // 6052956 is drawn over part of the 40192 rectangle fillRect(3, 7, 2, 3). fillRect(4,
            // 8, 5, 2) repaints (4, 8) and (4, 9), where the two rectangles overlap.
            galagator.setColor( 6052956 );
            galagator.fillRect( 4, 8, 5, 2 );
            galagator.drawLine( 7, 7, 9, 7 );
            galagator.drawLine( 5, 7, 5, 7 );

            galagator.drawLine( 3, 4, 3, 4 );

            galagator.drawLine( 8, 3, 10, 3 );
            galagator.drawLine( 10, 4, 11, 4 );
            // drawLine(2, 4, 0, 6) and drawLine(12, 4, 14, 6) are opposite 45-degree diagonals
            // reaching the left and right edges of the 15-wide cell.
            galagator.setColor( 0 );
            galagator.drawLine( 2, 4, 0, 6 );
            galagator.drawLine( 3, 5, 4, 5 );
            galagator.drawLine( 6, 8, 5, 9 );
            galagator.drawLine( 9, 3, 9, 5 );

            galagator.drawLine( 8, 6, 10, 6 );


            galagator.drawLine( 12, 4, 14, 6 );
            break;
        }
        break;
      // Kind 27 leaves image alone and records a 9x9 cell. draw() paints variants 0 to 2 inside
      // it, using x 0 to 8 and rows 0 to 8.
      case 27:
        cellWidth = 9;
        cellHeight = 9;
        break;
      // Kind 28 sets a width of 3 to 6 pixels per variant, with height 6 except for variant 7 at
      // 4. A variant outside 0 to 7 sets nothing, leaving the previous size, which is 0 on a fresh
      // instance.
      case 28:
        switch( variant )
        {
          case 0:
            cellWidth = 5;
            cellHeight = 6;

            break;
          case 1:
          case 3:
          case 4:
          case 5:
            cellWidth = 4;
            cellHeight = 6;

            break;
          case 2:
            cellWidth = 5;
            cellHeight = 6;
            break;

          // Variant 6 is 3 wide because its drawing in draw() uses only x 0 to 2, on rows 0 to 5.
          case 6:
            cellWidth = 3;
            cellHeight = 6;
            break;

          case 7:
            cellWidth = 6;
            cellHeight = 4;
            break;

        }
        break;
      // Any kind not listed above, including the -1 set by the no-argument constructor, reads
      // prefix + ".png". An IOException makes load() return false before the size update below.
      default:
        try
        {
          image = Image.createImage( prefix + ".png" );
        }
        catch( IOException ex )
        {
          return false;
        }
        break;
    }
    // Runs after every case that did not return false. When an Image exists, its real size
    // replaces any cell size set above, so a loaded PNG defines its own cell. When image is null,
    // the case-specific sizes stay and imageWidth and imageHeight are left as they were.
    if( image != null )
    {
      cellWidth = image.getWidth();
      cellHeight = image.getHeight();
      imageWidth = cellWidth;
      imageHeight = cellHeight;
    }
    return true;
  }

  /**
   * Paints the picture with its top-left corner at (x - offsetX, y - offsetY) on ig. With an Image
   * this is a single drawImage call. Without one, the primitive branch may leave ig's current
   * color changed, and for a kind or variant with no case it paints nothing. draw() reads only
   * image, kind, variant and the offsets, so it also runs after a failed load().
   */
  void draw( int x, int y, Graphics ig )
  {
    // LEFT | TOP anchors the Image by its top-left corner, so the offsets work the same way on
    // both branches.
    if( image != null )
      ig.drawImage( image, x - offsetX, y - offsetY, Graphics.LEFT | Graphics.TOP );
    else
    {
      int x_ = x - offsetX;
      int y_ = y - offsetY;
      // Translating moves ig's origin so the hard-coded coordinates below can be written relative
      // to the cell's top-left corner. translate adds to any translation ig already has, which is
      // why the same amounts are subtracted again at the end instead of resetting to zero.
      ig.translate( x_, y_ );

      // Kinds 6, 23, 24, 27 and 28 have primitive drawings here. Any other kind whose image is
      // null, for example after clearImage(), draws nothing.
      switch( kind )
      {
        case 6:
          // Variants 0 to 4 share this whole body and differ in one final color 0 line chosen
          // below. Variant 5 skips the 4110142 rows, shortens the upper lines and draws no final
          // line. Any other variant draws nothing.
          switch( variant )
          {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
              // 4110142 paints a 5-pixel line on row 2 over a 7x2 block on rows 3 and 4, both
              // centred on x 7.
              ig.setColor( 4110142 );
              ig.drawLine( 5, 2, 9, 2 );
              ig.fillRect( 4, 3, 7, 2 );
              ig.setColor( 37376 );

              // 37376 covers row 5 from x 1 to 13 and the two end pixels of row 6, (0, 6) and (14,
              // 6).
              ig.drawLine( 1, 5, 13, 5 );
              ig.drawLine( 0, 6, 0, 6 );


              ig.drawLine( 14, 6, 14, 6 );
              // 667972 fills the rest of row 6, all of rows 7 and 8, and row 9 from x 1 to 13,
              // leaving (0, 9) and (14, 9) unpainted.
              ig.setColor( 667972 );
              ig.drawLine( 1, 6, 13, 6 );
              ig.drawLine( 1, 9, 13, 9 );
              // fillRect(0, 7, 15, 2) spans the full 15-pixel width on rows 7 and 8, which are
              // dotted next. With row 9 this reaches the last row of the 15x10 cell set in load().
              ig.fillRect( 0, 7, 15, 2 );
              ig.setColor( 6710886 );
              // The 6710886 dots alternate between rows. Row 7 gets pairs at x 2-3, 5-6, 8-9 and
              // 11-12, and row 8 gets single pixels at x 1, 4, 7, 10 and 13, three columns apart.
              ig.drawLine( 2, 7, 3, 7 );
              ig.drawLine( 5, 7, 6, 7 );
              ig.drawLine( 8, 7, 9, 7 );
              ig.drawLine( 11, 7, 12, 7 );
              ig.drawLine( 1, 8, 1, 8 );
              ig.drawLine( 4, 8, 4, 8 );
              ig.drawLine( 7, 8, 7, 8 );
              ig.drawLine( 10, 8, 10, 8 );
              ig.drawLine( 13, 8, 13, 8 );
              ig.setColor( 0 );
              // The line turns with the variant: horizontal at the left for variant 0, a diagonal
              // for 1, vertical at x 7 for 2, the opposite diagonal for 3, and horizontal at the
              // right for 4.
              if( variant == 0 )
              {
                ig.drawLine( 1, 3, 4, 3 );

              }
              else if( variant == 1 )
                ig.drawLine( 3, 0, 5, 2 );
              else if( variant == 2 )
                ig.drawLine( 7, 0, 7, 3 );
              else if( variant == 3 )
                ig.drawLine( 11, 0, 9, 2 );
              else if( variant == 4 )
                ig.drawLine( 10, 3, 13, 3 );
              break;
            // Variant 5 keeps the lower rows of variants 0 to 4 unchanged from row 7 down, but
            // repaints less of rows 5 and 6.
            case 5:

              ig.setColor( 37376 );
              ig.drawLine( 1, 5, 3, 5 );
              ig.drawLine( 0, 6, 0, 6 );


              ig.drawLine( 14, 6, 14, 6 );
              ig.setColor( 667972 );
              // On row 6 only x 1 to 4 and x 8 to 9 get 667972 here, against x 1 to 13 for
              // variants 0 to 4. The remaining pixels on that row keep whatever ig's target
              // already showed.
              ig.drawLine( 1, 6, 4, 6 );
              ig.drawLine( 8, 6, 9, 6 );
              ig.drawLine( 1, 9, 13, 9 );
              ig.fillRect( 0, 7, 15, 2 );
              ig.setColor( 6710886 );
              ig.drawLine( 2, 7, 3, 7 );
              ig.drawLine( 5, 7, 6, 7 );
              ig.drawLine( 8, 7, 9, 7 );
              ig.drawLine( 11, 7, 12, 7 );
              ig.drawLine( 1, 8, 1, 8 );
              ig.drawLine( 4, 8, 4, 8 );
              ig.drawLine( 7, 8, 7, 8 );
              ig.drawLine( 10, 8, 10, 8 );
              ig.drawLine( 13, 8, 13, 8 );
              break;
            default:
              break;
          }
          break;


        // Every case draws in local coordinates inside the cell size load() gives that variant for
        // kind 23. The colors used are 6737015, 14606829, 6710942, 3289702, 6710886 and 3093032.
        case 23:
          switch( variant )
          {
            // Variant 0 fits its 15x5 cell: its widest line ends at x 14, and its lowest pixels
            // are on row 4.
            case 0:
              ig.setColor( 6737015 );
              ig.drawLine( 13, 0, 14, 0 );
              ig.drawLine( 0, 1, 0, 1 );
              ig.drawLine( 0, 2, 1, 2 );
              ig.setColor( 6737015 );
              ig.drawLine( 7, 1, 8, 1 );
              ig.setColor( 6710942 );
              ig.drawLine( 2, 2, 5, 2 );
              ig.drawLine( 6, 1, 6, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 0, 3, 7, 3 );
              ig.drawLine( 9, 1, 11, 1 );
              ig.setColor( 6710886 );
              ig.drawLine( 12, 1, 14, 1 );
              ig.setColor( 3093032 );
              ig.drawLine( 1, 4, 1, 4 );
              ig.drawLine( 6, 2, 11, 2 );
              ig.drawLine( 9, 3, 9, 3 );
              ig.drawLine( 9, 4, 10, 4 );
              break;
            case 1:
              ig.setColor( 6737015 );
              ig.drawLine( 0, 0, 1, 0 );
              ig.drawLine( 0, 1, 0, 1 );
              ig.drawLine( 12, 0, 13, 0 );
              ig.setColor( 14606829 );
              ig.drawLine( 9, 0, 10, 0 );
              ig.setColor( 6710942 );
              ig.drawLine( 6, 0, 8, 0 );
              ig.drawLine( 4, 1, 5, 1 );
              // drawLine(15, 1, 16, 1) reaches x 16, the last column of the 17-wide cell load()
              // sets for variant 1.
              ig.drawLine( 15, 1, 16, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 1, 1, 1, 1 );
              ig.drawLine( 0, 2, 7, 2 );
              ig.drawLine( 6, 1, 9, 1 );
              ig.drawLine( 11, 0, 11, 0 );
              ig.setColor( 6710886 );
              ig.drawLine( 10, 1, 14, 1 );
              ig.setColor( 3093032 );
              ig.drawLine( 1, 4, 1, 4 );
              ig.drawLine( 9, 3, 9, 3 );
              ig.drawLine( 11, 3, 11, 3 );
              break;
            // Variant 2 is 20 wide, and drawLine(18, 1, 19, 1) touches its last column, x 19.
            case 2:
              ig.setColor( 6737015 );
              ig.drawLine( 2, 0, 3, 0 );
              ig.drawLine( 2, 1, 2, 1 );
              ig.drawLine( 10, 0, 10, 0 );
              ig.setColor( 14606829 );
              ig.drawLine( 9, 0, 9, 0 );
              ig.setColor( 6710942 );
              ig.drawLine( 6, 0, 8, 0 );
              ig.drawLine( 0, 1, 1, 1 );
              ig.drawLine( 4, 1, 6, 1 );
              ig.drawLine( 11, 1, 13, 1 );
              ig.drawLine( 18, 1, 19, 1 );
              ig.setColor( 6710886 );
              ig.drawLine( 14, 1, 17, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 3, 1, 3, 1 );
              ig.drawLine( 2, 2, 7, 2 );
              ig.drawLine( 7, 1, 10, 1 );
              ig.setColor( 3093032 );
              ig.drawLine( 3, 4, 3, 4 );
              ig.drawLine( 7, 3, 7, 3 );
              ig.drawLine( 10, 3, 10, 3 );
              break;
            // Variant 3 uses only rows 0 to 2, matching its 22x3 cell, the one kind 23 variant
            // with height 3.
            case 3:
              ig.setColor( 6737015 );
              ig.drawLine( 10, 0, 11, 0 );
              ig.setColor( 6710942 );
              ig.drawLine( 0, 1, 1, 1 );
              ig.drawLine( 6, 1, 8, 1 );
              ig.drawLine( 10, 1, 11, 1 );
              ig.drawLine( 13, 1, 15, 1 );
              ig.drawLine( 20, 1, 21, 1 );
              ig.setColor( 6710886 );
              ig.drawLine( 2, 1, 5, 1 );
              ig.drawLine( 16, 1, 19, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 9, 1, 9, 1 );
              ig.drawLine( 12, 1, 12, 1 );
              ig.drawLine( 9, 2, 12, 2 );
              break;
            // drawLine(19, 1, 20, 1) reaches x 20, the last of the 21 columns load() gives variant
            // 4.
            case 4:
              ig.setColor( 6737015 );
              ig.drawLine( 10, 0, 10, 0 );
              ig.drawLine( 17, 0, 18, 0 );
              ig.drawLine( 18, 1, 18, 1 );
              ig.setColor( 14606829 );
              ig.drawLine( 11, 0, 11, 0 );
              ig.setColor( 6710942 );
              ig.drawLine( 12, 0, 14, 0 );
              ig.drawLine( 0, 1, 2, 1 );
              ig.drawLine( 7, 1, 9, 1 );
              ig.drawLine( 14, 1, 16, 1 );
              ig.drawLine( 19, 1, 20, 1 );
              ig.setColor( 6710886 );
              ig.drawLine( 3, 1, 6, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 10, 1, 13, 1 );
              ig.drawLine( 17, 1, 17, 1 );
              ig.drawLine( 13, 2, 18, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 10, 3, 10, 3 );
              ig.drawLine( 13, 3, 13, 3 );
              ig.drawLine( 17, 4, 17, 4 );
              break;
            case 5:
              // Variant 5 shares the 17x5 size with variant 1. drawLine(15, 0, 16, 0) reaches its
              // last column, and (15, 4) its last row.
              ig.setColor( 6737015 );
              ig.drawLine( 3, 0, 4, 0 );
              ig.drawLine( 15, 0, 16, 0 );
              ig.drawLine( 16, 1, 16, 1 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 0, 7, 0 );
              ig.setColor( 3289702 );
              ig.drawLine( 5, 0, 5, 0 );
              ig.drawLine( 7, 1, 10, 1 );
              ig.drawLine( 15, 1, 15, 1 );
              ig.drawLine( 9, 2, 16, 2 );
              ig.setColor( 6710942 );
              ig.drawLine( 8, 0, 10, 0 );
              ig.drawLine( 0, 1, 1, 1 );
              ig.drawLine( 11, 1, 12, 1 );
              ig.setColor( 6710886 );
              ig.drawLine( 2, 1, 6, 1 );
              ig.setColor( 3093032 );
              ig.drawLine( 5, 3, 5, 3 );
              ig.drawLine( 7, 3, 7, 3 );
              ig.drawLine( 15, 4, 15, 4 );
              break;
            // Variant 6 touches the right edge with drawLine(13, 2, 14, 2) and the last row with
            // drawLine(4, 4, 5, 4), filling its 15x5 box.
            case 6:
              ig.setColor( 6737015 );
              ig.drawLine( 0, 0, 1, 0 );
              ig.drawLine( 14, 1, 14, 1 );
              ig.drawLine( 13, 2, 14, 2 );
              ig.setColor( 6737015 );
              ig.drawLine( 6, 1, 7, 1 );
              ig.setColor( 6710942 );
              ig.drawLine( 9, 2, 12, 2 );
              ig.drawLine( 8, 1, 8, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 7, 3, 14, 3 );
              ig.drawLine( 3, 1, 5, 1 );
              ig.setColor( 6710886 );
              ig.drawLine( 0, 1, 2, 1 );
              ig.setColor( 3093032 );
              ig.drawLine( 13, 4, 13, 4 );
              ig.drawLine( 3, 2, 8, 2 );
              ig.drawLine( 5, 3, 5, 3 );
              ig.drawLine( 4, 4, 5, 4 );
              break;
            case 7:
              ig.setColor( 6737015 );
              ig.drawLine( 0, 0, 1, 0 );
              ig.drawLine( 11, 1, 12, 1 );
              ig.drawLine( 12, 2, 12, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 5, 1, 6, 1 );
              ig.setColor( 6710942 );
              ig.drawLine( 7, 1, 8, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 2, 0, 2, 0 );
              ig.drawLine( 2, 1, 4, 1 );
              ig.drawLine( 3, 2, 11, 2 );
              ig.setColor( 6710886 );
              ig.drawLine( 0, 1, 1, 1 );
              ig.drawLine( 13, 2, 14, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 8, 3, 12, 3 );
              ig.drawLine( 4, 4, 4, 4 );
              ig.drawLine( 6, 4, 6, 4 );
              ig.drawLine( 12, 4, 12, 4 );
              break;
            // fillRect(7, 1, 4, 2) lays 3289702 over x 7 to 10 on rows 1 and 2. The single
            // 14606829 pixel at (9, 1) is drawn after it, so it stays on top.
            case 8:
              ig.setColor( 6737015 );
              ig.drawLine( 5, 0, 6, 0 );
              ig.setColor( 3289702 );
              ig.drawLine( 7, 0, 7, 0 );
              ig.fillRect( 7, 1, 4, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 9, 1, 9, 1 );
              ig.setColor( 6710886 );
              ig.drawLine( 5, 1, 6, 1 );
              ig.drawLine( 2, 2, 4, 2 );
              ig.drawLine( 15, 2, 19, 2 );
              ig.setColor( 6710942 );
              ig.drawLine( 0, 2, 1, 2 );
              ig.drawLine( 5, 2, 6, 2 );
              ig.drawLine( 11, 2, 14, 2 );
              ig.drawLine( 20, 2, 21, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 10, 3, 12, 3 );
              ig.drawLine( 7, 4, 7, 4 );
              ig.drawLine( 10, 4, 10, 4 );
              ig.drawLine( 12, 4, 12, 4 );
              break;
            // Variant 9 is the widest kind 23 cell at 24 columns, and drawLine(22, 1, 23, 1)
            // reaches x 23.
            case 9:
              ig.setColor( 6737015 );
              ig.drawLine( 11, 0, 12, 0 );
              ig.setColor( 6710886 );
              ig.drawLine( 2, 1, 5, 1 );
              ig.drawLine( 11, 1, 12, 1 );
              ig.drawLine( 18, 1, 21, 1 );
              ig.setColor( 6710942 );
              ig.drawLine( 0, 1, 1, 1 );
              ig.drawLine( 6, 1, 7, 1 );
              ig.drawLine( 16, 1, 17, 1 );
              ig.drawLine( 22, 1, 23, 1 );
              ig.drawLine( 6, 2, 9, 2 );
              ig.drawLine( 14, 2, 17, 2 );
              ig.setColor( 3289702 );
              ig.drawLine( 10, 1, 10, 1 );
              ig.drawLine( 13, 1, 13, 1 );
              ig.drawLine( 10, 2, 13, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 9, 4, 9, 4 );
              ig.drawLine( 14, 4, 14, 4 );
              break;
            // Built like variant 8 but further right: a 3289702 block at x 11 to 14 with a
            // 14606829 pixel at (12, 1) drawn over it.
            case 10:
              ig.setColor( 6737015 );
              ig.drawLine( 15, 0, 16, 0 );
              ig.setColor( 3289702 );
              ig.drawLine( 14, 0, 14, 0 );
              ig.fillRect( 11, 1, 4, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 12, 1, 12, 1 );
              ig.setColor( 6710942 );
              ig.drawLine( 0, 2, 1, 2 );
              ig.drawLine( 7, 2, 10, 2 );
              ig.drawLine( 15, 2, 16, 2 );
              ig.drawLine( 20, 2, 21, 2 );
              ig.setColor( 6710886 );
              ig.drawLine( 15, 1, 16, 1 );
              ig.drawLine( 2, 2, 6, 2 );
              ig.drawLine( 17, 2, 19, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 9, 3, 11, 3 );
              ig.drawLine( 9, 4, 9, 4 );
              ig.drawLine( 11, 4, 11, 4 );
              ig.drawLine( 14, 4, 14, 4 );
              break;
            case 11:
              ig.setColor( 6737015 );
              ig.drawLine( 13, 0, 14, 0 );
              ig.drawLine( 2, 1, 3, 1 );
              ig.drawLine( 2, 2, 2, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 8, 1, 9, 1 );
              ig.setColor( 6710942 );
              ig.drawLine( 6, 1, 7, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 12, 0, 12, 0 );
              ig.drawLine( 10, 1, 12, 1 );
              ig.drawLine( 3, 2, 11, 2 );
              ig.setColor( 6710886 );
              ig.drawLine( 0, 2, 1, 2 );
              ig.drawLine( 13, 1, 14, 1 );
              ig.setColor( 3093032 );
              ig.drawLine( 2, 3, 6, 3 );
              ig.drawLine( 2, 4, 2, 4 );
              ig.drawLine( 8, 4, 8, 4 );
              ig.drawLine( 10, 4, 10, 4 );
              break;
            // Variant 12 repeats variant 14 call for call and adds drawLine(9, 4, 9, 5), which is
            // why load() gives 12 six rows and 14 only four.
            case 12:
              ig.setColor( 6737015 );
              ig.fillRect( 0, 0, 2, 2 );
              ig.drawLine( 12, 2, 14, 2 );
              ig.setColor( 6710942 );
              ig.drawLine( 2, 1, 6, 1 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 1, 8, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 0, 2, 11, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 0, 3, 0, 3 );
              ig.drawLine( 6, 3, 11, 3 );
              ig.drawLine( 9, 4, 9, 5 );
              ig.setColor( 6710886 );
              ig.drawLine( 12, 3, 14, 3 );
              break;
            // Variant 13 is variant 12 mirrored left to right, x becoming 14 - x: fillRect(0, 0,
            // 2, 2) there becomes fillRect(13, 0, 2, 2) here. Its extra pixels drawLine(5, 4, 5,
            // 5) again make it 6 rows tall.
            case 13:
              ig.setColor( 6737015 );
              ig.fillRect( 13, 0, 2, 2 );
              ig.drawLine( 0, 2, 2, 2 );
              ig.setColor( 6710942 );
              ig.drawLine( 8, 1, 12, 1 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 1, 7, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 3, 2, 14, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 14, 3, 14, 3 );
              ig.drawLine( 3, 3, 8, 3 );
              ig.drawLine( 5, 4, 5, 5 );
              ig.setColor( 6710886 );
              ig.drawLine( 0, 3, 2, 3 );
              break;
            // Same calls as variant 12 without the last 3093032 line on rows 4 and 5, so it ends
            // on row 3 of a 15x4 cell.
            case 14:
              ig.setColor( 6737015 );
              ig.fillRect( 0, 0, 2, 2 );
              ig.drawLine( 12, 2, 14, 2 );
              ig.setColor( 6710942 );
              ig.drawLine( 2, 1, 6, 1 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 1, 8, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 0, 2, 11, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 0, 3, 0, 3 );
              ig.drawLine( 6, 3, 11, 3 );
              ig.setColor( 6710886 );
              ig.drawLine( 12, 3, 14, 3 );
              break;
            // Variant 15 reaches x 16 with fillRect(15, 0, 2, 2) and row 11 with drawLine(5, 11,
            // 6, 11), filling its 17x12 cell.
            case 15:
              ig.setColor( 6737015 );
              ig.fillRect( 0, 6, 2, 2 );
              ig.drawLine( 12, 7, 13, 7 );
              ig.setColor( 6710942 );
              ig.drawLine( 2, 7, 6, 7 );
              ig.setColor( 3289702 );
              ig.fillRect( 15, 0, 2, 2 );
              ig.drawLine( 11, 4, 14, 4 );
              ig.drawLine( 10, 5, 13, 5 );
              ig.drawLine( 12, 6, 12, 6 );
              ig.drawLine( 0, 8, 6, 8 );
              ig.drawLine( 6, 10, 7, 10 );
              ig.drawLine( 5, 11, 6, 11 );
              ig.setColor( 6710886 );
              ig.drawLine( 14, 1, 15, 2 );
              ig.fillRect( 12, 2, 3, 2 );
              ig.drawLine( 11, 3, 11, 3 );
              ig.drawLine( 8, 6, 11, 6 );
              ig.fillRect( 7, 7, 5, 2 );
              ig.drawLine( 12, 8, 13, 8 );
              ig.drawLine( 6, 9, 10, 9 );
              break;
            // Variant 16 reaches x 12 with drawLine(11, 0, 12, 0) and row 18 with drawLine(2, 18,
            // 2, 18), filling its 13x19 cell.
            case 16:
              ig.setColor( 6737015 );
              ig.drawLine( 0, 9, 0, 9 );
              ig.setColor( 6710942 );
              ig.drawLine( 3, 9, 6, 9 );
              ig.setColor( 3289702 );
              ig.drawLine( 11, 0, 12, 0 );
              ig.drawLine( 11, 1, 11, 2 );
              ig.drawLine( 10, 2, 10, 3 );
              ig.drawLine( 1, 9, 2, 9 );
              ig.drawLine( 1, 10, 5, 10 );
              ig.drawLine( 3, 15, 5, 15 );
              ig.drawLine( 3, 16, 4, 16 );
              ig.drawLine( 2, 17, 3, 17 );
              ig.drawLine( 2, 18, 2, 18 );
              ig.setColor( 6710886 );
              ig.drawLine( 2, 6, 2, 6 );
              ig.fillRect( 1, 7, 2, 2 );
              ig.drawLine( 0, 11, 0, 12 );
              ig.fillRect( 9, 4, 2, 3 );
              ig.fillRect( 8, 6, 2, 2 );
              ig.fillRect( 7, 8, 3, 3 );
              ig.fillRect( 6, 10, 2, 3 );
              ig.fillRect( 5, 12, 2, 2 );
              ig.drawLine( 4, 14, 5, 14 );
              break;
            // Variant 17 is a 2-pixel-wide vertical piece: x 1 carries lines on rows 0 to 12, and
            // x 0 a single pixel on row 6.
            case 17:
              ig.setColor( 3289702 );
              ig.drawLine( 1, 0, 1, 2 );
              ig.drawLine( 1, 10, 1, 12 );
              ig.setColor( 6710886 );
              ig.drawLine( 1, 3, 1, 9 );
              ig.drawLine( 0, 6, 0, 6 );
              break;
            // Variant 18 reaches x 11 with drawLine(11, 4, 9, 6) and rows 16 to 17 with
            // fillRect(0, 16, 2, 2), filling its 12x18 cell.
            case 18:
              ig.setColor( 6737015 );
              ig.drawLine( 3, 7, 4, 7 );
              ig.drawLine( 9, 7, 10, 7 );
              ig.drawLine( 10, 6, 10, 6 );
              ig.setColor( 14606829 );
              ig.drawLine( 5, 6, 5, 6 );
              ig.setColor( 3289702 );
              ig.drawLine( 5, 7, 8, 7 );
              ig.setColor( 6710942 );
              ig.drawLine( 9, 0, 10, 0 );
              ig.drawLine( 7, 4, 8, 4 );
              ig.fillRect( 6, 5, 3, 2 );
              ig.fillRect( 5, 8, 2, 2 );
              ig.fillRect( 4, 9, 2, 3 );
              ig.drawLine( 3, 11, 3, 11 );
              ig.fillRect( 0, 16, 2, 2 );
              ig.setColor( 6710886 );
              ig.fillRect( 8, 1, 2, 3 );
              ig.drawLine( 7, 3, 7, 3 );
              ig.drawLine( 11, 4, 9, 6 );
              ig.drawLine( 9, 8, 9, 9 );
              ig.drawLine( 8, 9, 8, 10 );
              ig.fillRect( 2, 12, 2, 2 );
              ig.fillRect( 1, 14, 2, 2 );
              ig.drawLine( 4, 12, 4, 12 );
              break;
            // Variant 19 reaches x 16 with fillRect(15, 2, 2, 2) and row 12 with fillRect(0, 11,
            // 2, 2), filling its 17x13 cell.
            case 19:
              ig.setColor( 6737015 );
              ig.drawLine( 3, 4, 5, 4 );
              ig.fillRect( 15, 2, 2, 2 );
              ig.setColor( 3289702 );
              ig.drawLine( 6, 4, 16, 4 );
              ig.setColor( 6710942 );
              ig.drawLine( 11, 0, 12, 0 );
              ig.drawLine( 8, 2, 10, 2 );
              ig.drawLine( 9, 3, 14, 3 );
              ig.drawLine( 6, 5, 10, 5 );
              ig.drawLine( 5, 6, 8, 6 );
              ig.fillRect( 0, 11, 2, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 3, 8, 3 );
              ig.setColor( 6710886 );
              ig.drawLine( 10, 1, 11, 1 );
              ig.drawLine( 3, 5, 5, 5 );
              ig.drawLine( 4, 7, 7, 7 );
              ig.drawLine( 3, 8, 6, 8 );
              ig.drawLine( 2, 9, 5, 9 );
              ig.drawLine( 1, 10, 4, 10 );
              ig.drawLine( 2, 11, 2, 11 );
              ig.setColor( 3093032 );
              ig.drawLine( 16, 5, 16, 5 );
              break;
            // Variant 20 matches variant 13 without drawLine(5, 4, 5, 5), so it ends on row 3 of a
            // 15x4 cell.
            case 20:
              ig.setColor( 6737015 );
              ig.fillRect( 13, 0, 2, 2 );
              ig.drawLine( 0, 2, 2, 2 );
              ig.setColor( 6710942 );
              ig.drawLine( 8, 1, 12, 1 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 1, 7, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 3, 2, 14, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 14, 3, 14, 3 );
              ig.drawLine( 3, 3, 8, 3 );
              ig.setColor( 6710886 );
              ig.drawLine( 0, 3, 2, 3 );
              break;
            // Variant 21 reaches x 13 with drawLine(12, 5, 13, 5) and row 12 with fillRect(10, 11,
            // 3, 2), filling its 14x13 cell.
            case 21:
              ig.setColor( 6737015 );
              ig.drawLine( 0, 4, 2, 4 );
              ig.drawLine( 12, 2, 12, 2 );
              ig.drawLine( 11, 3, 12, 3 );
              ig.setColor( 14606829 );
              ig.drawLine( 5, 3, 6, 3 );
              ig.setColor( 3289702 );
              ig.drawLine( 3, 4, 12, 4 );
              ig.setColor( 6710942 );
              ig.drawLine( 1, 0, 3, 0 );
              ig.drawLine( 2, 3, 4, 3 );
              ig.drawLine( 7, 3, 10, 3 );
              ig.fillRect( 5, 5, 4, 2 );
              ig.drawLine( 4, 5, 4, 5 );
              ig.drawLine( 5, 7, 6, 7 );
              ig.drawLine( 9, 7, 9, 7 );
              ig.drawLine( 9, 11, 9, 11 );
              ig.fillRect( 10, 11, 3, 2 );
              ig.setColor( 6710886 );
              ig.fillRect( 2, 1, 2, 2 );
              ig.drawLine( 4, 2, 4, 2 );
              ig.drawLine( 0, 5, 3, 5 );
              ig.drawLine( 12, 5, 13, 5 );
              ig.drawLine( 7, 7, 8, 7 );
              ig.drawLine( 6, 8, 9, 8 );
              ig.drawLine( 7, 9, 10, 9 );
              ig.drawLine( 8, 10, 11, 10 );
              break;
            // Variant 22 shares the tallest kind 23 height, 22 rows, with variant 24. drawLine(10,
            // 21, 10, 21) sets its bottom-right pixel.
            case 22:
              ig.setColor( 6737015 );
              ig.drawLine( 1, 9, 2, 9 );
              ig.drawLine( 8, 8, 8, 9 );
              ig.setColor( 14606829 );
              ig.drawLine( 4, 8, 5, 8 );
              ig.setColor( 3289702 );
              ig.drawLine( 3, 9, 7, 9 );
              ig.drawLine( 6, 10, 7, 10 );
              ig.setColor( 6710942 );
              ig.drawLine( 0, 0, 0, 0 );
              ig.drawLine( 0, 1, 1, 1 );
              ig.fillRect( 2, 6, 2, 3 );
              ig.drawLine( 4, 7, 4, 7 );
              ig.fillRect( 4, 10, 2, 3 );
              ig.fillRect( 5, 12, 2, 2 );
              ig.drawLine( 8, 19, 9, 19 );
              ig.drawLine( 9, 20, 10, 20 );
              ig.drawLine( 10, 21, 10, 21 );
              ig.setColor( 6710886 );
              ig.drawLine( 1, 2, 1, 2 );
              ig.fillRect( 1, 3, 2, 2 );
              ig.drawLine( 2, 5, 3, 5 );
              ig.drawLine( 1, 10, 3, 10 );
              ig.drawLine( 5, 14, 7, 14 );
              ig.drawLine( 6, 15, 8, 15 );
              ig.fillRect( 7, 16, 2, 2 );
              ig.drawLine( 8, 18, 9, 18 );
              break;
            // Variant 23 stays within x 0 to 2 and reaches row 13 with drawLine(1, 12, 1, 13),
            // filling its 3x14 cell.
            case 23:
              ig.setColor( 6737015 );
              ig.drawLine( 1, 6, 1, 7 );
              ig.setColor( 14606829 );
              ig.drawLine( 2, 6, 2, 7 );
              ig.setColor( 6710942 );
              ig.drawLine( 1, 0, 1, 1 );
              ig.drawLine( 1, 12, 1, 13 );
              ig.setColor( 6710886 );
              ig.drawLine( 1, 2, 1, 5 );
              ig.drawLine( 0, 6, 0, 7 );
              ig.drawLine( 1, 8, 1, 11 );
              break;
            // Variant 24 uses the same 11x22 cell as variant 22. drawLine(9, 21, 10, 21) reaches
            // both its last column and its last row.
            case 24:
              ig.setColor( 6737015 );
              ig.drawLine( 7, 11, 8, 11 );
              ig.setColor( 3093032 );
              ig.drawLine( 2, 12, 6, 12 );
              ig.setColor( 3289702 );
              ig.drawLine( 0, 0, 0, 0 );
              ig.fillRect( 0, 1, 2, 2 );
              ig.fillRect( 2, 10, 3, 2 );
              ig.drawLine( 5, 11, 6, 11 );
              ig.drawLine( 4, 13, 4, 13 );
              ig.drawLine( 7, 15, 7, 15 );
              ig.fillRect( 5, 13, 2, 3 );
              ig.drawLine( 8, 19, 9, 19 );
              ig.drawLine( 9, 20, 9, 20 );
              ig.drawLine( 9, 21, 10, 21 );
              ig.setColor( 6710886 );
              ig.drawLine( 1, 3, 1, 3 );
              ig.fillRect( 1, 4, 2, 2 );
              ig.drawLine( 2, 6, 2, 6 );
              ig.drawLine( 2, 7, 3, 7 );
              ig.fillRect( 2, 8, 3, 2 );
              ig.drawLine( 7, 12, 8, 12 );
              ig.drawLine( 6, 16, 8, 16 );
              ig.drawLine( 7, 17, 8, 17 );
              ig.drawLine( 8, 18, 8, 18 );
              break;
            // Variant 25 reaches x 13 with drawLine(11, 8, 13, 8) and row 13 with drawLine(11, 13,
            // 12, 13), filling its 14x14 cell.
            case 25:
              ig.setColor( 6737015 );
              ig.drawLine( 0, 6, 0, 7 );
              ig.drawLine( 1, 7, 1, 8 );
              ig.drawLine( 11, 8, 13, 8 );
              ig.setColor( 14606829 );
              ig.drawLine( 8, 7, 9, 7 );
              ig.setColor( 6710942 );
              ig.drawLine( 2, 7, 7, 7 );
              ig.setColor( 3289702 );
              ig.fillRect( 1, 0, 2, 2 );
              ig.drawLine( 3, 1, 3, 1 );
              ig.drawLine( 4, 6, 7, 6 );
              ig.drawLine( 2, 8, 10, 8 );
              ig.drawLine( 9, 12, 11, 12 );
              ig.drawLine( 11, 13, 12, 13 );
              ig.setColor( 6710886 );
              ig.fillRect( 2, 2, 3, 3 );
              ig.drawLine( 5, 3, 5, 4 );
              ig.drawLine( 3, 5, 6, 5 );
              ig.drawLine( 11, 9, 13, 9 );
              ig.drawLine( 6, 10, 11, 10 );
              ig.drawLine( 8, 11, 10, 11 );
              ig.setColor( 3093032 );
              ig.drawLine( 1, 9, 1, 9 );
              ig.drawLine( 5, 9, 10, 9 );
              break;
            // Variants 26 to 31 are drawn in the 15-wide cells load() pairs with 32 to 37. Their
            // heights follow the lowest row each one paints, for example row 6 for 26, giving
            // 15x7.
            case 26:
              ig.setColor( 6737015 );
              ig.fillRect( 0, 0, 2, 2 );
              ig.drawLine( 12, 2, 14, 2 );
              ig.setColor( 6710886 );
              ig.drawLine( 8, 0, 9, 0 );
              ig.drawLine( 12, 3, 14, 3 );
              ig.drawLine( 7, 4, 11, 4 );
              ig.setColor( 6710942 );
              ig.drawLine( 2, 1, 6, 1 );
              ig.drawLine( 9, 1, 10, 1 );
              ig.drawLine( 7, 3, 11, 3 );
              ig.drawLine( 8, 5, 11, 5 );
              ig.drawLine( 9, 6, 10, 6 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 1, 8, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 0, 2, 11, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 0, 3, 0, 3 );
              break;
            case 27:
              ig.setColor( 6737015 );
              ig.fillRect( 0, 2, 2, 2 );
              ig.drawLine( 12, 4, 14, 4 );
              ig.setColor( 6710942 );
              ig.drawLine( 8, 0, 9, 0 );
              ig.drawLine( 7, 2, 7, 2 );
              ig.drawLine( 10, 2, 10, 2 );
              ig.drawLine( 2, 3, 6, 3 );
              ig.drawLine( 9, 3, 10, 3 );
              ig.fillRect( 7, 5, 5, 2 );
              ig.drawLine( 7, 7, 7, 7 );
              ig.drawLine( 11, 7, 11, 7 );
              ig.drawLine( 8, 12, 11, 12 );
              ig.drawLine( 9, 13, 10, 13 );
              ig.setColor( 6710886 );
              ig.fillRect( 8, 1, 2, 2 );
              ig.drawLine( 8, 7, 10, 7 );
              ig.fillRect( 7, 8, 5, 4 );
              ig.drawLine( 12, 5, 14, 5 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 3, 8, 3 );
              ig.setColor( 3289702 );
              ig.drawLine( 0, 4, 11, 4 );
              ig.setColor( 3093032 );
              ig.drawLine( 0, 5, 0, 5 );
              break;
            case 28:
              ig.setColor( 6737015 );
              ig.fillRect( 0, 4, 2, 2 );
              ig.drawLine( 12, 6, 14, 6 );
              ig.setColor( 6710942 );
              ig.drawLine( 8, 0, 9, 0 );
              ig.drawLine( 7, 3, 7, 3 );
              ig.drawLine( 10, 3, 10, 3 );
              ig.drawLine( 7, 4, 10, 4 );
              ig.drawLine( 2, 5, 6, 5 );
              ig.drawLine( 9, 5, 11, 5 );
              ig.fillRect( 7, 7, 5, 3 );
              ig.drawLine( 7, 10, 7, 10 );
              ig.drawLine( 11, 10, 11, 10 );
              ig.drawLine( 8, 16, 11, 16 );
              ig.drawLine( 9, 17, 10, 17 );
              ig.setColor( 6710886 );
              ig.drawLine( 8, 1, 9, 1 );
              ig.drawLine( 7, 2, 10, 2 );
              ig.drawLine( 8, 3, 9, 3 );
              ig.drawLine( 12, 7, 14, 7 );
              ig.drawLine( 8, 10, 10, 10 );
              ig.drawLine( 8, 15, 11, 15 );
              ig.fillRect( 7, 11, 5, 4 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 5, 8, 5 );
              ig.setColor( 3289702 );
              ig.drawLine( 0, 6, 11, 6 );
              ig.setColor( 3093032 );
              ig.drawLine( 0, 7, 0, 7 );
              break;
            case 29:
              ig.setColor( 6737015 );
              ig.fillRect( 0, 3, 2, 2 );
              ig.drawLine( 12, 5, 14, 5 );
              ig.setColor( 3289702 );
              ig.drawLine( 9, 0, 10, 0 );
              ig.fillRect( 7, 2, 5, 2 );
              ig.drawLine( 9, 4, 11, 4 );
              ig.drawLine( 10, 5, 11, 5 );
              ig.drawLine( 9, 6, 11, 6 );
              ig.drawLine( 0, 5, 6, 5 );
              ig.setColor( 6710886 );
              ig.drawLine( 8, 1, 10, 1 );
              ig.fillRect( 7, 4, 2, 3 );
              ig.drawLine( 9, 5, 9, 5 );
              ig.drawLine( 12, 6, 14, 6 );
              ig.drawLine( 8, 7, 9, 7 );
              ig.setColor( 6710942 );
              ig.drawLine( 2, 4, 6, 4 );
              ig.setColor( 3093032 );
              ig.drawLine( 0, 6, 0, 6 );
              break;
            case 30:
              ig.setColor( 6737015 );
              ig.fillRect( 0, 7, 2, 2 );
              ig.drawLine( 12, 9, 14, 9 );
              ig.setColor( 3289702 );
              ig.drawLine( 9, 0, 10, 0 );
              ig.fillRect( 7, 3, 5, 4 );
              ig.fillRect( 10, 7, 2, 2 );
              ig.drawLine( 11, 9, 11, 10 );
              ig.drawLine( 9, 11, 11, 11 );
              ig.drawLine( 7, 12, 10, 12 );
              ig.drawLine( 8, 13, 9, 13 );
              ig.drawLine( 0, 9, 6, 9 );
              ig.setColor( 6710886 );
              ig.fillRect( 8, 1, 4, 2 );
              ig.fillRect( 7, 7, 3, 4 );
              ig.drawLine( 10, 9, 10, 10 );
              ig.drawLine( 12, 10, 14, 10 );
              ig.drawLine( 7, 11, 8, 11 );
              ig.setColor( 6710942 );
              ig.drawLine( 2, 8, 6, 8 );
              ig.setColor( 3093032 );
              ig.drawLine( 0, 10, 0, 10 );
              break;
            case 31:
              ig.setColor( 6737015 );
              ig.fillRect( 0, 9, 2, 2 );
              ig.drawLine( 12, 11, 14, 11 );
              ig.setColor( 3289702 );
              ig.drawLine( 9, 0, 9, 0 );
              ig.drawLine( 8, 1, 10, 1 );
              ig.fillRect( 7, 4, 5, 3 );
              ig.fillRect( 9, 7, 3, 2 );
              ig.drawLine( 10, 9, 11, 9 );
              ig.drawLine( 11, 10, 11, 13 );
              ig.drawLine( 10, 14, 11, 14 );
              ig.drawLine( 9, 15, 10, 15 );
              ig.fillRect( 8, 16, 2, 2 );
              ig.drawLine( 0, 11, 6, 11 );
              ig.setColor( 6710886 );
              ig.fillRect( 8, 2, 4, 2 );
              ig.fillRect( 7, 7, 2, 2 );
              ig.fillRect( 7, 9, 3, 6 );
              ig.drawLine( 10, 10, 10, 13 );
              ig.drawLine( 12, 12, 14, 12 );
              ig.drawLine( 7, 15, 8, 15 );
              ig.setColor( 6710942 );
              ig.drawLine( 2, 10, 6, 10 );
              ig.setColor( 3093032 );
              ig.drawLine( 0, 12, 0, 12 );
              break;

            // Variants 32 to 37 mirror 26 to 31 left to right, x becoming 14 - x, which is why
            // load() gives each pair one size. For example, drawLine(0, 2, 11, 2) in 26 appears
            // here as drawLine(3, 2, 14, 2).
            case 32:
              ig.setColor( 6737015 );
              ig.fillRect( 13, 0, 2, 2 );
              ig.drawLine( 0, 2, 2, 2 );
              ig.setColor( 6710886 );
              ig.drawLine( 5, 0, 6, 0 );
              ig.drawLine( 0, 3, 2, 3 );
              ig.drawLine( 3, 4, 7, 4 );
              ig.setColor( 6710942 );
              ig.drawLine( 8, 1, 12, 1 );
              ig.drawLine( 4, 1, 5, 1 );
              ig.drawLine( 3, 3, 7, 3 );
              ig.drawLine( 3, 5, 6, 5 );
              ig.drawLine( 4, 6, 5, 6 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 1, 7, 1 );
              ig.setColor( 3289702 );
              ig.drawLine( 3, 2, 14, 2 );
              ig.setColor( 3093032 );
              ig.drawLine( 14, 3, 14, 3 );
              break;
            case 33:
              ig.setColor( 6737015 );
              ig.fillRect( 13, 2, 2, 2 );
              ig.drawLine( 0, 4, 2, 4 );
              ig.setColor( 6710942 );
              ig.drawLine( 5, 0, 6, 0 );
              ig.drawLine( 7, 2, 7, 2 );
              ig.drawLine( 4, 2, 4, 2 );
              ig.drawLine( 8, 3, 12, 3 );
              ig.drawLine( 4, 3, 5, 3 );
              ig.fillRect( 3, 5, 5, 2 );
              ig.drawLine( 7, 7, 7, 7 );
              ig.drawLine( 3, 7, 3, 7 );
              ig.drawLine( 3, 12, 6, 12 );
              ig.drawLine( 4, 13, 5, 13 );
              ig.setColor( 6710886 );
              ig.fillRect( 5, 1, 2, 2 );
              ig.drawLine( 4, 7, 6, 7 );
              ig.fillRect( 3, 8, 5, 4 );
              ig.drawLine( 0, 5, 2, 5 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 3, 7, 3 );
              ig.setColor( 3289702 );
              ig.drawLine( 3, 4, 14, 4 );
              ig.setColor( 3093032 );
              ig.drawLine( 14, 5, 14, 5 );
              break;
            case 34:
              ig.setColor( 6737015 );
              ig.fillRect( 13, 4, 2, 2 );
              ig.drawLine( 0, 6, 2, 6 );
              ig.setColor( 6710942 );
              ig.drawLine( 5, 0, 6, 0 );
              ig.drawLine( 7, 3, 7, 3 );
              ig.drawLine( 4, 3, 4, 3 );
              ig.drawLine( 4, 4, 7, 4 );
              ig.drawLine( 8, 5, 12, 5 );
              ig.drawLine( 3, 5, 5, 5 );
              ig.fillRect( 3, 7, 5, 3 );
              ig.drawLine( 7, 10, 7, 10 );
              ig.drawLine( 3, 10, 3, 10 );
              ig.drawLine( 3, 16, 6, 16 );
              ig.drawLine( 4, 17, 5, 17 );
              ig.setColor( 6710886 );
              ig.drawLine( 5, 1, 6, 1 );
              ig.drawLine( 4, 2, 7, 2 );
              ig.drawLine( 5, 3, 6, 3 );
              ig.drawLine( 0, 7, 2, 7 );
              ig.drawLine( 4, 10, 6, 10 );
              ig.drawLine( 3, 15, 6, 15 );
              ig.fillRect( 3, 11, 5, 4 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 5, 7, 5 );
              ig.setColor( 3289702 );
              ig.drawLine( 3, 6, 14, 6 );
              ig.setColor( 3093032 );
              ig.drawLine( 14, 7, 14, 7 );
              break;
            case 35:
              ig.setColor( 6737015 );
              ig.fillRect( 13, 3, 2, 2 );
              ig.drawLine( 0, 5, 2, 5 );
              ig.setColor( 3289702 );
              ig.drawLine( 4, 0, 5, 0 );
              ig.fillRect( 3, 2, 5, 2 );
              ig.drawLine( 3, 4, 5, 4 );
              ig.drawLine( 3, 5, 4, 5 );
              ig.drawLine( 3, 6, 5, 6 );
              ig.drawLine( 8, 5, 14, 5 );
              ig.setColor( 6710886 );
              ig.drawLine( 4, 1, 6, 1 );
              ig.fillRect( 6, 4, 2, 3 );
              ig.drawLine( 5, 5, 5, 5 );
              ig.drawLine( 0, 6, 2, 6 );
              ig.drawLine( 5, 7, 6, 7 );
              ig.setColor( 6710942 );
              ig.drawLine( 8, 4, 12, 4 );
              ig.setColor( 3093032 );
              ig.drawLine( 14, 6, 14, 6 );
              break;

            case 36:
              ig.setColor( 6737015 );
              ig.fillRect( 13, 7, 2, 2 );
              ig.drawLine( 0, 9, 2, 9 );
              ig.setColor( 3289702 );
              ig.drawLine( 4, 0, 5, 0 );
              ig.fillRect( 3, 3, 5, 4 );
              ig.fillRect( 3, 7, 2, 2 );
              ig.drawLine( 3, 9, 3, 10 );
              ig.drawLine( 3, 11, 5, 11 );
              ig.drawLine( 4, 12, 7, 12 );
              ig.drawLine( 5, 13, 6, 13 );
              ig.drawLine( 8, 9, 14, 9 );
              ig.setColor( 6710886 );
              ig.fillRect( 3, 1, 4, 2 );
              ig.fillRect( 5, 7, 3, 4 );
              ig.drawLine( 4, 9, 4, 10 );
              ig.drawLine( 0, 10, 2, 10 );
              ig.drawLine( 6, 11, 7, 11 );
              ig.setColor( 6710942 );
              ig.drawLine( 8, 8, 12, 8 );
              ig.setColor( 3093032 );
              ig.drawLine( 14, 10, 14, 10 );
              break;
            case 37:
              ig.setColor( 6737015 );
              ig.fillRect( 13, 9, 2, 2 );
              ig.drawLine( 0, 11, 2, 11 );
              ig.setColor( 3289702 );
              ig.drawLine( 5, 0, 5, 0 );
              ig.drawLine( 4, 1, 6, 1 );
              ig.fillRect( 3, 4, 5, 3 );
              ig.fillRect( 3, 7, 3, 2 );
              ig.drawLine( 3, 9, 4, 9 );
              ig.drawLine( 3, 10, 3, 13 );
              ig.drawLine( 3, 14, 4, 14 );
              ig.drawLine( 4, 15, 5, 15 );
              ig.fillRect( 5, 16, 2, 2 );
              ig.drawLine( 8, 11, 14, 11 );
              ig.setColor( 6710886 );
              ig.fillRect( 3, 2, 4, 2 );
              ig.fillRect( 6, 7, 2, 2 );
              ig.fillRect( 5, 9, 3, 6 );
              ig.drawLine( 4, 10, 4, 13 );
              ig.drawLine( 0, 12, 2, 12 );
              ig.drawLine( 6, 15, 7, 15 );
              ig.setColor( 6710942 );
              ig.drawLine( 8, 10, 12, 10 );
              ig.setColor( 3093032 );
              ig.drawLine( 14, 12, 14, 12 );
              break;

            // Variant 38 reaches x 14 with fillRect(13, 0, 2, 2) and rows 16 to 17 with
            // fillRect(0, 16, 2, 2), filling its 15x18 cell.
            case 38:
              ig.setColor( 6737015 );
              ig.drawLine( 1, 2, 2, 2 );
              ig.drawLine( 2, 3, 2, 3 );
              ig.drawLine( 2, 4, 3, 4 );
              ig.drawLine( 11, 10, 12, 11 );
              ig.setColor( 6710886 );
              ig.drawLine( 3, 2, 3, 3 );
              ig.drawLine( 1, 4, 1, 4 );
              ig.drawLine( 0, 5, 1, 5 );
              ig.fillRect( 10, 2, 3, 2 );
              ig.drawLine( 11, 4, 12, 4 );
              ig.drawLine( 12, 1, 13, 2 );
              ig.drawLine( 11, 9, 12, 10 );
              ig.drawLine( 10, 10, 11, 11 );
              ig.fillRect( 2, 12, 3, 4 );
              ig.drawLine( 3, 11, 4, 11 );
              ig.drawLine( 5, 12, 5, 14 );
              ig.drawLine( 1, 14, 1, 15 );
              ig.drawLine( 2, 16, 2, 16 );
              ig.setColor( 6710942 );
              ig.fillRect( 13, 0, 2, 2 );
              ig.fillRect( 8, 5, 4, 2 );
              ig.drawLine( 9, 3, 9, 3 );
              ig.drawLine( 9, 4, 10, 4 );
              ig.drawLine( 10, 7, 10, 7 );
              ig.fillRect( 5, 10, 3, 2 );
              ig.drawLine( 6, 8, 6, 8 );
              ig.drawLine( 5, 9, 6, 9 );
              ig.drawLine( 4, 10, 4, 10 );
              ig.drawLine( 6, 12, 6, 12 );
              ig.fillRect( 0, 16, 2, 2 );
              ig.setColor( 3289702 );
              ig.drawLine( 3, 5, 5, 5 );
              ig.drawLine( 4, 6, 7, 6 );
              ig.drawLine( 5, 7, 9, 7 );
              ig.drawLine( 8, 10, 9, 10 );
              ig.fillRect( 7, 8, 4, 2 );
              // The 14606829 pixels come after the 3289702 fillRect(7, 8, 4, 2), which covers x 7
              // to 10 on rows 8 and 9, so (8, 8), (9, 8), (9, 9) and (10, 9) end in 14606829.
              ig.setColor( 14606829 );
              ig.drawLine( 8, 8, 9, 8 );
              ig.drawLine( 9, 9, 10, 9 );
              break;


            // Variant 39 reaches x 21 with fillRect(20, 3, 2, 2) and row 13 with drawLine(2, 10,
            // 2, 13), filling its 22x14 cell.
            case 39:
              ig.setColor( 6737015 );
              ig.drawLine( 7, 0, 8, 1 );
              ig.drawLine( 7, 1, 8, 2 );
              ig.drawLine( 13, 12, 14, 13 );
              ig.setColor( 6710886 );
              ig.drawLine( 8, 0, 10, 0 );
              ig.drawLine( 9, 1, 9, 1 );
              ig.drawLine( 6, 1, 6, 1 );
              ig.drawLine( 5, 2, 6, 2 );
              ig.fillRect( 15, 4, 4, 3 );
              ig.drawLine( 17, 3, 19, 3 );
              ig.drawLine( 19, 4, 19, 5 );
              ig.drawLine( 16, 7, 16, 7 );
              ig.fillRect( 3, 9, 4, 3 );
              ig.drawLine( 2, 10, 2, 13 );
              ig.drawLine( 3, 12, 5, 12 );
              ig.drawLine( 12, 12, 13, 13 );
              ig.drawLine( 13, 11, 14, 12 );
              ig.setColor( 6710942 );
              ig.drawLine( 20, 2, 20, 2 );
              ig.fillRect( 20, 3, 2, 2 );
              ig.fillRect( 12, 5, 3, 2 );
              ig.fillRect( 12, 7, 4, 2 );
              ig.drawLine( 8, 7, 9, 7 );
              ig.fillRect( 7, 8, 3, 4 );
              ig.drawLine( 1, 11, 1, 11 );
              ig.fillRect( 0, 12, 2, 2 );
              ig.setColor( 3289702 );
              ig.drawLine( 8, 3, 9, 3 );
              ig.drawLine( 8, 4, 10, 4 );
              ig.fillRect( 9, 5, 3, 2 );
              ig.drawLine( 10, 7, 11, 7 );
              ig.drawLine( 10, 8, 12, 8 );
              ig.fillRect( 10, 9, 4, 2 );
              ig.drawLine( 11, 11, 11, 11 );
              ig.setColor( 14606829 );
              ig.drawLine( 11, 9, 11, 10 );
              ig.drawLine( 12, 10, 12, 11 );
              break;
            // Variant 40 mirrors variant 38 with x becoming 14 - x. For example, fillRect(10, 2,
            // 3, 2) there becomes fillRect(2, 2, 3, 2) here, so both fit the same 15x18 cell.
            case 40:
              ig.setColor( 6737015 );
              ig.drawLine( 12, 2, 13, 2 );
              ig.drawLine( 12, 3, 12, 3 );
              ig.drawLine( 11, 4, 12, 4 );
              ig.drawLine( 3, 10, 2, 11 );
              ig.setColor( 6710886 );
              ig.drawLine( 11, 2, 11, 3 );
              ig.drawLine( 13, 4, 13, 4 );
              ig.drawLine( 13, 5, 14, 5 );
              ig.fillRect( 2, 2, 3, 2 );
              ig.drawLine( 2, 4, 3, 4 );
              ig.drawLine( 2, 1, 1, 2 );
              ig.drawLine( 3, 9, 2, 10 );
              ig.drawLine( 4, 10, 3, 11 );
              ig.fillRect( 9, 12, 3, 4 );
              ig.drawLine( 10, 11, 11, 11 );
              ig.drawLine( 9, 12, 9, 14 );
              ig.drawLine( 13, 14, 13, 15 );
              ig.drawLine( 12, 16, 12, 16 );
              ig.setColor( 6710942 );
              ig.fillRect( 0, 0, 2, 2 );
              ig.fillRect( 3, 5, 4, 2 );
              ig.drawLine( 5, 3, 5, 3 );
              ig.drawLine( 4, 4, 5, 4 );
              ig.drawLine( 4, 7, 4, 7 );
              ig.fillRect( 7, 10, 3, 2 );
              ig.drawLine( 8, 8, 8, 8 );
              ig.drawLine( 8, 9, 9, 9 );
              ig.drawLine( 10, 10, 10, 10 );
              ig.drawLine( 8, 12, 8, 12 );
              ig.fillRect( 13, 16, 2, 2 );
              ig.setColor( 3289702 );
              ig.drawLine( 9, 5, 11, 5 );
              ig.drawLine( 7, 6, 10, 6 );
              ig.drawLine( 5, 7, 9, 7 );
              ig.drawLine( 5, 10, 6, 10 );
              ig.fillRect( 4, 8, 4, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 5, 8, 6, 8 );
              ig.drawLine( 4, 9, 5, 9 );
              break;
            // Variant 41 mirrors variant 39 across its 22-wide cell, x becoming 21 - x. For
            // example, fillRect(15, 4, 4, 3) there becomes fillRect(3, 4, 4, 3) here.
            case 41:
              ig.setColor( 6737015 );
              ig.drawLine( 14, 0, 14, 1 );
              ig.drawLine( 13, 1, 13, 2 );
              ig.drawLine( 8, 12, 7, 13 );
              ig.setColor( 6710886 );
              ig.drawLine( 11, 0, 13, 0 );
              ig.drawLine( 12, 1, 12, 1 );
              ig.drawLine( 15, 1, 15, 1 );
              ig.drawLine( 15, 2, 16, 2 );
              ig.fillRect( 3, 4, 4, 3 );
              ig.drawLine( 2, 3, 4, 3 );
              ig.drawLine( 2, 4, 2, 5 );
              ig.drawLine( 5, 7, 5, 7 );
              ig.fillRect( 15, 9, 4, 3 );
              ig.drawLine( 19, 10, 19, 13 );
              ig.drawLine( 16, 12, 18, 12 );
              ig.drawLine( 9, 12, 8, 13 );
              ig.drawLine( 8, 11, 7, 12 );
              ig.setColor( 6710942 );
              ig.drawLine( 1, 2, 1, 2 );
              ig.fillRect( 0, 3, 2, 2 );
              ig.fillRect( 7, 5, 3, 2 );
              ig.fillRect( 6, 7, 4, 2 );
              ig.drawLine( 12, 7, 13, 7 );
              ig.fillRect( 12, 8, 3, 4 );
              ig.drawLine( 20, 11, 20, 11 );
              ig.fillRect( 20, 12, 2, 2 );
              ig.setColor( 3289702 );
              ig.drawLine( 12, 3, 13, 3 );
              ig.drawLine( 11, 4, 13, 4 );
              ig.fillRect( 10, 5, 3, 2 );
              ig.drawLine( 10, 7, 11, 7 );
              ig.drawLine( 9, 8, 11, 8 );
              ig.fillRect( 8, 9, 4, 2 );
              ig.drawLine( 10, 11, 10, 11 );
              ig.setColor( 14606829 );
              ig.drawLine( 10, 9, 10, 10 );
              ig.drawLine( 9, 10, 9, 11 );
              break;
            default:
              break;
          }
          break;
        // Kind 24 has cases for variants 14 to 41, the same range load() sizes for this kind.
        // Variants 0 to 13 are left to the PNG path and draw nothing here if image is null.
        case 24:
          switch( variant )
          {
            // Variant 14 repeats kind 23 variant 14 call for call with the colors swapped: 6737015
            // becomes 16636994, 6710942 becomes 6974058, 3289702 becomes 4473144, 3093032 becomes
            // 2499363 and 6710886 becomes 11112747, while 14606829 stays.
            case 14:
              ig.setColor( 16636994 );
              ig.fillRect( 0, 0, 2, 2 );
              ig.drawLine( 12, 2, 14, 2 );
              ig.setColor( 6974058 );
              ig.drawLine( 2, 1, 6, 1 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 1, 8, 1 );
              ig.setColor( 4473144 );
              ig.drawLine( 0, 2, 11, 2 );
              ig.setColor( 2499363 );
              ig.drawLine( 0, 3, 0, 3 );
              ig.drawLine( 6, 3, 11, 3 );
              ig.setColor( 11112747 );
              ig.drawLine( 12, 3, 14, 3 );
              break;
            // Variant 15 reaches x 17 with drawLine(15, 0, 17, 0) and row 11 with drawLine(5, 11,
            // 6, 11), filling the 18x12 cell load() sets for it.
            case 15:
              ig.setColor( 16636994 );
              ig.drawLine( 0, 6, 1, 6 );
              ig.drawLine( 0, 7, 0, 7 );
              ig.drawLine( 12, 7, 13, 7 );
              ig.setColor( 11112747 );
              ig.drawLine( 12, 8, 13, 8 );
              ig.setColor( 6974058 );
              ig.drawLine( 1, 7, 7, 7 );
              ig.setColor( 4473144 );
              ig.drawLine( 0, 8, 7, 8 );
              ig.fillRect( 8, 6, 4, 3 );
              ig.setColor( 2499363 );
              ig.drawLine( 15, 0, 17, 0 );
              ig.drawLine( 14, 1, 16, 1 );
              ig.drawLine( 12, 2, 15, 2 );
              ig.drawLine( 11, 3, 15, 3 );
              ig.drawLine( 11, 4, 14, 4 );
              ig.drawLine( 10, 5, 13, 5 );
              ig.drawLine( 12, 6, 12, 6 );
              ig.drawLine( 7, 9, 10, 9 );
              ig.drawLine( 6, 10, 7, 10 );
              ig.drawLine( 5, 11, 6, 11 );
              break;
            // Variant 16 reaches row 19 with drawLine(2, 19, 2, 19), one row below kind 23's
            // variant 16, matching the 13x20 cell set here.
            case 16:
              ig.setColor( 16636994 );
              ig.drawLine( 0, 10, 0, 10 );
              ig.drawLine( 9, 10, 9, 10 );
              ig.setColor( 11112747 );
              ig.drawLine( 9, 11, 9, 11 );
              ig.setColor( 4473144 );
              ig.drawLine( 2, 7, 2, 7 );
              ig.drawLine( 0, 12, 0, 13 );
              ig.fillRect( 1, 8, 2, 2 );
              ig.fillRect( 1, 10, 8, 2 );
              ig.setColor( 2499363 );
              ig.drawLine( 11, 0, 11, 3 );
              ig.drawLine( 12, 1, 12, 1 );
              ig.drawLine( 10, 3, 10, 7 );
              ig.drawLine( 9, 6, 9, 6 );
              ig.drawLine( 7, 9, 9, 9 );
              ig.fillRect( 8, 7, 2, 2 );
              ig.fillRect( 6, 12, 2, 2 );
              ig.fillRect( 4, 15, 2, 2 );
              ig.drawLine( 5, 14, 6, 14 );
              ig.drawLine( 3, 17, 4, 17 );
              ig.drawLine( 2, 18, 3, 18 );
              ig.drawLine( 2, 19, 2, 19 );
              break;
            // A single 2499363 line on x 1 for rows 0 to 12, plus one pixel at (0, 6), fills the
            // same 2x13 cell as kind 23 variant 17.
            case 17:
              ig.setColor( 16636994 );
              ig.drawLine( 0, 6, 0, 6 );
              ig.setColor( 2499363 );
              ig.drawLine( 1, 0, 1, 12 );
              break;
            case 18:
              ig.setColor( 16636994 );
              ig.drawLine( 3, 7, 3, 7 );
              ig.drawLine( 9, 6, 10, 6 );
              ig.drawLine( 10, 7, 10, 7 );
              ig.setColor( 14606829 );
              ig.drawLine( 5, 6, 5, 6 );
              ig.setColor( 6974058 );
              ig.drawLine( 9, 0, 9, 0 );
              ig.drawLine( 7, 4, 8, 4 );
              ig.fillRect( 6, 5, 2, 2 );
              ig.fillRect( 4, 9, 2, 2 );
              ig.drawLine( 3, 11, 5, 11 );
              ig.fillRect( 0, 16, 2, 2 );
              ig.setColor( 4473144 );
              ig.drawLine( 8, 1, 9, 1 );
              ig.fillRect( 7, 2, 3, 2 );
              ig.drawLine( 11, 4, 10, 5 );
              ig.drawLine( 4, 7, 9, 7 );
              ig.drawLine( 5, 8, 6, 8 );
              ig.drawLine( 9, 8, 9, 9 );
              ig.drawLine( 8, 9, 8, 10 );
              ig.drawLine( 2, 12, 4, 12 );
              ig.drawLine( 2, 13, 3, 13 );
              ig.drawLine( 2, 14, 2, 14 );
              ig.drawLine( 1, 15, 2, 15 );
              break;
            // Variant 19 reaches x 17 with fillRect(16, 2, 2, 2) and row 12 with drawLine(1, 12,
            // 1, 12), filling its 18x13 cell.
            case 19:
              ig.setColor( 16636994 );
              ig.drawLine( 4, 4, 5, 4 );
              ig.fillRect( 16, 2, 2, 2 );
              ig.setColor( 11112747 );
              ig.drawLine( 4, 5, 5, 5 );
              ig.setColor( 14606829 );
              ig.drawLine( 8, 3, 9, 3 );
              ig.setColor( 2499363 );
              ig.drawLine( 6, 5, 10, 5 );
              ig.drawLine( 17, 5, 17, 5 );
              ig.setColor( 6974058 );
              ig.drawLine( 11, 0, 13, 0 );
              ig.drawLine( 9, 2, 11, 2 );
              ig.drawLine( 10, 3, 15, 3 );
              ig.drawLine( 6, 6, 9, 6 );
              ig.drawLine( 4, 7, 7, 7 );
              ig.drawLine( 0, 11, 3, 11 );
              ig.drawLine( 1, 12, 1, 12 );
              ig.setColor( 4473144 );
              ig.drawLine( 11, 1, 12, 1 );
              ig.drawLine( 6, 4, 17, 4 );
              ig.drawLine( 3, 8, 6, 8 );
              ig.drawLine( 2, 9, 6, 9 );
              ig.drawLine( 1, 10, 5, 10 );
              break;
            // Variant 20 repeats kind 23 variant 20 with the same color swap as variant 14 of this
            // kind.
            case 20:
              ig.setColor( 16636994 );
              ig.fillRect( 13, 0, 2, 2 );
              ig.drawLine( 0, 2, 2, 2 );
              ig.setColor( 6974058 );
              ig.drawLine( 8, 1, 12, 1 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 1, 7, 1 );
              ig.setColor( 4473144 );
              ig.drawLine( 3, 2, 14, 2 );
              ig.setColor( 2499363 );
              ig.drawLine( 14, 3, 14, 3 );
              ig.drawLine( 3, 3, 8, 3 );
              ig.setColor( 11112747 );
              ig.drawLine( 0, 3, 2, 3 );
              break;
            case 21:
              ig.setColor( 16636994 );
              ig.drawLine( 0, 4, 2, 4 );
              ig.drawLine( 12, 2, 12, 2 );
              ig.drawLine( 11, 3, 12, 3 );
              ig.setColor( 11112747 );
              ig.drawLine( 0, 5, 2, 5 );
              ig.setColor( 14606829 );
              ig.drawLine( 4, 3, 5, 3 );
              ig.setColor( 2499363 );
              ig.drawLine( 3, 5, 10, 5 );
              ig.setColor( 6974058 );
              ig.drawLine( 1, 0, 2, 0 );
              ig.drawLine( 6, 3, 10, 3 );
              ig.drawLine( 5, 6, 8, 6 );
              ig.drawLine( 5, 7, 6, 7 );
              ig.drawLine( 9, 11, 9, 11 );
              ig.fillRect( 10, 11, 3, 2 );
              ig.setColor( 4473144 );
              ig.fillRect( 2, 1, 2, 3 );
              ig.drawLine( 4, 2, 4, 2 );
              ig.drawLine( 3, 4, 12, 4 );
              ig.drawLine( 12, 5, 13, 5 );
              ig.drawLine( 7, 7, 8, 7 );
              ig.drawLine( 6, 8, 9, 8 );
              ig.drawLine( 7, 9, 10, 9 );
              ig.drawLine( 8, 10, 11, 10 );
              break;
            // Variant 22 reaches x 10 and row 21 with drawLine(9, 20, 10, 20) and drawLine(9, 21,
            // 9, 21), filling its 11x22 cell.
            case 22:
              ig.setColor( 16636994 );
              ig.drawLine( 1, 9, 2, 9 );
              ig.drawLine( 8, 8, 8, 8 );
              ig.setColor( 11112747 );
              ig.drawLine( 1, 10, 2, 10 );
              ig.setColor( 14606829 );
              ig.drawLine( 4, 8, 4, 8 );
              ig.setColor( 6974058 );
              ig.fillRect( 0, 0, 2, 2 );
              ig.fillRect( 2, 6, 2, 3 );
              ig.drawLine( 4, 7, 4, 7 );
              ig.drawLine( 5, 8, 5, 8 );
              ig.fillRect( 4, 11, 2, 2 );
              ig.fillRect( 5, 12, 2, 3 );
              ig.drawLine( 9, 20, 10, 20 );
              ig.drawLine( 9, 21, 9, 21 );
              ig.setColor( 2499363 );
              ig.drawLine( 3, 10, 7, 10 );
              ig.setColor( 4473144 );
              ig.drawLine( 1, 2, 1, 4 );
              ig.drawLine( 2, 4, 2, 5 );
              ig.drawLine( 3, 9, 8, 9 );
              ig.fillRect( 6, 14, 2, 2 );
              ig.fillRect( 7, 15, 2, 3 );
              ig.fillRect( 8, 18, 2, 2 );
              break;
            case 23:
              ig.setColor( 16636994 );
              ig.drawLine( 1, 6, 1, 7 );
              ig.setColor( 2499363 );
              ig.drawLine( 0, 6, 0, 7 );
              ig.setColor( 14606829 );
              ig.drawLine( 2, 6, 2, 7 );
              ig.setColor( 4473144 );
              ig.drawLine( 1, 0, 1, 5 );
              ig.drawLine( 1, 8, 1, 13 );
              break;
            // Variant 24 reaches x 10 and row 21 with drawLine(9, 21, 10, 21), filling the same
            // 11x22 cell as variant 22.
            case 24:
              ig.setColor( 16636994 );
              ig.drawLine( 7, 11, 8, 11 );
              ig.setColor( 11112747 );
              ig.drawLine( 7, 12, 8, 12 );
              ig.setColor( 2499363 );
              ig.drawLine( 0, 0, 0, 2 );
              ig.drawLine( 1, 1, 1, 5 );
              ig.drawLine( 2, 4, 2, 6 );
              ig.drawLine( 2, 7, 3, 7 );
              ig.fillRect( 2, 8, 3, 3 );
              ig.fillRect( 2, 11, 5, 2 );
              ig.drawLine( 4, 13, 7, 13 );
              ig.fillRect( 5, 14, 2, 2 );
              ig.fillRect( 6, 15, 2, 2 );
              ig.fillRect( 7, 16, 2, 3 );
              ig.drawLine( 8, 19, 9, 19 );
              ig.drawLine( 9, 20, 9, 20 );
              ig.drawLine( 9, 21, 10, 21 );
              break;
            // Variant 25 reaches x 12 with drawLine(10, 8, 12, 8) and row 12 with drawLine(9, 12,
            // 10, 12), filling its 13x13 cell, one pixel smaller each way than kind 23's.
            case 25:
              ig.setColor( 16636994 );
              ig.drawLine( 10, 8, 12, 8 );
              ig.drawLine( 0, 7, 1, 7 );
              ig.drawLine( 0, 8, 0, 8 );
              ig.setColor( 11112747 );
              ig.drawLine( 10, 9, 12, 9 );
              ig.setColor( 4473144 );
              ig.drawLine( 1, 8, 9, 8 );
              ig.setColor( 2499363 );
              ig.fillRect( 0, 0, 3, 2 );
              ig.fillRect( 1, 1, 3, 3 );
              ig.fillRect( 2, 3, 3, 3 );
              ig.drawLine( 5, 5, 5, 5 );
              ig.fillRect( 3, 6, 4, 2 );
              ig.drawLine( 7, 7, 8, 7 );
              ig.drawLine( 0, 9, 0, 9 );
              ig.drawLine( 4, 9, 9, 9 );
              ig.drawLine( 5, 10, 10, 10 );
              ig.drawLine( 7, 11, 10, 11 );
              ig.drawLine( 9, 12, 10, 12 );
              break;
            // Variant 26 reaches row 8 with drawLine(8, 8, 11, 8), which is why load() gives this
            // kind 15x9 against kind 23's 15x7.
            case 26:
              ig.setColor( 16636994 );
              ig.fillRect( 0, 1, 2, 2 );
              ig.drawLine( 12, 3, 14, 3 );
              ig.setColor( 6974058 );
              ig.drawLine( 8, 0, 9, 0 );
              ig.drawLine( 2, 2, 6, 2 );
              ig.drawLine( 9, 2, 11, 2 );
              ig.drawLine( 7, 4, 11, 4 );
              ig.drawLine( 7, 5, 7, 5 );
              ig.drawLine( 11, 5, 11, 5 );
              ig.drawLine( 8, 8, 11, 8 );
              ig.setColor( 4473144 );
              ig.drawLine( 8, 1, 10, 1 );
              ig.drawLine( 0, 3, 11, 3 );
              ig.fillRect( 8, 5, 3, 3 );
              ig.drawLine( 7, 6, 7, 6 );
              ig.drawLine( 11, 6, 11, 7 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 2, 8, 2 );
              ig.setColor( 2499363 );
              ig.drawLine( 0, 4, 0, 4 );
              ig.setColor( 11112747 );
              ig.drawLine( 12, 4, 14, 4 );
              break;
            // Variant 27 reaches row 15 with fillRect(8, 14, 4, 2), filling the 15x16 cell set
            // here.
            case 27:
              ig.setColor( 16636994 );
              ig.fillRect( 0, 3, 2, 2 );
              ig.drawLine( 12, 5, 14, 5 );
              ig.setColor( 6974058 );
              ig.drawLine( 8, 0, 9, 0 );
              ig.fillRect( 7, 2, 4, 3 );
              ig.drawLine( 2, 4, 6, 4 );
              ig.fillRect( 7, 6, 5, 4 );
              ig.fillRect( 8, 14, 4, 2 );
              ig.setColor( 4473144 );
              ig.fillRect( 8, 1, 2, 2 );
              ig.drawLine( 0, 5, 11, 5 );
              ig.drawLine( 8, 9, 10, 9 );
              ig.fillRect( 7, 10, 5, 2 );
              ig.fillRect( 8, 12, 4, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 4, 8, 4 );
              ig.setColor( 2499363 );
              ig.drawLine( 0, 6, 0, 6 );
              ig.setColor( 11112747 );
              ig.drawLine( 12, 6, 14, 6 );
              break;
            // Variant 28 reaches rows 19 to 20 with fillRect(8, 19, 3, 2), filling its 15x21 cell.
            case 28:
              ig.setColor( 16636994 );
              ig.fillRect( 0, 6, 2, 2 );
              ig.drawLine( 12, 8, 14, 8 );
              ig.setColor( 6974058 );
              ig.fillRect( 8, 0, 2, 2 );
              ig.fillRect( 7, 5, 4, 2 );
              ig.drawLine( 1, 5, 1, 5 );
              ig.drawLine( 2, 7, 6, 7 );
              ig.drawLine( 9, 7, 11, 7 );
              ig.drawLine( 0, 9, 0, 9 );
              ig.drawLine( 6, 9, 11, 9 );
              ig.fillRect( 7, 10, 4, 4 );
              ig.fillRect( 8, 19, 3, 2 );
              ig.setColor( 4473144 );
              ig.fillRect( 8, 2, 2, 4 );
              ig.drawLine( 7, 4, 7, 4 );
              ig.drawLine( 10, 3, 10, 4 );
              ig.drawLine( 0, 8, 11, 8 );
              ig.drawLine( 8, 13, 9, 13 );
              ig.fillRect( 7, 14, 4, 2 );
              ig.fillRect( 8, 16, 3, 3 );
              ig.setColor( 14606829 );
              ig.drawLine( 7, 7, 8, 7 );
              ig.setColor( 11112747 );
              ig.drawLine( 12, 9, 14, 9 );
              break;
            // Variant 29 reaches row 8 with drawLine(8, 8, 9, 8), filling its 15x9 cell.
            case 29:
              ig.setColor( 16636994 );
              ig.fillRect( 0, 4, 2, 2 );
              ig.drawLine( 12, 6, 14, 6 );
              ig.setColor( 2499363 );
              ig.fillRect( 8, 0, 4, 2 );
              ig.fillRect( 7, 2, 5, 3 );
              ig.fillRect( 10, 5, 2, 2 );
              ig.drawLine( 8, 8, 9, 8 );
              ig.drawLine( 0, 7, 0, 7 );
              ig.setColor( 6974058 );
              ig.drawLine( 2, 5, 6, 5 );
              ig.setColor( 4473144 );
              ig.drawLine( 7, 5, 9, 5 );
              ig.drawLine( 0, 6, 10, 6 );
              ig.drawLine( 7, 7, 11, 7 );
              ig.setColor( 11112747 );
              ig.drawLine( 12, 7, 14, 7 );
              break;
            // Variant 30 reaches rows 15 to 16 with fillRect(8, 15, 2, 2), filling its 15x17 cell.
            case 30:
              ig.setColor( 16636994 );
              ig.fillRect( 0, 9, 2, 2 );
              ig.drawLine( 12, 11, 14, 11 );
              ig.setColor( 2499363 );
              ig.drawLine( 9, 0, 9, 0 );
              ig.fillRect( 8, 1, 4, 4 );
              ig.fillRect( 7, 5, 5, 2 );
              ig.drawLine( 9, 7, 11, 7 );
              ig.fillRect( 10, 8, 2, 2 );
              ig.drawLine( 11, 10, 11, 10 );
              ig.drawLine( 11, 12, 11, 12 );
              ig.drawLine( 10, 13, 10, 13 );
              ig.drawLine( 9, 14, 10, 14 );
              ig.fillRect( 8, 15, 2, 2 );
              ig.drawLine( 0, 12, 0, 12 );
              ig.setColor( 4473144 );
              ig.fillRect( 7, 7, 2, 8 );
              ig.drawLine( 0, 11, 6, 11 );
              ig.drawLine( 9, 8, 9, 13 );
              ig.drawLine( 10, 10, 10, 12 );
              ig.drawLine( 11, 11, 11, 11 );
              ig.setColor( 6974058 );
              ig.drawLine( 2, 10, 6, 10 );
              ig.setColor( 11112747 );
              ig.drawLine( 12, 12, 14, 12 );
              break;
            // Variant 31 reaches rows 19 to 20 with fillRect(8, 19, 2, 2), filling its 15x21 cell.
            case 31:
              ig.setColor( 16636994 );
              ig.fillRect( 0, 10, 2, 2 );
              ig.drawLine( 12, 12, 14, 12 );
              ig.setColor( 2499363 );
              ig.drawLine( 9, 0, 9, 0 );
              ig.fillRect( 8, 1, 3, 5 );
              ig.drawLine( 7, 6, 11, 6 );
              ig.drawLine( 9, 7, 11, 7 );
              ig.fillRect( 10, 8, 2, 2 );
              ig.drawLine( 10, 15, 10, 16 );
              ig.fillRect( 9, 17, 2, 2 );
              ig.fillRect( 8, 19, 2, 2 );
              ig.drawLine( 0, 13, 0, 13 );
              ig.setColor( 6974058 );
              ig.drawLine( 2, 11, 6, 11 );
              ig.setColor( 4473144 );
              ig.fillRect( 7, 7, 2, 12 );
              ig.drawLine( 9, 8, 9, 16 );
              ig.fillRect( 10, 10, 2, 5 );
              ig.drawLine( 0, 12, 6, 12 );
              ig.setColor( 11112747 );
              ig.drawLine( 12, 13, 14, 13 );
              break;
            // Variants 32 to 37 mirror 26 to 31 with x becoming 14 - x, as in kind 23. For
            // example, fillRect(0, 1, 2, 2) in 26 becomes fillRect(13, 1, 2, 2) here.
            case 32:
              ig.setColor( 16636994 );
              ig.fillRect( 13, 1, 2, 2 );
              ig.drawLine( 0, 3, 2, 3 );
              ig.setColor( 6974058 );
              ig.drawLine( 5, 0, 6, 0 );
              ig.drawLine( 8, 2, 12, 2 );
              ig.drawLine( 3, 2, 5, 2 );
              ig.drawLine( 3, 4, 7, 4 );
              ig.drawLine( 7, 5, 7, 5 );
              ig.drawLine( 3, 5, 3, 5 );
              ig.drawLine( 3, 8, 6, 8 );
              ig.setColor( 4473144 );
              ig.drawLine( 4, 1, 6, 1 );
              ig.drawLine( 3, 3, 14, 3 );
              ig.fillRect( 4, 5, 3, 3 );
              ig.drawLine( 7, 6, 7, 6 );
              ig.drawLine( 3, 6, 3, 7 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 2, 7, 2 );
              ig.setColor( 2499363 );
              ig.drawLine( 14, 4, 14, 4 );
              ig.setColor( 11112747 );
              ig.drawLine( 0, 4, 2, 4 );
              break;
            case 33:
              ig.setColor( 16636994 );
              ig.fillRect( 13, 3, 2, 2 );
              ig.drawLine( 0, 5, 2, 5 );
              ig.setColor( 6974058 );
              ig.drawLine( 5, 0, 5, 0 );
              ig.fillRect( 4, 2, 4, 3 );
              ig.drawLine( 8, 4, 12, 4 );
              ig.fillRect( 3, 6, 5, 4 );
              ig.fillRect( 3, 14, 4, 2 );
              ig.setColor( 4473144 );
              ig.fillRect( 5, 1, 2, 2 );
              ig.drawLine( 3, 5, 14, 5 );
              ig.drawLine( 4, 9, 6, 9 );
              ig.fillRect( 3, 10, 5, 2 );
              ig.fillRect( 3, 12, 4, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 4, 7, 4 );
              ig.setColor( 2499363 );
              ig.drawLine( 14, 6, 14, 6 );
              ig.setColor( 11112747 );
              ig.drawLine( 0, 6, 2, 6 );
              break;
            case 34:
              ig.setColor( 16636994 );
              ig.fillRect( 13, 6, 2, 2 );
              ig.drawLine( 0, 8, 2, 8 );
              ig.setColor( 6974058 );
              ig.fillRect( 5, 0, 2, 2 );
              ig.fillRect( 4, 5, 4, 2 );
              ig.drawLine( 13, 5, 13, 5 );
              ig.drawLine( 8, 7, 12, 7 );
              ig.drawLine( 3, 7, 5, 7 );
              ig.drawLine( 14, 9, 14, 9 );
              ig.drawLine( 3, 9, 8, 9 );
              ig.fillRect( 4, 10, 4, 4 );
              ig.fillRect( 4, 19, 3, 2 );
              ig.setColor( 4473144 );
              ig.fillRect( 5, 2, 2, 4 );
              ig.drawLine( 7, 4, 7, 4 );
              ig.drawLine( 4, 3, 4, 4 );
              ig.drawLine( 3, 8, 14, 8 );
              ig.drawLine( 5, 13, 6, 13 );
              ig.fillRect( 4, 14, 4, 2 );
              ig.fillRect( 4, 16, 3, 3 );
              ig.setColor( 14606829 );
              ig.drawLine( 6, 7, 7, 7 );
              ig.setColor( 11112747 );
              ig.drawLine( 0, 9, 2, 9 );
              break;
            case 35:
              ig.setColor( 16636994 );
              ig.fillRect( 13, 4, 2, 2 );
              ig.drawLine( 0, 6, 2, 6 );
              ig.setColor( 2499363 );
              ig.fillRect( 3, 0, 4, 2 );
              ig.fillRect( 3, 2, 5, 3 );
              ig.fillRect( 3, 5, 2, 2 );
              ig.drawLine( 5, 8, 6, 8 );
              ig.drawLine( 14, 7, 14, 7 );
              ig.setColor( 6974058 );
              ig.drawLine( 8, 5, 12, 5 );
              ig.setColor( 4473144 );
              ig.drawLine( 5, 5, 7, 5 );
              ig.drawLine( 4, 6, 14, 6 );
              ig.drawLine( 3, 7, 7, 7 );
              ig.setColor( 11112747 );
              ig.drawLine( 0, 7, 2, 7 );
              break;
            case 36:
              ig.setColor( 16636994 );
              ig.fillRect( 13, 9, 2, 2 );
              ig.drawLine( 0, 11, 2, 11 );
              ig.setColor( 2499363 );
              ig.drawLine( 5, 0, 5, 0 );
              ig.fillRect( 3, 1, 4, 4 );
              ig.fillRect( 3, 5, 5, 2 );
              ig.drawLine( 3, 7, 5, 7 );
              ig.fillRect( 3, 8, 2, 2 );
              ig.drawLine( 3, 10, 3, 10 );
              ig.drawLine( 3, 12, 3, 12 );
              ig.drawLine( 4, 13, 4, 13 );
              ig.drawLine( 4, 14, 5, 14 );
              ig.fillRect( 5, 15, 2, 2 );
              ig.drawLine( 14, 12, 14, 12 );
              ig.setColor( 4473144 );
              ig.fillRect( 6, 7, 2, 8 );
              ig.drawLine( 8, 11, 14, 11 );
              ig.drawLine( 5, 8, 5, 13 );
              ig.drawLine( 4, 10, 4, 12 );
              ig.drawLine( 3, 11, 3, 11 );
              ig.setColor( 6974058 );
              ig.drawLine( 8, 10, 12, 10 );
              ig.setColor( 11112747 );
              ig.drawLine( 0, 12, 2, 12 );
              break;
            case 37:
              ig.setColor( 16636994 );
              ig.fillRect( 13, 10, 2, 2 );
              ig.drawLine( 0, 12, 2, 12 );
              ig.setColor( 2499363 );
              ig.drawLine( 5, 0, 5, 0 );
              ig.fillRect( 4, 1, 3, 5 );
              ig.drawLine( 3, 6, 7, 6 );
              ig.drawLine( 3, 7, 5, 7 );
              ig.fillRect( 3, 8, 2, 2 );
              ig.drawLine( 4, 15, 4, 16 );
              ig.fillRect( 4, 17, 2, 2 );
              ig.fillRect( 5, 19, 2, 2 );
              ig.drawLine( 14, 13, 14, 13 );
              ig.setColor( 6974058 );
              ig.drawLine( 8, 11, 12, 11 );
              ig.setColor( 4473144 );
              ig.fillRect( 6, 7, 2, 12 );
              ig.drawLine( 5, 8, 5, 16 );
              ig.fillRect( 3, 10, 2, 5 );
              ig.drawLine( 8, 12, 14, 12 );
              ig.setColor( 11112747 );
              ig.drawLine( 0, 13, 2, 13 );
              break;
            // Variant 38 reaches x 15 with drawLine(14, 0, 15, 0) and row 18 with fillRect(2, 16,
            // 2, 3), filling its 16x19 cell.
            case 38:
              ig.setColor( 16636994 );
              ig.drawLine( 1, 2, 2, 2 );
              ig.drawLine( 2, 3, 3, 3 );
              ig.fillRect( 11, 9, 2, 2 );
              ig.drawLine( 13, 10, 13, 11 );
              ig.setColor( 6974058 );
              ig.drawLine( 2, 1, 4, 1 );
              ig.drawLine( 3, 2, 3, 2 );
              ig.drawLine( 1, 4, 2, 4 );
              ig.drawLine( 0, 5, 1, 5 );
              ig.drawLine( 14, 0, 15, 0 );
              ig.drawLine( 14, 1, 14, 1 );
              ig.fillRect( 8, 5, 5, 2 );
              ig.drawLine( 13, 5, 13, 5 );
              ig.fillRect( 10, 7, 2, 2 );
              ig.drawLine( 6, 9, 7, 9 );
              ig.fillRect( 5, 10, 5, 2 );
              ig.drawLine( 7, 12, 8, 12 );
              ig.drawLine( 7, 13, 7, 13 );
              ig.fillRect( 2, 16, 2, 3 );
              ig.drawLine( 4, 17, 4, 17 );
              ig.setColor( 4473144 );
              ig.drawLine( 12, 1, 13, 1 );
              ig.drawLine( 11, 2, 14, 2 );
              ig.fillRect( 10, 3, 4, 2 );
              ig.drawLine( 4, 12, 6, 12 );
              ig.drawLine( 2, 15, 2, 15 );
              ig.fillRect( 3, 13, 4, 2 );
              ig.fillRect( 3, 15, 3, 2 );
              ig.drawLine( 3, 4, 4, 4 );
              ig.drawLine( 4, 5, 6, 5 );
              ig.drawLine( 5, 6, 7, 6 );
              ig.fillRect( 6, 7, 4, 2 );
              ig.drawLine( 8, 9, 9, 9 );
              ig.drawLine( 9, 10, 10, 10 );
              ig.setColor( 14606829 );
              ig.drawLine( 9, 8, 10, 8 );
              ig.drawLine( 10, 9, 10, 9 );
              ig.setColor( 11112747 );
              ig.drawLine( 11, 11, 12, 11 );
              ig.drawLine( 13, 12, 13, 12 );
              break;
            // Variant 39 reaches x 21 with fillRect(20, 5, 2, 2) and row 14 with drawLine(14, 13,
            // 14, 14), filling its 22x15 cell.
            case 39:
              ig.setColor( 16636994 );
              ig.drawLine( 9, 0, 9, 1 );
              ig.drawLine( 12, 12, 12, 12 );
              ig.drawLine( 13, 11, 13, 13 );
              ig.drawLine( 14, 13, 14, 14 );
              ig.setColor( 4473144 );
              ig.drawLine( 9, 2, 9, 4 );
              ig.drawLine( 10, 3, 10, 9 );
              ig.fillRect( 11, 7, 2, 5 );
              ig.drawLine( 13, 10, 13, 10 );
              ig.fillRect( 15, 6, 5, 3 );
              ig.drawLine( 19, 5, 19, 5 );
              ig.drawLine( 20, 7, 20, 7 );
              ig.drawLine( 5, 9, 6, 9 );
              ig.fillRect( 2, 10, 6, 3 );
              ig.drawLine( 3, 13, 3, 13 );
              ig.setColor( 6974058 );
              ig.drawLine( 8, 0, 8, 1 );
              ig.drawLine( 7, 1, 7, 2 );
              ig.drawLine( 11, 0, 11, 0 );
              ig.drawLine( 10, 1, 11, 1 );
              ig.fillRect( 20, 5, 2, 2 );
              ig.fillRect( 12, 6, 3, 2 );
              ig.fillRect( 13, 8, 2, 2 );
              ig.drawLine( 11, 6, 11, 6 );
              ig.drawLine( 15, 8, 15, 8 );
              ig.fillRect( 8, 8, 2, 5 );
              ig.drawLine( 7, 9, 7, 9 );
              ig.drawLine( 7, 12, 7, 12 );
              ig.drawLine( 10, 10, 10, 11 );
              ig.drawLine( 2, 13, 2, 13 );
              ig.fillRect( 0, 12, 2, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 11, 9, 12, 10 );
              ig.setColor( 11112747 );
              ig.drawLine( 11, 12, 13, 14 );
              break;
            // Variant 40 mirrors variant 38 across the 16-wide cell, so x becomes 15 - x rather
            // than 14 - x. For example, drawLine(14, 0, 15, 0) there becomes drawLine(0, 0, 1, 0)
            // here.
            case 40:
              ig.setColor( 16636994 );
              ig.drawLine( 13, 2, 14, 2 );
              ig.drawLine( 12, 3, 13, 3 );
              ig.fillRect( 3, 9, 2, 2 );
              ig.drawLine( 2, 10, 2, 11 );
              ig.setColor( 6974058 );
              ig.drawLine( 11, 1, 13, 1 );
              ig.drawLine( 12, 2, 12, 2 );
              ig.drawLine( 13, 4, 14, 4 );
              ig.drawLine( 14, 5, 15, 5 );
              ig.drawLine( 0, 0, 1, 0 );
              ig.drawLine( 1, 1, 1, 1 );
              ig.fillRect( 3, 5, 5, 2 );
              ig.drawLine( 2, 5, 2, 5 );
              ig.fillRect( 4, 7, 2, 2 );
              ig.drawLine( 8, 9, 9, 9 );
              ig.fillRect( 6, 10, 5, 2 );
              ig.drawLine( 7, 12, 8, 12 );
              ig.drawLine( 8, 13, 8, 13 );
              ig.fillRect( 12, 16, 2, 3 );
              ig.drawLine( 11, 17, 11, 17 );
              ig.setColor( 4473144 );
              ig.drawLine( 2, 1, 3, 1 );
              ig.drawLine( 1, 2, 4, 2 );
              ig.fillRect( 2, 3, 4, 2 );
              ig.drawLine( 9, 12, 11, 12 );
              ig.drawLine( 13, 15, 13, 15 );
              ig.fillRect( 9, 13, 4, 2 );
              ig.fillRect( 10, 15, 3, 2 );
              ig.drawLine( 11, 4, 12, 4 );
              ig.drawLine( 9, 5, 11, 5 );
              ig.drawLine( 8, 6, 10, 6 );
              ig.fillRect( 6, 7, 4, 2 );
              ig.drawLine( 6, 9, 7, 9 );
              ig.drawLine( 5, 10, 6, 10 );
              ig.setColor( 14606829 );
              ig.drawLine( 5, 8, 6, 8 );
              ig.drawLine( 5, 9, 5, 9 );
              ig.setColor( 11112747 );
              ig.drawLine( 3, 11, 4, 11 );
              ig.drawLine( 2, 12, 2, 12 );
              break;
            // Variant 41 mirrors variant 39 across its 22-wide cell, x becoming 21 - x. For
            // example, fillRect(15, 6, 5, 3) there becomes fillRect(2, 6, 5, 3) here.
            case 41:
              ig.setColor( 16636994 );
              ig.drawLine( 12, 0, 12, 1 );
              ig.drawLine( 9, 12, 9, 12 );
              ig.drawLine( 8, 11, 8, 13 );
              ig.drawLine( 7, 13, 7, 14 );
              ig.setColor( 4473144 );
              ig.drawLine( 12, 2, 12, 4 );
              ig.drawLine( 11, 3, 11, 9 );
              ig.fillRect( 9, 7, 2, 5 );
              ig.drawLine( 8, 10, 8, 10 );
              ig.fillRect( 2, 6, 5, 3 );
              ig.drawLine( 2, 5, 2, 5 );
              ig.drawLine( 1, 7, 1, 7 );
              ig.drawLine( 15, 9, 16, 9 );
              ig.fillRect( 14, 10, 6, 3 );
              ig.drawLine( 18, 13, 18, 13 );
              ig.setColor( 6974058 );
              ig.drawLine( 13, 0, 13, 1 );
              ig.drawLine( 14, 1, 14, 2 );
              ig.drawLine( 10, 0, 10, 0 );
              ig.drawLine( 10, 1, 11, 1 );
              ig.fillRect( 0, 5, 2, 2 );
              ig.fillRect( 7, 6, 3, 2 );
              ig.fillRect( 7, 8, 2, 2 );
              ig.drawLine( 10, 6, 10, 6 );
              ig.drawLine( 6, 8, 6, 8 );
              ig.fillRect( 12, 8, 2, 5 );
              ig.drawLine( 14, 9, 14, 9 );
              ig.drawLine( 14, 12, 14, 12 );
              ig.drawLine( 11, 10, 11, 11 );
              ig.drawLine( 19, 13, 19, 13 );
              ig.fillRect( 20, 12, 2, 2 );
              ig.setColor( 14606829 );
              ig.drawLine( 10, 9, 9, 10 );
              ig.setColor( 11112747 );
              ig.drawLine( 10, 12, 8, 14 );
              break;
            default:
              break;
          }
          break;
        // Variants 0 to 6 paint in 22272, 43008 and 0. Variant 7 uses 16711680 in place of 0 and
        // is the one drawn in the wider, shorter 6x4 cell. Other variants draw nothing.
        case 28:
          switch( variant )
          {

            // Variant 0 reaches x 4 with drawLine(3, 4, 4, 4) and row 5 with drawLine(1, 4, 1, 5),
            // filling its 5x6 cell.
            case 0:
              ig.setColor( 22272 );
              ig.drawLine( 2, 0, 2, 0 );
              ig.drawLine( 3, 1, 3, 2 );
              ig.setColor( 43008 );
              ig.drawLine( 2, 1, 2, 3 );
              ig.drawLine( 1, 2, 1, 2 );
              ig.drawLine( 1, 4, 1, 5 );
              ig.drawLine( 3, 4, 4, 4 );
              ig.setColor( 0 );
              ig.drawLine( 0, 1, 1, 1 );
              break;
            case 1:
              ig.setColor( 22272 );
              ig.drawLine( 2, 0, 2, 0 );
              ig.drawLine( 2, 1, 3, 2 );
              ig.setColor( 43008 );
              ig.drawLine( 2, 1, 2, 5 );
              ig.drawLine( 1, 2, 1, 2 );
              ig.drawLine( 3, 4, 3, 4 );
              ig.setColor( 0 );
              ig.drawLine( 0, 1, 1, 1 );
              break;
            // Variant 2 mirrors variant 0 with x becoming 4 - x. For example, the color 0 line
            // drawLine(0, 1, 1, 1) there becomes drawLine(3, 1, 4, 1) here, and both use a 5x6
            // cell.
            case 2:
              ig.setColor( 22272 );
              ig.drawLine( 2, 0, 2, 0 );
              ig.drawLine( 1, 1, 1, 2 );
              ig.setColor( 43008 );
              ig.drawLine( 2, 1, 2, 3 );
              ig.drawLine( 3, 2, 3, 2 );
              ig.drawLine( 3, 4, 3, 5 );
              ig.drawLine( 0, 4, 1, 4 );
              ig.setColor( 0 );
              ig.drawLine( 3, 1, 4, 1 );
              break;
            case 3:
              ig.setColor( 22272 );
              ig.drawLine( 1, 0, 1, 0 );
              ig.drawLine( 0, 1, 0, 2 );
              ig.setColor( 43008 );
              ig.drawLine( 1, 1, 1, 5 );
              ig.drawLine( 2, 2, 2, 2 );
              ig.drawLine( 0, 4, 0, 4 );
              ig.setColor( 0 );
              ig.drawLine( 2, 1, 3, 1 );
              break;
            case 4:
              ig.setColor( 22272 );
              ig.drawLine( 2, 0, 2, 0 );
              ig.drawLine( 3, 1, 3, 2 );
              ig.setColor( 43008 );
              ig.drawLine( 2, 1, 2, 3 );
              ig.drawLine( 1, 2, 1, 2 );
              ig.drawLine( 1, 4, 1, 5 );
              ig.drawLine( 3, 4, 3, 5 );
              ig.setColor( 0 );
              ig.drawLine( 0, 0, 1, 1 );
              break;
            case 5:

              ig.setColor( 22272 );
              ig.drawLine( 1, 0, 1, 0 );
              ig.drawLine( 0, 1, 0, 2 );
              ig.setColor( 43008 );
              ig.drawLine( 1, 1, 1, 3 );
              ig.drawLine( 2, 2, 2, 2 );
              ig.drawLine( 0, 4, 0, 5 );
              ig.drawLine( 2, 4, 2, 5 );
              ig.setColor( 0 );
              ig.drawLine( 3, 0, 2, 1 );
              break;
            case 6:

              ig.setColor( 22272 );

              ig.drawLine( 1, 1, 1, 2 );
              ig.setColor( 43008 );
              ig.drawLine( 0, 2, 0, 2 );
              ig.drawLine( 2, 2, 1, 3 );
              ig.drawLine( 0, 4, 0, 5 );
              ig.drawLine( 2, 4, 2, 5 );
              ig.setColor( 0 );
              ig.drawLine( 0, 0, 0, 1 );
              break;
            // Variant 7 reaches x 5 with drawLine(3, 1, 5, 1) and row 3 with drawLine(4, 2, 5, 3),
            // filling its 6x4 cell.
            case 7:
              ig.setColor( 22272 );

              ig.drawLine( 0, 1, 0, 1 );
              ig.drawLine( 2, 1, 2, 1 );
              ig.setColor( 43008 );
              ig.drawLine( 2, 0, 2, 0 );
              ig.drawLine( 1, 1, 1, 1 );

              ig.drawLine( 2, 2, 2, 2 );
              ig.drawLine( 3, 1, 5, 1 );
              ig.drawLine( 4, 2, 5, 3 );
              // These 16711680 pixels are drawn last, so (0, 2), (1, 2) and (3, 2) through (4, 3)
              // cover any earlier color at the same points. drawLine(4, 2, 5, 3) set (4, 2) and
              // (5, 3) in 43008, and this layer replaces neither.
              ig.setColor( 16711680 );
              ig.drawLine( 0, 2, 1, 2 );
              ig.drawLine( 1, 3, 4, 3 );
              ig.drawLine( 3, 2, 3, 2 );

              break;

          }
          break;

        // Variants 0 and 1 share the same color 0 lines and 43008 block. Variant 0 adds a
        // three-color column above them at x 3 to 5, rows 0 to 4. Variant 2 draws a different
        // lower part only, and other variants draw nothing.
        case 27:
          switch( variant )
          {

            case 0:

              ig.setColor( 16711680 );

              ig.drawLine( 4, 0, 4, 0 );


              ig.setColor( 15724543 );

              ig.drawLine( 4, 1, 4, 3 );
              ig.setColor( 9342719 );
              ig.drawLine( 3, 3, 3, 4 );
              ig.drawLine( 5, 3, 5, 4 );
              ig.setColor( 0 );
              ig.drawLine( 4, 4, 4, 5 );
              // drawLine(3, 5, 0, 8) and drawLine(5, 5, 8, 8) are 45-degree diagonals running to
              // the bottom corners (0, 8) and (8, 8) of the 9x9 cell.
              ig.drawLine( 3, 5, 0, 8 );
              ig.drawLine( 5, 5, 8, 8 );

              ig.drawLine( 4, 8, 4, 8 );
              ig.setColor( 43008 );
              // fillRect(3, 6, 3, 2) covers x 3 to 5 on rows 6 and 7, between the two diagonals,
              // which pass through (2, 6), (1, 7), (6, 6) and (7, 7) and so do not overlap it.
              ig.fillRect( 3, 6, 3, 2 );

              break;
            case 1:
              ig.setColor( 0 );
              ig.drawLine( 4, 4, 4, 5 );
              ig.drawLine( 3, 5, 0, 8 );

              ig.drawLine( 5, 5, 8, 8 );

              ig.drawLine( 4, 8, 4, 8 );
              ig.setColor( 43008 );
              ig.fillRect( 3, 6, 3, 2 );

              break;
            // Variant 2 keeps to rows 6 to 8. Its color 0 pixels reach both bottom corners, (0, 8)
            // and (8, 8), of the 9x9 cell.
            case 2:
              ig.setColor( 0 );

              ig.drawLine( 0, 8, 0, 8 );
              ig.drawLine( 1, 7, 2, 8 );

              ig.drawLine( 4, 8, 4, 8 );
              ig.drawLine( 7, 7, 7, 7 );

              ig.drawLine( 7, 8, 8, 8 );
              ig.setColor( 6513507 );
              ig.drawLine( 4, 6, 4, 6 );
              ig.drawLine( 3, 7, 5, 7 );
              ig.drawLine( 3, 8, 3, 8 );
              ig.drawLine( 6, 8, 6, 8 );

              break;
          }
          break;

        default:
          break;
      }
      // Subtracts the same x_ and y_ used above, restoring ig's origin for the caller. The color
      // set last is not restored and stays on ig.
      ig.translate( -x_, -y_ );
    }

  }

  /**
   * Drops only the Image reference. cellWidth, cellHeight, imageWidth and imageHeight keep their
   * values. The next draw() takes the primitive branch, which paints nothing for kinds without a
   * case there, until load() paints or reads an Image again.
   */
  void clearImage()
  {
    image = null;
  }

}
