package com.alsavo.mykolaiv.view.feedback

import com.alsavo.mykolaiv.base.BaseMvpView

/**
 * Adds no members of its own; every command below comes from BaseMvpView.
 */
interface FeedbackActivityView : BaseMvpView
