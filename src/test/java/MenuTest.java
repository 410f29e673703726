/*
 * Checks the main menu through keys on the shared game, then the Menu class on its own. The shared
 * helpers openMenu, selectItem and labels are also called by ExitTest and MissionTest; alertFor
 * goes through the menu to the Help and About alerts and brings the canvas back, so the tests can
 * run one after another. The last test works on a Menu of its own and checks how the selection
 * wraps and scrolls.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Jobs 2 to 4 on one running game, in order: the main menu, HELP and ABOUT.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    /**
     * Joins each item's label with a trailing '|', so the whole list can be compared as one
     * string.
     */
    static String labels(Menu menu) {
        StringBuilder s = new StringBuilder();
        for (StringPair item : menu.items) s.append(item.first).append('|');
        return s.toString();
    }

    /**
     * Key -6 on the title opens the menu, screen 1.
     */
    static Game openMenu() throws Exception {
        Game game = Host.title();
        Host.press(-6);
        assertEquals(1, game.screenState);
        return game;
    }

    @Test
    public void a_mainMenuWrapsAndCancels() throws Exception {
        Game game = openMenu();
        assertEquals("NEW GAME|HELP|ABOUT|EXIT GAME|CANCEL|", labels(game.menu));
        // UP from the first item wraps to CANCEL, and DOWN from there wraps back to NEW GAME.
        int up = game.getKeyCode(Canvas.UP), down = game.getKeyCode(Canvas.DOWN);
        Host.press(up);
        assertEquals("cancel", game.menu.getSelectedValue());
        Host.press(down);
        assertEquals("start", game.menu.getSelectedValue());
        Host.press(down);
        assertEquals("help", game.menu.getSelectedValue());
        Host.press(up);
        Host.press(up);
        // From help, two UPs wrap round to CANCEL; confirming it closes the menu back to the
        // title.
        Host.press(-5);
        assertEquals(0, game.screenState);
        assertNull(game.menu);
    }

    /** Moves the selection down to the item with this value. */
    static void selectItem(Game game, String value) throws Exception {
        while (!game.menu.getSelectedValue().equals(value)) Host.press(Host.key(Canvas.DOWN));
    }

    // Selects the item and returns the alert's text; closing the alert brings the menu back.
    static String alertFor(Game game, String value, String title) throws Exception {
        // Opens the menu only if it is not already showing.
        if (game.screenState != 1) openMenu();
        selectItem(game, value);
        Host.press(-5);
        Display display = Display.getDisplay(Host.midlet);
        Host.await(() -> display.getCurrent() instanceof Alert, 3000);
        Alert alert = (Alert) display.getCurrent();
        assertEquals(title, alert.getTitle());
        // Putting the canvas back closes the alert.
        display.setCurrent(game);
        return alert.getString();
    }

    @Test
    public void b_helpListsControlsWithKeyNames() throws Exception {
        Game game = Host.start();
        String text = alertFor(game, "help", "Help");
        // The help text names both keys for each control as the device reports them.
        assertTrue(text, text.contains(game.getKeyName(game.getKeyCode(Canvas.UP)) + ", " + game.getKeyName(Canvas.KEY_NUM2) + " - fly up"));
        assertTrue(text, text.contains(" - drop bomb\n"));
        assertTrue(text, text.contains(game.getKeyName(Canvas.KEY_POUND) + " - lock target, fire rocket"));
    }

    @Test
    public void c_aboutShowsCredits() throws Exception {
        Game game = Host.start();
        String text = alertFor(game, "about", "About");
        assertTrue(text, text.startsWith("SpitFire\n"));
    }

    @Test
    public void d_menuScrollsToKeepTheSelectionVisible() throws Exception {
        Host.start();
        Menu menu = new Menu(128, 0, 5);
        menu.visibleRows = 2;
        // With no items set, the selection is index 0 with an empty value.
        assertEquals("", menu.getSelectedValue());
        assertEquals(0, menu.getSelectedIndex());
        for (int n = 0; n < 5; n++) menu.setItem(n, "ITEM" + n, "v" + n);
        // Going back from 0 wraps to 4; with 2 rows showing, the top row becomes 4 - 2 + 1 = 3.
        menu.selectPrevious();
        assertEquals(4, menu.getSelectedIndex());
        assertEquals(3, menu.scrollTop);
        menu.selectPrevious();
        menu.selectPrevious();
        // At index 2 the selection is above row 3, so the top moves up to 2.
        assertEquals(2, menu.scrollTop);
        menu.selectNext();
        menu.selectNext();
        // Back at index 4 the top returns to 3.
        assertEquals(3, menu.scrollTop);
        menu.selectNext();
        // Going past the end wraps to 0 and scrolls to the top.
        assertEquals("v0", menu.getSelectedValue());
        assertEquals(0, menu.scrollTop);
        menu.selectNext();
        menu.selectNext();
        // At index 2 the top becomes 2 - 2 + 1 = 1.
        assertEquals(1, menu.scrollTop);
        // The width is ITEM0's width plus two 'W' widths of padding.
        assertEquals(menu.font.stringWidth("ITEM0") + 2 * menu.font.charWidth('W'), menu.width);
    }
}
