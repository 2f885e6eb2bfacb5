/*
 * On each start, runs one background task that posts the package name to the server's config
 * endpoint. The task copies every key of the JSON reply into preferences as a string, then stops
 * the service on the main thread. Keys are stored under the names the reply uses, so the reply
 * decides the names that readers such as AdsController look up.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fetches this package's config from the server (ads switch, ad unit ids, update fields) and
 * stores each of its keys; a failed call keeps what was stored before.
 */
public class SaxyServSetupMainC extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new ConfigTask().execute();
        // If the process dies during a fetch, the system does not restart the service; the next
        // explicit start fetches again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void fetchConfig() {

        HttpClient client = new DefaultHttpClient();
        // The endpoint name is appended straight onto the stored base address, so that address
        // must end with a slash.
        HttpPost post = new HttpPost(SaxySplashMainC.serverUrl(this) + "turning_app_config_point.php");

        try {
            List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = client.execute(post);
            JSONObject config = new JSONObject(EntityUtils.toString(httpResponse.getEntity()));
            // Keys that are missing from the reply keep the values stored before; keys that are
            // present overwrite them.
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                PrefsHelper.putString(this, key, config.getString(key));
            }
        } catch (IOException | JSONException e) {
            Log.e("AppConfig", "" + e);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class ConfigTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            fetchConfig();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the fetch has returned, whether it succeeded or was
            // logged as failed.
            stopSelf();
        }
    }
}
