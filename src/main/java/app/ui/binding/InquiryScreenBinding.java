package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the inquiry screen, made of nested include bindings and a scroll view.
 */
public abstract class InquiryScreenBinding extends ViewDataBinding {
	public static final int sViewsCount = 0;

	/**
	 * Arguments are matched by position to the generated subclass call, so their order must not
	 * change even though the field order differs.
	 */
	public InquiryScreenBinding(Object highCohesion, View viewForAdherence, int maximumClosedArea, ThreeTextBinding autofocus, SingleLineBinding cameraDiagnose, SwitchItemBinding connectDetection, TitleBinding deleteRecord, SwitchItemBinding deviceCamera, SwitchItemBinding deviceMic, ButtonTextBinding dewarpMode, SwitchItemBinding humanSensor, ButtonGroupBaseBinding imageRotate90Degree, ToggleBaseBinding imageRotateReverse, ToggleBaseBinding liveStreamingMode, SeekBarBinding micLevel, SwitchItemBinding motionDetection, ToggleButtonsBinding nightVisionMode, ToggleBaseBinding powerFrequency, SwitchItemBinding preventFlicker, TitleBinding restartDevice, ScrollView scrollView, ToggleButtonsBinding sensitivity, ButtonTextBinding shootingRangeCrop, SwitchItemBinding soundDetection, SeekBarBinding speakerLevel, SwitchItemBinding statusLight, SwitchItemBinding timeDisplay, TextBinding voiceCallCategory, SwitchItemBinding voiceCallReceive, SwitchItemBinding wideDynamicRange){
		super(highCohesion, viewForAdherence, maximumClosedArea);
		this.autofocus = autofocus;
		this.cameraDiagnose = cameraDiagnose;
		this.connectDetection = connectDetection;
		this.deleteRecord = deleteRecord;
		this.deviceCamera = deviceCamera;
		this.deviceMic = deviceMic;
		this.dewarpMode = dewarpMode;
		this.humanSensor = humanSensor;
		this.imageRotate90Degree = imageRotate90Degree;
		this.imageRotateReverse = imageRotateReverse;
		this.liveStreamingMode = liveStreamingMode;
		this.micLevel = micLevel;
		this.motionDetection = motionDetection;
		this.nightVisionMode = nightVisionMode;
		this.powerFrequency = powerFrequency;
		this.preventFlicker = preventFlicker;
		this.restartDevice = restartDevice;
		this.scrollView = scrollView;
		this.sensitivity = sensitivity;
		this.shootingRangeCrop = shootingRangeCrop;
		this.soundDetection = soundDetection;
		this.speakerLevel = speakerLevel;
		this.statusLight = statusLight;
		this.timeDisplay = timeDisplay;
		this.voiceCallCategory = voiceCallCategory;
		this.voiceCallReceive = voiceCallReceive;
		this.wideDynamicRange = wideDynamicRange;
	}
	public final TextBinding voiceCallCategory;

	public final ToggleBaseBinding powerFrequency;

	public final SeekBarBinding micLevel;

	public final SwitchItemBinding timeDisplay;

	public final TitleBinding deleteRecord;

	public final SwitchItemBinding voiceCallReceive;

	public final ToggleBaseBinding liveStreamingMode;

	public final SwitchItemBinding deviceMic;

	public final ButtonGroupBaseBinding imageRotate90Degree;

	public final SwitchItemBinding wideDynamicRange;

	public final SeekBarBinding speakerLevel;

	public final SwitchItemBinding humanSensor;

	public final SwitchItemBinding deviceCamera;

	public final ButtonTextBinding shootingRangeCrop;

	public final SwitchItemBinding connectDetection;

	public final ToggleButtonsBinding nightVisionMode;

	public final ScrollView scrollView;

	public final SingleLineBinding cameraDiagnose;

	public final ButtonTextBinding dewarpMode;

	public final ToggleBaseBinding imageRotateReverse;

	public final SwitchItemBinding motionDetection;

	public final SwitchItemBinding preventFlicker;

	public final SwitchItemBinding soundDetection;

	public final TitleBinding restartDevice;

	public final ThreeTextBinding autofocus;

	public final ToggleButtonsBinding sensitivity;

	public final SwitchItemBinding statusLight;
}
