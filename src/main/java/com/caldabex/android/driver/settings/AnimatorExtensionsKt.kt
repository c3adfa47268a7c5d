/*
 * Adds a start-only listener helper for object animators: the callback runs when the animation
 * starts, and end, cancel and repeat events are ignored.
 */
package com.caldabex.android.driver.settings

import android.animation.Animator
import android.animation.ObjectAnimator

fun ObjectAnimator.addOnStartListener(onStart: () -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            onStart()
        }

        override fun onAnimationEnd(animator: Animator) {

        }

        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationRepeat(animator: Animator) {

        }
    })
}
