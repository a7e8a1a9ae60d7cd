/*
 * Shows the list of matches fetched from the backend and opens a detail screen for the one tapped.
 * onCreate sets up a banner ad and a news button, works out a time zone id, then starts
 * LongOperation. LongOperation POSTs that id to the schedule script off the main thread and
 * returns the raw response text. onPostExecute parses the JSON data array into Data objects held
 * in matchList, then either binds them to the list through an adapter or shows the empty-state
 * view. It also installs a click handler that requests an interstitial, copies the chosen match's
 * fields into a Bundle and starts TeamDetail, closing this screen.
 */
package com.zenlevik.dream11teamprediction;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Replaced by a new instance on each loadFullScreenAds call; displayInterstitial acts on
     * whichever instance is current.
     */
    InterstitialAd mInterstitialAd;
    ImageView news;
    ListView gv;
    TextViewCustom nomatch;
    /**
     * Filled only in onPostExecute; the click handler uses the tapped position directly as an
     * index into this list.
     */
    ArrayList<Data> matchList = new ArrayList<Data>();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.home);
        // Ad setup is wrapped so that any failure is only logged and the rest of onCreate still
        // runs.
        try {
            final AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            final LinearLayout layout = findViewById(R.id.linear_add);
            layout.addView(mAdView);
            // The container stays hidden until onAdLoaded makes it visible, so no blank strip
            // shows if no ad arrives.
            layout.setVisibility(View.GONE);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            mAdView.loadAd(adRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
        news=findViewById(R.id.news);
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, NewsActivity.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(MainActivity.this, R.anim.left_to_right2, R.anim.right_to_left2).toBundle();
                startActivity(i, bndlanimation);
                // Finishing right after starting the news screen means this activity is not left
                // under it in the back stack.
                finish();
            }
        });
        gv = findViewById(R.id.strGridView);
        nomatch = findViewById(R.id.nomatch);
        // find the first time zone id whose raw offset matches the device's zone offset
        long milliDiff = Calendar.getInstance().get(Calendar.ZONE_OFFSET);
        String[] ids = TimeZone.getAvailableIDs();
        // If no id matches, name stays null, and getQuery then writes the text null as the
        // timezone value.
        String name=null;
        for (String id : ids) {
            TimeZone tzone = TimeZone.getTimeZone(id);
            if (tzone.getRawOffset() == milliDiff) {
                name=id;
                break;
            }
        }
        // execute runs onPreExecute here on the main thread, then doInBackground on a worker
        // thread with name as args[0].
        new LongOperation().execute(name);
    }

    /**
     * Joins the pairs as name=value separated by ampersands to form the POST body.
     */
    private String getQuery(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        // The first flag suppresses the separator before the first pair, so a single pair yields
        // timezone=Asia/Kolkata with no leading ampersand.
        for (NameValuePair pair : params) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(pair.getName());
            result.append("=");
            result.append(pair.getValue());
        }

        return result.toString();
    }
    //inner async class
    private class LongOperation extends AsyncTask<String, Void, String> {

        /**
         * Stays null unless the request and the full read succeed, and that null is what
         * doInBackground returns on failure.
         */
        private String responseStr = null;
        private AlertDialog progressDialog;

        private LongOperation() {
            // The dialog is built in the constructor, which runs on the main thread inside
            // onCreate, before onPreExecute shows it.
            progressDialog = new SpotsDialog(MainActivity.this, R.style.Custom);
        }

        protected void onPreExecute() {
            progressDialog.show();
        }

        protected String doInBackground(String... args) {
            HttpURLConnection conn = null;
            try {
                String url_schedule = Constant.BASE_URL+"getSceduleDreamLive.php";
                URL url = new URL(url_schedule);
                conn = (HttpURLConnection) url.openConnection();
                // POST with output enabled so the timezone pair can be written as the request
                // body.
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                List<NameValuePair> params_request = new ArrayList<NameValuePair>();
                params_request.add(new BasicNameValuePair("timezone", args[0]));
                // The body is written and closed before getResponseCode, which completes the
                // request and reads the status.
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.writeBytes(getQuery(params_request));
                wr.flush();
                wr.close();
                BufferedInputStream in = null;
                int code = conn.getResponseCode();
                // For status 400 and above the body is read from the error stream, so the server's
                // error text is still returned. onPostExecute then fails to parse it unless it is
                // JSON with a data array.
                if (code >= 400) {
                    in = new BufferedInputStream(conn.getErrorStream());
                } else {
                    in = new BufferedInputStream(conn.getInputStream());
                }
                BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                StringBuffer response = new StringBuffer();
                String line;
                // readLine drops line terminators, so a carriage return is appended after each
                // line; JSON parsing treats it as whitespace.
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                    response.append('\r');
                }
                rd.close();
                responseStr = response.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on both success and failure, so the connection is released even when
                // reading throws.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return responseStr;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // Clearing first keeps a later run from appending to entries from an earlier one.
                matchList.clear();
                // A null or non-JSON result throws here, and the catch below shows the empty-state
                // view.
                JSONObject json = new JSONObject(result);
                JSONArray jsonProduct_jsonarray = json.getJSONArray("data");
                int count = 0;
                for (int i = 0; i < jsonProduct_jsonarray.length(); i++) {
                    JSONObject jsonProductObject = jsonProduct_jsonarray.getJSONObject(i);
                    // getString throws if any of these keys is absent. One incomplete entry
                    // therefore stops the loop: entries already added stay in matchList, but no
                    // adapter is set and the empty-state view is shown.
                    String product_id = jsonProductObject.getString("ID");
                    String post_title = jsonProductObject.getString("post_title");
                    String team1 = jsonProductObject.getString("team1");
                    String team2 = jsonProductObject.getString("team2");
                    String match_time = jsonProductObject.getString("match_time");
                    String place = jsonProductObject.getString("place");
                    String allrounder1 = jsonProductObject.getString("allrounder1");
                    String allrounder2 = jsonProductObject.getString("allrounder2");
                    String allrounder3 = jsonProductObject.getString("allrounder3");
                    String batsman1 = jsonProductObject.getString("batsman1");
                    String batsman2 = jsonProductObject.getString("batsman2");
                    String batsman3 = jsonProductObject.getString("batsman3");
                    String batsman4 = jsonProductObject.getString("batsman4");
                    String batsman5 = jsonProductObject.getString("batsman5");
                    String bowler1 = jsonProductObject.getString("bowler1");
                    String bowler2 = jsonProductObject.getString("bowler2");
                    String bowler3 = jsonProductObject.getString("bowler3");
                    String bowler4 = jsonProductObject.getString("bowler4");
                    String bowler5 = jsonProductObject.getString("bowler5");
                    String captain = jsonProductObject.getString("captain");
                    String vicecaptain = jsonProductObject.getString("vicecaptain");
                    String wicketkeeper = jsonProductObject.getString("wicketkeeper");
                    // count ends equal to the number of records added, so zero means the data
                    // array was empty.
                    count += 1;
                    Data sr = new Data();
                    sr.setId(product_id);
                    sr.setTeam1(team1);
                    sr.setTeam2(team2);
                    sr.setTime(match_time);
                    sr.setPlace(place);
                    sr.setNumber(post_title);
                    sr.setAllRounder1(allrounder1);
                    sr.setAllRounder2(allrounder2);
                    sr.setAllRounder3(allrounder3);
                    sr.setBatsman1(batsman1);
                    sr.setBatsman2(batsman2);
                    sr.setBatsman3(batsman3);
                    sr.setBatsman4(batsman4);
                    sr.setBatsman5(batsman5);
                    sr.setBowler1(bowler1);
                    sr.setBowler2(bowler2);
                    sr.setBowler3(bowler3);
                    sr.setBowler4(bowler4);
                    sr.setBowler5(bowler5);
                    sr.setCaptain(captain);
                    sr.setViceCaptain(vicecaptain);
                    sr.setWicketKeeper(wicketkeeper);
                    matchList.add(sr);
                }
                // The adapter is set only when at least one record was parsed; otherwise the list
                // is hidden and the no-match view is shown.
                if (count != 0)
                    gv.setAdapter(new MyCustomBaseAdapterSecondConfederation(MainActivity.this, matchList));
                else {
                    nomatch.setVisibility(View.VISIBLE);
                    gv.setVisibility(View.GONE);
                }
                // The listener is attached even when the list has been hidden.
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                              @Override
                                              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                  try {
                                                      // The interstitial loads asynchronously and shows
                                                      // itself from its listener; a failure here is only
                                                      // logged and does not stop navigation.
                                                      loadFullScreenAds();
                                                  } catch (Exception e) {
                                                      e.printStackTrace();
                                                  }
                                                  String TeamId=matchList.get(position).getId();
                                                  String allrounder1_To_Search=matchList.get(position).getAllRounder1();
                                                  String allrounder2_To_Search=matchList.get(position).getAllRounder2();
                                                  String allrounder3_To_Search=matchList.get(position).getAllRounder3();
                                                  String batsman1_To_Search=matchList.get(position).getBatsman1();
                                                  String batsman2_To_Search=matchList.get(position).getBatsman2();
                                                  String batsman3_To_Search=matchList.get(position).getBatsman3();
                                                  String batsman4_To_Search=matchList.get(position).getBatsman4();
                                                  String batsman5_To_Search=matchList.get(position).getBatsman5();
                                                  String bowler1_To_Search=matchList.get(position).getBowler1();
                                                  String bowler2_To_Search=matchList.get(position).getBowler2();
                                                  String bowler3_To_Search=matchList.get(position).getBowler3();
                                                  String bowler4_To_Search=matchList.get(position).getBowler4();
                                                  String bowler5_To_Search=matchList.get(position).getBowler5();
                                                  String captain_To_Search=matchList.get(position).getCaptain();
                                                  String wicecaptain_To_Search=matchList.get(position).getViceCaptain();
                                                  String wecketkeeper_To_Search=matchList.get(position).getWicketKeeper();

                                                  // Bundle lookups are by exact string, so the
                                                  // receiving screen must read these keys spelled
                                                  // exactly as written here.
                                                  Bundle dataBundle = new Bundle();
                                                  dataBundle.putString("TeamId",TeamId);
                                                  dataBundle.putString("allrounder1_To_Search",allrounder1_To_Search);
                                                  dataBundle.putString("allrounder2_To_Search",allrounder2_To_Search);
                                                  dataBundle.putString("allrounder3_To_Search",allrounder3_To_Search);
                                                  dataBundle.putString("batsman1_To_Search",batsman1_To_Search);
                                                  dataBundle.putString("batsman2_To_Search",batsman2_To_Search);
                                                  dataBundle.putString("batsman3_To_Search",batsman3_To_Search);
                                                  dataBundle.putString("batsman4_To_Search",batsman4_To_Search);
                                                  dataBundle.putString("batsman5_To_Search",batsman5_To_Search);
                                                  dataBundle.putString("bowler1_To_Search",bowler1_To_Search);
                                                  dataBundle.putString("bowler2_To_Search",bowler2_To_Search);
                                                  dataBundle.putString("bowler3_To_Search",bowler3_To_Search);
                                                  dataBundle.putString("bowler4_To_Search",bowler4_To_Search);
                                                  dataBundle.putString("bowler5_To_Search",bowler5_To_Search);
                                                  dataBundle.putString("captain_To_Search",captain_To_Search);
                                                  dataBundle.putString("wicecaptain_To_Search",wicecaptain_To_Search);
                                                  dataBundle.putString("wecketkeeper_To_Search",wecketkeeper_To_Search);

                                                  Intent i = new Intent(MainActivity.this,TeamDetail.class);
                                                  i.putExtras(dataBundle);
                                                  Bundle bndlanimation = ActivityOptions.makeCustomAnimation(MainActivity.this, R.anim.left_to_right2, R.anim.right_to_left2).toBundle();
                                                  startActivity(i,bndlanimation);
                                                  // This screen finishes right after starting
                                                  // TeamDetail, while the interstitial requested above
                                                  // may still be loading.
                                                  finish();
                                              }
                                          }

                );
            } catch (Exception e) {
                e.printStackTrace();
                nomatch.setVisibility(View.VISIBLE);
                gv.setVisibility(View.GONE);
            } finally {
                // Dismissal sits in finally so the dialog closes both on success and on any parse
                // failure.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    /**
     * Builds a fresh interstitial on every call and shows it from onAdLoaded through
     * displayInterstitial, so nothing appears until loading completes. The throws clause lets the
     * caller's try block catch any setup failure.
     */
    void loadFullScreenAds() throws Exception {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(
                getResources()
                        .getString(R.string.FULLSCREEN));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }
    public void displayInterstitial() {
        // The null and isLoaded checks keep show from being called before an ad is ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
