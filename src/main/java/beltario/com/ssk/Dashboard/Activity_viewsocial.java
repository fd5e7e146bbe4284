/*
 * Opens the URL from the "uri" extra in an embedded WebView with JavaScript enabled, and uses the
 * "toolbar" extra as the title. A toolbar button hands the same URL to an outside app. Load errors
 * are shown as a short toast.
 */
package beltario.com.ssk.Dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import beltario.com.ssk.R;

public class Activity_viewsocial  extends AppCompatActivity {
    WebView mweb;
    String url="";
    ImageView mbrowser;
    Toolbar mtoolbar;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_social);
        mweb=(WebView)findViewById(R.id.webview);
        mtoolbar=(Toolbar)findViewById(R.id.toolbar);
        mbrowser=(ImageView)findViewById(R.id.btn_browser);
        Bundle extras=getIntent().getExtras();
        url=extras.getString("uri");
        String toolbar=extras.getString("toolbar");
        mtoolbar.setTitle(toolbar);

        mweb.getSettings().setJavaScriptEnabled(true);
        mtoolbar.setNavigationIcon(R.drawable.wback);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Setting a WebViewClient keeps link navigation inside this WebView instead of passing it
        // to a browser. The override shows the error description to the user.
        mweb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
                Toast.makeText(Activity_viewsocial.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        mbrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets whichever installed app handles this URL open it.
                Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(intent);
            }
        });
        // The load starts last, after the client is set, so errors from the first page load reach
        // the toast.
        mweb.loadUrl(url);
    }

}
