/*
 * Shows one predicted fantasy team taken from the launching Intent's extras: a wicketkeeper, up to
 * three all-rounders, up to five batsmen and up to five bowlers, each written into its
 * TextViewCustom. While the screen is set up, a banner ad is added to a container that stays
 * hidden until the ad loads, and an interstitial is requested and shown as soon as it arrives.
 * Back always starts MainActivity with a slide animation and finishes this screen.
 */
package com.zenlevik.dream11teamprediction;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TeamDetail extends Activity {
	String TeamId;
	
	TextViewCustom wc;
	
	TextViewCustom allrounder;
	TextViewCustom allrounder2;
	/**
	 * The "txt" views are labels for optional slots. They are looked up only when extras exist, so
	 * they stay null otherwise.
	 */
	TextViewCustom allrounder2txt;
	TextViewCustom allrounder3;
	TextViewCustom allrounder3txt;
	
	TextViewCustom batsman;
	TextViewCustom batsman2;
	TextViewCustom batsman3;
	TextViewCustom batsman4;
	TextViewCustom batsman4txt;
	TextViewCustom batsman5;
	TextViewCustom batsman5txt;

	TextViewCustom bowler;
	TextViewCustom bowler2;
	TextViewCustom bowler3;
	TextViewCustom bowler4;
	TextViewCustom bowler4txt;
	TextViewCustom bowler5;
	TextViewCustom bowler5txt;
	
	/**
	 * Created in loadFullScreenAds and replaced on each call. It stays null if that setup throws
	 * before assignment.
	 */
	InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_detail);
		
		// Any exception from ad setup, including the checked one declared by loadFullScreenAds, is
		// printed here so the team still gets filled in.
		try {
			AdView mAdView = new AdView(this);
			mAdView.setAdSize(AdSize.SMART_BANNER);
			mAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
			AdRequest adRequest = new AdRequest.Builder().build();
			final LinearLayout layout = findViewById(R.id.linear_add);
			layout.addView(mAdView);
			// The container starts GONE so an unfilled banner takes no space. The listener below
			// makes it visible only after a successful load.
			layout.setVisibility(View.GONE);
			
			mAdView.setAdListener(new AdListener() {
				public void onAdLoaded() {
					super.onAdLoaded();
					layout.setVisibility(View.VISIBLE);
				}
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
			// The interstitial is requested before the banner. If that request throws, the
			// banner's loadAd is skipped because control jumps to the catch.
			loadFullScreenAds();
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		wc = findViewById(R.id.wc);
		
		allrounder = findViewById(R.id.allrounder);
		allrounder2 = findViewById(R.id.allrounder2);
		allrounder3 = findViewById(R.id.allrounder3);
		
		batsman = findViewById(R.id.batsman);
		batsman2 = findViewById(R.id.batsman2);
		batsman3 = findViewById(R.id.batsman3);
		batsman4 = findViewById(R.id.batsman4);
		batsman5 = findViewById(R.id.batsman5);
		
		bowler = findViewById(R.id.bowler);
		bowler2 = findViewById(R.id.bowler2);
		bowler3 = findViewById(R.id.bowler3);
		bowler4 = findViewById(R.id.bowler4);
		bowler5 = findViewById(R.id.bowler5);
		
		Bundle extras = getIntent().getExtras();
		// With no extras at all, every slot keeps whatever text the layout gives it.
		if (extras != null) {
			TeamId = extras.getString("TeamId");
			
			String allrounder1_To_Search = extras.getString("allrounder1_To_Search");
			String allrounder2_To_Search = extras.getString("allrounder2_To_Search");
			String allrounder3_To_Search = extras.getString("allrounder3_To_Search");
			
			String batsman1_To_Search = extras.getString("batsman1_To_Search");
			String batsman2_To_Search = extras.getString("batsman2_To_Search");
			String batsman3_To_Search = extras.getString("batsman3_To_Search");
			String batsman4_To_Search = extras.getString("batsman4_To_Search");
			String batsman5_To_Search = extras.getString("batsman5_To_Search");
			
			String bowler1_To_Search = extras.getString("bowler1_To_Search");
			String bowler2_To_Search = extras.getString("bowler2_To_Search");
			String bowler3_To_Search = extras.getString("bowler3_To_Search");
			String bowler4_To_Search = extras.getString("bowler4_To_Search");
			String bowler5_To_Search = extras.getString("bowler5_To_Search");
			
			String wecketkeeper_To_Search = extras.getString("wecketkeeper_To_Search");
			String wicecaptain_To_Search = extras.getString("wicecaptain_To_Search");
			
			String captain_To_Search = extras.getString("captain_To_Search");

			// Each extra used from here on must be present, because a missing key gives null and
			// calling toString on it would throw.
			wc.setText(wecketkeeper_To_Search.toString());
			
			allrounder.setText(allrounder1_To_Search.toString());
			allrounder2.setText(allrounder2_To_Search.toString());
			allrounder3.setText(allrounder3_To_Search.toString());
			
			batsman.setText(batsman1_To_Search.toString());
			batsman2.setText(batsman2_To_Search.toString());
			batsman3.setText(batsman3_To_Search.toString());
			batsman4.setText(batsman4_To_Search.toString());
			batsman5.setText(batsman5_To_Search.toString());
			
			bowler.setText(bowler1_To_Search.toString());
			bowler2.setText(bowler2_To_Search.toString());
			bowler3.setText(bowler3_To_Search.toString());
			bowler4.setText(bowler4_To_Search.toString());
			bowler5.setText(bowler5_To_Search.toString());
			
			// Only slots 2–3 of the all-rounders and 4–5 of the batsmen and bowlers can be hidden,
			// so these are the only labels fetched.
			allrounder2txt = findViewById(R.id.allrounder2txt);
			allrounder3txt = findViewById(R.id.allrounder3txt);
			batsman4txt = findViewById(R.id.batsman4txt);
			batsman5txt = findViewById(R.id.batsman5txt);
			bowler4txt = findViewById(R.id.bowler4txt);
			bowler5txt = findViewById(R.id.bowler5txt);
			
			// "-" marks an unused slot; hide it together with its label
			if (allrounder2_To_Search.equals("-")) {
				allrounder2.setVisibility(View.GONE);
				allrounder2txt.setVisibility(View.GONE);
			}
			
			if (allrounder3_To_Search.equals("-")) {
				allrounder3.setVisibility(View.GONE);
				allrounder3txt.setVisibility(View.GONE);
			}
			
			// For example, a team with three batsmen passes "-" for both batsman4 and batsman5,
			// which removes two rows and their labels.
			if (batsman4_To_Search.equals("-")) {
				batsman4.setVisibility(View.GONE);
				batsman4txt.setVisibility(View.GONE);
			}
			
			if (batsman5_To_Search.equals("-")) {
				batsman5.setVisibility(View.GONE);
				batsman5txt.setVisibility(View.GONE);
			}
			
			if (bowler4_To_Search.equals("-")) {
				bowler4.setVisibility(View.GONE);
				bowler4txt.setVisibility(View.GONE);
			}
			
			if (bowler5_To_Search.equals("-")) {
				bowler5.setVisibility(View.GONE);
				bowler5txt.setVisibility(View.GONE);
			}
		}
	}
	
	void loadFullScreenAds() throws Exception {
		// The unit id comes from a string resource, as the banner's does.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.FULLSCREEN));
		
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest1);
		
		// The listener shows the ad the moment it loads, so the interstitial can appear over the
		// team while the user is reading it.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
	}
	
	public void displayInterstitial() {
		// Returns silently when no ad was created or none has finished loading.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
	
	@Override
	public void onBackPressed() {
		// A new MainActivity is started instead of relying on the back stack. finish then removes
		// this screen.
		Intent in = new Intent(TeamDetail.this, MainActivity.class);
        Bundle bndlanimation =
        		ActivityOptions.makeCustomAnimation(TeamDetail.this, R.anim.left_to_right, R.anim.right_to_left).toBundle();
        startActivity(in, bndlanimation);
                       
        finish();
	}
}
