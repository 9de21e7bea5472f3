/*
 * Declares the splash screen's view contract: three calls beyond those inherited from BaseMvpView,
 * each run once by a view and not replayed after it runs.
 */
package com.alsavo.mykolaiv.view.splash

import com.alsavo.mykolaiv.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SplashActivityView : BaseMvpView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun addMainProgress()
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openHome()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun checkStoragePermissions()
}
