package com.alsavo.mykolaiv.view.feedback

import com.alsavo.mykolaiv.base.BaseMvpView

/**
 * Adds no members of its own; every command comes from BaseMvpView.
 */
interface FeedbackActivityView : BaseMvpView
