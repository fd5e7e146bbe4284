/*
 * Shows the list of branches stored in the local SQLite table branch_tb, and refreshes that table
 * from a SOAP service when the device is online. onCreate draws the cached rows at once through
 * populate and, if connected, starts branchref_apisync in the background. When the service answers
 * with status "0", the task rewrites branch_tb with the rows it received and calls populate again,
 * so the list changes from cached to fresh data. Status "1200" empties the table and shows the
 * empty-state text. branchDbhelper is shared by populate and the task.
 */
package beltario.com.ssk.Dashboard;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import beltario.com.ssk.Adapter.Branch.Adapter_branch;
import beltario.com.ssk.Adapter.Branch.BranchRefInfo;
import beltario.com.ssk.Adapter.Branch.Branchinfo;
import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.DbFolder.BranchDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_branch extends AppCompatActivity {
    /**
     * Opened once in onCreate and used by populate and branchref_apisync; every database handle
     * taken from it is closed right after its statement.
     */
    BranchDbhelper branchDbhelper;
    RecyclerView mRecylerview;
    ArrayList<BranchRefInfo> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_branch);
        this.mRecylerview=(RecyclerView)findViewById(R.id.recycler);
        branchDbhelper=new BranchDbhelper(this);
        Toolbar tool=(Toolbar)findViewById(R.id.toolbar);
        tool.setTitle(getString(R.string.btn_branch));
        tool.setNavigationIcon(R.drawable.wback);
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The sync runs only when CheckNetwork reports a connection; offline, the screen shows
        // whatever an earlier sync left in branch_tb.
        if(CheckNetwork.isConnected(this))
        {
            new branchref_apisync().execute();
        }

        // Runs before the sync finishes, so cached rows (or the empty text) show at once and are
        // replaced when onPostExecute calls populate again.
        populate();



    }

    /**
     * Reads every row through branchDbhelper.getbranchlist and swaps the visibility of the empty
     * text and the RecyclerView. Each call builds a new adapter and layout manager, so calling it
     * again after a sync fully replaces the shown list.
     */
    public void populate(){
        ArrayList<Branchinfo> data=branchDbhelper.getbranchlist();
        if(data.size()!=0)
        {   findViewById(R.id.emptytext).setVisibility(View.GONE);
            mRecylerview.setVisibility(View.VISIBLE);
            Adapter_branch adapter=new Adapter_branch(data,this);
            LinearLayoutManager manger=new LinearLayoutManager(this);
            manger.setOrientation(LinearLayoutManager.VERTICAL);
            mRecylerview.setLayoutManager(manger);
            mRecylerview.setAdapter(adapter);

        }
        else
        {    findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
            mRecylerview.setVisibility(View.GONE);
        }
    }
    /**
     * doInBackground makes the blocking SOAP call off the main thread; onPostExecute runs on the
     * UI thread, where it may touch views and call populate.
     */
    private class branchref_apisync extends AsyncTask<String, Void, SoapObject> {
        private final String URL = AppUrl.main_url;
        private static final String NAMESPACE = "WebServices";
        private final String SOAP_ACTION = NAMESPACE + "/getbranch";
        private final String METHOD_NAME = "getbranch";
        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... strings) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // ksoap2 then formats the request the way .NET-style SOAP services expect it.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.debug = true;
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Any network, parse or cast error becomes null, and onPostExecute then skips all
                // processing, so the cached list stays as it is.
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        @Override
        protected void onPostExecute(SoapObject response) {
            super.onPostExecute(response);
            if (response != null) {
                try {
                    // The response holds a status object with STATUS_CODE at index 0 and, on
                    // success, the list of branch rows at index 1.
                    SoapObject object = (SoapObject) response.getProperty(0);
                    String status = object.getProperty("STATUS_CODE").toString();
                    // Status "0" replaces the whole table. For example, if the service returns 3
                    // rows, branch_tb is emptied, 3 rows are inserted and populate shows 3 items.
                    if (status.equals("0")) {
                        SoapObject data = (SoapObject) response
                                .getProperty(1);
                        SQLiteDatabase sq=branchDbhelper.getWritableDatabase();
                        // The table is emptied before inserting, so repeated syncs never pile up
                        // duplicate rows. If an exception stops the loop partway, the table keeps
                        // only the rows inserted before it.
                        sq.execSQL("Delete from branch_tb");
                        sq.close();
                        for (int i = 0; i < data.getPropertyCount(); i++) {
                            SoapObject row = (SoapObject) data.getProperty(i);
                            // "anyType{}" is how the service sends an empty value
                            String type = row.getProperty("branchType")
                                    .toString().equals("anyType{}") ? "0" : row
                                    .getProperty("branchType").toString();
                            // The other text fields default to "-" rather than "0".
                            // Activity_branchdetail checks the number field for "-" to tell that
                            // no phone number exists.
                            String name = row.getProperty("branchname")
                                    .toString().equals("anyType{}") ? "-" : row
                                    .getProperty("branchname").toString();
                            String branchAdress = row.getProperty("branchAdress")
                                    .toString().equals("anyType{}") ? "-" : row
                                    .getProperty("branchAdress").toString();
                            String branchFb = row.getProperty("branchFb")
                                    .toString().equals("anyType{}") ? "-" : row
                                    .getProperty("branchFb").toString();
                            String branchMap = row.getProperty("branchMap")
                                    .toString().equals("anyType{}") ? "-" : row
                                    .getProperty("branchMap").toString();
                            String number = row.getProperty("branchnumber")
                                    .toString().equals("anyType{}") ? "-" : row
                                    .getProperty("branchnumber").toString();
                            String branchDescription = row.getProperty("branchDescription")
                                    .toString().equals("anyType{}") ? "-" : row
                                    .getProperty("branchDescription").toString();
                            String branchimage = row.getProperty("branchimage")
                                    .toString().equals("anyType{}") ? "-" : row
                                    .getProperty("branchimage").toString();
                            // Each row opens, writes and closes its own writable database handle.
                            // The column order in the insert must match the order of the Object
                            // array.
                            SQLiteDatabase sqQLiteDatabase=branchDbhelper.getWritableDatabase();
                            sqQLiteDatabase.execSQL("insert into branch_tb(type,name,adress,fb,map,number,detail,image) values(?,?,?,?,?,?,?,?)",
                                    new Object[]{type,name,branchAdress,branchFb,branchMap,number,branchDescription,branchimage});
                            sqQLiteDatabase.close();

                        }
                        // Rebuilds the list from the table just written, not from the SOAP
                        // objects.
                        populate();

                    }
                    else if(status.equals("1200")){
                        // Unlike status "0", this branch hides the list and clears branch_tb
                        // without calling populate. Any other status code leaves both the table
                        // and the screen untouched.
                        findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
                        mRecylerview.setVisibility(View.GONE);
                        SQLiteDatabase sq=branchDbhelper.getWritableDatabase();
                        sq.execSQL("Delete from branch_tb");
                        sq.close();

                    }
                } catch (Exception e) {
                    // A missing property or an unexpected type in the response ends up here, and
                    // the exception message is shown as a short toast.
                    if (getApplicationContext() != null) {
                        Toast.makeText(Activity_branch.this,
                                e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }

        }
    }
}
