/*
 * Collects a subject and a message from two text fields and emails them as a suggestion. The send
 * button first checks that the subject, then the message, is non-empty, showing a blocking alert
 * for the first empty one. It then checks connectivity. Only after all three checks does it start
 * a background task that shows a progress dialog and sends through the Gmail sender helper. The
 * task maps the outcome to a code that picks the result alert.
 */
package beltario.com.ssk.Dashboard;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.Gmail.GMailSender;
import beltario.com.ssk.R;

import java.util.Properties;

public class Activity_suggestion extends AppCompatActivity {
    /**
     * Bound in onCreate. The send task reads their text when it runs.
     */
    EditText msubject,mmessage;
    Button msend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_suggestion);

        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_sugg));
        toolbar.setNavigationIcon(R.drawable.wback);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        msubject=findViewById(R.id.et_subject);
        mmessage=findViewById(R.id.et_message);
        msend=findViewById(R.id.btn_send);

        Properties props = new Properties();
        props.put("mail.smtp.host", "true");
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.host", "smtp.gmail.com");
        props.put("mail.smtp.port", "587");
        props.put("mail.smtp.auth", "true");


        msend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty treats text of only spaces as filled in, so only a truly empty field
                // stops the send.
                if (msubject.getText().toString().isEmpty()){

                    AlertDialog.Builder touchAlert=new AlertDialog.Builder(Activity_suggestion.this);
                    // Not cancelable, so only the Ok button closes it and the user must
                    // acknowledge the empty field.
                    touchAlert.setMessage("कृपया सुझाव शीर्षक प्रविष्ट गर्नुहोस्")
                            .setCancelable(false).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert=touchAlert.create();
                    alert.show();
                }
                else
                if (mmessage.getText().toString().isEmpty()){
                    AlertDialog.Builder touchAlert=new AlertDialog.Builder(Activity_suggestion.this);
                    touchAlert.setMessage("कृपया सुझाव विवरण प्रविष्ट गर्नुहोस्")
                            .setCancelable(false).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert=touchAlert.create();
                    alert.show();
                }
                else if (CheckNetwork.isConnected(Activity_suggestion.this))
                {
                    // Each tap starts a new task. The non-cancelable progress dialog covers the
                    // screen while sending, which keeps the button from being tapped again.
                    new SendMail().execute();
                }
                else
                {
                    // Offline, nothing is sent and the typed text stays in the fields.
                    Toast.makeText(Activity_suggestion.this, "No Internet Connection !!!", Toast.LENGTH_SHORT).show();
                }


            }
        });





    }


    /**
     * Result codes: 1 when send reports success, 2 when it returns false, 3 when it throws.
     */
    private class SendMail extends AsyncTask<String,Void,Integer>
    {
        /**
         * Created on the main thread in onPreExecute, before doInBackground starts, and dismissed
         * in onPostExecute.
         */
        ProgressDialog pd=null;
        /**
         * Holds the exception message, and is set only on the failure path.
         */
        String error=null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd=new ProgressDialog(Activity_suggestion.this);
            pd.setTitle("Sending Mail");
            pd.setMessage("Please wait...");
            pd.setCancelable(false);
            pd.show();

        }

        @Override
        protected Integer doInBackground(String... strings)
        {
            // The account's password is a setting (ssk.smtp.password), not part of the code.
            GMailSender sender = new GMailSender("sender@mail.example", System.getProperty("ssk.smtp.password", ""));
            sender.setTo(new String[] { "suggestions@mail.example" });
            sender.setFrom("sender@mail.example");
            // Subject and body are taken from the fields as they are when the task runs.
            sender.setSubject(msubject.getText().toString());
            sender.setBody(mmessage.getText().toString());
            try {
                // A false return and a thrown exception are kept apart so each gets its own alert.
                if (sender.send())
                {
                    System.out.println("Message sent");
                    return 1;
                }
                else
                {
                    return 2;
                }
            } catch (Exception e) {
               error=e.getMessage();
               Log.e("SendMail", e.getMessage(), e);
               return 3;
            }
        }

        @Override
        protected void onPostExecute(Integer x)
        {
            // A screen destroyed meanwhile (left or rotated) has no window left for the dialogs.
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
            // The dialog is dismissed before any result alert so the two never overlap.
            pd.dismiss();
            // Codes 1 and 2 show alerts with the shown messages. Each alert closes only through
            // its Ok button.
            if (x==1)
            {
                AlertDialog.Builder touchAlert=new AlertDialog.Builder(Activity_suggestion.this);
                touchAlert.setMessage("ईमेल सफलतापूर्वक पठाइयो।")
                        .setCancelable(false).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
                AlertDialog alert=touchAlert.create();
                alert.show();

            }
            else
            if (x==2)
            {
                AlertDialog.Builder touchAlert=new AlertDialog.Builder(Activity_suggestion.this);
                touchAlert.setMessage("ईमेल पठाईएको थिएन।")
                        .setCancelable(false).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
                AlertDialog alert=touchAlert.create();
                alert.show();
            }
            else
                if (x==3)
                {
                    // Code 3 covers any exception during sending. The message text itself is not
                    // shown to the user.
                    AlertDialog.Builder touchAlert=new AlertDialog.Builder(Activity_suggestion.this);
                    touchAlert.setMessage("There was a problem sending the email.")
                            .setCancelable(false).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert=touchAlert.create();
                    alert.show();
                }
        }
    }
}
