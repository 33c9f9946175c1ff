/*
 * Checks the record-store rules on one game with an in-memory store. The tests run in name order
 * because each one builds on the state the one before it left. On the first run, unlock 1 and six
 * score records are stored. After that, saveScore raises the stored unlock, and updateHighScores
 * keeps the stored records matching unlockedLevels.
 */
package JalvoLin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The rules the record store rests on: the first run, the unlock saved only upwards, scores kept
// as ints, missing records, and the top-score table kept sorted.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest {

	static GameCanvas game;

	@BeforeClass
	public static void start() throws Exception {
		Host.start("memory");
		Host.reach(1);
		game = Host.game();
	}

	@Test
	public void a_theFirstRunUnlocksLevelOneWithNoScores() throws Exception {
		assertEquals(1, game.unlockCount);
		assertEquals(1, game.scoreStore.getRecordCount());
		assertArrayEquals(new int[5], game.unlockedLevels);
		// The first run adds six score records. Ids 0 and 7 have no record, so readScore falls
		// back to 0 for both.
		assertEquals(6, game.scoreStore.topScoresStore.getNumRecords());
		assertEquals(0, game.scoreStore.readScore(0));
		assertEquals(0, game.scoreStore.readScore(7));
	}

	@Test
	public void b_theUnlockIsSavedOnlyUpwards() throws Exception {
		int stored = game.scoreStore.getRecordCount();
		// With stored = 1, saving at level 5 stores 5. Saving at level 3 afterwards leaves 5 both
		// in the store and in unlockCount.
		game.currentLevel = stored + 4;
		game.controller.saveScore();
		assertEquals(stored + 4, game.scoreStore.getRecordCount());
		game.currentLevel = stored + 2;
		game.controller.saveScore();
		assertEquals(stored + 4, game.scoreStore.getRecordCount());
		assertEquals(stored + 4, game.unlockCount);
	}

	@Test
	public void c_scoresAreKeptAsFourByteIntsAndTheTableStaysSorted() throws Exception {
		int[] scores = { 70000, 300, 90000, 80000 };
		for (int score : scores) {
			game.levelScore = score;
			game.controller.updateHighScores();
		}
		// After the four scores 70000, 300, 90000 and 80000, the table read back is 90000, 70000,
		// 0, 0, 0.
		assertArrayEquals(new int[] { 90000, 70000, 0, 0, 0 }, game.unlockedLevels);
		// Each score record is exactly the 4 bytes that writeInt produces.
		assertEquals(4, game.scoreStore.topScoresStore.getRecord(1).length);
		// Record ids 1 to 5 hold table entries 0 to 4 in the same order.
		for (int i = 0; i < 5; i++) {
			assertEquals(game.unlockedLevels[i], game.scoreStore.readScore(i + 1));
		}
	}
}
