/*
 * Abstract holder for a screen built from included row bindings inside a ScrollView, with no data
 * variables of its own. The constructor stores each row binding in a final field, and the getters
 * return those same objects under setting-style names, so callers can reach a row through either
 * the field or its getter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class InquiryScreenBinding extends ViewDataBinding {
	public static final int sViewsCount = 0;

	/**
	 * Arguments are stored in the order given; the int goes straight to ViewDataBinding as its
	 * observable-field count.
	 */
	public InquiryScreenBinding(Object highCohesion, View viewForAdherence, int maximumClosedArea, ThreeTextBinding headerLayout, SingleLineBinding titleText, SwitchItemBinding firstButton, TitleBinding firstIcon, SwitchItemBinding secondButton, SwitchItemBinding secondIcon, ButtonTextBinding thirdIcon, SwitchItemBinding thirdButton, ButtonGroupBaseBinding fourthLayout, ToggleBaseBinding fourthLabel, ToggleBaseBinding fifthLabel, SeekBarBinding fifthCheck, SwitchItemBinding sixthButton, ToggleButtonsBinding sixthSwitch, ToggleBaseBinding sixthLabel, SwitchItemBinding seventhButton, TitleBinding seventhField, ScrollView scrollView, ToggleButtonsBinding eighthSwitch, ButtonTextBinding eighthIcon, SwitchItemBinding eighthButton, SeekBarBinding ninthCheck, SwitchItemBinding ninthLabel, SwitchItemBinding ninthButton, TextBinding tenthField, SwitchItemBinding eleventhLabel, SwitchItemBinding twelfthLabel){
		super(highCohesion, viewForAdherence, maximumClosedArea);
		this.headerLayout = headerLayout;
		this.titleText = titleText;
		this.firstButton = firstButton;
		this.firstIcon = firstIcon;
		this.secondButton = secondButton;
		this.secondIcon = secondIcon;
		this.thirdIcon = thirdIcon;
		this.thirdButton = thirdButton;
		this.fourthLayout = fourthLayout;
		this.fourthLabel = fourthLabel;
		this.fifthLabel = fifthLabel;
		this.fifthCheck = fifthCheck;
		this.sixthButton = sixthButton;
		this.sixthSwitch = sixthSwitch;
		this.sixthLabel = sixthLabel;
		this.seventhButton = seventhButton;
		this.seventhField = seventhField;
		this.scrollView = scrollView;
		this.eighthSwitch = eighthSwitch;
		this.eighthIcon = eighthIcon;
		this.eighthButton = eighthButton;
		this.ninthCheck = ninthCheck;
		this.ninthLabel = ninthLabel;
		// The ninthButton argument is kept in tenthSwitch, and getTimeDisplay returns it; no field
		// carries the ninthButton name.
		this.tenthSwitch = ninthButton;
		this.tenthField = tenthField;
		this.eleventhLabel = eleventhLabel;
		this.twelfthLabel = twelfthLabel;
	}
	/**
	 * All fields are public and final, set once in the constructor, so a row binding cannot be
	 * swapped after construction.
	 */
	public final TextBinding tenthField;

	public final ToggleBaseBinding sixthLabel;

	public final SeekBarBinding fifthCheck;

	public final SwitchItemBinding tenthSwitch;

	public final TitleBinding firstIcon;

	public final SwitchItemBinding eleventhLabel;

	public final ToggleBaseBinding fifthLabel;

	public final SwitchItemBinding secondIcon;

	public final ButtonGroupBaseBinding fourthLayout;

	public final SwitchItemBinding twelfthLabel;

	public final SeekBarBinding ninthCheck;

	public final SwitchItemBinding thirdButton;

	public final SwitchItemBinding secondButton;

	public final ButtonTextBinding eighthIcon;

	public final SwitchItemBinding firstButton;

	public final ToggleButtonsBinding sixthSwitch;

	/**
	 * The only plain view among the fields; every other field is a row binding.
	 */
	public final ScrollView scrollView;

	public final SingleLineBinding titleText;

	public final ButtonTextBinding thirdIcon;

	public final ToggleBaseBinding fourthLabel;

	public final SwitchItemBinding sixthButton;

	public final SwitchItemBinding seventhButton;

	public final SwitchItemBinding eighthButton;

	public final TitleBinding seventhField;

	public final ThreeTextBinding headerLayout;

	public final ToggleButtonsBinding eighthSwitch;

	public final SwitchItemBinding ninthLabel;

	/** The rows under the names the camera settings screen and its observers read them by. */
	public ThreeTextBinding getAutofocus() {
		return headerLayout;
	}

	public SingleLineBinding getCameraDiagnose() {
		return titleText;
	}

	public SwitchItemBinding getConnectDetection() {
		return firstButton;
	}

	/**
	 * getDeleteRecord and getRestartDevice return the two TitleBinding rows, firstIcon and
	 * seventhField.
	 */
	public TitleBinding getDeleteRecord() {
		return firstIcon;
	}

	public SwitchItemBinding getDeviceCamera() {
		return secondButton;
	}

	public SwitchItemBinding getDeviceMic() {
		return secondIcon;
	}

	/**
	 * getDewarpMode and getShootingRangeCrop return the two ButtonTextBinding rows, thirdIcon and
	 * eighthIcon.
	 */
	public ButtonTextBinding getDewarpMode() {
		return thirdIcon;
	}

	public SwitchItemBinding getHumanSensor() {
		return thirdButton;
	}

	public ButtonGroupBaseBinding getImageRotate90Degree() {
		return fourthLayout;
	}

	/**
	 * getImageRotateReverse, getLiveStreamingMode and getPowerFrequency return the
	 * ToggleBaseBinding rows fourthLabel, fifthLabel and sixthLabel.
	 */
	public ToggleBaseBinding getImageRotateReverse() {
		return fourthLabel;
	}

	public ToggleBaseBinding getLiveStreamingMode() {
		return fifthLabel;
	}

	/**
	 * getMicLevel and getSpeakerLevel return the two SeekBarBinding rows, fifthCheck and
	 * ninthCheck.
	 */
	public SeekBarBinding getMicLevel() {
		return fifthCheck;
	}

	public SwitchItemBinding getMotionDetection() {
		return sixthButton;
	}

	/**
	 * getNightVisionMode and getSensitivity return the two ToggleButtonsBinding rows, sixthSwitch
	 * and eighthSwitch.
	 */
	public ToggleButtonsBinding getNightVisionMode() {
		return sixthSwitch;
	}

	public ToggleBaseBinding getPowerFrequency() {
		return sixthLabel;
	}

	public SwitchItemBinding getPreventFlicker() {
		return seventhButton;
	}

	public TitleBinding getRestartDevice() {
		return seventhField;
	}

	public ToggleButtonsBinding getSensitivity() {
		return eighthSwitch;
	}

	public ButtonTextBinding getShootingRangeCrop() {
		return eighthIcon;
	}

	public SwitchItemBinding getSoundDetection() {
		return eighthButton;
	}

	public SeekBarBinding getSpeakerLevel() {
		return ninthCheck;
	}

	public SwitchItemBinding getStatusLight() {
		return ninthLabel;
	}

	/**
	 * Returns the binding passed to the constructor as ninthButton.
	 */
	public SwitchItemBinding getTimeDisplay() {
		return tenthSwitch;
	}

	/**
	 * The only TextBinding row on the screen.
	 */
	public TextBinding getVoiceCallCategory() {
		return tenthField;
	}

	public SwitchItemBinding getVoiceCallReceive() {
		return eleventhLabel;
	}

	public SwitchItemBinding getWideDynamicRange() {
		return twelfthLabel;
	}
}
