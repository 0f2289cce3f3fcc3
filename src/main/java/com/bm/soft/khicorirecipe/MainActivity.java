/*
 * Shows a menu of seventeen recipe buttons behind a loading screen and places an interstitial ad
 * in front of recipe navigation. onCreate hides the scroll view, animates the loading layout and
 * starts loading both the banner and the interstitial. The ad listener reveals the menu as soon as
 * the interstitial loads, or two seconds after it fails. A click stores the button's number in
 * selectedRecipe and calls openSelectedRecipe, which either shows the loaded ad and leaves
 * onAdClosed to start the recipe, or requests a new ad and starts the recipe at once. A launch
 * intent with a "link" extra instead opens that URL and finishes the activity.
 */
package com.bm.soft.khicorirecipe;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends AppCompatActivity {
    /**
     * One button per recipe; each listener set up in onCreate writes its own number into
     * selectedRecipe.
     */
    Button recipeButton1, recipeButton2, recipeButton3, recipeButton4, recipeButton5, recipeButton6, recipeButton7, recipeButton8,
            recipeButton9, recipeButton10, recipeButton11, recipeButton12, recipeButton13, recipeButton14, recipeButton15, recipeButton16,
            recipeButton17;
    ScrollView scrollView;
    LinearLayout loadingLayout;
    /**
     * requestAd replaces this with a new instance on each load attempt, so code must read the
     * field each time rather than keep an older reference.
     */
    private InterstitialAd interstitialAd;
    /**
     * Activity classes for recipes 1 to 17; onAdClosed and openSelectedRecipe pick one by matching
     * selectedRecipe against "1" to "17".
     */
    Class recipe1Class = Khicori1.class;
    Class recipe2Class = Khicori2.class;
    Class recipe3Class = Khicori3.class;
    Class recipe4Class = Khicori4.class;
    Class recipe5Class = Khicori5.class;
    Class recipe6Class = Khicori6.class;
    Class recipe7Class = Khicori7.class;
    Class recipe8Class = Khicori8.class;
    Class recipe9Class = Khicori9.class;
    Class recipe10Class = Khicori10.class;
    Class recipe11Class = Khicori11.class;
    Class recipe12Class = Khicori12.class;
    Class recipe13Class = Khicori13.class;
    Class recipe14Class = Khicori14.class;
    Class recipe15Class = Khicori15.class;
    Class recipe16Class = Khicori16.class;
    Class recipe17Class = Khicori17.class;
    /**
     * Number of the last recipe clicked, kept as a string; the initial "0" matches no recipe
     * branch.
     */
    String selectedRecipe = "0";

    /**
     * Cycles the given view's background between two colours; ObjectAnimator reaches
     * setBackgroundColor on the view through the "backgroundColor" property name.
     */
    private void animateBackground(View rootView) {

        int colorFrom = 0xff0e28a7;
        int colorTo = 0xffc10e32;
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(rootView, "backgroundColor", colorFrom, colorTo);
        colorAnimation.setDuration(2000);
        // ArgbEvaluator interpolates alpha, red, green and blue separately; without it the packed
        // colour ints would be interpolated as plain numbers and pass through unrelated colours.
        colorAnimation.setEvaluator(new ArgbEvaluator());
        // With repeat count 5 and reverse mode, the animation plays 6 passes of 2000 ms, about
        // 12 s in all, and ends on colorTo.
        colorAnimation.setRepeatCount(5);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();

    }

    /**
     * Swaps the loading screen for the recipe list; GONE rather than INVISIBLE means the loading
     * layout stops taking space, and calling this again once the list shows changes nothing.
     */
    private void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Sends a store link built from this app's package name as plain text and lets the user pick
     * the receiving app from a chooser with the given title.
     */
    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share via Example Studio"));
    }

    /**
     * Builds a new interstitial with its listener but does not load it; requestAd does the
     * loading. The listener reads selectedRecipe when the ad closes, not when it is built, so the
     * click that showed the ad decides which recipe opens.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This also fires for later reloads started from openSelectedRecipe, but by then
                // the list is already showing and showContent has no further effect.
                showContent();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the menu still appears, but only after a 2000 ms delay; the Handler
                // posts to the looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        showContent();
                    }
                }, 2000);

            }

            @Override
            public void onAdClosed() {
                // The match is exact, so "1" does not match "10" to "17" and at most one branch
                // starts an activity; for example "12" starts only Khicori12.
                if (selectedRecipe.equals("1")) {
                    // The application context only supplies the package for the Intent;
                    // startActivity is still called on this activity, so no new-task flag is
                    // needed.
                    Intent intent = new Intent(getApplicationContext(), recipe1Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("2")) {
                    Intent intent = new Intent(getApplicationContext(), recipe2Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("3")) {
                    Intent intent = new Intent(getApplicationContext(), recipe3Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("4")) {
                    Intent intent = new Intent(getApplicationContext(), recipe4Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("5")) {
                    Intent intent = new Intent(getApplicationContext(), recipe5Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("6")) {
                    Intent intent = new Intent(getApplicationContext(), recipe6Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("7")) {
                    Intent intent = new Intent(getApplicationContext(), recipe7Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("8")) {
                    Intent intent = new Intent(getApplicationContext(), recipe8Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("9")) {
                    Intent intent = new Intent(getApplicationContext(), recipe9Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("10")) {
                    Intent intent = new Intent(getApplicationContext(), recipe10Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("11")) {
                    Intent intent = new Intent(getApplicationContext(), recipe11Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("12")) {
                    Intent intent = new Intent(getApplicationContext(), recipe12Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("13")) {
                    Intent intent = new Intent(getApplicationContext(), recipe13Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("14")) {
                    Intent intent = new Intent(getApplicationContext(), recipe14Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("15")) {
                    Intent intent = new Intent(getApplicationContext(), recipe15Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("16")) {
                    Intent intent = new Intent(getApplicationContext(), recipe16Class);
                    startActivity(intent);
                }
                if (selectedRecipe.equals("17")) {
                    Intent intent = new Intent(getApplicationContext(), recipe17Class);
                    startActivity(intent);
                }
            }
        });
        return interstitialAd;
    }

    /**
     * Expects a button to have set selectedRecipe first. If an ad is ready it is shown and the
     * recipe waits for onAdClosed; otherwise the recipe starts immediately.
     */
    private void openSelectedRecipe() {
        if (interstitialAd.isLoaded())

            interstitialAd.show();
        else {
            // Starts loading a new ad so a later click can show one; the current click is not held
            // up by it.
            if (!interstitialAd.isLoaded())
                requestAd();
            // Same mapping as in onAdClosed, but taken straight away; for example selectedRecipe
            // "5" starts Khicori5 here with no ad in between.
            if (selectedRecipe.equals("1")) {
                Intent intent = new Intent(getApplicationContext(), recipe1Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("2")) {
                Intent intent = new Intent(getApplicationContext(), recipe2Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("3")) {
                Intent intent = new Intent(getApplicationContext(), recipe3Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("4")) {
                Intent intent = new Intent(getApplicationContext(), recipe4Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("5")) {
                Intent intent = new Intent(getApplicationContext(), recipe5Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("6")) {
                Intent intent = new Intent(getApplicationContext(), recipe6Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("7")) {
                Intent intent = new Intent(getApplicationContext(), recipe7Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("8")) {
                Intent intent = new Intent(getApplicationContext(), recipe8Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("9")) {
                Intent intent = new Intent(getApplicationContext(), recipe9Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("10")) {
                Intent intent = new Intent(getApplicationContext(), recipe10Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("11")) {
                Intent intent = new Intent(getApplicationContext(), recipe11Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("12")) {
                Intent intent = new Intent(getApplicationContext(), recipe12Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("13")) {
                Intent intent = new Intent(getApplicationContext(), recipe13Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("14")) {
                Intent intent = new Intent(getApplicationContext(), recipe14Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("15")) {
                Intent intent = new Intent(getApplicationContext(), recipe15Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("16")) {
                Intent intent = new Intent(getApplicationContext(), recipe16Class);
                startActivity(intent);
            }
            if (selectedRecipe.equals("17")) {
                Intent intent = new Intent(getApplicationContext(), recipe17Class);
                startActivity(intent);
            }
        }

    }

    /**
     * Replaces the interstitial with a new instance and loads it, unless a load is already
     * running, in which case the in-flight request is left to finish. Precondition: interstitialAd
     * is non-null, which onCreate ensures before the first call.
     */
    private void requestAd() {

        if (!interstitialAd.isLoading()) {
            interstitialAd = createInterstitialAd();


            AdRequest adRequest = new AdRequest.Builder()
                    .setRequestAgent("android_studio:ad_template").build();
            interstitialAd.loadAd(adRequest);

        }
    }

    /**
     * Subscribes this install to the "KhicoriRecipe" messaging topic; onCreate calls it on every
     * launch.
     */
    public void subscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("KhicoriRecipe");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        subscribeToTopic();

        // The list stays hidden until showContent runs from the interstitial's listener.
        scrollView = findViewById(R.id.scrollView1);
        scrollView.setVisibility(View.GONE);
        loadingLayout = findViewById(R.id.layload);
        animateBackground(loadingLayout);


        // Every extra key is checked, so a "link" key is found wherever it sits among the extras.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                if (key.equals("link")) {
                    String linkUrl = getIntent().getExtras().getString(key);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves only action, category and data
                    // for resolution, so whatever app handles that URI as a browsable link
                    // receives it.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    // finish() only schedules closing; onCreate keeps running, so the setup below
                    // still runs for this instance.
                    finish();
                }

            }
        }

        // Showing the home area is needed for the icon set next to be drawn in the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        // Each listener sets selectedRecipe before calling openSelectedRecipe because both the
        // direct path and onAdClosed read it; button N maps to "N" and then to KhicoriN.
        recipeButton1 = findViewById(R.id.button1);
        recipeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "1";
                openSelectedRecipe();
            }
        });
        recipeButton2 = findViewById(R.id.button2);
        recipeButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "2";
                openSelectedRecipe();
            }
        });
        recipeButton3 = findViewById(R.id.button3);
        recipeButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "3";
                openSelectedRecipe();
            }
        });
        recipeButton4 = findViewById(R.id.button4);
        recipeButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "4";
                openSelectedRecipe();
            }
        });
        recipeButton5 = findViewById(R.id.button5);
        recipeButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "5";
                openSelectedRecipe();
            }
        });
        recipeButton6 = findViewById(R.id.button6);
        recipeButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "6";
                openSelectedRecipe();
            }
        });
        recipeButton7 = findViewById(R.id.button7);
        recipeButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "7";
                openSelectedRecipe();
            }
        });
        recipeButton8 = findViewById(R.id.button8);
        recipeButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "8";
                openSelectedRecipe();
            }
        });
        recipeButton9 = findViewById(R.id.button9);
        recipeButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "9";
                openSelectedRecipe();
            }
        });
        recipeButton10 = findViewById(R.id.button10);
        recipeButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "10";
                openSelectedRecipe();
            }
        });
        recipeButton11 = findViewById(R.id.button11);
        recipeButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "11";
                openSelectedRecipe();
            }
        });
        recipeButton12 = findViewById(R.id.button12);
        recipeButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "12";
                openSelectedRecipe();
            }
        });
        recipeButton13 = findViewById(R.id.button13);
        recipeButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "13";
                openSelectedRecipe();
            }
        });
        recipeButton14 = findViewById(R.id.button14);
        recipeButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "14";
                openSelectedRecipe();
            }
        });
        recipeButton15 = findViewById(R.id.button15);
        recipeButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "15";
                openSelectedRecipe();
            }
        });
        recipeButton16 = findViewById(R.id.button16);
        recipeButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "16";
                openSelectedRecipe();
            }
        });
        recipeButton17 = findViewById(R.id.button17);
        recipeButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRecipe = "17";
                openSelectedRecipe();
            }
        });
        // The banner loads on its own and has no effect on when the recipe list appears.
        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        mAdView.loadAd(adRequest);
        // Creates an instance first so that requestAd's isLoading check has a non-null object;
        // requestAd then replaces it with a new instance and starts the load.
        interstitialAd = createInterstitialAd();
        requestAd();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;

        // Share is the last case, so it needs no break; any other item falls straight through to
        // the superclass call.
        switch (item.getItemId()) {
            case R.id.more:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio"));
                startActivity(intent);
                break;
            case R.id.rate:
                // Opens this app's own store page, keyed by package name, using the same prefix
                // that MarketUrls holds.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                break;
            case R.id.share:
                shareApp();
        }

        // Handled items are still passed to the superclass, and its return value is used as it
        // stands.
        return super.onOptionsItemSelected(item);
    }
}
