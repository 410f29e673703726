import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TileMap 
 
   {

   //
   // Class attributes.
   //

   Grid[]      layers;
   /**
    * Tile type numbers index this array directly, so they must be 0 to 74.
    */
   SpriteSheet tileTypes[] = new SpriteSheet[75];
   
   int         mapWidth;
   int         mapHeight;
 
   int         tileSize;
   int         pixelWidth;
   int         pixelHeight;
   int         maxPixelX;
   int         maxPixelY;

   String      resourcePrefix;   // Prefix of the current game resources.

   //
   // TileMap class constructor.
   //

   public TileMap() 
   
      {
      for (int n = 0; n < 75; n++) {tileTypes[n] = null;}

      layers         = null;
      mapWidth       = 0;
      mapHeight      = 0;

      // Tile size in pixels, used to turn map cells into pixel dimensions.
      tileSize       = 16;

      resourcePrefix = null;
      }
   
   //
   // Set this tile map's JAR resource prefix.
   //
   
   void setResourcePrefix(final String prefix) 
   
      {
      resourcePrefix = prefix;
      }
   
   //
   // Set sprite sheet for this tile map type.
   //

   SpriteSheet addTileType(final String typeText, final String spriteName) 
   
      {
      int type = -1;
      
      try 
      
         {
         type = Integer.parseInt(typeText);
         }

      catch (NumberFormatException e) 
      
         {
         return null;
         }
      
      // A type text that is not a number returns null above. A repeated type number replaces the
      // earlier sheet in its slot.
      tileTypes[type] = new SpriteSheet(spriteName, type);
      
      return tileTypes[type];
      }

   //
   // Append a layer to the tile map grid.
   //

   Grid addLayer(int id) 
   
      {
      // layers must already be allocated, with id inside its length.
      layers[id] = new Grid(mapWidth, mapHeight);

      return layers[id];
      }

   //
   // Deallocate resources for tile types.
   //

   void freeTileTypes() 
   
      {
      if (tileTypes == null) {return;}
      
      for (int n = tileTypes.length - 1; n >= 0; n--) 
      
         {
         if (tileTypes[n] != null) 
         
            {
            tileTypes[n].unload();
            tileTypes[n] = null;
            }
         }

      tileTypes = null;
      }

   //
   // Deallocate map grid resources.
   //

   void freeLayers() 
   
      {
      if (layers == null) {return;}
      
      mapWidth  = 0;
      mapHeight = 0;

      for (int n = layers.length - 1; n >= 0; n--) 
      
         {
         if (layers[n] != null) 
         
            {
            layers[n].clear();
            layers[n] = null;
            }
         }

      layers = null;
      }

   //
   // Load tile types from configuration file in JAR.  
   //

   boolean loadConfig(String name, LevelLoader progress) 
   
      {
      try 
      
         {     
         InputStream iStream = getClass( ).getResourceAsStream(resourcePrefix 
                                                            + name);
            
         // Each byte is decoded as its own string, so the file is read as single-byte text.
         byte [] bytes = new byte[1];
         StringBuffer data = new StringBuffer( );
      
         while (iStream.read(bytes) != -1) 
         
            {
            data.append(new String(bytes));
            }

         iStream.close( );
         
         //
         // Process data from the configuration file.
         //
            
         int length = data.length( );

         boolean value     = false;
         char    character = 0;
         
         StringBuffer type = new StringBuffer( );
         StringBuffer path = new StringBuffer( );

         for (int n = 0; n < length; n++) 
         
            {
            character = data.charAt(n);

            // Each line has the form type=path. Spaces, tabs and carriage returns are dropped
            // anywhere, so paths cannot hold them. Only a newline stores an entry, so a last line
            // without a trailing newline is never added.
            switch (character) 
            
               {
               case '\r':  //intentional fall through

               case '\t':  //intentional fall through

               case ' ' :
               
                  {
                  break;
                  } // End of case ' '. 

               // Everything after the first '=' goes to the path, including any further text after
               // another '='.
               case '=' :
               
                  {
                  value = true;
                  break;
                  } // End of case '='. 

               case '\n':

                  {
                  addTileType(type.toString( ), path.toString( ));

                  value = false;
         
                  type = new StringBuffer( );
                  path = new StringBuffer( );

                  if (progress != null) 
                  
                     {
                     progress.advanceProgress( );
                     }

                  break;
                  } // End of case '\n'. 

               default: 
               
                  {
                  if (value == false) 
                  
                     {
                     type.append(character);
                     } 
                     
                  else 
                  
                     {
                     path.append(character);
                     }

                  break;
                  } // End of default. 
               } 
            }
         
         iStream = null;
         }

      catch (IOException e) 
      
         {
         return false;
         }

      return true;
      }

   //
   // Load tile map data from file in JAR.  
   //

   boolean loadMap(String name, LevelLoader progress) 
   
      {
      // The old layers are released and collection requested before the new map is allocated,
      // which lowers peak memory.
      freeLayers( );
      System.gc( );
      
      InputStream iStream;
      DataInputStream dataStream = null;

      int cellCount;  // Number of cells in the map grid.
      int repeat;     // Count of repeated values in the map grid.
      int data;       // Current data item from the input stream.
  
      //
      // Load and configure map layers.
      //

      try 
      
         {     
         iStream    = getClass( ).getResourceAsStream(resourcePrefix 
                                                           + name);
         dataStream = new DataInputStream(iStream);

         //
         // Get map size.
         //
         
         mapWidth   = dataStream.readInt( );
         mapHeight  = dataStream.readInt( );
         
         cellCount = mapWidth * mapHeight;
            
         pixelWidth  = mapWidth * tileSize;
         pixelHeight = mapHeight * tileSize;

         // These are the largest pixel coordinates, so they are inclusive. For example, 20 tiles
         // of 16 pixels give 320 pixels and a maximum of 319.
         maxPixelX = pixelWidth - 1;  
         maxPixelY = pixelHeight - 1;

         //
         // Get layer count.
         //
         
         int layerCount = dataStream.readInt( );
         layers = new Grid[layerCount];
            
         //
         // Insert each layer into the grid.
         //
            
         for (int n = 0; n < layerCount; n++) 
         
            {
            int x = 0;
            int y = 0;
   
            Grid grid = addLayer(n);
         
            //
            // Load layer data.
            //
                  
            for (int i = 0; i < cellCount; ) 
            
               {
               //
               // Get tile type and repeat count.
               //
               
               data   = dataStream.readByte( );
               // Stored bytes are signed, so adding 127 maps -128..127 to -1..254. A byte of -127
               // gives type 0, and -126 gives type 1 or a run of 1.
               data  += 127;
               
               repeat = dataStream.readByte( );
               repeat = repeat + 127;

               // Type 0 marks empty cells, which stay null.
               if (data != 0) 
               
                  {
                  //
                  // Load required sprite sheet.
                  //

                  SpriteSheet sheet = tileTypes[data];

                  // A type with no configured sheet leaves its run empty, but i still advances
                  // past it.
                  if (sheet != null) 
                  
                     {
                     sheet.load(resourcePrefix, progress);

                     //
                     // Fill each repeated cell with the sprite sheet.
                     //

                     for (int r = i; r < (i + repeat); r++) 
                     
                        {
                        // Runs are laid out row by row and may wrap across rows. With a width of
                        // 20, r = 45 gives y = 2 and x = 5.
                        y = r / mapWidth;
                        x = r - (y * mapWidth);

                        grid.cells[x][y] = new Cell(x, y, sheet);
                        }
                     }
                  }

               i += repeat;
               }
            }

         //
         // Release resources for input streams used to load this map.
         //

         dataStream.close( );
         
         dataStream   = null;
         iStream      = null;
         }

      catch (IOException e) 
      
         {
         // Layers read before the failure are left in place, and the stream is closed.
         try 
         
            {
            dataStream.close( );
            }

         catch (IOException ce) 
         
            {
            }

         return false;
         }

      //
      // Now that the layers have been loaded, copy references for large
      // sprites into the empty cells they cover in every layer of the map.
      //

      for (int n = 0; n < layers.length; n++) 
      
         {
         Grid grid = layers[n];
         Cell cell;

         // The scan runs from bottom-right to top-left and fills only null cells. Where footprints
         // overlap, the sprite anchored further down and right keeps the cell.
         for (int y = mapHeight - 1; y >= 0; y-- ) 
         
            {
            for (int x = mapWidth - 1; x >= 0; x-- ) 
            
               {
               cell = grid.cells[x][y];

               // Copies placed by a larger sprite have a column and row that do not match their
               // position, so they are skipped and never spread further. Sprites that are one cell
               // in both directions need no copies.
               if ((cell == null) 
               ||  (cell.column != x) 
               ||  (cell.row != y) 
               ||  (cell.sprite == null) 
               ||  ((cell.sprite.cellWidth <= 1) 
               &&   (cell.sprite.cellHeight <= 1))) 
               
                  {
                  continue;
                  }

               int maxX = x + cell.sprite.cellWidth;
               int maxY = y + cell.sprite.cellHeight;

               // The footprint is clipped at the map edge so overhanging sprites stay inside the
               // grid.
               if (maxX > mapWidth)  {maxX = mapWidth;}
               if (maxY > mapHeight) {maxY = mapHeight;}

               for (int j = y; j < maxY; j++) 
               
                  {
                  for (int i = x; i < maxX; i++) 
                  
                     {
                     if (grid.cells[i][j] == null) 
                     
                        {
                        grid.cells[i][j] = cell;
                        }
                     }
                  }
               }
            }
         }
         
      return true;
      }

   //
   // Free all system resources for this TileMap.
   //

   void close() 
   
      {
      //
      // Clear the tile map grid.
      //

      freeTileTypes( );
      freeLayers( );
        
      resourcePrefix = null;
      }
  
   //
   // End of TileMap class.
   //
   }
