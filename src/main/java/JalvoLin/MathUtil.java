package JalvoLin;

// ============================================================
//  SPRITE RECORD
//  One placed thing of a level (gun, target, flyer, balloon, zombie,
//  dragonfly, hurdle, stuck arrow), and the angle helper that CLDC
//  1.1's Math lacks.
// ============================================================
public final class MathUtil {

	float x;            // centre, level coordinates
	float y;
	float angle;        // degrees
	int kind;           // which image of its family is drawn
	int hitTicks;       // 0 while in play, counts after a hit
	int fallTicks;      // 0 while standing, counts while falling
	float speed;
	float fallSpeed;

	// Places the sprite for a level: centred at (x, y), of the given kind, and in play again.
	// The half sizes are those of the image the caller measured; the centre is all that is kept.
	final void setSprite(float x, float y, float halfWidth, float halfHeight, int kind) {
		this.x = x;
		this.y = y;
		this.kind = kind;
		hitTicks = 0;
		fallTicks = 0;
	}

	// The angle of the vector (x, y) in radians, as atan2(y, x) gives it, from sqrt alone:
	// t = tan(a/2) is halved three more times (tan(a/16)), then the atan series is summed.
	static double angle(double y, double x) {
		double r = Math.sqrt(x * x + y * y);
		// On the negative x axis r + x is 0, so y == 0 is answered here before the division below.
		if (y == 0) {
			return x < 0 ? Math.PI : 0;
		}
		// y / (r + x) is tan(a/2); r + x > 0 whenever y != 0.
		double t = y / (r + x);
		for (int i = 0; i < 3; i++) {
			// tan(a/2) = t / (1 + sqrt(1 + t²)); three passes leave |t| at most tan(π/16), about
			// 0.2.
			t = t / (1 + Math.sqrt(1 + t * t));
		}
		double sum = 0;
		double term = t;
		// Eight odd terms, up to t^15/15; with |t| ≤ 0.2 the first term left out is below 1e-12.
		for (int k = 1; k < 16; k += 2) {
			sum += term / k;
			term *= -t * t;
		}
		// The angle was halved four times in all, so a = 16 × atan(t).
		return 16 * sum;
	}
}
