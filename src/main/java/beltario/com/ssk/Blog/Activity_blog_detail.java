/*
 * Shows one blog post. The title, excerpt and banner come from the launching intent's extras and
 * appear at once, while the full text and an optional link are fetched from a SOAP service by
 * getBlogContent. onCreate starts that task only when the device is online; otherwise it shows a
 * toast and leaves the excerpt visible. onPostExecute joins four text fields into the body view
 * and, when a link is present, makes the button open it in an in-app browser. A null reply, an
 * error status or a parse failure hides both the body and the excerpt.
 */
package beltario.com.ssk.Blog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.thefinestartist.finestwebview.FinestWebView;

import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_blog_detail extends AppCompatActivity
{
    TextView mtitle,mcontent,mexcerpt;
    ImageView banner;
    /**
     * Extras from the launching intent; onCreate reads title, desc and banner, and getBlogContent
     * later reads bid, so this must stay set for the task.
     */
    Bundle bb;
    Button mshare;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_blog_detail);
        // The screen relies on the launching intent carrying extras, since bb is used directly
        // below.
        bb = getIntent().getExtras();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(bb.getString("title"));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        mshare = findViewById(R.id.btnMore);
        mtitle = findViewById(R.id.title);
        banner = findViewById(R.id.banner);
        mexcerpt = findViewById(R.id.excerpt);
        mcontent = findViewById(R.id.tv_descr);

        mtitle.setText(bb.getString("title"));
        // A tab is prefixed so the excerpt starts indented, like each body paragraph.
        mexcerpt.setText("\t"+bb.getString("desc"));
        // Picasso loads the banner URL off the main thread and crops it to fill the view.
        Picasso.with(this).load(bb.getString("banner")).centerCrop().fit().into(banner);
        if(CheckNetwork.isConnected(this))
        {
            new getBlogContent().execute();
        }
        else
        {
            Toast.makeText(this,"No Internet Connection !!",Toast.LENGTH_SHORT).show();
            // Offline, the excerpt stays shown as the only text.
            findViewById(R.id.excerpt).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads the post body for the bid extra in the background and updates the views on the main
     * thread. Each execute needs a new instance.
     */
    public class getBlogContent extends AsyncTask<String, Void, SoapObject>
    {
        private static final String NAMESPACE = "WebServices";
        private final String URL = AppUrl.kundali_url;
        private final String SOAP_ACTION = "WebServices/getblogdetailOf";
        private final String METHOD_NAME = "getblogdetailOf";
        HttpTransportSE androidHttpTransport;
        public getBlogContent()
        {
        }
        @Override
        protected SoapObject doInBackground(String... params)
        {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // The blog id is the only request parameter, sent as the blogID property.
            request.addProperty("blogID",bb.getString("bid"));
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Encodes the request in the style a .NET SOAP service expects.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
                // Any failure returns null, which onPostExecute handles by hiding the body and the
                // excerpt.
                return (SoapObject) soapEnvelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(SoapObject response)
        {
            super.onPostExecute(response);
            try {
                Log.i("whatisresponse",String.valueOf(response));
                if (response != null)
                {
                    SoapObject success = (SoapObject) response.getProperty(0);
                    // Status "0" means the reply carries post data in property 1.
                    if(success.getProperty("STATUS_CODE").toString().equals("0"))
                    {
                        SoapObject pii = (SoapObject) response.getProperty(1);
                        // Each field starts empty and is overwritten for every record, so when the
                        // reply holds several records the last one wins.
                        String desc1_info="",desc2_info="",desc3_info="",desc4_info="",audUrl_info="",redUrl_info="";

                        for (int i = 0; i < pii.getPropertyCount(); i++)
                        {
                            SoapObject pi = (SoapObject) pii.getProperty(i);
                            // An empty element, which ksoap2 prints as anyType{}, becomes "-"; for
                            // redUrl that value also decides below whether the link button is
                            // hidden.
                            desc1_info =pi.getProperty("desc1").toString().equals("anyType{}") ? "-" : pi.getProperty("desc1").toString();
                            desc2_info =pi.getProperty("desc2").toString().equals("anyType{}") ? "-" : pi.getProperty("desc2").toString();
                            desc3_info =pi.getProperty("desc3").toString().equals("anyType{}") ? "-" : pi.getProperty("desc3").toString();
                            desc4_info =pi.getProperty("desc4").toString().equals("anyType{}") ? "-" : pi.getProperty("desc4").toString();
                            audUrl_info  =pi.getProperty("audUrl").toString().equals("anyType{}") ? "-" : pi.getProperty("audUrl").toString();
                            redUrl_info =pi.getProperty("redUrl").toString().equals("anyType{}") ? "-" : pi.getProperty("redUrl").toString();
                        }
                        // The body is made visible before its text is set.
                        mcontent.setVisibility(View.VISIBLE);
                        if(getApplicationContext() != null)
                        {
                            String content= "";
                            // Each of the four parts becomes a tab-indented line. Example: desc1
                            // "A" with desc2 to desc4 empty gives "\tA\n\t-\n\t-\n\t-\n".
                            content += "\t"+desc1_info+"\n";
                            content += "\t"+desc2_info+"\n";
                            content += "\t"+desc3_info+"\n";
                            content += "\t"+desc4_info+"\n";
                            mcontent.setText(content);

                            // Copied to a final local so the click listener can capture it.
                            final String finalRedUrl = redUrl_info;
                            // Only the literal "-" hides the button; any other value, including an
                            // empty string, shows it.
                            if(!finalRedUrl.equals("-"))
                            {
                                mshare.setVisibility(View.VISIBLE);
                                mshare.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        Log.i("dfsdfsdf",finalRedUrl);
                                        // Opens the link in an in-app browser styled with the
                                        // app's colours, whose title follows the page's HTML
                                        // title.
                                        new FinestWebView.Builder(Activity_blog_detail.this)
                                        .titleDefault("Loading...")
                                                .updateTitleFromHtml(true)
                                                .toolbarColor(getResources().getColor(R.color.temp))
                                                .titleColor(getResources().getColor(R.color.black))
                                                .iconDefaultColor(getResources().getColor(R.color.black))
                                                .iconDisabledColorRes(R.color.black)
                                                .iconPressedColorRes(R.color.black)
                                                .toolbarScrollFlags(0)
                                                .progressBarColor(getResources().getColor(R.color.bg_color))
                                                .progressBarHeight(4)
                                                .backPressToClose(false)
                                                .setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter, R.anim.activity_close_exit)
                                                .show(finalRedUrl);
                                    }
                                });
                            }
                            else
                            {
                                mshare.setVisibility(View.GONE);
                            }
                            findViewById(R.id.excerpt).setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        // Both the "No data found." case and any other error status hide the body
                        // and the excerpt; only the first checks the context first.
                        if(success.getProperty("MESSAGE").toString().equals("No data found."))
                        {
                            if(getApplicationContext() != null)
                            {
                                mcontent.setVisibility(View.GONE);
                                findViewById(R.id.excerpt).setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            mcontent.setVisibility(View.GONE);
                            findViewById(R.id.excerpt).setVisibility(View.GONE);
                        }
                    }

                }
                else
                {
                    // A null reply, which comes from a failed call, hides both texts and shows a
                    // toast.
                    findViewById(R.id.excerpt).setVisibility(View.GONE);
                    mcontent.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),"NULL",Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parse failure, such as a missing property or a failed cast, hides both texts
                // and shows the exception message.
                if(getApplicationContext() != null)
                {
                    mcontent.setVisibility(View.GONE);
                    findViewById(R.id.excerpt).setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
