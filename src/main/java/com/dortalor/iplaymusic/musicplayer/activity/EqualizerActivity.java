/*
 * Screen for adjusting the online playback service's shared Equalizer, BassBoost and Virtualizer
 * effects; it stores the switch states and the effect strengths. onCreate calls setupViews, which
 * looks up the widgets and registers this activity as their listener. It then calls setupData,
 * which takes the three effects from PlayMusicLocalService, fills the preset spinner and band
 * labels, and restores switch and slider state from PlayerPreferences. After that, the switch
 * callback turns an effect and its controls on or off, and the seek bar callback turns slider
 * progress into band levels or effect strengths. A PlayerPreferences flag records whether the
 * screen is in the foreground.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animator.BaseActivity;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EqualizerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,SeekBar.OnSeekBarChangeListener{
	
	private ImageButton backButton;
	private SwitchCompat enableEqualizerSwitch;
	private Spinner presetSpinner;
	private SwitchCompat enableBassBoostSwitch;
	private SeekBar bassBoostSeekBar;
	private SwitchCompat enableVisualizerSwitch;
	private SeekBar visualizerSeekBar;
	private ImageButton spinnerArrowButton;
	/**
	 * One seek bar per equalizer band, filled in setupViews; bar index i drives band i in
	 * onProgressChanged.
	 */
	SeekBar[] bandSeekBars = new SeekBar[5];
	/**
	 * Lowest and highest band level from getBandLevelRange (millibels); band bar progress 0..100
	 * is mapped linearly between these two values.
	 */
	int minLevel;
	int maxLevel;
	private BassBoost bassBoost;
	private Virtualizer virtualizer;
	private TextView[] bandLabels = new TextView[5];
	Equalizer equalizer;
	/**
	 * Cleared after each strength bar's first progress callback, which is ignored; see
	 * onProgressChanged.
	 */
	private boolean firstBassBoostEvent = true;
	private boolean firstVirtualizerEvent = true;
	
	
	/**
	 * Labels a band by the low end of the {low, high} range from getBandFreqRange.
	 */
	public String formatBandFrequency(int[] bandRange) {
		return formatFrequency(bandRange[0]);
	}
	
	// frequency is given in milliHertz
	public String formatFrequency(int frequency) {
		// Integer division truncates: 60000 gives "60Hz", 3600000 gives "3kHz", and anything under
		// 1000 leaves the label empty.
		String formattedFrequency = "";
		if (frequency < 1000) {//lower than 1 Hz
			return formattedFrequency;
		} else if (frequency < 1000000) {//lower than 1kHz
			formattedFrequency = String.valueOf(frequency / 1000) + "Hz";
		} else {//1kHz and above
			formattedFrequency = String.valueOf(frequency / 1000000) + "kHz";
		}
		return formattedFrequency;
	}
	
	@Override
	protected void setupViews() {
        AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Show Equalizer Screen");
        backButton = (ImageButton) findViewById(R.id.imb_activity_equalizer__back);
        enableEqualizerSwitch = (SwitchCompat) findViewById(R.id.swt_activity_equalizer__enableEqualizer);
        SeekBar skb_activity_equalizer__seek1 = (SeekBar) findViewById(R.id.skb_activity_equalizer__seek1);
        SeekBar skb_activity_equalizer__seek2 = (SeekBar) findViewById(R.id.skb_activity_equalizer__seek2);
        SeekBar skb_activity_equalizer__seek3 = (SeekBar) findViewById(R.id.skb_activity_equalizer__seek3);
        SeekBar skb_activity_equalizer__seek4 = (SeekBar) findViewById(R.id.skb_activity_equalizer__seek4);
        SeekBar skb_activity_equalizer__seek5 = (SeekBar) findViewById(R.id.skb_activity_equalizer__seek5);
        TextView txv_activity_equalizer__control1 = (TextView) findViewById(R.id.txv_activity_equalizer__control1);
        TextView txv_activity_equalizer__controll2 = (TextView) findViewById(R.id.txv_activity_equalizer__control2);
        TextView txv_activity_equalizer__control3 = (TextView) findViewById(R.id.txv_activity_equalizer__control3);
        TextView txv_activity_equalizer__control4 = (TextView) findViewById(R.id.txv_activity_equalizer__control4);
        TextView txv_activity_equalizer__control5 = (TextView) findViewById(R.id.txv_activity_equalizer__control5);
        presetSpinner = (Spinner) findViewById(R.id.spn_activity_equalizer__optionStyle);
        enableBassBoostSwitch = (SwitchCompat) findViewById(R.id.swt_activity_equalizer__enableBassBoost);
        bassBoostSeekBar = (SeekBar) findViewById(R.id.skb_activity_equalizer__bassBoost);
        enableVisualizerSwitch = (SwitchCompat) findViewById(R.id.swt_activity_equalizer__enableVisualizer);
        visualizerSeekBar = (SeekBar) findViewById(R.id.skb_activity_equalizer__visualizer);
        spinnerArrowButton = (ImageButton) findViewById(R.id.imb_activity_equalizer__spinnerArrow);

        // Listeners are attached before setupData runs, so the setChecked and setProgress calls
        // there already reach this activity's callbacks.
        spinnerArrowButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        skb_activity_equalizer__seek1.setOnSeekBarChangeListener(this);
        skb_activity_equalizer__seek2.setOnSeekBarChangeListener(this);
        skb_activity_equalizer__seek3.setOnSeekBarChangeListener(this);
        skb_activity_equalizer__seek4.setOnSeekBarChangeListener(this);
        skb_activity_equalizer__seek5.setOnSeekBarChangeListener(this);
        bassBoostSeekBar.setOnSeekBarChangeListener(this);
        visualizerSeekBar.setOnSeekBarChangeListener(this);
        enableBassBoostSwitch.setOnCheckedChangeListener(this);
        enableEqualizerSwitch.setOnCheckedChangeListener(this);
        enableVisualizerSwitch.setOnCheckedChangeListener(this);
		
		bandSeekBars[0] = skb_activity_equalizer__seek1;
		bandSeekBars[1] = skb_activity_equalizer__seek2;
		bandSeekBars[2] = skb_activity_equalizer__seek3;
		bandSeekBars[3] = skb_activity_equalizer__seek4;
		bandSeekBars[4] = skb_activity_equalizer__seek5;
        
		bandLabels[0] = txv_activity_equalizer__control1;
		bandLabels[1] = txv_activity_equalizer__controll2;
		bandLabels[2] = txv_activity_equalizer__control3;
		bandLabels[3] = txv_activity_equalizer__control4;
		bandLabels[4] = txv_activity_equalizer__control5;
	}

	@Override
	protected void setupData() {

		// All three effects come from the service singleton; setupPresets and the code below use
		// equalizer, so this lookup must come first.
		equalizer = PlayMusicLocalService.getInstance().getEqualizer();

		bassBoost = PlayMusicLocalService.getInstance().getBassBoost();
		virtualizer = PlayMusicLocalService.getInstance().getVirtualizer();
		setupPresets();

		short[] bandLevelRange = equalizer.getBandLevelRange();

		minLevel = bandLevelRange[0];
		maxLevel = bandLevelRange[1];

		// Only as many labels as the equalizer has bands are filled, up to one per seek bar.
		for (int i = 0; i < Math.min(5, equalizer.getNumberOfBands()); i++) {
			short equalizerBand = (short) i;
			int[] freqRanges = equalizer.getBandFreqRange(equalizerBand);
			String bandFreq = formatBandFrequency(freqRanges);
			bandLabels[i].setText(bandFreq);
		}

		boolean enable = PlayerPreferences.isEqualizerEnabled(this);
		if (enable) {
			presetSpinner.setEnabled(true);
			spinnerArrowButton.setEnabled(true);
			// When this changes the switch state, it fires onCheckedChanged, which also enables
			// the Equalizer and writes the same preference back.
			enableEqualizerSwitch.setChecked(true);

			// All five bars are toggled, even when the equalizer reports fewer bands.
			for (int i = 0; i < 5; i++) {
				bandSeekBars[i].setEnabled(true);
			}

			int currentEqualizer = PlayerPreferences.getEqualizer(this);
			// Restores the saved preset index; the listener installed in setupPresets receives the
			// selection.
			presetSpinner.setSelection(currentEqualizer);

		} else {

			presetSpinner.setEnabled(false);
			spinnerArrowButton.setEnabled(false);
			enableEqualizerSwitch.setChecked(false);

			for (int i = 0; i < 5; i++) {
				bandSeekBars[i].setEnabled(false);
			}
		}

		// BassBoost strength runs from 0 to 1000, so progress is passed to setStrength unchanged;
		// the virtualizer bar below uses the same scale.
		bassBoostSeekBar.setMax(1000);
		int bassBoost = PlayerPreferences.getBassBoost(this);
		bassBoostSeekBar.setProgress(bassBoost);

		boolean bassBoostEnabled = PlayerPreferences.isBassBoostEnabled(this);
		if (bassBoostEnabled) {

			enableBassBoostSwitch.setChecked(true);
			bassBoostSeekBar.setEnabled(true);
		} else {
			enableBassBoostSwitch.setChecked(false);
			bassBoostSeekBar.setEnabled(false);
		}

		visualizerSeekBar.setMax(1000);
		int visualizer = PlayerPreferences.getVirtualizer(this);
		visualizerSeekBar.setProgress(visualizer);

		boolean visualizerEnabled = PlayerPreferences.isVisualizerEnabled(this);
		if (visualizerEnabled) {
			enableVisualizerSwitch.setChecked(true);
			visualizerSeekBar.setEnabled(true);
		} else {
			enableVisualizerSwitch.setChecked(false);
			visualizerSeekBar.setEnabled(false);
		}

	}
	
	/**
	 * Lists the equalizer's built-in presets in index order, so a spinner position equals the
	 * preset number.
	 */
	public void setupPresets(){
		List<String> presets = new ArrayList();
		
		for (short i=0; i < equalizer.getNumberOfPresets() ;i++){
			presets.add(equalizer.getPresetName(i));
		}
		
		ArrayAdapter<String> dataAdapter;
		dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, presets);
		dataAdapter
		.setDropDownViewResource(R.layout.spinner_preset_dropdown_item_layout);
		
		presetSpinner.setAdapter(dataAdapter);
		presetSpinner.setOnItemSelectedListener(new EqualizerSpinnerListener(this));
		
	}
	

	@Override
	public void onBackPressed() {
        AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Click Back Bottom");
        super.onBackPressed();
	}
	/**
	 * Each switch toggles its controls, the matching audio effect and its stored preference
	 * together, then logs an analytics event.
	 */
	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (view == enableEqualizerSwitch) {
			for (int i = 0; i < 5; i++) {
				bandSeekBars[i].setEnabled(isChecked);
			}
			equalizer.setEnabled(isChecked);
			PlayerPreferences.setEqualizerEnabled(this, isChecked);
			presetSpinner.setEnabled(isChecked);
			spinnerArrowButton.setEnabled(isChecked);
			if (isChecked)
				AnalyticsTracker2.getInstance(this).trackDetailedEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Control Equalizer Switch", "enable qualizer");
			else
				AnalyticsTracker2.getInstance(this).trackDetailedEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Control Equalizer Switch", "disable equalizer");
		} else if (view == enableBassBoostSwitch) {
			bassBoostSeekBar.setEnabled(isChecked);
			bassBoost.setEnabled(isChecked);
			PlayerPreferences.setBassBoostEnabled(this, isChecked);
			if (isChecked)
				AnalyticsTracker2.getInstance(this).trackDetailedEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Control Bass Boost Switch", "enable bass boost");
			else
				AnalyticsTracker2.getInstance(this).trackDetailedEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Control Bass Boost Switch", "disable bass boost");

		} else if (view == enableVisualizerSwitch) {
			visualizerSeekBar.setEnabled(isChecked);
			virtualizer.setEnabled(isChecked);
			PlayerPreferences.setVisualizerEnabled(this, isChecked);
			if (isChecked)
				AnalyticsTracker2.getInstance(this).trackDetailedEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Control Virtualizer Switch", "enable virtualizer");
			else
				AnalyticsTracker2.getInstance(this).trackDetailedEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Control Virtualizer Switch", "disable virtualizer");
		}

	}
	@Override
	public void onClick(View view) {
		if (view == backButton) {
			AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Click Back Top");
			finish();
		} else if (view == spinnerArrowButton) {
			// Opens the preset drop-down by clicking the spinner itself.
			presetSpinner.performClick();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtils.setupScreen(this);
		
		// setupViews must run before setupData, which writes into the widgets that setupViews
		// looks up.
		setContentView(R.layout.activity_equalizer);

		// get views
		setupViews();

		// setup data
		setupData();
	}

	@Override
	protected void onDestroy() {
		// The running flag is set in onStart and onResume and cleared in onPause, onStop and
		// onDestroy, so it is true only from onStart until the next onPause.
		PlayerPreferences.setEqualizerActivityRunning(this, false);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		PlayerPreferences.setEqualizerActivityRunning(this, false);
		super.onPause();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean arg2) {
		if (seekBar == bassBoostSeekBar) {
			// Drops the first callback for this bar; setupData's setProgress raises one when the
			// stored strength differs from the bar's current progress, so the restored value is
			// not applied and saved again.
			if (firstBassBoostEvent) {
				firstBassBoostEvent = false;
				return;
			}
			// Dragging to zero unchecks the switch; its callback disables the bar and the effect
			// and saves that state. The zero strength is still applied below.
			if (progress==0){
				enableBassBoostSwitch.setChecked(false);
			}
			bassBoost.setStrength( (short)progress );
			// Saves the strength the effect reports back, not the raw progress.
			PlayerPreferences.setBassBoost(this, bassBoost.getRoundedStrength());
		} else if (seekBar == visualizerSeekBar){
			if (firstVirtualizerEvent) {
				firstVirtualizerEvent = false;
				return;
			}
			if (progress==0){
				enableVisualizerSwitch.setChecked(false);
			}
			virtualizer.setStrength((short)progress);
			PlayerPreferences.setVirtualizer(this, virtualizer.getRoundedStrength());
		}
		else {
			// Linear map from progress to level; for example, min -1500, max 1500 and progress 25
			// give -1500 + 3000*25/100 = -750. Multiplying before dividing keeps integer
			// precision.
			short newBandLevel = (short)(minLevel + ( (maxLevel - minLevel) * progress / 100));
			// Finds which band bar fired; a bar at or past the band count matches nothing.
			// Progress outside 0..100 changes no level, and band levels are not saved here.
			for (short i = 0; i < Math.min(5, equalizer.getNumberOfBands()); i++) {
					if (bandSeekBars[i] == seekBar) {
						if (progress <= 100 && progress >=0){
								equalizer.setBandLevel(i,newBandLevel);
							}
						break;
					}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlayerPreferences.setEqualizerActivityRunning(this, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlayerPreferences.setEqualizerActivityRunning(this, true);
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		
	}

	@Override
	protected void onStop() {
		PlayerPreferences.setEqualizerActivityRunning(this, false);
		super.onStop();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Logs one analytics event when the user releases a bar, not on every progress step.
		if (seekBar == bandSeekBars[0])
			AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 1");
		else if (seekBar == bandSeekBars[1])
			AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 2");
		else if (seekBar == bandSeekBars[2])
			AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 3");
		else if (seekBar == bandSeekBars[3])
			AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 4");
		else if (seekBar == bandSeekBars[4])
			AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Equalizer Progress 5");
		else if (seekBar == bassBoostSeekBar)
			AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Bass Boost Progress");
		else if (seekBar == visualizerSeekBar)
			AnalyticsTracker2.getInstance(this).trackEvent(this, "Equalizer Screen", "Equalizer Screen Action", "Change Virtualizer Progress");
	}
}
