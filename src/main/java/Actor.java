public class Actor 
 
   {

   //
   // Class attributes.
   //
 
   SpriteSheet animation;
   byte        state;
   int         baseX;
   int         baseY;
   int         spawnX;
   int         spawnY;
   int         tileX;
   int         tileY;  
   byte        speedX;
   byte        speedY;
   byte        steering;
   byte        frame;
   boolean     landed;
   byte        takeOffRun;
   
   //
   // Hit box.
   //
   
   int         hitLeft;   
   int         hitTop;
   int         hitRight;
   int         hitBottom;
   
   //
   // Status attributes.
   //
   
   byte        health;
   byte        wreckTimer;
   byte        modeTimer;
   byte        mode;
   byte        shotTimer;
   boolean     bombRequested;
   boolean     gunRequested;
   boolean     rocketRequested;
   byte        refireTimer;
   byte        smokeTimer;
   
   //
   // Class constructor.
   //
   
   public Actor() 
   
      {
      state           = 0;
      frame           = 0;
      speedX          = 0;
      speedY          = 0;
      steering        = 0;
      landed          = true;
      takeOffRun      = 0;
      
      // Health starts at 100, the same ceiling addHealth clamps to.
      health          = 100;
      wreckTimer      = 0;
      mode            = 0;
      modeTimer       = 0;
      bombRequested   = false;
      gunRequested    = false;
      refireTimer     = 5;
      rocketRequested = false;
      }
   
   //
   // Class methods.
   //
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // Add to this actor's health meter -- up to a maximum of 100.
   // 
   // NOTE: A negative argument is used to reduce the health level.
   //

   void addHealth(final int credit) 
   
      {
      // The sum is taken as an int so it cannot wrap before clamping. Health 90 plus 50 gives 140
      // and is stored as 100; health 10 minus 30 gives -20 and is stored as 0.
      int result = health + credit;
      
      if      (result <   0) {result =   0;} 
      else if (result > 100) {result = 100;}
      
      health = (byte) result;
      }

   //   
   // Update this actor's hit box to which weapons are checked for a hit.
   //
   
   void updateHitBox() 
   
      {
      //
      // Get reference to the actor's current frame.
      //
      
      Icon icon = animation.frames[frame];
      
      //
      // Set the dimensions of the hit box to match the dimensions of
      // the current animation frame.
      //
      
      hitLeft   = baseX + icon.spacing;
      // The box spans from the spacing and margin offsets to the image width and height offsets,
      // all relative to the base point. With baseX 40, spacing 2 and imageWidth 14, the box runs
      // from 42 to 54. animation must be set and frame must index one of its frames.
      hitRight  = baseX + icon.imageWidth;
      hitTop    = baseY + icon.margin;
      hitBottom = baseY + icon.imageHeight;
      }
   
   //
   // Free resources for this actor.
   //
   
   public void release() 
   
      {
      // Only the reference is dropped; the sheet is not unloaded here.
      animation = null;
      }
   
   //
   // End of Actor class.
   //
   }
