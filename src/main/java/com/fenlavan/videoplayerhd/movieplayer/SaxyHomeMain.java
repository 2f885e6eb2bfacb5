/*
 * Hosts the player's main screen. A navigation drawer picks which content fragment fills the
 * container and sets the toolbar title. Ads may be shown before the switch. When AdsController
 * reports ads on, onCreate loads a Google banner, a Facebook banner and a Facebook interstitial.
 * Drawer positions 1, 3 and 5 store a pendingAction and show the interstitial if it has loaded,
 * and its dismissal callback performs that action. Positions 0, 2 and 4 go through StartApp and
 * AdsController callbacks instead. onCreate also starts the setup service, opens All Video first
 * and wires the drawer fragment.
 */
package com.fenlavan.videoplayerhd.movieplayer;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import unnamed.ContentFragment;

public class SaxyHomeMain extends AppCompatActivity implements NavigationDrawerCallbacks {

    /**
     * Read only in onCreate, so setting it affects activities created afterwards. When true, the
     * window keeps the screen on.
     */
    public static volatile boolean saxyisSleepMode;
    ContentFragment currentFragment = null;
    private SaxyFragNavDrwrMainC drawerFragment;
    private Toolbar toolbar;
    /**
     * Set to the selected drawer position and saved under PREF_LAST_OPENED_PAGE on each selection.
     * onCreate resets it to 0 rather than reading it back.
     */
    private int lastOpenedPage;

    private StartAppAd startAppAd = new StartAppAd(this);
    private com.facebook.ads.AdView bannerAdView;
    private com.facebook.ads.InterstitialAd interstitialAd;
    // menu action to run once the interstitial is dismissed
    int pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saxyuimaintopdrwr);
        // Ad views are built only in this branch. With ads off, bannerAdView and interstitialAd
        // stay null, which the drawer handler checks before using the interstitial.
        if (AdsController.saxyisetOn(this)) {
            // Puts a Google banner in adViewRel. The Facebook banner below goes into a separate
            // container, adViewContainer.
            loadBannerAd();
            // The ad unit ids come from PrefsHelper and default to an empty string when unset.
            String bannerAdId = PrefsHelper.getString(this, "FBADSBANNER", "");
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            bannerAdView = new com.facebook.ads.AdView(this, bannerAdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(bannerAdView);
            bannerAdView.loadAd();

            String interstitialId = PrefsHelper.getString(this, "FBADSINTERSTITIAL", "");
            this.interstitialAd = new com.facebook.ads.InterstitialAd(this, interstitialId);
            this.interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }

                // Performs the drawer choice stored in pendingAction: 1 opens Folder, 2 opens
                // Favorite, 3 starts settings. Any other value does nothing. Each branch loads a
                // new interstitial so one can be ready for the next selection.
                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    if (pendingAction == 1) {
                        currentFragment = new FolderFragment();
                        toolbar.setTitle("Folder");
                        showFragment(currentFragment);
                        interstitialAd.loadAd();
                    }
                    if (pendingAction == 2) {
                        currentFragment = new FavoriteFragment();
                        toolbar.setTitle("Favorite");
                        showFragment(currentFragment);
                        interstitialAd.loadAd();
                    }
                    if (pendingAction == 3) {
                        startActivity(new Intent(SaxyHomeMain.this, SaxySettingMainC.class));

                        interstitialAd.loadAd();
                    }
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });

            // First load. The drawer handler shows the ad only after isAdLoaded reports true, so
            // selections made before then switch pages directly.
            interstitialAd.loadAd();

        }
        startService(new Intent(this, SaxyServSetupMainC.class));
        toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lastOpenedPage = 0;
        // Startup always opens All Video, the same page as drawer position 0.
        currentFragment = new AllVideoFragment();
        toolbar.setTitle("All Video");
        showFragment(currentFragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (saxyisSleepMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // This is the framework action bar, separate from the support toolbar set above. It is
        // hidden only if it exists.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The drawer fragment is looked up through the framework fragment manager, not the support
        // one used for content pages. setup binds it to the drawer layout and the toolbar, and it
        // starts closed.
        drawerFragment = (SaxyFragNavDrwrMainC) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        drawerFragment.setup(R.id.fragment_drawer, findViewById(R.id.drawer), toolbar);
        drawerFragment.closeDrawer();

    }

    /**
     * Uses the unit id saved under BANNER. The listener hides adViewRel when loading fails,
     * logging the error code, and shows it when an ad loads, so the container's visibility follows
     * the latest load result.
     */
    private void loadBannerAd() {
        String ad_unit_id = PrefsHelper.getString(this, "BANNER", "");
        final RelativeLayout adContainer = findViewById(R.id.adViewRel);
        com.google.android.gms.ads.AdRequest adRequest = AdRequestProvider.getInstance().newRequest();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(ad_unit_id);
        adView.loadAd(adRequest);
        adContainer.addView(adView);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdOpened() {

                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adContainer.setVisibility(View.GONE);

                Log.e("error", "" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Example: choosing position 1 while an interstitial is loaded sets pendingAction to 1 and
     * shows the ad. currentFragment is unchanged, so the final showFragment re-shows the current
     * page. Folder appears only when the ad is dismissed.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {

        // showFragment at the end of this method runs right away with whatever currentFragment
        // holds at that moment. Ad callbacks that run later show the page they set themselves.
        if (position == 0) {
            // Both adHidden and adNotDisplayed open All Video, so the page changes whether or not
            // the StartApp ad appears.
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    currentFragment = new AllVideoFragment();
                    toolbar.setTitle("All Video");
                    showFragment(currentFragment);
                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    currentFragment = new AllVideoFragment();
                    toolbar.setTitle("All Video");
                    showFragment(currentFragment);
                }
            });
        } else if (position == 1) {
            pendingAction = 1;
            // The interstitial is used only when it exists and has loaded an ad. Otherwise the page
            // switches directly.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                currentFragment = new FolderFragment();
                toolbar.setTitle("Folder");
            }
        } else if (position == 2) {

            // With ads on, the page switch happens in the AdsController callback. With ads off,
            // the fields are set directly and the showFragment at the end displays the page.
            if (AdsController.saxyisetOn(this)) {
                AdsController.getInstance().saxydisIntal(this, new AdsController.Callback() {
                    @Override
                    public void callbackCall() {
                        currentFragment = new LastWatchedFragment();
                        toolbar.setTitle("Last Watched");
                        showFragment(currentFragment);
                    }
                });
            } else {

                currentFragment = new LastWatchedFragment();
                toolbar.setTitle("Last Watched");
            }

        } else if (position == 3) {
            pendingAction = 2;
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                currentFragment = new FavoriteFragment();
                toolbar.setTitle("Favorite");
            }
        } else if (position == 4) {
            if (AdsController.saxyisetOn(this)) {
                AdsController.getInstance().saxydisIntal(this, new AdsController.Callback() {
                    @Override
                    public void callbackCall() {
                        currentFragment = new SearchFragment();
                        toolbar.setTitle("Search");
                        showFragment(currentFragment);
                    }
                });
            } else {
                currentFragment = new SearchFragment();
                toolbar.setTitle("Search");
            }
        } else if (position == 5) {
            // Settings is a separate activity, not a fragment, so currentFragment keeps its page.
            // The final showFragment simply replaces it with itself.
            pendingAction = 3;
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(new Intent(this, SaxySettingMainC.class));
            }
        }
        // The position is saved even when an ad defers the switch, so it records what was selected
        // rather than what is showing.
        lastOpenedPage = position;
        PrefsHelper.putGlobalPrefInt(this, PrefKeys.PREF_LAST_OPENED_PAGE, lastOpenedPage);
        Log.i("onClick ", "menu");
        showFragment(currentFragment);
    }

    /**
     * Swaps the given fragment into R.id.container. A null argument leaves the current page in
     * place.
     */
    protected void showFragment(ContentFragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and closes, and the method returns without leaving
        // the screen.
        if (drawerFragment.isDrawerOpen()) {
            drawerFragment.closeDrawer();
            return;
        } else {

            // After the default back handling, execution continues into the splash launch below.
            super.onBackPressed();
        }
        // Leaving the screen: CLEAR_TASK with NEW_TASK replaces the whole task with the splash
        // screen.
        Intent homeIntent = new Intent(this, SaxySplashMainC.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }
}
