package beltario.com.ssk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the document at the "pdfurl" extra in a WebView, under a toolbar with a back arrow.
 */
public class Activity_pdfview extends AppCompatActivity {
    WebView mweb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pdfview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("गोरक्ष निखिल वाणी");
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mweb = (WebView) findViewById(R.id.webview);
        mweb.getSettings().setJavaScriptEnabled(true);
        // Links followed from the document stay inside this WebView.
        mweb.setWebViewClient(new WebViewClient());
        mweb.loadUrl(getIntent().getStringExtra("pdfurl"));
    }
}
