/*
 * Shows a message in a titled alert that stays until dismissed, replacing whatever screen the
 * display currently shows.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

// Small helper to show simple UI alerts.
public class AlertHelper {
    private AlertHelper() {
    }

    public static void show(Display display, String title, String message) {
        Alert alert = new Alert(title);
        alert.setTimeout(Alert.FOREVER);
        alert.setString(message);
        display.setCurrent(alert);
    }
}
