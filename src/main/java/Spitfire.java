/*
 * Creates the Game canvas once, then on each start shows it and runs it on its own thread, since
 * the canvas is handed to a Thread as its Runnable. Destroying the app asks the canvas to stop
 * before telling the platform it is done. Pause and command events do nothing.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

   public class Spitfire 
      extends   MIDlet
      implements CommandListener 
 
   {
   //
   // Class attributes.
   //
   
   Game canvas;
   
   //
   // Class constructor.
   //
   
   public Spitfire() 
   
      {
      // Only builds a canvas when none exists yet.
      if (canvas == null) {canvas = new Game(this);}
      }

   public void startApp() 
   
      {
      Display.getDisplay(this).setCurrent(canvas);
       
      //
      // Start the main thread of execution.
      //
      
      try 
      
         {
         Thread thread = new Thread(canvas);
         
         thread.start();
         }

         //
         // If the thread cannot be started, shut down the game immediately.
         //
         
      catch (java.lang.Error e) 
      
         {
         this.destroyApp(false);
         this.notifyDestroyed();
         }
      }

   public void pauseApp() 
   
      {
      }

   public void destroyApp(boolean shutdown) 
   
      {
      if (canvas != null) 
      
         {
         // Guarded so shutdown still completes if no canvas was ever built.
         canvas.requestStop();
         }

      this.notifyDestroyed();
      }
   
   public void commandAction(Command c, Displayable s) 
   
      {
      }
      
   //   
   // End of Spitfire class.
   //
   }
