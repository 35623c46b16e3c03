/*
 * Shows the about screen and starts PolicyActivity or ShowSupport from its two buttons. This
 * screen is never finished here, so it stays beneath either one and is shown again when that
 * screen closes.
 */
package com.evdador.egi.animequotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class AboutActivity extends AppCompatActivity {

    private Button policyButton;
    private Button supportButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // findViewById only finds the buttons after setContentView has inflated the layout; called
        // earlier it would return null.
        policyButton = (Button) findViewById(R.id.policy);
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AboutActivity.this, PolicyActivity.class));
            }
        });

        supportButton = (Button) findViewById(R.id.support);
        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AboutActivity.this, ShowSupport.class));
            }
        });
    }
}
