/*
 * Fetches a playlist from a SOAP web service, shows it in a RecyclerView and records which item
 * was played last. onCreate loads the stored artist from the "mediaprefer" preferences.
 * onViewCreated builds the adapter over the shared mMediaList and starts GetBhajan when that list
 * is empty and the network is connected. GetBhajan's onPostExecute refills mMediaList, and
 * updateDataSet then refreshes the adapter and reselects the last played item when the stored
 * artist id matches. A selection, whether from the adapter callback or from updateUI, writes the
 * artist and item both to the activity's preference manager and to the shared preferences.
 */
package beltario.com.ssk.MusicTool.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import beltario.com.ssk.AppUrl;
import beltario.com.ssk.CheckNetwork;
import beltario.com.ssk.MusicTool.Adapter.PlaylistRecyclerAdapter;
import beltario.com.ssk.MusicTool.Model.Artist;
import beltario.com.ssk.R;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * This fragment shows the list of media items fetched from the web service
 */
public class PlaylistFragment extends Fragment implements PlaylistRecyclerAdapter.IMediaSelector {
    private static final String TAG = "PlaylistFragment";
    /**
     * Bundle key that onSaveInstanceState writes and onViewCreated reads, so the highlighted row
     * survives view recreation.
     */
    private static final String SELECTED_INDEX = "selected_index";
    private RecyclerView mRecyclerView;
    private PlaylistRecyclerAdapter mAdapter;
    /**
     * Loaded from preferences in onCreate, then overwritten by every row GetBhajan parses, so
     * after a load it holds the last row's title as both id and title.
     */
    private Artist mSelectArtist;
    private IMainActivity mIMainActivity;
    /**
     * Must be set before saveLastPlayedSongProperties runs, because that method dereferences it.
     */
    private MediaMetadataCompat mSelectedMedia;
    /**
     * The same list instance is handed to the adapter and refilled in place with clear and add, so
     * the adapter sees new rows after notifyDataSetChanged.
     */
    private ArrayList<MediaMetadataCompat> mMediaList = new ArrayList<>();
    private String mSelectedCategory;

    public static PlaylistFragment newInstance() {
        return new PlaylistFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mIMainActivity.setActionBarTitle("Mero Kundali");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectArtist = new Artist();
        // getArtist reads preferences through getActivity, which is already available here because
        // onAttach runs before onCreate.
        mSelectArtist =  getArtist();
        // Keeps this instance, and with it mMediaList, across configuration changes, so the
        // empty-list check in initRecyclerView skips refetching after a rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before the restore below, because mAdapter is created inside initRecyclerView.
        initRecyclerView(view);
        mIMainActivity.setActionBarTitle("Mero Kundali");
        if (savedInstanceState != null) {
            mAdapter.setSelectedIndex(savedInstanceState.getInt(SELECTED_INDEX));
        }
    }

    /**
     * Get the selected media item from the mediaId
     *
     * @param mediaId
     */
    private void getSelectedMediaItem(String mediaId) {
        // Linear scan by media id, which GetBhajan sets to the title. The first match wins, and if
        // nothing matches, both the selection and mSelectedMedia stay unchanged.
        for (MediaMetadataCompat metadataCompat : mMediaList) {
            if (metadataCompat.getDescription().getMediaId().equals(mediaId)) {
                mSelectedMedia = metadataCompat;
                mAdapter.setSelectedIndex(mAdapter.getIndexOfItem(metadataCompat));
                break;
            }
        }
    }

    private void retrieveMedia() {


        // When offline, nothing is fetched and no progress bar is shown, so the list stays empty.
        if ( CheckNetwork.isConnected(getActivity())) {
            mIMainActivity.showPrgressBar();
            // The SOAP call runs off the main thread, and its result is handled in onPostExecute
            // on the main thread.
            new GetBhajan().execute();

        }


    }

    private void updateDataSet() {
        mIMainActivity.hideProgressBar();
        mAdapter.notifyDataSetChanged();
        // equals is called on the stored value, so the preference manager must return a non-null
        // string. A match requires the saved artist id to equal mSelectArtist's id, which
        // GetBhajan just set to the last row's title.
        if (mIMainActivity.getMyPreferenceManager().getLastPlayedArtist().equals(mSelectArtist.getArtist_id())) {
            getSelectedMediaItem(mIMainActivity.getMyPreferenceManager().getLastPlayedMedia());
        }
    }

    private void initRecyclerView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed as the IMediaSelector, so row taps arrive at onMediaSelected.
        mAdapter = new PlaylistRecyclerAdapter(getActivity(), mMediaList, this);
        mRecyclerView.setAdapter(mAdapter);

        // A retained instance that already holds rows only rebinds them instead of calling the
        // service again.
        if (mMediaList.size() == 0) {
            retrieveMedia();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement IMainActivity, and
        // every later mIMainActivity call depends on this assignment.
        mIMainActivity = (IMainActivity) getActivity();
    }

    /**
     * This is called when the listener selects a song from the list,
     * We have to start playing the song and mark the item as selected in the view
     */
    @Override
    public void onMediaSelected(int position) {
        // The whole list goes to the application object before playback starts. position must be a
        // valid index into mMediaList.
        mIMainActivity.getMyApplicationInstance().setMediaItems(mMediaList);
        mSelectedMedia = mMediaList.get(position);
        mAdapter.setSelectedIndex(position);
        mIMainActivity.onMediaSelected(mSelectArtist.getArtist_id(), mMediaList.get(position), position);
        // Runs last because it reads mSelectedMedia, which is assigned above.
        saveLastPlayedSongProperties();

    }

    /**
     * To mark the given media item as selected in the list
     *
     * @param mediaItem
     */
    public void updateUI(MediaMetadataCompat mediaItem) {
        // Passes the adapter's index for the item straight back to it as the new highlighted row.
        mAdapter.setSelectedIndex(mAdapter.getIndexOfItem(mediaItem));
        mSelectedMedia = mediaItem;
        saveLastPlayedSongProperties();
    }

    /**
     * To save the properties of the last played song
     */
    private void saveLastPlayedSongProperties() {
        // The artist id is stored both as the playlist id and as the last played artist.
        mIMainActivity.getMyPreferenceManager().savePlaylistId(mSelectArtist.getArtist_id());
        mIMainActivity.getMyPreferenceManager().saveLastPlayedArtist(mSelectArtist.getArtist_id());
        mIMainActivity.getMyPreferenceManager().saveLastPlayedCategory(mSelectedCategory);
        mIMainActivity.getMyPreferenceManager().saveLastPlayedArtistImage(mSelectArtist.getImage());
        mIMainActivity.getMyPreferenceManager().saveLastPlayedMedia(mSelectedMedia.getDescription().getMediaId());
        // Requires a selected item whose title, media URI and icon URI are all set, since each is
        // converted with toString. The description is the item's display description.
        saveMedia(mSelectedMedia.getDescription().getMediaId(),"Mero Kundali",mSelectedMedia.getDescription().getTitle().toString(),mSelectedMedia.getDescription().getMediaUri().toString(),mSelectedMedia.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION),"2020/12/12",mSelectedMedia.getDescription().getIconUri().toString());

    }
    /**
     * Saves the played item's id, artist, title, URI, description, date and icon URI.
     */
    public void saveMedia(String mediaId,String artist,String title,String uri,String description,String date,String iconUri) {
        // SharedPreferences editor
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("mediaprefer", Context.MODE_PRIVATE).edit();
        // Of these keys, getArtist reads back only MEDIA_TITLE, getArtist_id and getImage.
        editor.putString("MEDIA_ID", mediaId);
        editor.putString("MEDIA_ARTIST", artist);
        editor.putString("MEDIA_TITLE", title);
        editor.putString("MEDIA_URI", uri);
        editor.putString("MEDIA_DESCRIPTION", description);
        editor.putString("MEDIA_DATE", date);
        editor.putString("MEDIA_ICON_URI", iconUri);
        editor.putString("getArtist_id",mSelectArtist.getArtist_id());
        editor.putString("getImage",mSelectArtist.getImage());

        // apply commits in memory at once and writes to disk asynchronously.
        editor.apply();
    }
    public Artist getArtist() {
        Artist data= new Artist();
        SharedPreferences sh = getActivity().getSharedPreferences("mediaprefer", Context.MODE_PRIVATE);
        // Missing keys default to an empty string, so on a first launch the Artist has empty
        // image, title and id.
        data.setImage(sh.getString("getImage", ""));
        data.setTitle(sh.getString("MEDIA_TITLE", ""));
        data.setArtist_id(sh.getString("getArtist_id", ""));


        return data;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on mAdapter already existing, which initRecyclerView guarantees once the view has
        // been created.
        outState.putInt(SELECTED_INDEX, mAdapter.getSelectedIndex());
    }
    /**
     * Calls the parameterless getbhajan SOAP operation. The String varargs passed to execute are
     * ignored.
     */
    public class GetBhajan extends AsyncTask<String, Void, SoapObject> {

        private final String URL = AppUrl.main_url;
        private static final String NAMESPACE = "WebServices";

        private final String SOAP_ACTION = "WebServices/getbhajan";
        private final String METHOD_NAME = "getbhajan";

        HttpTransportSE androidHttpTransport;

        @Override
        protected SoapObject doInBackground(String... value) {
            SoapObject Request = new SoapObject(NAMESPACE,
                    METHOD_NAME);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Makes ksoap2 serialize the request in the style .NET services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);

            androidHttpTransport = new HttpTransportSE(URL);

            androidHttpTransport.debug = true;


            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Any exception from the network call, from parsing or from the cast turns into
                // null, which onPostExecute treats as a failure.
                return (SoapObject) envelope.getResponse();
            } catch (Exception e) {
                e.printStackTrace();

                return null;
            }

        }


        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            try {

                Log.i("whatisresponse", String.valueOf(result));
                if (result != null) {
                    // Expects property 0 to hold STATUS_CODE and MESSAGE, and property 1 to hold
                    // rows that each carry title and videourl. A STATUS_CODE of "0" means success.
                    SoapObject resultDetails = (SoapObject) result.getProperty(0);
                    String responseStatus = resultDetails.getProperty("STATUS_CODE").toString();
                    if (responseStatus.equals("0")) {
                        SoapObject bhajanList = (SoapObject) result.getProperty(1);
                        // Cleared only after a success status, so a failed response leaves earlier
                        // rows in place.
                        mMediaList.clear();
                        for (int i = 0; i < bhajanList.getPropertyCount(); i++) {

                            SoapObject bhajan = (SoapObject) bhajanList.getProperty(i);
                            // A field whose text is anyType{} becomes "-", so an item always has a
                            // non-null title and URI.
                            String title = bhajan.getProperty("title").toString().equals("anyType{}") ? "-" : bhajan.getProperty("title").toString();
                            String videoURL = bhajan.getProperty("videourl").toString().equals("anyType{}") ? "-" : bhajan.getProperty("videourl").toString();
                            // Overwritten on each iteration: with rows A, B and C, mSelectArtist
                            // ends with id and title C.
                            mSelectArtist.setArtist_id(title);
                            mSelectArtist.setTitle(title);
                            mSelectArtist.setImage("https://yt3.ggpht.com/ytc/AAUvwnhi6SX882cm7Mr8xrcnvWi9XlInreOxDK7V5tLT=s176-c-k-c0x00ffffff-no-rj");

                            // The media id is the title, so two rows with the same title share an
                            // id, and getSelectedMediaItem picks the first of them.
                            MediaMetadataCompat mediaItem = new MediaMetadataCompat.Builder()
                                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, title)
                                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Bhajan")
                                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, videoURL)
                                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, "Guru Bhajan")
                                    .putString(MediaMetadataCompat.METADATA_KEY_DATE, "2020/10/10")
                                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, "https://yt3.ggpht.com/ytc/AAUvwnhi6SX882cm7Mr8xrcnvWi9XlInreOxDK7V5tLT=s176-c-k-c0x00ffffff-no-rj")
                                    .build();

                            mMediaList.add(mediaItem);


                        }
                        // Runs once the whole list is built, so the adapter refreshes and the
                        // reselection happens a single time.
                        updateDataSet();
                    } else if (resultDetails.getProperty("MESSAGE").toString().equals("No data found.")) {

                        // Guards against the fragment having been detached while the call ran.
                        if (getActivity() != null) {
                            mMediaList.clear();
                            mIMainActivity.hideProgressBar();
                        }
                    } else {
                        mIMainActivity.hideProgressBar();
                    }
                } else {
                    mIMainActivity.hideProgressBar();
                    // A null result means doInBackground caught an exception.
                    Toast.makeText(getActivity(), "NULL", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Catches parse failures such as a missing property or a failed cast, and shows
                // the message only while the fragment is still attached.
                if (getActivity() != null) {
                    mIMainActivity.hideProgressBar();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
