package JalvoLin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.MutableImage;

// Runs the game in MicroEmulator's Headless host as a player would: the game's own loop paints
// the frames, keys and touches go through the display, and each frame's closing screen state is
// kept.
final class Host {

	static final int UP = Canvas.UP, DOWN = Canvas.DOWN, LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT,
			FIRE = Canvas.FIRE, RIGHT_SOFT = -7;

	private static final List<Integer> states = new ArrayList<Integer>();
	private static MutableImage screen;

	// Starts the MIDlet ("memory" or "file" record store); called again, it starts it anew in a
	// host of its own, as a restart does.
	static void start(final String rms) throws Exception {
		// Kept so the wait below can tell when a new host has replaced it.
		Object earlier = MIDletBridge.getMicroEmulator();
		// The system class loader gives the test and the game the same classes, so the
		// GameConstants read here are the game's.
		Thread host = new Thread(() -> Headless.main(new String[] { "--appclassloader", "system",
				"--resizableDevice", "128", "128", "--rms", rms, "JalvoLin.GameMidlet" }));
		host.start();
		// Polling for a different emulator also covers a restart, when an earlier one is still
		// set.
		while (MIDletBridge.getMicroEmulator() == earlier) {
			Thread.sleep(1);
		}
		// emulatorContext is private in Common; reflection reaches the display component to hear
		// its repaints.
		Field context = Common.class.getDeclaredField("emulatorContext");
		context.setAccessible(true);
		((EmulatorContext) context.get(MIDletBridge.getMicroEmulator())).getDisplayComponent()
				.addDisplayRepaintListener(image -> {
					// Repaints come on the host's thread; the lock guards the list, and notifyAll
					// wakes waiters in frames().
					synchronized (states) {
						states.add(GameConstants.screenState);
						screen = image;
						states.notifyAll();
					}
				});
		host.join();
	}

	// The running MIDlet's display; null while none runs.
	static DisplayAccess display() {
		MIDletAccess midlet = MIDletBridge.getMIDletAccess();
		return midlet == null ? null : midlet.getDisplayAccess();
	}

	static GameCanvas game() {
		// Throws while no MIDlet runs, because display() is then null.
		return (GameCanvas) display().getCurrent();
	}

	// The screen state that closed each frame painted so far.
	static List<Integer> history() {
		synchronized (states) {
			// A copy, so callers can read it while frames keep being added.
			return new ArrayList<Integer>(states);
		}
	}

	// The pixel (0xRRGGBB) at x, y of the screen, read between two frames.
	static int pixel(int x, int y) throws InterruptedException {
		int[] rgb = new int[1];
		// Run on the event thread, so no frame is painted during the read.
		serially(() -> screen.getRGB(rgb, 0, 1, x, y, 1, 1));
		// Masks off alpha, so colours compare as 0xRRGGBB.
		return rgb[0] & 0xFFFFFF;
	}

	// Waits until the game has painted n more frames.
	static void frames(int n) throws InterruptedException {
		synchronized (states) {
			// Counts from the frames already painted, so only new ones count.
			int end = states.size() + n;
			// After a minute it returns without failing; the caller's assertion decides.
			long deadline = System.currentTimeMillis() + 60000;
			while (states.size() < end && System.currentTimeMillis() < deadline) {
				// Short waits recheck the deadline even when no frame comes.
				states.wait(100);
			}
		}
	}

	// Lets frames pass until done holds; false when it does not within a minute.
	private static boolean until(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			frames(1);
		}
		// Checked again, so a timeout reports false.
		return done.getAsBoolean();
	}

	// Lets frames pass until the screen state is s.
	static boolean reach(int s) throws InterruptedException {
		return until(() -> GameConstants.screenState == s);
	}

	// Lets frames pass until the shot in flight is over (the next one can be fired).
	static void shotOver() throws InterruptedException {
		// Leaving play also counts as over, because a shot that wins or loses ends state 7.
		until(() -> !game().shotFired || GameConstants.screenState != 7);
	}

	// A press and release of the key for a game action.
	static void key(int gameAction) throws InterruptedException {
		// The canvas maps the game action to this device's key code.
		rawKey(game().getKeyCode(gameAction));
	}

	static void key(int gameAction, int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			key(gameAction);
		}
	}

	// The release goes to the display that took the press, which may end the game.
	static void rawKey(int code) throws InterruptedException {
		DisplayAccess display = display();
		display.keyPressed(code);
		display.keyReleased(code);
		handled();
	}

	// Fire held as a player holds it: the press shoots, and once that arrow has landed the held
	// key's repeats pull the bow to the power; the release, once release holds, shoots the
	// pulled arrow.
	static void pull(int power, BooleanSupplier release) throws InterruptedException {
		// Pressed without a release: the key stays down for hold().
		display().keyPressed(game().getKeyCode(FIRE));
		handled();
		// The press shoots at once; the pull can only start once that arrow has landed.
		shotOver();
		hold(power, release);
	}

	// Fire, already down, held on in play: its repeats pull the bow to the power, and the release,
	// once release holds, shoots the pulled arrow.
	static void hold(int power, BooleanSupplier release) throws InterruptedException {
		int fire = game().getKeyCode(FIRE);
		long deadline = System.currentTimeMillis() + 60000;
		// Repeats go on until both the power is reached and release holds, or until play ends or a
		// minute passes.
		while ((game().pullPower < power || !release.getAsBoolean()) && GameConstants.screenState == 7
				&& System.currentTimeMillis() < deadline) {
			display().keyRepeated(fire);
			handled();
		}
		// This release shoots the pulled arrow.
		display().keyReleased(fire);
		handled();
	}

	static void press(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		handled();
	}

	static void release(int x, int y) throws InterruptedException {
		display().pointerReleased(x, y);
		handled();
	}

	// Waits until the events sent so far have been handled (they are handled in order), then,
	// while the game is on, for a frame painted after them.
	private static void handled() throws InterruptedException {
		// An empty task queued behind the events; once it has run, they have been handled.
		serially(() -> { });
		if (gameOn()) {
			// Skipped once the game has ended, since no frame would come.
			frames(1);
		}
	}

	// Runs r where the game handles its events and paints, after the events sent so far (unless
	// they end the game).
	private static void serially(Runnable r) throws InterruptedException {
		DisplayAccess display = display();
		// With no MIDlet there is no event queue to wait on.
		if (display == null) {
			return;
		}
		CountDownLatch done = new CountDownLatch(1);
		display.getDisplay().callSerially(() -> {
			r.run();
			done.countDown();
		});
		long deadline = System.currentTimeMillis() + 60000;
		// Stops waiting if the events end the game, since the task may then never run.
		while (!done.await(10, TimeUnit.MILLISECONDS) && gameOn() && System.currentTimeMillis() < deadline) {
		}
	}

	static boolean gameOn() {
		DisplayAccess display = display();
		return display != null && display.getCurrent() instanceof GameCanvas;
	}

	// Waits until the MIDlet has ended and the host shows its own screen in its place.
	static boolean ended() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < deadline) {
			MIDletAccess host = MIDletBridge.getMIDletAccess();
			// Another MIDlet with a current screen means the host's own screen has replaced the
			// game.
			if (host != null && !(host.midlet instanceof GameMidlet) && host.getDisplayAccess() != null
					&& host.getDisplayAccess().getCurrent() != null) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	static void touch(int x, int y) throws InterruptedException {
		press(x, y);
		release(x, y);
	}

	// From the main menu, by keys, into the level with this number on page 0 of level select.
	static void playLevel(int level) throws InterruptedException {
		key(FIRE);
		// Counts from whichever tile is selected, so a selection left from an earlier visit does
		// not matter.
		int move = level - 1 - game().controller.selectedIndex;
		key(move > 0 ? RIGHT : LEFT, Math.abs(move));
		key(FIRE);
		// Level select leads to the intro (14) first, so this waits through the camera scroll.
		reach(7);
	}
}
