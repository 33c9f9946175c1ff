package JalvoLin;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// ============================================================
//  MIDLET
//  Starts the game: builds the canvas once, shows it and starts
//  its repaint loop.
// ============================================================
public final class GameMidlet extends MIDlet {

	private GameCanvas canvas;

	protected final void startApp() {
		// startApp runs again after a pause; the null check keeps one canvas and one loop thread.
		if (canvas == null) {
			canvas = new GameCanvas(this);
			new Thread(canvas).start();
		}
		// Set on every start, so a resumed MIDlet shows the canvas again.
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}
}
