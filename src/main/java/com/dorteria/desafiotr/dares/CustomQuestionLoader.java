/*
 * Persists custom questions in a private SQLite database and the player roster in preferences.
 * Each database method opens the database and creates the table if it is absent. It then does one
 * query or insert and closes the database again, so no connection is held between calls. Players
 * are stored as a count plus one name key per 1-based index.
 */
package com.dorteria.desafiotr.dares;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorteria.desafiotr.model.Dare;
import com.dorteria.desafiotr.model.Player;
import com.dorteria.desafiotr.types.GameModeType;
import com.dorteria.desafiotr.types.QuestionType;
import com.dorteria.desafiotr.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class CustomQuestionLoader {
	private static final String TABLE = "questions";
	private static final String PLAYER_COUNT = "PlayerCount";
	private static final String PLAYER_NAME = "PlayerName";

	private static SQLiteDatabase openDatabase(final Context context) {
		final SQLiteDatabase db = context.openOrCreateDatabase("questions.db", Context.MODE_PRIVATE, null);
		// Runs on every open, so the table exists the first time any method touches it.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT NOT NULL, "
				+ "question_type TEXT NOT NULL, add_by_user INTEGER, _gameMode TEXT)");
		return db;
	}

	public static List<Dare> loadCustomQuestions(final Context context, final QuestionType questionType, final int addByUser) {
		final List<Dare> dares = new ArrayList<Dare>();
		final SQLiteDatabase db = openDatabase(context);
		final Cursor cursor = db.query(TABLE, Dare.COLUMNS, "question_type = ? AND add_by_user = ?",
				new String[] { questionType.getCode(), String.valueOf(addByUser) }, null, null, "_id");
		while (cursor.moveToNext()) {
			// Column positions 0 to 4 are read as id, question, type code, user flag and mode
			// code, so Dare.COLUMNS must list them in that order. saveQuestion writes them by the
			// same indices.
			final Dare dare = new Dare(cursor.getString(1), QuestionType.parse(cursor.getString(2)), cursor.getInt(3), GameModeType.parse(cursor.getString(4)));
			dare.rowId = cursor.getInt(0);
			dares.add(dare);
		}
		cursor.close();
		db.close();
		return dares;
	}

	public static void saveQuestion(final Context context, final Dare dare) {
		final ContentValues values = new ContentValues();
		values.put(Dare.COLUMNS[1], dare.question);
		values.put(Dare.COLUMNS[2], dare.questionType.getCode());
		values.put(Dare.COLUMNS[3], dare.addByUser);
		values.put(Dare.COLUMNS[4], dare.gameMode == null ? null : dare.gameMode.getCode());
		final SQLiteDatabase db = openDatabase(context);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, and that value
		// is narrowed to int here.
		dare.rowId = (int) db.insert(TABLE, null, values);
		db.close();
	}

	public static List<Player> loadPlayers(final Context context) {
		final List<Player> players = new ArrayList<Player>();
		final int count = PreferenceStore.getIntPref(context, PLAYER_COUNT);
		// Reads names 1 through the saved count. A name key that is missing yields an empty label.
		for (int index = 1; index <= count; index++) {
			players.add(new Player(index, PreferenceStore.getStringPref(context, PLAYER_NAME + index, "")));
		}
		return players;
	}

	public static void savePlayers(final Context context, final List<Player> players) {
		// Names are keyed by each player's own index, not its list position, so a load returns the
		// same roster only when indices run from 1 to size. For two players this writes
		// PlayerCount 2, PlayerName1 and PlayerName2.
		PreferenceStore.setIntPref(context, PLAYER_COUNT, players.size());
		for (final Player player : players) {
			PreferenceStore.setStringPref(context, PLAYER_NAME + player.index, player.label);
		}
	}
}
