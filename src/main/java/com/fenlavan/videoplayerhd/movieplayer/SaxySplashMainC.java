/*
 * Runs the launch screen. On create it shows a terms dialog and asks for storage permission. It
 * starts a background service and, when the ads switch is on, loads a horizontal strip of native
 * ads and may force an update prompt. Background tasks post the package name to a server address
 * read from preferences. The first list reply fills appList and, on success, adds a horizontal row
 * of app icons that open store listings, then chains the second list request. Those tasks share
 * successFlag and the list fields with the UI-thread callbacks, so initTasks must set the context
 * and base address before any task runs.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PolicyDialog;

/**
 * The activity registers its own close receiver in initTasks, so each created instance relies on
 * reaching onDestroy to unregister it.
 */
public class SaxySplashMainC extends AppCompatActivity {

    RecyclerView gridRecycler;
    ImageView startButton;
    String baseUrl;
    /**
     * Application context, used by the permission check and by the permission-result toasts.
     */
    Context appContext;
    /**
     * Built in onCreate and shown when storage permission is denied; its OK button closes the
     * activity.
     */
    AlertDialog updateDialog;
    public static final String ACTION_CLOSE ="ACTION_CLOSE";
    public static final String Base_URL="aHR0cDovL2F1bWRpYXRlY2guY29tL3R1cm5pbmdwb2ludC8=";
    /**
     * Appended to on a worker thread by fetchAppList and read on the UI thread by the grid and its
     * click handler; items are only added, never cleared.
     */
    ArrayList<AppItem> appList=new ArrayList<>();
    /**
     * Filled by fetchSecondAppList in the same way as appList, after that list's fetch has
     * finished.
     */
    ArrayList<AppItem> secondAppList=new ArrayList<>();
    /**
     * The success value of the latest parsed server reply. It stays 0 until a reply is parsed, and
     * showGridAds draws the grid only when it is 1.
     */
    int successFlag=0;
    /**
     * Raw body from the count endpoint; it keeps the empty string when the request fails.
     */
    String appCountResponse="";
    private Context activityContext;
    private Activity activity;
    /**
     * Set in initTasks. isFirstLaunch, the fetch methods and showGridAds all read it, so they
     * depend on initTasks having run first.
     */
    private Context context;
    /**
     * Registered in initTasks and unregistered in onDestroy; it finishes this activity on an
     * ACTION_CLOSE broadcast.
     */
    private SplashCloseReceiver exitReceiver;
    private NativeAdScrollView nativeAdView;
    private NativeAdsManager nativeAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, AppConstants.saxyStartApp, true);
        setContentView(R.layout.saxyuisplash);

        // The terms dialog is requested before everything else. Declining it finishes the
        // activity, but the rest of onCreate has already run by then.
        setupPolicyDialog();

        appContext = getApplicationContext();
        activityContext = this;
        activity = this;

        // The runtime check runs only on API levels above LOLLIPOP, that is 22 and up; the answer
        // arrives in onRequestPermissionsResult under request code 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (hasStoragePermission() == false) {
                requestStoragePermission();
            }
        }

        // Must come before any network task, since it sets context and baseUrl, which the fetch
        // methods read.
        initTasks();
        startService(new Intent(this, SaxyServSetupMainC.class));

        // The update prompt and the native ad strip depend only on what AdsController.saxyisetOn
        // returns.
        if(AdsController.saxyisetOn(this)) {
            String activeValue = PrefsHelper.getString(this, "APP_IS_ACTIVE","");
            // A stored "0" forces the update prompt; a missing value reads as the empty string and
            // skips it.
            if(activeValue.equals("0")){
                showUpdateDialog();
            }

            String fbNativeId = PrefsHelper.getString(this,"FBADSNATIVE","");
            // Requests up to five native ads for the placement id stored under FBADSNATIVE, which
            // is empty when nothing was stored.
            nativeAdManager = new NativeAdsManager(this,fbNativeId,5);
            nativeAdManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {

                    // The scroll view is built only once ads have loaded. On an ad error nothing
                    // is added, so hscrollContainer stays empty.
                    nativeAdView = new NativeAdScrollView(SaxySplashMainC.this,nativeAdManager, NativeAdView.Type.HEIGHT_300);
                    LinearLayout hscrollContainer = findViewById(R.id.hscrollContainer);
                    hscrollContainer.addView(nativeAdView);
                }

                @Override
                public void onAdError(AdError adError) {

                }
            });
            // ALL asks the SDK to cache the ads' media along with their text.
            nativeAdManager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }

        // Prepared here but shown only from onRequestPermissionsResult on a denial.
        updateDialog = new AlertDialog.Builder(this).create();
        updateDialog.setTitle("What's new ");
        updateDialog.setMessage("We update the Terms & Privacy, by clicking OK to confirm your agreement.");
        updateDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                updateDialog.dismiss();

            }
        });

        // This call sets the same positive button again, so this listener is the one OK runs: it
        // dismisses the dialog and finishes the activity.
        updateDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                updateDialog.dismiss();
                finish();

            }
        });


        // The start button opens SaxyHomeMain and finishes the splash, so going back from home
        // does not land here.
        startButton = findViewById(R.id.btn_started);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SaxySplashMainC.this, SaxyHomeMain.class);
                startActivity(intent);
                finish();

            }
        });

    }

    /**
     * Reads the replacement package and the message from preferences and uses the message as the
     * title. The dialog is not cancelable, so Update is its only way out: it opens the store page
     * for that package and finishes this activity. With no stored package, the URI ends in "id="
     * with nothing after it.
     */
    private void showUpdateDialog() {

        String newPackage = PrefsHelper.getString(getApplicationContext(), "APP_NEW_PACKAGE","");
        String updateMessage = PrefsHelper.getString(getApplicationContext(), "APP_UPDATE_MASSAGE","");

        AlertDialog.Builder builder = new AlertDialog.Builder(SaxySplashMainC.this);
        builder.setTitle(updateMessage);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+newPackage)));
                dialog.dismiss();
                finish();
            }
        });

        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Registers the close receiver and starts the background work. AsyncTask.execute runs tasks
     * one at a time on the default serial executor, so a started count request completes before
     * the first list fetch begins.
     */
    private void initTasks() {
        context=this;
        baseUrl=serverUrl(this);
        IntentFilter intentFilter=new IntentFilter(ACTION_CLOSE);
        exitReceiver=new SplashCloseReceiver();
        registerReceiver(exitReceiver,intentFilter);

        // isFirstLaunch also stores the flag, so the count request is skipped on the very first
        // launch and sent on every later one.
        if(!isFirstLaunch()) {

            new InstallCountTask().execute();
        }
        new AppListTask().execute();
    }

    // The server's address: the BASE_URL setting, by default the one that Base_URL holds.
    static String serverUrl(Context context) {
        String defaultUrl=new String(Base64.decode(Base_URL, Base64.DEFAULT));
        return PrefsHelper.getString(context, "BASE_URL", defaultUrl);
    }

    // Returns true on the first launch, when the install flag is not stored yet, and stores it.
    private boolean isFirstLaunch() {

        // The preferences file is named after the package, so the flag survives restarts until app
        // data is cleared.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean isFirstCheck = sharedPreferences.getBoolean("install_pref_infius", false);
        if (!isFirstCheck)
        {
            sharedPreferences.edit().putBoolean("install_pref_infius", true).apply();
        }
        return !isFirstCheck;
    }

    /**
     * Called on the UI thread from both list tasks' onPostExecute. It adds a horizontal icon row
     * when the last reply succeeded and appList holds items, and otherwise calls skipGridAds.
     */
    private void showGridAds() {

        // Example: a reply with success 1 and three items gives true. Success 0, or success 1 with
        // an empty data array, gives false.
        boolean isGridAdsAvailable=successFlag==1 && appList.size()>0;

        if(isGridAdsAvailable) {
            RelativeLayout relative = findViewById(R.id.RalativeL_Item);


            LayoutInflater inflater= (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // Inflated without a parent, so the root's layout attributes are not applied and
            // addView gives it default layout params.
            View hView=inflater.inflate(R.layout.saxyuilgrlads,null);
            // Each call appends another row to RalativeL_Item, and both task callbacks call this
            // method.
            relative.addView(hView);
            gridRecycler=hView.findViewById(R.id.grid_recyclerview);
            gridRecycler.setHasFixedSize(true);
            // Freezing the RecyclerView suspends its layout passes and scrolling.
            gridRecycler.setLayoutFrozen(true);
            LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            gridRecycler.setLayoutManager(manager);
            // The adapter keeps a reference to appList itself, so its item count follows that
            // list.
            AppGridAdapter adapter=new AppGridAdapter(context, appList);
            gridRecycler.setAdapter(adapter);

            ItemClickSupport.addTo(gridRecycler)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                            // The position indexes appList, the same list the adapter draws from,
                            // so the tapped icon maps to its package.
                            openStoreListing(appList.get(position).getAppName(), appList.get(position).getPackageName());

                        }
                    });

        } else {

            // skipGridAds has an empty body, so no row is added in this case.
            skipGridAds();
        }

    }

    private void skipGridAds() {

    }



    /**
     * Runs on a worker thread. It posts the form field packagename and parses a reply of the form
     * {success, data:[{app_name, package_name, app_icon}]}. Network and parse errors are
     * swallowed. An error before success is read leaves successFlag and appList unchanged. An
     * error after it keeps successFlag at 1, along with the items parsed so far.
     */
    private void fetchAppList() {

        String context_path = "turning_service_point.php";
        // The path is appended directly, so the base address needs a trailing slash for the URL to
        // form correctly.
        String url = baseUrl + context_path;

        HttpClient client= new DefaultHttpClient();
        HttpPost post=new HttpPost(url);


        try {
            // The 3 is only the initial capacity; the request carries one pair.
            List<BasicNameValuePair> nameValuePairs=new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse=client.execute(post);
            String response= EntityUtils.toString(httpResponse.getEntity());
            Log.i("LocalAds : ",""+response);

            JSONObject mainObject=new JSONObject(response);
             // getInt throws JSONException when success is missing or not numeric, which lands in
             // the catch below.
             successFlag=mainObject.getInt("success");

            if(successFlag==1) {

                JSONArray dataArray=mainObject.getJSONArray("data");
                for (int x = 0; x < dataArray.length(); x++) {
                    JSONObject jsonObject = dataArray.getJSONObject(x);
                    String appName=jsonObject.getString("app_name");
                    String packageName=jsonObject.getString("package_name");
                    String iconUrl=jsonObject.getString("app_icon");

                    AppItem item= new AppItem();
                    item.setAppName(appName);
                    item.setPackageName(packageName);
                    item.setIconUrl(iconUrl);
                    appList.add(item);

                    // featuredApps ends up pointing at appList itself, so later appends show
                    // through it. Calling this inside the loop only repeats the same assignment.
                    AppItem.setFeaturedApps(appList);
                }
            }

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }

    }



    /**
     * Sends the same request to the same endpoint as fetchAppList and parses the same reply shape.
     * It fills secondAppList and trendingApps instead and overwrites successFlag with this reply's
     * value.
     */
    private void fetchSecondAppList() {

        String context_path = "turning_service_point.php";
        String url = baseUrl + context_path;

        HttpClient client= new DefaultHttpClient();
        HttpPost post=new HttpPost(url);


        try {
            List<BasicNameValuePair> nameValuePairs=new ArrayList<>(4);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse=client.execute(post);
            String response= EntityUtils.toString(httpResponse.getEntity());
            Log.i("Response : ",""+response);

            JSONObject mainObject=new JSONObject(response);
            successFlag=mainObject.getInt("success");

            if(successFlag==1) {

                JSONArray dataArray=mainObject.getJSONArray("data");
                for (int x = 0; x < dataArray.length(); x++) {
                    JSONObject jsonObject = dataArray.getJSONObject(x);
                    String appName=jsonObject.getString("app_name");
                    String packageName=jsonObject.getString("package_name");
                    String iconUrl=jsonObject.getString("app_icon");

                    AppItem item= new AppItem();
                    item.setAppName(appName);
                    item.setPackageName(packageName);
                    item.setIconUrl(iconUrl);
                    secondAppList.add(item);

                    // trendingApps ends up referencing secondAppList itself rather than a copy.
                    AppItem.setTrendingApps(secondAppList);
                }
            }

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }

    }


    /**
     * Posts packagename to the count endpoint and stores the reply body unparsed; a failure leaves
     * appCountResponse empty.
     */
    private void fetchAppCount() {

        String context_path = "turning_app_count_point.php";
        String url = baseUrl + context_path;

        HttpClient client= new DefaultHttpClient();
        HttpPost post=new HttpPost(url);


        try {
            List<BasicNameValuePair> nameValuePairs=new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse=client.execute(post);
            String response= EntityUtils.toString(httpResponse.getEntity());
            this.appCountResponse=response;
            Log.i("Response : ",""+response);

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
    }

    /**
     * Its only work is fetchAppCount off the UI thread; the pre and post hooks add nothing.
     */
    @SuppressLint("StaticFieldLeak")
    private class InstallCountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAppCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Fetches the first list off the UI thread, then draws the grid and starts the second fetch on
     * the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class AppListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAppList();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showGridAds();
            // Starting the second fetch here, after the first has finished, keeps the two list
            // requests from overlapping or appending concurrently.
            new SecondListTask().execute();
        }
    }


    /**
     * Fetches the second list, then calls showGridAds again.
     */
    @SuppressLint("StaticFieldLeak")
    private class SecondListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchSecondAppList();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // showGridAds now reads successFlag from the second reply, while the row it builds
            // still shows appList.
            showGridAds();
        }
    }

    /**
     * Adapts the list it is given without copying it, so the item count is the list's current
     * size.
     */
    public class AppGridAdapter extends RecyclerView.Adapter<AppViewHolder> {

        ArrayList<AppItem> items;
        Context context;

        AppGridAdapter(Context context, ArrayList<AppItem> appItems) {

            this.items = appItems;
            this.context = context;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saxyuifrstgvl, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AppViewHolder holder, final int position) {

            AppItem item = items.get(position);
            // Picasso loads the icon asynchronously, using the activity's context field rather
            // than the adapter's own context.
            Picasso.with(SaxySplashMainC.this.context).load(item.getIconUrl()).into(holder.iconImage);
            holder.nameText.setText(item.getAppName());
            // Selecting the name view is what lets a marquee ellipsize scroll, if the item layout
            // sets one.
            holder.nameText.setSelected(true);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }


    /**
     * Tries the store app's market URI first and falls back to the web listing when no app can
     * handle it.
     */
    private void openStoreListing(String stCaption, String stPackage) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + stPackage)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + stPackage)));
        }
    }

    /**
     * super is not called, so back does not close the splash. It opens SaxyExitMainC with
     * FLAG_ACTIVITY_CLEAR_TOP instead.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(context, SaxyExitMainC.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Holds one promoted app, with every field defaulting to the empty string. Both static lists
     * are shared by all instances and are replaced by reference from the fetch methods.
     */
    public static class AppItem {
        String packageName = "";
        String iconUrl = "";
        String appName = "";
        static ArrayList<AppItem> featuredApps = new ArrayList<>();
        static ArrayList<AppItem> trendingApps = new ArrayList<>();

        static void setFeaturedApps(ArrayList<AppItem> apps) {
            featuredApps = apps;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        String getPackageName() {
            return packageName;
        }

        void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        String getIconUrl() {
            return iconUrl;
        }

        void setIconUrl(String appIcon) {
            this.iconUrl = appIcon;
        }

        static ArrayList<AppItem> getTrendingApps() {
            return trendingApps;
        }

        static void setTrendingApps(ArrayList<AppItem> trendingApps) {
            AppItem.trendingApps = trendingApps;
        }
    }


    /**
     * The intent filter already limits this receiver to ACTION_CLOSE, and the action check repeats
     * that test before finishing the enclosing activity.
     */
    class SplashCloseReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            Log.e("Exit_Receiver", "Exit_Receiver");
            if (intent.getAction().equals(ACTION_CLOSE)) {
                SaxySplashMainC.this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initTasks registered, which depends on initTasks having
        // run in onCreate.
        unregisterReceiver(exitReceiver);
    }

    /**
     * Builds the terms dialog, passing AppConstants.saxyPolicy as both of its string arguments.
     * Accepting only logs, and cancelling finishes the activity.
     */
    private void setupPolicyDialog() {

        PolicyDialog ppDialog= new PolicyDialog(this ,AppConstants.saxyPolicy, AppConstants.saxyPolicy);

        ppDialog.setOnClickListener(new PolicyDialog.Listener() {
            @Override
            public void onAccept(boolean isCheckBnAg) {

                Log.e("FreeMainActivity", "Policies accepted");

            }

            @Override
            public void onCancel() {

                Log.e("FreeMainActivity", "Policies not accepted");
                finish();
            }
        });


        ppDialog.addPolicyLine("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. " +
                "In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
        ppDialog.addPolicyLine("Protecting your privacy is important to us. We hope the following statement will help you understand how Lumen Studio deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
        ppDialog.addPolicyLine("1. Your prior permission.");
        ppDialog.addPolicyLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
        ppDialog.addPolicyLine("3. By requests from public and governmental authorities.");
        ppDialog.addPolicyLine("2. Ad Networks and Cross Promotion Ads_Constant\n\n" +
                "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\n" +
                "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or Lumen Studio while you are using a different games or apps of ours.\n\n" +
                "We display ads to cross promote apps and games of third parties.\n\n" +
                "We do not gather or free_share any of your personal identification information to display ads.");

        ppDialog.addPolicyLine("Privacy Policy Changes.");
        ppDialog.addPolicyLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
        
        // Title and accept-button colors are set before show so they apply when the dialog is
        // displayed.
        ppDialog.setTitleTextColor(Color.parseColor("#222222"));
        ppDialog.setAcceptButtonColor(ContextCompat.getColor(this, R.color.colorPrimary));

        ppDialog.setTitle("Terms of Service");
        ppDialog.setTermsText("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}.");

        ppDialog.show();

    }

    /**
     * Returns true when either storage permission is granted. Example: read granted and write
     * denied still gives true, which skips the request in onCreate.
     */
    private boolean hasStoragePermission() {

        int writeExternalStorage = ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStorage = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        return writeExternalStorage == PackageManager.PERMISSION_GRANTED || readExternalStorage == PackageManager.PERMISSION_GRANTED;

    }

    private void requestStoragePermission() {
        // Request code 1 is the case that onRequestPermissionsResult handles.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Success needs both of the first two results granted. Anything else shows the
                // denial toast and then updateDialog, whose OK button finishes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(appContext, "Permission Granted, Now you can access Write External Storage.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(appContext, "Permission Denied, You cannot access Write External Storage.", Toast.LENGTH_SHORT).show();
                    updateDialog.show();
                }
                break;
            }
        }
    }


}
