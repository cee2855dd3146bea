/*
 * Collects player names into an on-screen list, then saves them and opens the game screen. Each
 * tap on add trims the entered name, rejects a blank one with a toast, and appends a player
 * numbered from 1 in entry order. Starting with no players shows a toast instead of saving
 * anything.
 */
package com.dorteria.desafiotr.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.base.BaseActivity;
import com.dorteria.desafiotr.dares.CustomQuestionLoader;
import com.dorteria.desafiotr.model.Player;
import com.dorteria.desafiotr.util.GameHelper;

import java.util.ArrayList;
import java.util.List;

public class AddPlayerActivity extends BaseActivity {
    EditText etName;
    /**
     * Backing list of the adapter: adding through the adapter appends here, so its size gives the
     * next player number.
     */
    List<Player> players = new ArrayList<Player>();
    ArrayAdapter<Player> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_player);
        etName = (EditText) findViewById(R.id.et_name);
        adapter = new ArrayAdapter<Player>(this, android.R.layout.simple_list_item_1, players);
        ((ListView) findViewById(R.id.lv_players)).setAdapter(adapter);
    }

    public void addPlayer(View view) {
        GameHelper.playClickSound(this);
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.enter_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // Numbers start at 1, so the first name gets 1 and the second gets 2. These match the keys
        // the loader reads back, from 1 up to the saved count.
        adapter.add(new Player(players.size() + 1, name));
        etName.setText("");
    }

    public void startGame(View view) {
        GameHelper.playClickSound(this);
        if (players.isEmpty()) {
            Toast.makeText(this, R.string.no_players, Toast.LENGTH_SHORT).show();
            return;
        }
        // Players are persisted before the game screen opens, and this screen is not finished
        // because finish is false.
        CustomQuestionLoader.savePlayers(this, players);
        GameHelper.openActivity(this, AutoNextGameActivity.class, false);
    }
}
