/*
 * Rotates three icons and slides three layouts to the left, chaining the steps through animator
 * end listeners. startRotation2 spins the second icon for two passes, and its end starts
 * startRotation1; when that one ends, it schedules the three staggered slides and then reports
 * onFinished to animationCallBack. startRotation3 runs on its own, with a listener built from the
 * view. Every child lookup goes through findCachedView, which keeps found views in viewCache.
 * cancelAllAnimations stops all six animators and drops the rotation listeners, so a cancel does
 * not restart the chain.
 */
package com.github.melvono.build.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.curt.gtscoloss.R
import common.core.base.base.listener.AnimatorEndListener
import common.core.base.base.listener.TranslationEndListener

class ListAnimationView constructor(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    /**
     * Maps a view id to the view found for it. Entries are added only when a lookup succeeds, so
     * an id that is not found is searched again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    interface AnimationCallback {
        fun onFinished()
    }

    /**
     * Called from startRotation1's end, right after the slides are scheduled. Because the slides
     * have start delays, onFinished fires before any of them has finished moving.
     */
    var animationCallBack: AnimationCallback? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_list_animation, this, true)
    }

    /**
     * Milliseconds per rotation pass. With repeatCount 1, each rotation runs two passes, 400 ms in
     * all, before its end listener fires. The slides take twice this value and are delayed by
     * multiples of it.
     */
    private val duration = 200L
    /**
     * Turns the icon from 180 to 360 degrees, so one pass is a half turn.
     */
    private val rotationAnimator1: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findCachedView<ImageView>(R.id.iv_power_rotation1), "rotation", 180f, 360f)
    }

    private val rotationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findCachedView<ImageView>(R.id.iv_power_rotation2), "rotation", 180f, 360f)
    }

    private val rotationAnimator3: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findCachedView<ImageView>(R.id.iv_power_rotation3), "rotation", 180f, 360f)
    }

    /**
     * Slides from the current translationX to minus the layout's width. Both values are read when
     * the lazy value is first touched, and if the layout is missing, the !! throws at that point.
     */
    private val translationAnimator1: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findCachedView<LinearLayout>(R.id.ll_screen_brightness), "translationX",
            findCachedView<LinearLayout>(R.id.ll_screen_brightness)!!.translationX, -findCachedView<LinearLayout>(
            R.id.ll_screen_brightness)!!.width.toFloat()
        )
    }
    private val translationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findCachedView<LinearLayout>(R.id.ll_lock_screen_timeout), "translationX",
            findCachedView<LinearLayout>(R.id.ll_lock_screen_timeout)!!.translationX, -findCachedView<LinearLayout>(
            R.id.ll_lock_screen_timeout)!!.width.toFloat()
        )
    }
    private val translationAnimator3: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findCachedView<LinearLayout>(R.id.ll_application_associated), "translationX",
            findCachedView<LinearLayout>(R.id.ll_application_associated)!!.translationX, -findCachedView<LinearLayout>(
            R.id.ll_application_associated)!!.width.toFloat()
        )
    }

    /**
     * Touching the lazy animators here creates them, which fixes the translation end points at
     * this moment. Cancelling a running animator also calls its listeners' onAnimationEnd, so the
     * rotations' listeners are removed first, or the chain would go on.
     */
    fun cancelAllAnimations() {
        rotationAnimator1.removeAllListeners()
        rotationAnimator2.removeAllListeners()
        rotationAnimator3.removeAllListeners()
        rotationAnimator1.cancel()
        rotationAnimator2.cancel()
        rotationAnimator3.cancel()
        translationAnimator1.cancel()
        translationAnimator2.cancel()
        translationAnimator3.cancel()
        // clearAnimation removes view Animations set on these views; the ObjectAnimators are
        // stopped by the cancel calls above.
        findCachedView<LinearLayout>(R.id.ll_application_associated)?.clearAnimation()
        findCachedView<LinearLayout>(R.id.ll_lock_screen_timeout)?.clearAnimation()
        findCachedView<LinearLayout>(R.id.ll_screen_brightness)?.clearAnimation()
        findCachedView<SecurityLottieAnimationView2>(R.id.lv_new_power_saving_lottie)?.clearAnimation()
    }

    /**
     * Only indexes 0 to 2 map to a text view. Any other index does nothing, and a missing text
     * view throws from the !!.
     */
    fun setItemText(index: Int, text: String) {
        when (index) {
            0 -> findCachedView<TextView>(R.id.tv_item1)!!.text = text
            1 -> findCachedView<TextView>(R.id.tv_item2)!!.text = text
            2 -> findCachedView<TextView>(R.id.tv_item3)!!.text = text
        }
    }

    /**
     * Entry point of the chain: two 200 ms passes, then startRotation1 with an empty lambda, the
     * brightness layout made visible and the finished icon set.
     */
    fun startRotation2() {
        // 开始第二个旋转动画
        findCachedView<ImageView>(R.id.iv_power_rotation2)!!.setImageResource(R.drawable.icon_rotating_gaps_circle)
        rotationAnimator2.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = 1
            duration = this@ListAnimationView.duration
            start()
            interpolator = LinearInterpolator()
            // The previous call's listener is dropped, so a single end runs these steps once.
            removeAllListeners()
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {

                }
                override fun onAnimationEnd(animation: Animator) {
                    // Starting rotation 1 only from this end makes the second and first rotations
                    // run one after the other, not together.
                    startRotation1 {
                    }
                    findCachedView<LinearLayout>(R.id.ll_screen_brightness)!!.visibility = View.VISIBLE
                    findCachedView<ImageView>(R.id.iv_power_rotation2)!!.setImageResource(R.drawable.iv_power_rotation_finish)
                }

                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
            })
        }
    }

    /**
     * scanAnimationEnd runs inside the end listener, after the slides are scheduled and before the
     * finished icon and onFinished.
     */
    fun startRotation1(scanAnimationEnd: () -> Unit) {
        findCachedView<ImageView>(R.id.iv_power_rotation1)!!.setImageResource(R.drawable.icon_rotating_gaps_circle)
        rotationAnimator1.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = 1
            duration = this@ListAnimationView.duration
            interpolator = LinearInterpolator()
            start()
            // Only the listener added below remains, so repeated calls do not stack end actions.
            removeAllListeners()
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // This only schedules the slides. With their delays, they keep moving for up
                    // to 1000 ms after this end.
                    startTranslationAnimations(this@ListAnimationView)
                    scanAnimationEnd.invoke()
                    findCachedView<ImageView>(R.id.iv_power_rotation1)!!.setImageResource(R.drawable.iv_power_rotation_finish)
                    animationCallBack?.onFinished()
                }

                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
            })
        }
    }


    companion object {
        @JvmStatic
        fun startRotation3(view: ListAnimationView) {

            view.findCachedView<ImageView>(R.id.iv_power_rotation3)!!.setImageResource(R.drawable.icon_rotating_gaps_circle)
            // Copies this ListAnimationView's own visibility onto the layout rather than setting a
            // fixed value.
            view.findCachedView<LinearLayout>(R.id.ll_application_associated)!!.visibility = view.visibility
            view.rotationAnimator3.apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = 1
                duration = view.duration
                start()
                interpolator = LinearInterpolator()
                removeAllListeners()
                addListener(AnimatorEndListener(view))
            }
        }

        /**
         * Sets each slide to 400 ms and staggers them so the third moves first. With duration 200,
         * the final delays are 600, 400 and 200 ms for slides 1, 2 and 3. Slide 3 therefore runs
         * from 200 to 600 ms, slide 2 from 400 to 800 ms and slide 1 from 600 to 1000 ms.
         */
        @JvmStatic
        fun startTranslationAnimations(view: ListAnimationView) {


            view.translationAnimator1.apply {
                duration = view.duration * 2
            }
            view.translationAnimator2.apply {
                duration = view.duration * 2
            }
            view.translationAnimator3.apply {
                duration = view.duration * 2
            }

            // 设置动画开始延迟
            view.translationAnimator1.apply {
                startDelay = view.duration * 1
            }
            // This later assignment replaces the delay set just above, leaving slide 1 at 600 ms.
            view.translationAnimator1.apply {
                startDelay = view.duration * 3
            }
            view.translationAnimator2.apply {
                startDelay = view.duration * 2
            }

            view.translationAnimator3.apply {
                startDelay = view.duration * 1
            }
            view.translationAnimator2.start()
            view.translationAnimator1.start()
            view.translationAnimator3.start()
            // The listener is added after start(), replacing the one of an earlier call.
            view.translationAnimator3.removeAllListeners()
            // The listener sits on slide 3 only, which ends at 600 ms, before slides 1 and 2
            // finish.
            view.translationAnimator3.addListener(TranslationEndListener())
        }
    }

    // Looks up a view by id, caching it once found.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        } as T
    }
}
