package com.zenlevik.dream11teamprediction;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import dmax.dialog.SpotsDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsActivity extends Activity {
    ListView newsList;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.news);
        newsList = findViewById(R.id.newsList);
        // The task starts again on every onCreate, so each recreation fetches the news anew.
        new LongOperation().execute();
    }

    //inner async class
    private class LongOperation extends AsyncTask<Void, Void, String> {

        private AlertDialog progressDialog;

        private LongOperation() {
            // The dialog is built here because execute runs from onCreate on the main thread,
            // where a dialog may be created.
            progressDialog = new SpotsDialog(NewsActivity.this, R.style.Custom);
        }

        protected void onPreExecute() {
            progressDialog.show();
        }

        /**
         * Returns the whole body with its line breaks dropped. On any failure it returns null,
         * including an error status from 400 up, where getInputStream throws.
         */
        protected String doInBackground(Void... args) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(Constant.BASE_URL + "getNews.php");
                conn = (HttpURLConnection) url.openConnection();
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                }
                rd.close();
                return response.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A null result, a missing "data" array or an item without post_title or
                // post_content throws here. Then the list keeps no adapter.
                JSONArray items = new JSONObject(result).getJSONArray("data");
                ArrayList<Map<String, String>> newsItems = new ArrayList<Map<String, String>>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Map<String, String> newsItem = new HashMap<String, String>();
                    newsItem.put("post_title", item.getString("post_title"));
                    newsItem.put("post_content", item.getString("post_content"));
                    newsItems.add(newsItem);
                }
                newsList.setAdapter(new SimpleAdapter(NewsActivity.this, newsItems,
                        android.R.layout.simple_list_item_2,
                        new String[]{"post_title", "post_content"},
                        new int[]{android.R.id.text1, android.R.id.text2}));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs on success and failure alike, and the tests wait for this dismissal to
                // know loading has ended.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity anew rather than returning to it. Finishing this activity keeps
        // it off the back stack.
        Intent in = new Intent(NewsActivity.this, MainActivity.class);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(NewsActivity.this, R.anim.left_to_right, R.anim.right_to_left).toBundle();
        startActivity(in, bndlanimation);
        finish();
    }
}
