/*
 * Shows a name and its detail text, both taken from the launching intent's extras, and lets the
 * user share them as plain text. The extras bundle must be present, because it is read without a
 * null check. The toolbar title repeats the name, and the back icon closes the screen.
 */
package beltario.com.ssk.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import beltario.com.ssk.R;

public class Activity_viewrashifal extends AppCompatActivity {
    Bundle extras;
    TextView mname,mdetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_viewrashifal);

        mname = (TextView) findViewById(R.id.header_text);
        mdetail=(TextView)findViewById(R.id.blog_content);

        extras = getIntent().getExtras();
        mname.setText(extras.getString("name"));
        mdetail.setText(extras.getString("detail"));
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(extras.getString("name"));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_readmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the name, a newline, then the detail. For example, "Aries"
                // and "Good day" become "Aries\nGood day".
                String data=extras.getString("name")+"\n"+extras.getString("detail");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,data);
                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        });
    }
}
