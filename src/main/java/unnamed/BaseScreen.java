/*
 * Canvas base that paints a centred image and optional text over the display's background colour,
 * and moves to another screen on request. When shown, it records the screen that was current, so
 * showNextScreen can return there if no nextScreen is set; subclasses decide when to call it.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseScreen extends Canvas {
    public Display display;

    private Image backgroundImage;

    private String message;

    private Font font;

    public Displayable nextScreen;

    private Alert alert;

    private Displayable previousScreen;

    public BaseScreen(Display display) throws IllegalArgumentException {
        this.font=Font.getFont(Font.FONT_STATIC_TEXT);
        if (display==null) throw new IllegalArgumentException("Display parameter cannot be null.");
        this.display=display;
    }

    public final void setBackgroundImage(Image image) {
        this.backgroundImage=image;
        this.repaint();
    }

    /**
     * Fills only the clip area, then centres the image on the clip's midpoint and puts the text's
     * baseline there, so a partial repaint with clip x=10 and width 100 centres at x=60.
     */
    public final void paint(Graphics graphics) {
        graphics.setColor(this.display.getColor(Display.COLOR_BACKGROUND));
        graphics.fillRect(graphics.getClipX(),graphics.getClipY(),graphics.getClipWidth(),graphics.getClipHeight());
        graphics.setColor(this.display.getColor(Display.COLOR_FOREGROUND));
        int centerX=graphics.getClipWidth()/2+graphics.getClipX();
        int centerY=graphics.getClipHeight()/2+graphics.getClipY();
        if (this.backgroundImage!=null) graphics.drawImage(this.backgroundImage,centerX,centerY,Graphics.HCENTER|Graphics.VCENTER);
        if (this.message!=null) graphics.drawString(this.message,centerX,centerY,Graphics.HCENTER|Graphics.BASELINE);
    }

    public final void sizeChanged(int width, int height) {
        this.repaint();
    }

    public final void showNextScreen() {
        // nextScreen takes priority and goes through switchScreen, so the alert, if set, appears
        // first; the recorded previous screen is shown without an alert.
        if (this.nextScreen!=null) { switchScreen(this.display,this.alert,this.nextScreen); return; }
        if (this.previousScreen!=null) this.display.setCurrent(this.previousScreen);
    }

    public static void switchScreen(Display display, Alert alert, Displayable displayable) {
        // A null target does nothing; with an alert, the display shows the alert and then the
        // target.
        if (displayable!=null) { if (alert!=null) display.setCurrent(alert,displayable); else display.setCurrent(displayable); }
    }

    public void showNotify() {
        // Stores what the display reports as current when this canvas is shown, as the fallback
        // for showNextScreen, unless that is this canvas shown again.
        if (this.display.getCurrent()!=this) this.previousScreen=this.display.getCurrent();
        super.showNotify();
    }
}
