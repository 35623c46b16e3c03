package com.evdador.egi.animequotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.a.b_2;
import com.google.firebase.a.f_2;
import com.google.firebase.a.n;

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
                f_2.a().b().a("requests").a(Long.toString(new Date().getTime()))
                        .a((Object) messageInput.getText().toString());
                f_2.a().b().a("requests").a(new n() {
                    @Override
                    public void a(com.google.firebase.a.a_2 dataSnapshot) {
                        Toast.makeText(getApplicationContext(), "Your request has ben sent.", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void a(b_2 error) {
                        Toast.makeText(getApplicationContext(), "Check your internet connection.", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
                startActivity(new Intent(RequestActivity.this, TitleActivity.class));
            }
        });
    }
}
