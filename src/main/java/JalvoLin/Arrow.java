package JalvoLin;

// The player's arrow: position and velocity in design units.
public final class Arrow {
	/**
	 * A pulled shot starts with velX = power × cos(aim); a pull of 30 at 45° gives about 21.2.
	 */
	float x;
	float y;
	float velX;
	float velY;
}
