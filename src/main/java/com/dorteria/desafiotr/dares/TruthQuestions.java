/*
 * Holds the built-in truth and dare texts per game mode and builds fresh Dare lists from them. The
 * map key is the mode code followed by the question type code. Each call wraps the matching texts
 * in new Dare objects flagged as not user-added and tagged with the mode.
 */
package com.dorteria.desafiotr.dares;

import com.dorteria.desafiotr.model.Dare;
import com.dorteria.desafiotr.types.GameModeType;
import com.dorteria.desafiotr.types.QuestionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TruthQuestions {
	private static final Map<String, String[]> QUESTIONS = new HashMap<String, String[]>();

	static {
		QUESTIONS.put("KIDSTRUTH", new String[] { "What is your favourite cartoon?", "Have you ever blamed your pet for something you did?",
				"What is the silliest thing you are afraid of?", "Who is your best friend?" });
		QUESTIONS.put("KIDSDARE", new String[] { "Hop on one foot ten times.", "Sing your favourite song.", "Talk like a robot until your next turn.",
				"Make your funniest face." });
		QUESTIONS.put("TEENTRUTH", new String[] { "Who was your first crush?", "What is the last lie you told?",
				"What is the most embarrassing thing in your phone?", "Have you ever cheated on a test?" });
		QUESTIONS.put("TEENDARE", new String[] { "Show the last photo you took.", "Do your best dance for thirty seconds.",
				"Let another player post a status on your profile.", "Call a friend and sing happy birthday." });
		QUESTIONS.put("ADULTTRUTH", new String[] { "What is your worst date ever?", "What is your biggest turn-off?",
				"Have you ever had a crush on a friend's partner?", "What is the wildest thing you did at a party?" });
		QUESTIONS.put("ADULTDARE", new String[] { "Read your last text message aloud.", "Give a player a back massage for one minute.",
				"Let the group go through your photos for one minute.", "Whisper a secret to the player on your left." });
	}

	public static List<Dare> buildDares(final GameModeType gameMode, final QuestionType questionType) {
		final List<Dare> dares = new ArrayList<Dare>();
		// The two codes must concatenate to one of the six keys above, such as KIDSTRUTH. Any
		// other pair makes get return null, and the loop then throws a NullPointerException.
		for (final String question : QUESTIONS.get(gameMode.getCode() + questionType.getCode())) {
			// User flag 0 and the given mode keep these apart from rows saved by the add screen,
			// which carry flag 1 and no mode.
			dares.add(new Dare(question, questionType, 0, gameMode));
		}
		return dares;
	}
}
