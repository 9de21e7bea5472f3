/*
 * Adds no methods of its own; all view calls come from BaseMvpView.
 */
package com.alsavo.mykolaiv.view.menu

import com.alsavo.mykolaiv.base.BaseMvpView

interface MainView : BaseMvpView
