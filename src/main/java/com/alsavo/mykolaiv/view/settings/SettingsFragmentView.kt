/*
 * Settings view contract that adds no methods to BaseMvpView; its commands run once through
 * OneExecutionStateStrategy and are never replayed on re-attach.
 */
package com.alsavo.mykolaiv.view.settings

import com.alsavo.mykolaiv.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface SettingsFragmentView : BaseMvpView {

}
