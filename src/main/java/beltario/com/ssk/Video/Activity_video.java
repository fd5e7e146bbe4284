/*
 * Shows the videos of category 1, using a local SQLite table as the cache between the network and
 * the screen. The response handler of a Volley GET request replaces the table's rows, and populate
 * reads the table back into a RecyclerView. onCreate starts a fetch only when CheckNetwork reports
 * a connection, but always ends with populate, so rows stored by an earlier fetch still appear
 * offline. Because the request is asynchronous, the populate that follows each jsonParse call
 * shows the old rows; the fresh ones appear when the response handler calls populate itself.
 */
package beltario.com.ssk.Video;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.Class.VideoInfo;
import beltario.com.ssk.Dashboard.VideoDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_video extends AppCompatActivity {

    SwipeRefreshLayout mySwipeRefreshLayout;
    RecyclerView recyclerView;
    VideoDbhelper videoDbhelper;
    /**
     * Replaced, not refilled, on each populate call; it holds whatever list the helper last
     * returned.
     */
    ArrayList<VideoInfo> lst = new ArrayList<>();
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_video);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_video));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclervideo);
        videoDbhelper = new VideoDbhelper(this);
        requestQueue = Volley.newRequestQueue(this);

        mySwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mySwipeRefreshLayout);
        // Without a connection no request is queued, and the screen shows only what the table
        // already holds.
        if (CheckNetwork.isConnected(Activity_video.this)){
            jsonParse();
            populate();
        }

        this.mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (getApplicationContext() != null) {

                            // The refresh work runs 2000 ms after the swipe; the spinner is
                            // cleared as soon as the request is queued, before its response
                            // arrives.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // Fetching data from server
                                    mySwipeRefreshLayout.setRefreshing(true);
                                    if (CheckNetwork.isConnected(Activity_video.this)){
                                        jsonParse();
                                        populate();
                                    }
                                    mySwipeRefreshLayout.setRefreshing(false);
                                }
                            }, 2000);
                        }
                    }
                }
        );
        // Runs on every start, connected or not, so cached rows are shown right away.
        populate();
    }
    private void jsonParse() {

        // The category is fixed at 1 in the query string; the inserts below store the same value
        // in catID.
        String aUrl = AppUrl.API_GET_VIDEO_DETAIL + "?Category_ID=1";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, aUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If the response has no LstVideo array this throws before the delete below,
                    // so the cached rows are kept.
                    JSONArray jsonArry = response.getJSONArray("LstVideo");
                    SQLiteDatabase db1=videoDbhelper.getWritableDatabase();
                    // Clears every row, whatever its category, so after a fetch the table holds
                    // only this response's videos.
                    db1.execSQL("Delete from all_vid_tb;");
                    db1.close();
                    for (int i = 0; i < jsonArry.length(); i++) {
                        JSONObject jsonObject = jsonArry.getJSONObject(i);
                        // Each key must be present; a missing one throws, ends the loop and leaves
                        // only the rows inserted before it.
                        String Date = jsonObject.getString("Date");
                        String VideoID = jsonObject.getString("UrlLink");
                        String Banner = jsonObject.getString("ImageLink");
                        String Title = jsonObject.getString("Title");
                        String Desc = jsonObject.getString("Description");
                        String ChannelName = jsonObject.getString("ChannelName");
                        String Channelogo = jsonObject.getString("logo");

                        SQLiteDatabase database = videoDbhelper.getWritableDatabase();
                         // Values are bound through placeholders in column order, so the server's
                         // UrlLink field is stored in videoID and later passed to the player as
                         // the video id.
                         database.execSQL("insert into all_vid_tb(catID,Date,videoID,ImageLink,Title,Description,ChannelName,logo) values('1',?,?,?,?,?,?,?)",
                                    new Object[]{Date, VideoID, Banner, Title, Desc, ChannelName, Channelogo});
                          database.close();
                    }
                    // Redraws the list from the table once every row is inserted.
                    populate();
                } catch (JSONException e) {
                    // Only the JSON error message is shown; nothing is retried.
                    if (getApplicationContext() != null) {
                        Toast.makeText(Activity_video.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getApplicationContext() != null) {
                    Toast.makeText(Activity_video.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        requestQueue.add(request);
    }
    /**
     * Builds a new adapter on every call instead of updating the old one; an empty table hides the
     * list rather than showing an empty view.
     */
    void populate() {
        lst.clear();
        lst = videoDbhelper.getVideoList();
        if (lst.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            Adapter_all_video alladapter = new Adapter_all_video(lst, Activity_video.this,"");
            recyclerView.setAdapter(alladapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
