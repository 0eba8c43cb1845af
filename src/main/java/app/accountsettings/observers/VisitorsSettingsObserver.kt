package app.accountsettings.observers

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.data.model.UserVisitorsSettings
import com.pelvavio.safieviewer.screen.user_settings.account_settings.VisitorsSettingsFragment

/** 訪問者検索項目情報の取得結果を受け取った時の処理クラス
 * @property fragment アカウント設定 画面フラグメントクラス
 * */
class VisitorsSettingsObserver(
    private val fragment: VisitorsSettingsFragment
) : Observer<UserVisitorsSettings?> {

    /** 通知を受け取った時に呼び出される
     * @param settings 訪問者検索項目 の取得結果
     * */
    override fun onChanged(settings: UserVisitorsSettings?) {
        // A null settings value leaves the switches unchanged and isReady false.
        settings?.let {
            with(fragment.binding) {
                // The switches are set before isReady becomes true, so the fragment can use that
                // flag to ignore the checked-state changes made here.
                labelPush.innerSwitch.isChecked = settings.notifyMobile
                labelMail.innerSwitch.isChecked = settings.notifyEmail
                revisitPush.innerSwitch.isChecked = settings.notifyRevisitsMobile
                revisitMail.innerSwitch.isChecked = settings.notifyRevisitsEmail
            }
            // This runs only after all four switches reflect the fetched settings.
            fragment.isReady = true
        }
    }
}

// The layout's rows by what they switch, as the binding labels them and VisitorsSettingsFragment sends them.
private val app.ui.binding.QuadItemBinding.labelPush get() = itemTwo
private val app.ui.binding.QuadItemBinding.labelMail get() = itemOne
private val app.ui.binding.QuadItemBinding.revisitPush get() = itemFour
private val app.ui.binding.QuadItemBinding.revisitMail get() = itemThree
