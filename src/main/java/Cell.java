public class Cell 
 
   {

   //
   // Class attributes.
   //
   
   SpriteSheet sprite;    // Image sheet for the cell's sprite.
   int column;            // Column offset in the grid.
   int row;               // Row offset in the grid.
   byte drawStamp;

   //   
   // Class constructors.
   // 

   public Cell() 
   
      {
      sprite = null;
      column = 0;
      row    = 0;
      drawStamp = 0;
      }

   /**
    * drawStamp is not set here and keeps Java's default of zero.
    */
   public Cell(int x, int y, SpriteSheet s) 
   
      {
      sprite = s;
      column = x;
      row    = y;    
      }


   //
   // Class methods.
   //

   //
   // Free this cell's sprite resource.
   //
   
   void clearSprite() 
      
      { 
      // Only the reference is dropped; the sprite sheet itself is not unloaded here.
      sprite = null;
      }

   //
   // End of Cell class.
   //
   }
