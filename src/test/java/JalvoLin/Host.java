package JalvoLin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

// Runs the game in MicroEmulator's Headless host, as a player would: the game's own loop paints
// the frames, and keys and touches go through the display. Each frame's closing screen state
// is recorded.
final class Host {

	static final List<Integer> states = new ArrayList<Integer>();

	static void start(final String rms) throws Exception {
		Thread host = new Thread(new Runnable() {
			public void run() {
				Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "128", "128",
						"--rms", rms, "JalvoLin.GameMidlet" });
			}
		});
		host.start();
		while (MIDletBridge.getMicroEmulator() == null) {
			Thread.sleep(1);
		}
		Field context = Common.class.getDeclaredField("emulatorContext");
		context.setAccessible(true);
		((EmulatorContext) context.get(MIDletBridge.getMicroEmulator())).getDisplayComponent()
				.addDisplayRepaintListener(image -> {
					synchronized (states) {
						states.add(GameConstants.screenState);
						states.notifyAll();
					}
				});
		host.join();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static GameCanvas game() {
		return (GameCanvas) display().getCurrent();
	}

	static int frames() {
		synchronized (states) {
			return states.size();
		}
	}

	// Waits until the game has painted n more frames.
	static void frames(int n) throws InterruptedException {
		synchronized (states) {
			int end = states.size() + n;
			long deadline = System.currentTimeMillis() + 20000;
			while (states.size() < end && System.currentTimeMillis() < deadline) {
				states.wait(100);
			}
		}
	}

	// Waits (painted frames passing) until the screen state is s; false when it never came.
	static boolean reach(int s) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (GameConstants.screenState != s && System.currentTimeMillis() < deadline) {
			frames(1);
		}
		return GameConstants.screenState == s;
	}

	// A press and release of the key for a game action (Canvas.UP, FIRE, ...), then two frames.
	static void key(int gameAction) throws InterruptedException {
		rawKey(game().getKeyCode(gameAction));
	}

	static void rawKey(int code) throws InterruptedException {
		display().keyPressed(code);
		display().keyReleased(code);
		frames(2);
	}

	static void touch(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		frames(2);
		display().pointerReleased(x, y);
		frames(2);
	}

	static final int UP = Canvas.UP, DOWN = Canvas.DOWN, LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT,
			FIRE = Canvas.FIRE;
}
