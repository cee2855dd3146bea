/*
 * Lets the user add their own truths or dares of one type, given by the "QuestionType" intent
 * extra. On creation it titles the screen from that type and lists the user-added questions
 * already stored for it. Each non-blank entry is saved with user flag 1 and no game mode. It is
 * then appended to the list and the field is cleared.
 */
package com.dorteria.desafiotr.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.base.BaseActivity;
import com.dorteria.desafiotr.dares.CustomQuestionLoader;
import com.dorteria.desafiotr.model.Dare;
import com.dorteria.desafiotr.types.QuestionType;
import com.dorteria.desafiotr.util.GameHelper;

public class AddTruthDareActivity extends BaseActivity {
    /**
     * Read from the intent in onCreate. It must be present, because its label resource is looked
     * up at once.
     */
    QuestionType questionType;
    EditText etQuestion;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_truth_dare);
        // the extra may come back as a copy: the loader goes by its code
        questionType = (QuestionType) getIntent().getSerializableExtra("QuestionType");
        ((TextView) findViewById(R.id.tv_title)).setText(getString(questionType.getLabelRes()));
        etQuestion = (EditText) findViewById(R.id.et_question);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        // Flag 1 selects only rows saved with the user flag, ordered by row id, so entries appear
        // in the order they were added.
        for (Dare dare : CustomQuestionLoader.loadCustomQuestions(this, questionType, 1)) {
            adapter.add(dare.question);
        }
        ((ListView) findViewById(R.id.lv_questions)).setAdapter(adapter);
    }

    public void addQuestion(View view) {
        GameHelper.playClickSound(this);
        String question = etQuestion.getText().toString().trim();
        if (question.isEmpty()) {
            Toast.makeText(this, R.string.enter_question, Toast.LENGTH_SHORT).show();
            return;
        }
        // Saved before the list is updated, so every shown entry is already in the database. The
        // null game mode is written as SQL NULL.
        CustomQuestionLoader.saveQuestion(this, new Dare(question, questionType, 1, null));
        adapter.add(question);
        etQuestion.setText("");
    }
}
