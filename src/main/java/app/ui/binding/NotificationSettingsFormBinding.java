/*
 * Abstract binding for the layout fragment_device_settings_share_add. It holds the form's rows
 * (switch rows, title rows, image-text rows and a text-input row) and several text views, and
 * exposes them through getters whose names differ from the field names. Two strings, detail and
 * summary, back the mail-address and device-name accessors. inflate creates the binding for that
 * layout through the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.primeapp.cloudcamera.R;

public abstract class NotificationSettingsFormBinding extends ViewDataBinding {
    public static final int viewIndex = 0;

    /**
     * Each argument is stored in the field of matching position. Three views are renamed on the
     * way: counterText becomes addReleaseTitle, title becomes footerTitle and valueText becomes
     * defaultTitle.
     */
    public NotificationSettingsFormBinding(Object obj, View view, int i, LinearLayout AuthorityRootView, SwitchTextBinding addReleaseRow, TextView counterText, TextInputsBinding inputsRow, TitleBinding allowAllRow, SwitchTextBinding alterDeviceRow, SwitchTextBinding alterEventRow, SwitchTextBinding rightSettingsRow, SwitchTextBinding contractInfoRow, SwitchTextBinding dataCreationRow, SwitchTextBinding dataDownloadRow, TitleBinding releaseRow, SwitchTextBinding deleteStoredRow, ImageTextBaseBinding summaryRow, LinearLayout footer, ImageTextBaseBinding movieVisibilityRow, SwitchTextBinding movieClipRow, SwitchTextBinding posInfoRow, ScrollView root, TitleBinding defaultRow, TextView title, SwitchTextBinding ptzRow, SwitchTextBinding talkbackRow, ImageTextBaseBinding detailRow, TextView valueText) {
        super(obj, view, i);
        this.AuthorityRootView = AuthorityRootView;
        this.addReleaseRow = addReleaseRow;
        this.addReleaseTitle = counterText;
        this.inputsRow = inputsRow;
        this.allowAllRow = allowAllRow;
        this.alterDeviceRow = alterDeviceRow;
        this.alterEventRow = alterEventRow;
        this.rightSettingsRow = rightSettingsRow;
        this.contractInfoRow = contractInfoRow;
        this.dataCreationRow = dataCreationRow;
        this.dataDownloadRow = dataDownloadRow;
        this.releaseRow = releaseRow;
        this.deleteStoredRow = deleteStoredRow;
        this.summaryRow = summaryRow;
        this.footer = footer;
        this.movieVisibilityRow = movieVisibilityRow;
        this.movieClipRow = movieClipRow;
        this.posInfoRow = posInfoRow;
        this.defaultRow = defaultRow;
        this.footerTitle = title;
        this.ptzRow = ptzRow;
        this.talkbackRow = talkbackRow;
        this.detailRow = detailRow;
        this.defaultTitle = valueText;
    }

    /**
     * Both are implemented by subclasses. Nothing in this class stores the passed text, so whether
     * detail and summary change depends on the subclass.
     */
    public abstract void setName(String text);
    public abstract void setMailAddress(String text);

    /**
     * Returns the detail field, which is null until something assigns it.
     */
    public String getMailAddress() {
        return detail;
    }

    public final LinearLayout AuthorityRootView;
    public final SwitchTextBinding addReleaseRow;
    public final TextView addReleaseTitle;
    public final TextInputsBinding inputsRow;
    public final TitleBinding allowAllRow;
    public final SwitchTextBinding alterDeviceRow;
    public final SwitchTextBinding alterEventRow;
    public final SwitchTextBinding rightSettingsRow;
    public final SwitchTextBinding contractInfoRow;
    public final SwitchTextBinding dataCreationRow;
    public final SwitchTextBinding dataDownloadRow;
    public final TitleBinding releaseRow;
    public final SwitchTextBinding deleteStoredRow;
    public final ImageTextBaseBinding summaryRow;
    public final LinearLayout footer;
    public final ImageTextBaseBinding movieVisibilityRow;
    public final SwitchTextBinding movieClipRow;
    public final SwitchTextBinding posInfoRow;
    public final TitleBinding defaultRow;
    public final TextView footerTitle;
    public final SwitchTextBinding ptzRow;
    public final SwitchTextBinding talkbackRow;
    public final ImageTextBaseBinding detailRow;
    public final TextView defaultTitle;
    /**
     * Both strings are public and non-final, so any caller can write them directly. getMailAddress
     * and getDeviceName read them without a lock.
     */
    public String detail;
    public String summary;

    /** The device name set through setName. */
    public String getDeviceName() {
        return summary;
    }

    /** The rows and views under the names the share settings screen reads them by. */
    public SwitchTextBinding getAddOrReleaseShare() {
        return addReleaseRow;
    }

    /**
     * Returns the text view passed to the constructor as counterText.
     */
    public TextView getAddShare() {
        return addReleaseTitle;
    }

    public TextInputsBinding getAddressForm() {
        return inputsRow;
    }

    public TitleBinding getAllowAll() {
        return allowAllRow;
    }

    public SwitchTextBinding getAlterDeviceSetting() {
        return alterDeviceRow;
    }

    public SwitchTextBinding getAlterEventDetection() {
        return alterEventRow;
    }

    public SwitchTextBinding getAuthorizeOtherUserSetting() {
        return rightSettingsRow;
    }

    public SwitchTextBinding getContractInfoVisibility() {
        return contractInfoRow;
    }

    public SwitchTextBinding getDataCreationOrDeletion() {
        return dataCreationRow;
    }

    public SwitchTextBinding getDataDownload() {
        return dataDownloadRow;
    }

    public TitleBinding getDelete() {
        return releaseRow;
    }

    public SwitchTextBinding getDeleteRecord() {
        return deleteStoredRow;
    }

    /**
     * Returns summaryRow, the image-text row, not the summary string.
     */
    public ImageTextBaseBinding getLensIcon() {
        return summaryRow;
    }

    public ImageTextBaseBinding getMovieVisibility() {
        return movieVisibilityRow;
    }

    public SwitchTextBinding getMovieclipVisibility() {
        return movieClipRow;
    }

    public SwitchTextBinding getPosInfo() {
        return posInfoRow;
    }

    public TitleBinding getToDefault() {
        return defaultRow;
    }

    /**
     * Returns the text view passed to the constructor as title.
     */
    public TextView getUpdateShare() {
        return footerTitle;
    }

    public SwitchTextBinding getUseOfPtz() {
        return ptzRow;
    }

    public SwitchTextBinding getUseOfTalkback() {
        return talkbackRow;
    }

    public ImageTextBaseBinding getUserNameField() {
        return detailRow;
    }

    /**
     * Returns the text view passed to the constructor as valueText.
     */
    public TextView getUserNameLabel() {
        return defaultTitle;
    }

    /**
     * The mapper registered for the layout picks the concrete subclass. The generic return of
     * inflateInternal casts the result to this type.
     */
    public static NotificationSettingsFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_share_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
