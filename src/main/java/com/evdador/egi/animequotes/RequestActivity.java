/*
 * Sends the typed text to Firebase under requests, keyed by the current time in milliseconds, then
 * returns to TitleActivity. Two sends in the same millisecond use the same key, and the later one
 * overwrites the earlier. Empty input is sent as well.
 */
package com.evdador.egi.animequotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Date;

public class RequestActivity extends AppCompatActivity {

    private Button sendButton;
    private EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);

        messageInput = (EditText) findViewById(R.id.editText);
        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseDatabase.getInstance().getReference().child("requests").child(Long.toString(new Date().getTime()))
                        .setValue(messageInput.getText().toString());
                // A new listener on the whole requests node is added on each tap; it fires for the
                // current contents and again on every later change there, so the toast can appear
                // more than once.
                FirebaseDatabase.getInstance().getReference().child("requests").addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Toast.makeText(getApplicationContext(), "Your request has ben sent.", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        Toast.makeText(getApplicationContext(), "Check your internet connection.", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
                // TitleActivity is started right after the write is issued, without waiting for
                // either callback.
                startActivity(new Intent(RequestActivity.this, TitleActivity.class));
            }
        });
    }
}
