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

/**
 * Holds the notification settings form: switch rows, headers, input rows and labels, each bound
 * once at construction.
 */
public abstract class NotificationSettingsFormBinding extends ViewDataBinding {
    public static final int viewIndex = 0;

    /**
     * The argument order must match the slot order of the generated view array; renaming the
     * parameters does not change the mapping.
     */
    public NotificationSettingsFormBinding(Object obj, View view, int i, LinearLayout AuthorityRootView, SwitchTextBinding addOrReleaseShare, TextView counterText, TextInputsBinding addressForm, TitleBinding allowAll, SwitchTextBinding alterDeviceSetting, SwitchTextBinding alterEventDetection, SwitchTextBinding authorizeOtherUserSetting, SwitchTextBinding contractInfoVisibility, SwitchTextBinding dataCreationOrDeletion, SwitchTextBinding dataDownload, TitleBinding delete, SwitchTextBinding deleteRecord, ImageTextBaseBinding lensIcon, LinearLayout footer, ImageTextBaseBinding movieVisibility, SwitchTextBinding movieclipVisibility, SwitchTextBinding posInfo, ScrollView root, TitleBinding toDefault, TextView title, SwitchTextBinding useOfPtz, SwitchTextBinding useOfTalkback, ImageTextBaseBinding userNameField, TextView valueText) {
        super(obj, view, i);
        this.AuthorityRootView = AuthorityRootView;
        this.addOrReleaseShare = addOrReleaseShare;
        // counterText is stored as titleText, and later title as detailText and valueText as
        // summaryLabel, so a field name may differ from its parameter name.
        this.addShare = counterText;
        this.addressForm = addressForm;
        this.allowAll = allowAll;
        this.alterDeviceSetting = alterDeviceSetting;
        this.alterEventDetection = alterEventDetection;
        this.authorizeOtherUserSetting = authorizeOtherUserSetting;
        this.contractInfoVisibility = contractInfoVisibility;
        this.dataCreationOrDeletion = dataCreationOrDeletion;
        this.dataDownload = dataDownload;
        this.delete = delete;
        this.deleteRecord = deleteRecord;
        this.lensIcon = lensIcon;
        this.footer = footer;
        this.movieVisibility = movieVisibility;
        this.movieclipVisibility = movieclipVisibility;
        this.posInfo = posInfo;
        this.toDefault = toDefault;
        this.updateShare = title;
        this.useOfPtz = useOfPtz;
        this.useOfTalkback = useOfTalkback;
        this.userNameField = userNameField;
        this.userNameLabel = valueText;
    }

    public abstract void setName(String text);
    public abstract void setMailAddress(String text);

    public String getMailAddress() {
        return detail;
    }

    public final LinearLayout AuthorityRootView;
    public final SwitchTextBinding addOrReleaseShare;
    public final TextView addShare;
    public final TextInputsBinding addressForm;
    public final TitleBinding allowAll;
    public final SwitchTextBinding alterDeviceSetting;
    public final SwitchTextBinding alterEventDetection;
    public final SwitchTextBinding authorizeOtherUserSetting;
    public final SwitchTextBinding contractInfoVisibility;
    public final SwitchTextBinding dataCreationOrDeletion;
    public final SwitchTextBinding dataDownload;
    public final TitleBinding delete;
    public final SwitchTextBinding deleteRecord;
    public final ImageTextBaseBinding lensIcon;
    public final LinearLayout footer;
    public final ImageTextBaseBinding movieVisibility;
    public final SwitchTextBinding movieclipVisibility;
    public final SwitchTextBinding posInfo;
    public final TitleBinding toDefault;
    public final TextView updateShare;
    public final SwitchTextBinding useOfPtz;
    public final SwitchTextBinding useOfTalkback;
    public final ImageTextBaseBinding userNameField;
    public final TextView userNameLabel;
    public String detail;
    public String summary;

    /** The device name set through setName. */
    public String getDeviceName() {
        return summary;
    }

    public static NotificationSettingsFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_share_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
