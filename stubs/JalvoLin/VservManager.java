package JalvoLin;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

// STAND-IN for the ad SDK's manager, which can't be had here. No ads are shown: the end
// screen it would show on exit is skipped, and the MIDlet is ended as the SDK does after it.
public class VservManager {

	private final MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
