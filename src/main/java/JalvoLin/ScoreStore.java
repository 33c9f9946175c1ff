package JalvoLin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

// ============================================================
//  SCORE STORE
//  recordStore keeps the highest unlocked level as decimal text in
//  record 1. topScoresStore keeps the top scores as 4-byte ints in
//  records 1 and on.
// ============================================================
public final class ScoreStore {

	RecordStore recordStore;
	RecordStore topScoresStore;

	public ScoreStore() {
		try {
			// With create set to true, a first run gets empty stores instead of an exception.
			recordStore = RecordStore.openRecordStore("level", true);
			topScoresStore = RecordStore.openRecordStore("scores", true);
		} catch (Exception e) {
			// If opening fails, the fields stay null and each method below ends in its catch.
			System.out.println("record store no come == " + e);
		}
	}

	// The highest unlocked level; 0 when nothing is stored yet (the first run).
	public final int getRecordCount() {
		try {
			// The text "17" reads as 17; a missing record or text that is not a number gives 0.
			return Integer.parseInt(new String(recordStore.getRecord(1)));
		} catch (Exception e) {
			return 0;
		}
	}

	// Adds the level record (record 1 on the first run) holding the given text.
	public final void setRecordName(String name) {
		try {
			// addRecord takes the next id, so this becomes record 1 only in an empty store.
			recordStore.addRecord(name.getBytes(), 0, name.getBytes().length);
		} catch (Exception e) {
		}
	}

	// Writes the given text into the level record.
	public final void setRecordValue(String value) {
		try {
			// setRecord needs record 1 to exist; before setRecordName has added it, the write is
			// dropped.
			recordStore.setRecord(1, value.getBytes(), 0, value.getBytes().length);
		} catch (Exception e) {
		}
	}

	// Adds one record per score, each as a 4-byte int.
	public final void saveScores(int[] scores) {
		try {
			for (int i = 0; i < scores.length; i++) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				new DataOutputStream(baos).writeInt(scores[i]);
				// Ids follow the order of adding, so in an empty store scores[i] goes to id i + 1;
				// a second call appends.
				topScoresStore.addRecord(baos.toByteArray(), 0, 4);
			}
		} catch (Exception e) {
		}
	}

	// The top score stored under record id; 0 where there is no such record.
	public final int readScore(int id) {
		try {
			// Ids start at 1; id 0 or an id past the end throws and reads as 0.
			return new DataInputStream(new ByteArrayInputStream(topScoresStore.getRecord(id))).readInt();
		} catch (Exception e) {
			return 0;
		}
	}
}
