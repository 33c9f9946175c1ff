package JalvoLin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// MathUtil.angle is the atan2 that CLDC 1.1 lacks: the aim of both the keys and the touch.
public class MathUtilTest {

	@Test
	public void angleIsAtan2InEveryQuadrantAndOnTheAxes() {
		// Pairs are (y, x), in atan2's order; the axes hit the y == 0 branch, and (±1, -1000) make
		// r + x tiny.
		double[][] vectors = { { 3, 4 }, { 4, -3 }, { -3, -4 }, { -4, 3 }, { 0, 5 }, { 5, 0 }, { 0, -5 },
				{ -5, 0 }, { 1, -1000 }, { -1, -1000 }, { 1000, 1 } };
		for (double[] v : vectors) {
			assertEquals(Math.atan2(v[0], v[1]), MathUtil.angle(v[0], v[1]), 1e-9);
		}
	}
}
